/*
 * Binds common_dialog_layout, a RelativeLayout root containing a ShapeRelativeLayout, two
 * ShapeButton, two AppCompatImageView and two AppCompatTextView children, to seven final fields.
 * Callers obtain it from an inflate overload or from bind on an existing root. Either way, bind
 * performs every lookup and builds the instance only when all seven views are found; otherwise it
 * throws with the missing resource name.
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

public final class CommonDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeRelativeLayout layout;

  @NonNull
  public final AppCompatImageView popImgDelete;

  /**
   * tvCancel here is a ShapeButton, whereas the field of the same name in
   * AppUninstallDialogLayoutBinding is an AppCompatImageView. Both use R.id.tv_cancel.
   */
  @NonNull
  public final ShapeButton tvCancel;

  @NonNull
  public final AppCompatImageView tvClose;

  @NonNull
  public final ShapeButton tvConfirm;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvTitle;

  private CommonDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeRelativeLayout layout, @NonNull AppCompatImageView popImgDelete,
      @NonNull ShapeButton tvCancel, @NonNull AppCompatImageView tvClose,
      @NonNull ShapeButton tvConfirm, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.layout = layout;
    this.popImgDelete = popImgDelete;
    this.tvCancel = tvCancel;
    this.tvClose = tvClose;
    this.tvConfirm = tvConfirm;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root. The view is attached only
    // by the addView below, and only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.common_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // layout is looked up first and tv_title last, and the first null in that order ends the
      // search.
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

      id = R.id.tv_cancel;
      ShapeButton tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_close;
      AppCompatImageView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      ShapeButton tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast comes last, so a root of another type passes all seven lookups and
      // then throws ClassCastException.
      return new CommonDialogLayoutBinding((RelativeLayout) rootView, layout, popImgDelete, tvCancel,
          tvClose, tvConfirm, tvDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If only tv_confirm were missing, id would hold R.id.tv_confirm at the break and the message
    // would give its resource name. tv_desc and tv_title would not be searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
