/*
 * Binds the activity_picture layout to ten typed view fields under a NestedScrollView root.
 * Callers use one of the two inflate methods, which create the tree from the layout resource and
 * pass its root to bind, or they call bind on an existing root. bind requires every one of the ten
 * views to be present. The first one it cannot find stops binding and is named in a
 * NullPointerException. The binding only holds references and has no other state.
 */
package com.sun.right.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.sun.right.cleanr.R;

public final class ActivityPictureBinding implements ViewBinding {
  /**
   * The scrolling root returned by getRoot. It is separate from layoutRoot, which is a child found
   * by id.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final AppCompatTextView btRecycleBin;

  @NonNull
  public final AppCompatImageView imgPictureSrc;

  /**
   * Despite its name this is not the binding's root. It is a ShapeLinearLayout looked up under the
   * NestedScrollView like any other child.
   */
  @NonNull
  public final ShapeLinearLayout layoutRoot;

  @NonNull
  public final LinearLayout layoutTopBg;

  /**
   * Exposed so callers can attach their own adapter and layout manager; nothing here sets them.
   */
  @NonNull
  public final RecyclerView recyclerPicture;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvPictureNum;

  @NonNull
  public final AppCompatTextView tvShowTotalSize;

  @NonNull
  public final AppCompatTextView tvVideoNum;

  /**
   * Private, so instances come only from bind after all ten lookups have returned non-null views.
   */
  private ActivityPictureBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView back, @NonNull AppCompatTextView btRecycleBin,
      @NonNull AppCompatImageView imgPictureSrc, @NonNull ShapeLinearLayout layoutRoot,
      @NonNull LinearLayout layoutTopBg, @NonNull RecyclerView recyclerPicture,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvPictureNum,
      @NonNull AppCompatTextView tvShowTotalSize, @NonNull AppCompatTextView tvVideoNum) {
    this.rootView = rootView;
    this.back = back;
    this.btRecycleBin = btRecycleBin;
    this.imgPictureSrc = imgPictureSrc;
    this.layoutRoot = layoutRoot;
    this.layoutTopBg = layoutTopBg;
    this.recyclerPicture = recyclerPicture;
    this.toolbar = toolbar;
    this.tvPictureNum = tvPictureNum;
    this.tvShowTotalSize = tvShowTotalSize;
    this.tvVideoNum = tvVideoNum;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no parent-derived layout params and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, and any attaching is done separately through addView. With
    // attachToParent true a null parent throws at addView instead of being ignored.
    View root = inflater.inflate(R.layout.activity_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPictureBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing, keeping its id for the error.
    int id;
    missingId: {
      // Checked in the order of the constructor's arguments. If both back and toolbar are absent,
      // the message names back, because it is tried first.
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bt_recycle_bin;
      AppCompatTextView btRecycleBin = ViewBindings.findChildViewById(rootView, id);
      if (btRecycleBin == null) {
        break missingId;
      }

      id = R.id.img_picture_src;
      AppCompatImageView imgPictureSrc = ViewBindings.findChildViewById(rootView, id);
      if (imgPictureSrc == null) {
        break missingId;
      }

      id = R.id.layout_root;
      ShapeLinearLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.layout_top_bg;
      LinearLayout layoutTopBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBg == null) {
        break missingId;
      }

      id = R.id.recycler_picture;
      RecyclerView recyclerPicture = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPicture == null) {
        break missingId;
      }

      // The toolbar id is also looked up in the other binding classes, but the search is limited
      // to the views under this rootView, so another screen's toolbar cannot be returned.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_picture_num;
      AppCompatTextView tvPictureNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPictureNum == null) {
        break missingId;
      }

      id = R.id.tv_show_total_size;
      AppCompatTextView tvShowTotalSize = ViewBindings.findChildViewById(rootView, id);
      if (tvShowTotalSize == null) {
        break missingId;
      }

      id = R.id.tv_video_num;
      AppCompatTextView tvVideoNum = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoNum == null) {
        break missingId;
      }

      // The cast makes bind accept only a NestedScrollView root; any other root type throws
      // ClassCastException after every lookup has passed.
      return new ActivityPictureBinding((NestedScrollView) rootView, back, btRecycleBin,
          imgPictureSrc, layoutRoot, layoutTopBg, recyclerPicture, toolbar, tvPictureNum,
          tvShowTotalSize, tvVideoNum);
    }
    // Reached only when a lookup returned null. getResourceName turns the stored id into a name
    // such as package:id/tv_video_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
