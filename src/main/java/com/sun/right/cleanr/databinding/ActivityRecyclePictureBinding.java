/*
 * Binds the activity_recycle_picture layout, a RelativeLayout root, to eleven typed view fields,
 * including a check box, three ShapeButton fields and a RecyclerView. The inflate overloads create
 * the tree from the layout resource and always finish by calling bind, so both entry points apply
 * the same checks. bind finds each required view by id in a fixed order and returns a binding only
 * when none is missing. Otherwise it throws with the missing view's resource name.
 */
package com.sun.right.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;
import com.sun.right.cleanr.R;

public final class ActivityRecyclePictureBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as a RelativeLayout rather than a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox allChose;

  @NonNull
  public final AppCompatImageView back;

  /**
   * One of three ShapeButton fields; btDelete, btOpen and btReply are separate views found by
   * their own ids.
   */
  @NonNull
  public final ShapeButton btDelete;

  @NonNull
  public final ShapeButton btOpen;

  @NonNull
  public final ShapeButton btReply;

  @NonNull
  public final FrameLayout layoutChose;

  /**
   * A ShapeLinearLayout, unlike layoutChose, which is a plain FrameLayout, so the two cannot be
   * swapped in the layout without breaking bind.
   */
  @NonNull
  public final ShapeLinearLayout layoutOpen;

  @NonNull
  public final RecyclerView recyclerMedium;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvLargeFileSize;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Takes the views in the same order bind finds them; callers cannot construct it and must use
   * bind or inflate.
   */
  private ActivityRecyclePictureBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox allChose, @NonNull AppCompatImageView back,
      @NonNull ShapeButton btDelete, @NonNull ShapeButton btOpen, @NonNull ShapeButton btReply,
      @NonNull FrameLayout layoutChose, @NonNull ShapeLinearLayout layoutOpen,
      @NonNull RecyclerView recyclerMedium, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvLargeFileSize, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.allChose = allChose;
    this.back = back;
    this.btDelete = btDelete;
    this.btOpen = btOpen;
    this.btReply = btReply;
    this.layoutChose = layoutChose;
    this.layoutOpen = layoutOpen;
    this.recyclerMedium = recyclerMedium;
    this.toolbar = toolbar;
    this.tvLargeFileSize = tvLargeFileSize;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecyclePictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is not attached
    // to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecyclePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only for layout params, since attach is passed as false;
    // attaching is left to addView. A true attachToParent with a null parent throws at that call.
    View root = inflater.inflate(R.layout.activity_recycle_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecyclePictureBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing, keeping its id for the error.
    int id;
    missingId: {
      // all_chose is tried first, so if every view were missing the error would name all_chose.
      // Each later check runs only when all earlier ones passed.
      id = R.id.all_chose;
      AppCompatCheckBox allChose = ViewBindings.findChildViewById(rootView, id);
      if (allChose == null) {
        break missingId;
      }

      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bt_delete;
      ShapeButton btDelete = ViewBindings.findChildViewById(rootView, id);
      if (btDelete == null) {
        break missingId;
      }

      id = R.id.bt_open;
      ShapeButton btOpen = ViewBindings.findChildViewById(rootView, id);
      if (btOpen == null) {
        break missingId;
      }

      id = R.id.bt_reply;
      ShapeButton btReply = ViewBindings.findChildViewById(rootView, id);
      if (btReply == null) {
        break missingId;
      }

      id = R.id.layout_chose;
      FrameLayout layoutChose = ViewBindings.findChildViewById(rootView, id);
      if (layoutChose == null) {
        break missingId;
      }

      id = R.id.layout_open;
      ShapeLinearLayout layoutOpen = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpen == null) {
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

      id = R.id.tv_large_file_size;
      AppCompatTextView tvLargeFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvLargeFileSize == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eleven views were found. The cast fails with ClassCastException
      // unless the given root is a RelativeLayout.
      return new ActivityRecyclePictureBinding((RelativeLayout) rootView, allChose, back, btDelete,
          btOpen, btReply, layoutChose, layoutOpen, recyclerMedium, toolbar, tvLargeFileSize,
          tvTitle);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly the
    // view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
