/*
 * Holds the storage_permission_dialog view tree: a FrameLayout root plus btn_agree, btn_cancel,
 * desc and tilte, each found by id. inflate always inflates detached, attaches by hand only when
 * asked, then calls bind. bind either returns a fully filled object or throws a
 * NullPointerException naming the first missing id, never a partial one.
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

public final class StoragePermissionDialogBinding implements ViewBinding {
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

  private StoragePermissionDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeButton btnAgree, @NonNull ShapeButton btnCancel,
      @NonNull AppCompatTextView desc, @NonNull AppCompatTextView tilte) {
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
  public static StoragePermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoragePermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, which is what bind needs. The
    // parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.storage_permission_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoragePermissionDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this order, so if both desc and tilte are absent, the message names desc,
      // the first one reached.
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

      return new StoragePermissionDialogBinding((FrameLayout) rootView, btnAgree, btnCancel, desc,
          tilte);
    }
    // This line is reached only through a break, so id holds the one lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
