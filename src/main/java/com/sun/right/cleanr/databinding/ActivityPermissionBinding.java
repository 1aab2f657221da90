/*
 * Binds the activity_permission layout, whose root is a LinearLayoutCompat, to five typed view
 * fields. inflate creates the tree and then delegates to bind. bind searches the tree for each
 * required id in turn and builds the binding only when all five are found. A missing view ends
 * binding with an exception that names its id.
 */
package com.sun.right.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.sun.right.cleanr.R;

public final class ActivityPermissionBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayoutCompat, so callers need no cast when setting it as
   * content.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ShapeTextView appUsageBtn;

  @NonNull
  public final AppCompatImageView goBack;

  @NonNull
  public final AppCompatTextView specialCleanToolbarTitle;

  @NonNull
  public final ShapeTextView storageBtn;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Every argument has already been found by bind, so the fields are never null once the object
   * exists.
   */
  private ActivityPermissionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ShapeTextView appUsageBtn, @NonNull AppCompatImageView goBack,
      @NonNull AppCompatTextView specialCleanToolbarTitle, @NonNull ShapeTextView storageBtn,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appUsageBtn = appUsageBtn;
    this.goBack = goBack;
    this.specialCleanToolbarTitle = specialCleanToolbarTitle;
    this.storageBtn = storageBtn;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the null check on required views in bind runs before the view
    // is ever placed in a parent. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing, keeping its id for the error.
    int id;
    missingId: {
      // Each lookup searches the views under rootView. The first null result stops the search, and
      // id keeps that view's id.
      id = R.id.app_usage_btn;
      ShapeTextView appUsageBtn = ViewBindings.findChildViewById(rootView, id);
      if (appUsageBtn == null) {
        break missingId;
      }

      id = R.id.go_back;
      AppCompatImageView goBack = ViewBindings.findChildViewById(rootView, id);
      if (goBack == null) {
        break missingId;
      }

      id = R.id.special_clean_toolbar_title;
      AppCompatTextView specialCleanToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (specialCleanToolbarTitle == null) {
        break missingId;
      }

      id = R.id.storage_btn;
      ShapeTextView storageBtn = ViewBindings.findChildViewById(rootView, id);
      if (storageBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to stay a LinearLayoutCompat; any other root type
      // throws ClassCastException.
      return new ActivityPermissionBinding((LinearLayoutCompat) rootView, appUsageBtn, goBack,
          specialCleanToolbarTitle, storageBtn, toolbar);
    }
    // Turns the numeric id left by the failed lookup into its readable resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
