/*
 * Holds typed references to the customer_dialog_layout views: a RelativeLayout root, a
 * ShapeRelativeLayout named layout, an image view, a ShapeButton and two text views. inflate
 * builds a detached tree, optionally adds it to the parent, and passes it to bind. bind can also
 * be called alone on an existing root. It resolves five children by ID in a fixed sequence and
 * either returns a fully filled binding or throws, naming the first absent ID.
 */
package com.sun.right.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeButton;
import com.sun.right.cleanr.R;

/**
 * @noinspection ALL
 */
public final class CustomerDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView: bind takes it from the root cast rather than from an ID
   * lookup, so getRoot and dialog both reach one view.
   */
  @NonNull
  public final RelativeLayout dialog;

  @NonNull
  public final ShapeRelativeLayout layout;

  @NonNull
  public final AppCompatImageView popImgDelete;

  @NonNull
  public final ShapeButton tvCopy;

  @NonNull
  public final AppCompatTextView tvTel;

  @NonNull
  public final AppCompatTextView tvTitle;

  private CustomerDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dialog, @NonNull ShapeRelativeLayout layout,
      @NonNull AppCompatImageView popImgDelete, @NonNull ShapeButton tvCopy,
      @NonNull AppCompatTextView tvTel, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.dialog = dialog;
    this.layout = layout;
    this.popImgDelete = popImgDelete;
    this.tvCopy = tvCopy;
    this.tvTel = tvTel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false, so the parent only supplies layout params;
    // the flag then decides whether addView attaches it, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.customer_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root serves as dialog without any lookup, so a root that is not a RelativeLayout
      // throws ClassCastException here, before any ID is checked.
      RelativeLayout dialog = (RelativeLayout) rootView;

      // Lookups run in the order layout, pop_img_delete, tv_copy, tv_tel, tv_title, and id is set
      // before each one; a layout missing tv_tel reports tv_tel, and tv_title is never searched.
      id = R.id.layout;
      ShapeRelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.pop_img_delete;
      AppCompatImageView popImgDelete = ViewBindings.findChildViewById(rootView, id);
      if (popImgDelete == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      ShapeButton tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_tel;
      AppCompatTextView tvTel = ViewBindings.findChildViewById(rootView, id);
      if (tvTel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CustomerDialogLayoutBinding((RelativeLayout) rootView, dialog, layout, popImgDelete,
          tvCopy, tvTel, tvTitle);
    }
    // Control reaches here only through a break, and id is assigned before every break, so it
    // always names a real lookup; getResourceName turns it into the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
