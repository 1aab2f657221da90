/*
 * Maps app_uninstall_dialog_layout onto eleven final fields: six AppCompatTextView, three
 * AppCompatImageView and two ShapeButton children of a FrameLayout root. Both inflate overloads
 * build the tree and hand its root to bind, the single place that resolves the ids and calls the
 * private constructor. bind checks the ids in the order the fields are declared, so an instance
 * exists only once all eleven views are present.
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

import com.hjq.shape.view.ShapeButton;
import com.sun.right.cleanr.R;

public final class AppUninstallDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView data5;

  @NonNull
  public final ShapeButton popBtCancel;

  @NonNull
  public final ShapeButton popBtDelete;

  @NonNull
  public final AppCompatImageView popImgDelete;

  @NonNull
  public final AppCompatImageView popImgIcon;

  @NonNull
  public final AppCompatTextView popTvAppName;

  @NonNull
  public final AppCompatTextView popTvData1;

  @NonNull
  public final AppCompatTextView popTvData2;

  @NonNull
  public final AppCompatTextView popTvData3;

  @NonNull
  public final AppCompatTextView popTvData4;

  /**
   * tvCancel is typed AppCompatImageView, while popBtCancel is a ShapeButton. They are distinct
   * views with separate ids.
   */
  @NonNull
  public final AppCompatImageView tvCancel;

  /**
   * Parameter order must match the call in bind. With six AppCompatTextView parameters, swapping a
   * pair such as popTvData2 and popTvData3 compiles but wires the wrong view to each field.
   */
  private AppUninstallDialogLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView data5, @NonNull ShapeButton popBtCancel,
      @NonNull ShapeButton popBtDelete, @NonNull AppCompatImageView popImgDelete,
      @NonNull AppCompatImageView popImgIcon, @NonNull AppCompatTextView popTvAppName,
      @NonNull AppCompatTextView popTvData1, @NonNull AppCompatTextView popTvData2,
      @NonNull AppCompatTextView popTvData3, @NonNull AppCompatTextView popTvData4,
      @NonNull AppCompatImageView tvCancel) {
    this.rootView = rootView;
    this.data5 = data5;
    this.popBtCancel = popBtCancel;
    this.popBtDelete = popBtDelete;
    this.popImgDelete = popImgDelete;
    this.popImgIcon = popImgIcon;
    this.popTvAppName = popTvAppName;
    this.popTvData1 = popTvData1;
    this.popTvData2 = popTvData2;
    this.popTvData3 = popTvData3;
    this.popTvData4 = popTvData4;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppUninstallDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, with no layout params derived from a parent, and the caller
    // decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppUninstallDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's root, not parent, is returned because attaching is off here. That root is what
    // bind searches and casts to FrameLayout.
    View root = inflater.inflate(R.layout.app_uninstall_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppUninstallDialogLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // data5 is checked first and tv_cancel last. When several views are missing, the earliest in
      // this sequence is the one reported.
      id = R.id.data5;
      AppCompatTextView data5 = ViewBindings.findChildViewById(rootView, id);
      if (data5 == null) {
        break missingId;
      }

      id = R.id.pop_bt_cancel;
      ShapeButton popBtCancel = ViewBindings.findChildViewById(rootView, id);
      if (popBtCancel == null) {
        break missingId;
      }

      id = R.id.pop_bt_delete;
      ShapeButton popBtDelete = ViewBindings.findChildViewById(rootView, id);
      if (popBtDelete == null) {
        break missingId;
      }

      id = R.id.pop_img_delete;
      AppCompatImageView popImgDelete = ViewBindings.findChildViewById(rootView, id);
      if (popImgDelete == null) {
        break missingId;
      }

      id = R.id.pop_img_icon;
      AppCompatImageView popImgIcon = ViewBindings.findChildViewById(rootView, id);
      if (popImgIcon == null) {
        break missingId;
      }

      id = R.id.pop_tv_app_name;
      AppCompatTextView popTvAppName = ViewBindings.findChildViewById(rootView, id);
      if (popTvAppName == null) {
        break missingId;
      }

      id = R.id.pop_tv_data1;
      AppCompatTextView popTvData1 = ViewBindings.findChildViewById(rootView, id);
      if (popTvData1 == null) {
        break missingId;
      }

      id = R.id.pop_tv_data2;
      AppCompatTextView popTvData2 = ViewBindings.findChildViewById(rootView, id);
      if (popTvData2 == null) {
        break missingId;
      }

      id = R.id.pop_tv_data3;
      AppCompatTextView popTvData3 = ViewBindings.findChildViewById(rootView, id);
      if (popTvData3 == null) {
        break missingId;
      }

      id = R.id.pop_tv_data4;
      AppCompatTextView popTvData4 = ViewBindings.findChildViewById(rootView, id);
      if (popTvData4 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatImageView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // All eleven children have been found by this point. A root that is not a FrameLayout still
      // fails here with a ClassCastException.
      return new AppUninstallDialogLayoutBinding((FrameLayout) rootView, data5, popBtCancel,
          popBtDelete, popImgDelete, popImgIcon, popTvAppName, popTvData1, popTvData2, popTvData3,
          popTvData4, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if only pop_img_icon is missing, the four lookups before it succeed and the
    // fifth breaks, so the message names pop_img_icon. The remaining six ids are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
