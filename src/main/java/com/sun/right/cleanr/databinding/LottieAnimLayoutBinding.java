/*
 * Wraps the lottie_anim_layout view tree: a RelativeLayout root holding two text views, a CkLottie
 * view, an image view and a toolbar. Inflating hands the new root to bind, which checks the five
 * children in order and constructs the binding only when all of them are present. Otherwise the
 * first absent one is named in a NullPointerException.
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
import com.sun.right.cleanr.ui.animpage.CkLottie;

public final class LottieAnimLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView animScanDes;

  /**
   * Typed as the app's CkLottie class, so the view under junk_clean_anim_lottie must be that class
   * or a subclass, or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final CkLottie junkCleanAnimLottie;

  @NonNull
  public final AppCompatTextView powerByTrustLook;

  @NonNull
  public final AppCompatImageView setBack;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; only bind creates instances, once all five children are found.
   */
  private LottieAnimLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView animScanDes, @NonNull CkLottie junkCleanAnimLottie,
      @NonNull AppCompatTextView powerByTrustLook, @NonNull AppCompatImageView setBack,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.animScanDes = animScanDes;
    this.junkCleanAnimLottie = junkCleanAnimLottie;
    this.powerByTrustLook = powerByTrustLook;
    this.setBack = setBack;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LottieAnimLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LottieAnimLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root, and false keeps the return value the root
    // itself; attaching is done on the next lines.
    View root = inflater.inflate(R.layout.lottie_anim_layout, parent, false);
    // Needs a non-null parent when true, otherwise parent.addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LottieAnimLayoutBinding bind(@NonNull View rootView) {
    // Bind each required child in order; the first missing one is reported by its ID.
    int id;
    // Example: if anim_scan_des is found but junk_clean_anim_lottie is not, id still holds
    // R.id.junk_clean_anim_lottie at the break, so that ID is the one reported.
    missingId: {
      id = R.id.anim_scan_des;
      AppCompatTextView animScanDes = ViewBindings.findChildViewById(rootView, id);
      if (animScanDes == null) {
        break missingId;
      }

      id = R.id.junk_clean_anim_lottie;
      CkLottie junkCleanAnimLottie = ViewBindings.findChildViewById(rootView, id);
      if (junkCleanAnimLottie == null) {
        break missingId;
      }

      id = R.id.power_by_trust_look;
      AppCompatTextView powerByTrustLook = ViewBindings.findChildViewById(rootView, id);
      if (powerByTrustLook == null) {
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

      // The cast assumes a RelativeLayout root; another type throws ClassCastException.
      return new LottieAnimLayoutBinding((RelativeLayout) rootView, animScanDes,
          junkCleanAnimLottie, powerByTrustLook, setBack, toolbar);
    }
    // Reached only by a break, with id left at the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
