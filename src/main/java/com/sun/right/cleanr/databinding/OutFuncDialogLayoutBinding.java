/*
 * Binds the out_func_dialog_layout tree, whose LinearLayoutCompat root holds two ShapeButton
 * children. The inflate overloads build the tree and call bind, which finds tv_cancel and then
 * tv_confirm and builds the binding only when both exist. A missing one is named in a
 * NullPointerException.
 */
package com.sun.right.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeButton;
import com.sun.right.cleanr.R;

public final class OutFuncDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ShapeButton tvCancel;

  @NonNull
  public final ShapeButton tvConfirm;

  private OutFuncDialogLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ShapeButton tvCancel, @NonNull ShapeButton tvConfirm) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static OutFuncDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutFuncDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params, and false keeps the return value the root; the attach step is
    // done by hand below.
    View root = inflater.inflate(R.layout.out_func_dialog_layout, parent, false);
    // A null parent with attachToParent true makes parent.addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutFuncDialogLayoutBinding bind(@NonNull View rootView) {
    // Bind each required child in order; the first missing one is reported by its ID.
    int id;
    // If tv_cancel is absent, tv_confirm is never looked up and the message names tv_cancel.
    missingId: {
      id = R.id.tv_cancel;
      ShapeButton tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      ShapeButton tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The cast assumes a LinearLayoutCompat root and throws ClassCastException otherwise.
      return new OutFuncDialogLayoutBinding((LinearLayoutCompat) rootView, tvCancel, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
