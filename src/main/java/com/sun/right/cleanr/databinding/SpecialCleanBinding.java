/*
 * Binds a screen layout with a FrameLayout root holding a Toolbar, a back image, a toolbar title
 * text, a background image, the all_des and all_size texts, two AppCompatButtons, an empty-view
 * text and a RecyclerView. inflate builds the tree, and bind resolves the ten children by id
 * alphabetically from set_back to toolbar. bind either returns a binding holding all of them or
 * throws with the name of the first one missing. Every view is held in a final field, so the views
 * stay reachable for as long as the binding is held.
 */
package com.sun.right.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sun.right.cleanr.R;

public final class SpecialCleanBinding implements ViewBinding {
  /**
   * Typed FrameLayout to match the layout's root, so getRoot returns it without a cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView setBack;

  @NonNull
  public final AppCompatTextView spCleanAllDes;

  @NonNull
  public final AppCompatTextView spCleanAllSize;

  @NonNull
  public final AppCompatButton spCleanBtn;

  @NonNull
  public final AppCompatButton spCleanDeepCleanBtn;

  @NonNull
  public final AppCompatTextView spCleanEmptyView;

  @NonNull
  public final RecyclerView spCleanRecycler;

  @NonNull
  public final AppCompatImageView specialCleanBg;

  @NonNull
  public final AppCompatTextView specialCleanToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  private SpecialCleanBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView setBack,
      @NonNull AppCompatTextView spCleanAllDes, @NonNull AppCompatTextView spCleanAllSize,
      @NonNull AppCompatButton spCleanBtn, @NonNull AppCompatButton spCleanDeepCleanBtn,
      @NonNull AppCompatTextView spCleanEmptyView, @NonNull RecyclerView spCleanRecycler,
      @NonNull AppCompatImageView specialCleanBg,
      @NonNull AppCompatTextView specialCleanToolbarTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.setBack = setBack;
    this.spCleanAllDes = spCleanAllDes;
    this.spCleanAllSize = spCleanAllSize;
    this.spCleanBtn = spCleanBtn;
    this.spCleanDeepCleanBtn = spCleanDeepCleanBtn;
    this.spCleanEmptyView = spCleanEmptyView;
    this.spCleanRecycler = spCleanRecycler;
    this.specialCleanBg = specialCleanBg;
    this.specialCleanToolbarTitle = specialCleanToolbarTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialCleanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container layout parameters are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialCleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag stays false so that root is the layout's own FrameLayout, not the
    // parent. Attaching with a null parent would throw at addView.
    View root = inflater.inflate(R.layout.special_clean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialCleanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Ten lookups follow, each setting id before searching. A null result breaks out with id still
    // naming that lookup, so nothing after it is searched.
    missingId: {
      id = R.id.set_back;
      AppCompatImageView setBack = ViewBindings.findChildViewById(rootView, id);
      if (setBack == null) {
        break missingId;
      }

      id = R.id.sp_clean_all_des;
      AppCompatTextView spCleanAllDes = ViewBindings.findChildViewById(rootView, id);
      if (spCleanAllDes == null) {
        break missingId;
      }

      id = R.id.sp_clean_all_size;
      AppCompatTextView spCleanAllSize = ViewBindings.findChildViewById(rootView, id);
      if (spCleanAllSize == null) {
        break missingId;
      }

      // The two buttons have separate ids, and sp_clean_btn is checked before
      // sp_clean_deep_clean_btn, so if both are missing only sp_clean_btn is reported.
      id = R.id.sp_clean_btn;
      AppCompatButton spCleanBtn = ViewBindings.findChildViewById(rootView, id);
      if (spCleanBtn == null) {
        break missingId;
      }

      id = R.id.sp_clean_deep_clean_btn;
      AppCompatButton spCleanDeepCleanBtn = ViewBindings.findChildViewById(rootView, id);
      if (spCleanDeepCleanBtn == null) {
        break missingId;
      }

      id = R.id.sp_clean_empty_view;
      AppCompatTextView spCleanEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (spCleanEmptyView == null) {
        break missingId;
      }

      id = R.id.sp_clean_recycler;
      RecyclerView spCleanRecycler = ViewBindings.findChildViewById(rootView, id);
      if (spCleanRecycler == null) {
        break missingId;
      }

      id = R.id.special_clean_bg;
      AppCompatImageView specialCleanBg = ViewBindings.findChildViewById(rootView, id);
      if (specialCleanBg == null) {
        break missingId;
      }

      id = R.id.special_clean_toolbar_title;
      AppCompatTextView specialCleanToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (specialCleanToolbarTitle == null) {
        break missingId;
      }

      // toolbar is checked last, so reaching this lookup means the other nine were found.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Neighbouring parameters
      // share types, for example the two AppCompatButtons, so a swap would still compile.
      return new SpecialCleanBinding((FrameLayout) rootView, setBack, spCleanAllDes,
          spCleanAllSize, spCleanBtn, spCleanDeepCleanBtn, spCleanEmptyView, spCleanRecycler,
          specialCleanBg, specialCleanToolbarTitle, toolbar);
    }
    // getResourceName gives the package:type/entry form, so a missing toolbar yields a message
    // ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
