/*
 * Binds the start_dialog_layout view tree. inflate builds the tree from the layout resource and
 * passes the root to bind, which finds two ShapeButton and two AppCompatTextView children by id
 * and stores them with the root. A missing child stops bind at the first failed lookup with a
 * NullPointerException naming that id. A root that is not a FrameLayout fails the cast.
 */
package com.sun.right.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeButton;
import com.sun.right.cleanr.R;

public final class StartDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeButton btnAgree;

  @NonNull
  public final ShapeButton btnCancel;

  @NonNull
  public final AppCompatTextView desc;

  @NonNull
  public final AppCompatTextView tilte;

  private StartDialogLayoutBinding(@NonNull FrameLayout rootView, @NonNull ShapeButton btnAgree,
      @NonNull ShapeButton btnCancel, @NonNull AppCompatTextView desc,
      @NonNull AppCompatTextView tilte) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnCancel = btnCancel;
    this.desc = desc;
    this.tilte = tilte;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // btn_agree, btn_cancel, desc and tilte are app-wide R.id constants that the storage
    // permission dialog layout uses too. The layout resource here, not the ids, decides which tree
    // is bound.
    View root = inflater.inflate(R.layout.start_dialog_layout, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here. The no-parent overload always passes
      // false, so it never reaches this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartDialogLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_agree;
      ShapeButton btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      ShapeButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.desc;
      AppCompatTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.tilte;
      AppCompatTextView tilte = ViewBindings.findChildViewById(rootView, id);
      if (tilte == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout. Any other root type throws
      // ClassCastException instead of the missing-view error.
      return new StartDialogLayoutBinding((FrameLayout) rootView, btnAgree, btnCancel, desc, tilte);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
