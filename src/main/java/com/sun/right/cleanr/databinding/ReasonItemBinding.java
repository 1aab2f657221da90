/*
 * Binds a list-item layout with a FrameLayout root, an image named chose and a text named reason.
 * bind checks chose first and reason second. The first one not found ends the block and the
 * exception names it; otherwise both are kept in final fields next to the root.
 */
package com.sun.right.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sun.right.cleanr.R;

public final class ReasonItemBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView chose;

  @NonNull
  public final AppCompatTextView reason;

  private ReasonItemBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView chose,
      @NonNull AppCompatTextView reason) {
    this.rootView = rootView;
    this.chose = chose;
    this.reason = reason;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReasonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReasonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent's layout parameters apply to the root even when it is not attached.
    View root = inflater.inflate(R.layout.reason_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReasonItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.chose;
      // findChildViewById returns null rather than throwing when the id is absent, which is what
      // the null check relies on.
      AppCompatImageView chose = ViewBindings.findChildViewById(rootView, id);
      if (chose == null) {
        break missingId;
      }

      id = R.id.reason;
      AppCompatTextView reason = ViewBindings.findChildViewById(rootView, id);
      if (reason == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root passed to bind is not a FrameLayout.
      return new ReasonItemBinding((FrameLayout) rootView, chose, reason);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
