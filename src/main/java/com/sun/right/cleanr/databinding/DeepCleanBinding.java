/*
 * Binds the deep_clean layout, whose LinearLayoutCompat root contains a TabLayout, a ViewPager2, a
 * Toolbar, a title text view, three image views and two FrameLayouts. inflate produces a detached
 * tree, attaches it only when asked, and returns the result of bind. bind resolves all nine
 * children by ID in declaration order. It either returns a holder with every field set or throws
 * for the first ID it does not find. All fields are final and set once in the private constructor,
 * so a holder does not change after bind.
 */
package com.sun.right.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.sun.right.cleanr.R;

/**
 * @noinspection ALL
 */
public final class DeepCleanBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TabLayout deepCleanTab;

  @NonNull
  public final AppCompatTextView deepCleanToolbarTitle;

  @NonNull
  public final ViewPager2 deepCleanViewPage;

  @NonNull
  public final AppCompatImageView goBack;

  @NonNull
  public final AppCompatImageView icGrid;

  @NonNull
  public final AppCompatImageView ivSort;

  @NonNull
  public final FrameLayout layoutList;

  @NonNull
  public final FrameLayout layoutSort;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The constructor is private, so every instance comes from bind, which has already null-checked
   * each argument.
   */
  private DeepCleanBinding(@NonNull LinearLayoutCompat rootView, @NonNull TabLayout deepCleanTab,
      @NonNull AppCompatTextView deepCleanToolbarTitle, @NonNull ViewPager2 deepCleanViewPage,
      @NonNull AppCompatImageView goBack, @NonNull AppCompatImageView icGrid,
      @NonNull AppCompatImageView ivSort, @NonNull FrameLayout layoutList,
      @NonNull FrameLayout layoutSort, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.deepCleanTab = deepCleanTab;
    this.deepCleanToolbarTitle = deepCleanToolbarTitle;
    this.deepCleanViewPage = deepCleanViewPage;
    this.goBack = goBack;
    this.icGrid = icGrid;
    this.ivSort = ivSort;
    this.layoutList = layoutList;
    this.layoutSort = layoutSort;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DeepCleanBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a root without parent layout params that is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeepCleanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false and then calling addView separately means attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.deep_clean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeepCleanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Searches run from deep_clean_tab through toolbar in this order, and id always holds the ID
      // being searched; if go_back is absent, the message names go_back and ic_grid onward are
      // never looked up.
      id = R.id.deep_clean_tab;
      TabLayout deepCleanTab = ViewBindings.findChildViewById(rootView, id);
      if (deepCleanTab == null) {
        break missingId;
      }

      id = R.id.deep_clean_toolbar_title;
      AppCompatTextView deepCleanToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (deepCleanToolbarTitle == null) {
        break missingId;
      }

      id = R.id.deep_clean_view_page;
      ViewPager2 deepCleanViewPage = ViewBindings.findChildViewById(rootView, id);
      if (deepCleanViewPage == null) {
        break missingId;
      }

      id = R.id.go_back;
      AppCompatImageView goBack = ViewBindings.findChildViewById(rootView, id);
      if (goBack == null) {
        break missingId;
      }

      id = R.id.ic_grid;
      AppCompatImageView icGrid = ViewBindings.findChildViewById(rootView, id);
      if (icGrid == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      AppCompatImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.layout_list;
      FrameLayout layoutList = ViewBindings.findChildViewById(rootView, id);
      if (layoutList == null) {
        break missingId;
      }

      id = R.id.layout_sort;
      FrameLayout layoutSort = ViewBindings.findChildViewById(rootView, id);
      if (layoutSort == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This line runs only when all nine lookups found a view; a layout root of another type than
      // LinearLayoutCompat fails the cast with ClassCastException.
      return new DeepCleanBinding((LinearLayoutCompat) rootView, deepCleanTab, deepCleanToolbarTitle,
          deepCleanViewPage, goBack, icGrid, ivSort, layoutList, layoutSort, toolbar);
    }
    // getResourceName gives the full package-qualified name of the missing ID, and the exception
    // text is built from it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
