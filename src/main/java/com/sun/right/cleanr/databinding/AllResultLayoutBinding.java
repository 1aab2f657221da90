/*
 * Wraps the all_result_layout tree, a RelativeLayout root with three text views, two image views
 * and a Toolbar, in a binding whose fields point at those views. The two inflate overloads produce
 * the tree and pass its root to bind. bind walks six ids in a fixed order and aborts on the first
 * one missing. The constructor is private and called from bind alone, so no instance holds a null
 * view.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sun.right.cleanr.R;

public final class AllResultLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView allResultDes;

  @NonNull
  public final AppCompatTextView allResultDes2;

  @NonNull
  public final AppCompatImageView allResultImg;

  @NonNull
  public final AppCompatTextView allResultToolbarTitle;

  @NonNull
  public final AppCompatImageView setBack;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Takes seven arguments, one per field, and their order must match the call in bind. Three
   * parameters share the type AppCompatTextView and two share AppCompatImageView, so a swap would
   * still compile but wire the wrong view.
   */
  private AllResultLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView allResultDes, @NonNull AppCompatTextView allResultDes2,
      @NonNull AppCompatImageView allResultImg,
      @NonNull AppCompatTextView allResultToolbarTitle, @NonNull AppCompatImageView setBack,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.allResultDes = allResultDes;
    this.allResultDes2 = allResultDes2;
    this.allResultImg = allResultImg;
    this.allResultToolbarTitle = allResultToolbarTitle;
    this.setBack = setBack;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllResultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllResultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.all_result_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllResultLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Assigning id before each lookup is what lets the code after the block know which view
    // failed. The labeled break skips the return.
    missingId: {
      id = R.id.all_result_des;
      AppCompatTextView allResultDes = ViewBindings.findChildViewById(rootView, id);
      if (allResultDes == null) {
        break missingId;
      }

      id = R.id.all_result_des2;
      AppCompatTextView allResultDes2 = ViewBindings.findChildViewById(rootView, id);
      if (allResultDes2 == null) {
        break missingId;
      }

      id = R.id.all_result_img;
      AppCompatImageView allResultImg = ViewBindings.findChildViewById(rootView, id);
      if (allResultImg == null) {
        break missingId;
      }

      id = R.id.all_result_toolbar_title;
      AppCompatTextView allResultToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (allResultToolbarTitle == null) {
        break missingId;
      }

      id = R.id.set_back;
      AppCompatImageView setBack = ViewBindings.findChildViewById(rootView, id);
      if (setBack == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new AllResultLayoutBinding((RelativeLayout) rootView, allResultDes, allResultDes2,
          allResultImg, allResultToolbarTitle, setBack, toolbar);
    }
    // getResourceName turns the numeric id back into its resource name. With all_result_des
    // present and all_result_des2 absent, the message carries all_result_des2 rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
