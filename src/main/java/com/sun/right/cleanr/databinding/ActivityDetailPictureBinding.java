/*
 * Gives typed, non-null access to the views of the activity_detail_picture layout. Under a
 * RelativeLayout root these are a back image, a ShapeButton delete button, a checkbox, a button
 * row, a RecyclerView, a toolbar and a title text. inflate creates the tree and bind resolves the
 * seven children in order, throwing with the first missing view's resource name, so each returned
 * instance has every field set.
 */
package com.sun.right.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeButton;
import com.sun.right.cleanr.R;

public final class ActivityDetailPictureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final ShapeButton btDelete;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final LinearLayout layoutShowBt;

  @NonNull
  public final RecyclerView recyclerMedium;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so instances come only from bind after all seven lookups succeed; the argument order
   * in bind must match this list.
   */
  private ActivityDetailPictureBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView back, @NonNull ShapeButton btDelete,
      @NonNull AppCompatCheckBox checkbox, @NonNull LinearLayout layoutShowBt,
      @NonNull RecyclerView recyclerMedium, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.back = back;
    this.btDelete = btDelete;
    this.checkbox = checkbox;
    this.layoutShowBt = layoutShowBt;
    this.recyclerMedium = recyclerMedium;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment, so the caller owns placing the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so root is always the layout's top view; parent, when present, only
    // provides layout params, and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_detail_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailPictureBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // Lookups run in a fixed order and stop at the first null, so only one missing id is ever
    // reported; if both checkbox and tv_title are absent, the error names checkbox.
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bt_delete;
      // ShapeButton comes from the com.hjq.shape library; if the layout's bt_delete is a different
      // class, this generic lookup throws ClassCastException rather than breaking out.
      ShapeButton btDelete = ViewBindings.findChildViewById(rootView, id);
      if (btDelete == null) {
        break missingId;
      }

      id = R.id.checkbox;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.layout_show_bt;
      LinearLayout layoutShowBt = ViewBindings.findChildViewById(rootView, id);
      if (layoutShowBt == null) {
        break missingId;
      }

      id = R.id.recycler_medium;
      RecyclerView recyclerMedium = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMedium == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs rootView to be the RelativeLayout root of this layout, otherwise it throws
      // ClassCastException.
      return new ActivityDetailPictureBinding((RelativeLayout) rootView, back, btDelete, checkbox,
          layoutShowBt, recyclerMedium, toolbar, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
