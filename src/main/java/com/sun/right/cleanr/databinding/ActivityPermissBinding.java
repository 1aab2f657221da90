/*
 * Wraps the views of the activity_permiss layout in one object. Either inflate builds the view
 * tree and hands its root to bind, or bind is called directly on a tree that already exists. bind
 * looks up seven child views by id and stores them, with the root, in final fields that never
 * change afterwards. The root must be a RelativeLayout, because bind casts it to that type.
 */
package com.sun.right.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.sun.right.cleanr.R;

public final class ActivityPermissBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bg;

  @NonNull
  public final ShapeTextView btnOpen;

  @NonNull
  public final TextView desc;

  @NonNull
  public final AppCompatImageView goBack;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final AppCompatTextView specialCleanToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so every instance comes from bind, which has already checked each view argument for
   * null.
   */
  private ActivityPermissBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout bg,
      @NonNull ShapeTextView btnOpen, @NonNull TextView desc, @NonNull AppCompatImageView goBack,
      @NonNull LinearLayout layout, @NonNull AppCompatTextView specialCleanToolbarTitle,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bg = bg;
    this.btnOpen = btnOpen;
    this.desc = desc;
    this.goBack = goBack;
    this.layout = layout;
    this.specialCleanToolbarTitle = specialCleanToolbarTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attach set to false, so it only supplies layout params
    // and the view is not added here. When attachToParent is true the parent must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_permiss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing, keeping its id for the error.
    int id;
    missingId: {
      // Ids are checked in this fixed order, so when several views are missing the error names the
      // first one, for example bg before btn_open.
      id = R.id.bg;
      FrameLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.btn_open;
      ShapeTextView btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.go_back;
      AppCompatImageView goBack = ViewBindings.findChildViewById(rootView, id);
      if (goBack == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.special_clean_toolbar_title;
      AppCompatTextView specialCleanToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (specialCleanToolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed. A root of any type other than RelativeLayout
      // throws ClassCastException here.
      return new ActivityPermissBinding((RelativeLayout) rootView, bg, btnOpen, desc, goBack,
          layout, specialCleanToolbarTitle, toolbar);
    }
    // Reached only through a break, with id still holding the view that was not found. Its
    // resource name, in the form package:id/entry, becomes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
