/*
 * Binds the compress_dialog_layout layout to a typed holder for its FrameLayout root and one
 * ProgressBar. inflate builds the tree without attaching it, adds it to the parent only on
 * request, then hands it to bind. bind looks up the progress bar by ID and throws instead of
 * returning a partly filled holder when it is absent.
 */
package com.sun.right.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sun.right.cleanr.R;

/**
 * @noinspection ALL
 */
public final class CompressDialogLayoutBinding implements ViewBinding {
  /**
   * bind casts the view it receives to FrameLayout, so a root of another type fails with
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progress;

  private CompressDialogLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompressDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompressDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here, because attach is false; the flag below decides
    // whether addView attaches the view, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.compress_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompressDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new CompressDialogLayoutBinding((FrameLayout) rootView, progress);
    }
    // The break leaves id holding the ID that was searched, so the message names the view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
