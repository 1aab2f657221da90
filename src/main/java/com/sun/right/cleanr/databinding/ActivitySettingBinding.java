/*
 * Wraps the settings screen layout so callers get typed, non-null references to its back image,
 * four row layouts, toolbar title and toolbar instead of looking each up by id. Callers either
 * inflate the layout, which hands the new tree to bind, or call bind directly on a tree inflated
 * elsewhere. bind resolves all seven views before calling the private constructor, so an instance
 * exists only when every one was found. Otherwise bind throws a NullPointerException naming the
 * first id it could not find.
 */
package com.sun.right.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sun.right.cleanr.R;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts to it, so the layout's top element
   * must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView goBack;

  /**
   * The four row fields are typed as RelativeLayout; if the view under one of these ids is another
   * class, the assignment in bind throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final RelativeLayout layoutPersonalInformationList;

  @NonNull
  public final RelativeLayout layoutPrivateSet;

  @NonNull
  public final RelativeLayout layoutRevocationPrivate;

  @NonNull
  public final RelativeLayout layoutThirdInformationList;

  @NonNull
  public final AppCompatTextView specialCleanToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView goBack, @NonNull RelativeLayout layoutPersonalInformationList,
      @NonNull RelativeLayout layoutPrivateSet, @NonNull RelativeLayout layoutRevocationPrivate,
      @NonNull RelativeLayout layoutThirdInformationList,
      @NonNull AppCompatTextView specialCleanToolbarTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.goBack = goBack;
    this.layoutPersonalInformationList = layoutPersonalInformationList;
    this.layoutPrivateSet = layoutPrivateSet;
    this.layoutRevocationPrivate = layoutRevocationPrivate;
    this.layoutThirdInformationList = layoutThirdInformationList;
    this.specialCleanToolbarTitle = specialCleanToolbarTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while leaving the attach to the step below. That step runs only when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // break missingId leaves this block with id still holding the failed lookup; the success path
    // returns from inside the block, so the lines after it run only on failure.
    missingId: {
      id = R.id.go_back;
      AppCompatImageView goBack = ViewBindings.findChildViewById(rootView, id);
      if (goBack == null) {
        break missingId;
      }

      id = R.id.layout_personal_information_list;
      RelativeLayout layoutPersonalInformationList = ViewBindings.findChildViewById(rootView, id);
      if (layoutPersonalInformationList == null) {
        break missingId;
      }

      id = R.id.layout_private_set;
      RelativeLayout layoutPrivateSet = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivateSet == null) {
        break missingId;
      }

      id = R.id.layout_revocation_private;
      RelativeLayout layoutRevocationPrivate = ViewBindings.findChildViewById(rootView, id);
      if (layoutRevocationPrivate == null) {
        break missingId;
      }

      id = R.id.layout_third_information_list;
      RelativeLayout layoutThirdInformationList = ViewBindings.findChildViewById(rootView, id);
      if (layoutThirdInformationList == null) {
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

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ActivitySettingBinding((LinearLayout) rootView, goBack,
          layoutPersonalInformationList, layoutPrivateSet, layoutRevocationPrivate,
          layoutThirdInformationList, specialCleanToolbarTitle, toolbar);
    }
    // getResourceName turns the int id into a name of the form package:id/entry; a layout without
    // go_back fails at the first check and reports package:id/go_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
