/*
 * Gives typed access to the views of the fragment_homepage layout, so callers skip repeated id
 * lookups and casts. Both inflate methods build the view tree from that layout and hand its root
 * to bind. bind looks up seventeen children by id, checks that the root is a NestedScrollView, and
 * only then passes everything to the private constructor. Once built, an instance never changes:
 * each view field is final and set once, and getRoot returns the same root that was bound.
 */
package com.sun.right.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

import com.airbnb.lottie.LottieAnimationView;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.widget.NoPaddingTextView;

public final class FragmentHomepageBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, the accessor the ViewBinding interface
   * requires.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public view field is a descendant that bind found by its layout id. None is null in a
   * built instance, because bind throws rather than construct with a missing view.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final AppCompatTextView bigfileDesc;

  @NonNull
  public final LinearLayout bigfileLayout;

  @NonNull
  public final AppCompatTextView bigfileValue;

  @NonNull
  public final FrameLayout btnClear;

  @NonNull
  public final AppCompatTextView compressDesc;

  @NonNull
  public final LinearLayout compressLayout;

  @NonNull
  public final LinearLayout compressResult;

  @NonNull
  public final AppCompatTextView compressValue;

  @NonNull
  public final RecyclerView funRecycler;

  @NonNull
  public final NoPaddingTextView garbageUnit;

  @NonNull
  public final NoPaddingTextView garbageValue;

  @NonNull
  public final AppCompatImageView homeState;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView virusDesc;

  @NonNull
  public final LinearLayout virusLayout;

  @NonNull
  public final AppCompatTextView virusValue;

  /**
   * Private, so bind is the only way to create an instance. It stores the views bind has already
   * checked and validates nothing again.
   */
  private FragmentHomepageBinding(@NonNull NestedScrollView rootView,
      @NonNull LottieAnimationView animationView, @NonNull AppCompatTextView bigfileDesc,
      @NonNull LinearLayout bigfileLayout, @NonNull AppCompatTextView bigfileValue,
      @NonNull FrameLayout btnClear, @NonNull AppCompatTextView compressDesc,
      @NonNull LinearLayout compressLayout, @NonNull LinearLayout compressResult,
      @NonNull AppCompatTextView compressValue, @NonNull RecyclerView funRecycler,
      @NonNull NoPaddingTextView garbageUnit, @NonNull NoPaddingTextView garbageValue,
      @NonNull AppCompatImageView homeState, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView virusDesc, @NonNull LinearLayout virusLayout,
      @NonNull AppCompatTextView virusValue) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.bigfileDesc = bigfileDesc;
    this.bigfileLayout = bigfileLayout;
    this.bigfileValue = bigfileValue;
    this.btnClear = btnClear;
    this.compressDesc = compressDesc;
    this.compressLayout = compressLayout;
    this.compressResult = compressResult;
    this.compressValue = compressValue;
    this.funRecycler = funRecycler;
    this.garbageUnit = garbageUnit;
    this.garbageValue = garbageValue;
    this.homeState = homeState;
    this.toolbar = toolbar;
    this.virusDesc = virusDesc;
    this.virusLayout = virusLayout;
    this.virusValue = virusValue;
  }

  /**
   * Narrows the interface's View return type to NestedScrollView, which bind already enforced by
   * casting, so callers need no cast of their own.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout's root-level layout parameters are not resolved against
   * any container and the view is attached nowhere.
   */
  @NonNull
  public static FragmentHomepageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static FragmentHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here, so inflate returns the layout's own root instead of parent.
    // Layout params are still built from parent when one is given, and attaching, if requested,
    // happens explicitly on the next lines.
    View root = inflater.inflate(R.layout.fragment_homepage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in a fixed order and stops at the first one that cannot be found, so at most
   * one missing id is ever reported.
   */
  @NonNull
  public static FragmentHomepageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: every failed lookup breaks out to the error path after it, while full success
    // returns from inside. The code below the block therefore runs only when a view is missing.
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id that
      // failed.
      id = R.id.animationView;
      // findChildViewById returns null when no descendant matches. Its generic result is cast on
      // assignment, so a view that has this id but another class throws ClassCastException instead
      // of taking the break.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.bigfile_desc;
      AppCompatTextView bigfileDesc = ViewBindings.findChildViewById(rootView, id);
      if (bigfileDesc == null) {
        break missingId;
      }

      id = R.id.bigfile_layout;
      LinearLayout bigfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (bigfileLayout == null) {
        break missingId;
      }

      id = R.id.bigfile_value;
      AppCompatTextView bigfileValue = ViewBindings.findChildViewById(rootView, id);
      if (bigfileValue == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      FrameLayout btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.compress_desc;
      AppCompatTextView compressDesc = ViewBindings.findChildViewById(rootView, id);
      if (compressDesc == null) {
        break missingId;
      }

      id = R.id.compress_layout;
      LinearLayout compressLayout = ViewBindings.findChildViewById(rootView, id);
      if (compressLayout == null) {
        break missingId;
      }

      id = R.id.compress_result;
      LinearLayout compressResult = ViewBindings.findChildViewById(rootView, id);
      if (compressResult == null) {
        break missingId;
      }

      id = R.id.compress_value;
      AppCompatTextView compressValue = ViewBindings.findChildViewById(rootView, id);
      if (compressValue == null) {
        break missingId;
      }

      // The RecyclerView is only located here; no adapter or layout manager is set, so the caller
      // must supply both.
      id = R.id.fun_recycler;
      RecyclerView funRecycler = ViewBindings.findChildViewById(rootView, id);
      if (funRecycler == null) {
        break missingId;
      }

      id = R.id.garbage_unit;
      NoPaddingTextView garbageUnit = ViewBindings.findChildViewById(rootView, id);
      if (garbageUnit == null) {
        break missingId;
      }

      id = R.id.garbage_value;
      NoPaddingTextView garbageValue = ViewBindings.findChildViewById(rootView, id);
      if (garbageValue == null) {
        break missingId;
      }

      id = R.id.home_state;
      AppCompatImageView homeState = ViewBindings.findChildViewById(rootView, id);
      if (homeState == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.virus_desc;
      AppCompatTextView virusDesc = ViewBindings.findChildViewById(rootView, id);
      if (virusDesc == null) {
        break missingId;
      }

      id = R.id.virus_layout;
      LinearLayout virusLayout = ViewBindings.findChildViewById(rootView, id);
      if (virusLayout == null) {
        break missingId;
      }

      id = R.id.virus_value;
      AppCompatTextView virusValue = ViewBindings.findChildViewById(rootView, id);
      if (virusValue == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a NestedScrollView. Any other root type
      // throws ClassCastException here, even after every child lookup has succeeded.
      return new FragmentHomepageBinding((NestedScrollView) rootView, animationView, bigfileDesc,
          bigfileLayout, bigfileValue, btnClear, compressDesc, compressLayout, compressResult,
          compressValue, funRecycler, garbageUnit, garbageValue, homeState, toolbar, virusDesc,
          virusLayout, virusValue);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name; for
    // example, a missing toolbar is reported by a name ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookup order decides the message: if both home_state and virus_value are absent, home_state
    // is checked first and is the only one named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
