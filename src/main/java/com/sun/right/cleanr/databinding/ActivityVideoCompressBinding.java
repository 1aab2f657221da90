/*
 * Binds the video compress screen layout: a LinearLayout root holding two radio buttons, a
 * RadioGroup, a back image, a title, a toolbar and a ViewPager2. inflate creates the tree and
 * hands it to bind, which looks up all seven views in field order and builds the binding only if
 * each one is found. The binding holds references only; it sets no listeners and adds no link
 * between the radio buttons and the pager, so callers wire those themselves.
 */
package com.sun.right.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.sun.right.cleanr.R;

public final class ActivityVideoCompressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up first, so a layout missing both radio buttons reports already_compress.
   */
  @NonNull
  public final AppCompatRadioButton alreadyCompress;

  @NonNull
  public final AppCompatRadioButton canCompress;

  @NonNull
  public final AppCompatImageView goBack;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final AppCompatTextView specialCleanToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as ViewPager2; a view of another class under R.id.viewPager makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private; bind is the only caller and passes views it has already found.
   */
  private ActivityVideoCompressBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatRadioButton alreadyCompress, @NonNull AppCompatRadioButton canCompress,
      @NonNull AppCompatImageView goBack, @NonNull RadioGroup radioGroup,
      @NonNull AppCompatTextView specialCleanToolbarTitle, @NonNull Toolbar toolbar,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.alreadyCompress = alreadyCompress;
    this.canCompress = canCompress;
    this.goBack = goBack;
    this.radioGroup = radioGroup;
    this.specialCleanToolbarTitle = specialCleanToolbarTitle;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoCompressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCompressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attaching happens below and only if asked,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_compress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoCompressBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Each break jumps past the return to the throw, with id still set to the lookup that failed.
    missingId: {
      id = R.id.already_compress;
      AppCompatRadioButton alreadyCompress = ViewBindings.findChildViewById(rootView, id);
      if (alreadyCompress == null) {
        break missingId;
      }

      id = R.id.can_compress;
      AppCompatRadioButton canCompress = ViewBindings.findChildViewById(rootView, id);
      if (canCompress == null) {
        break missingId;
      }

      id = R.id.go_back;
      AppCompatImageView goBack = ViewBindings.findChildViewById(rootView, id);
      if (goBack == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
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

      // Last lookup; only after it succeeds does control reach the constructor.
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ActivityVideoCompressBinding((LinearLayout) rootView, alreadyCompress, canCompress,
          goBack, radioGroup, specialCleanToolbarTitle, toolbar, viewPager);
    }
    // If only the pager is absent, the six earlier lookups pass and the message names
    // package:id/viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
