/*
 * Gives typed access to the views of the large-file screen, a toolbar with list, search and sort
 * controls, a tab RecyclerView and a NestedViewPager. inflate builds the tree from
 * R.layout.activity_large_file and passes the root to bind. bind finds ten child views by id,
 * stops at the first that is missing, and passes the rest to the private constructor. All fields
 * are final and point into the tree getRoot returns.
 */
package com.sun.right.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sun.right.cleanr.R;
import com.sun.right.cleanr.ui.apk.NestedViewPager;

public final class ActivityLargeFileBinding implements ViewBinding {
  /**
   * Set from bind's argument cast to RelativeLayout; any other root class fails at that cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final AppCompatImageView icGrid;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final AppCompatImageView ivSort;

  @NonNull
  public final FrameLayout layoutList;

  @NonNull
  public final FrameLayout layoutSearch;

  @NonNull
  public final FrameLayout layoutSort;

  @NonNull
  public final RecyclerView rvHomeTab;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as NestedViewPager, so the view with this id must be that class or a subclass, or its
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final NestedViewPager vpLargeFilePager;

  /**
   * Reachable only through bind, which passes views in the same order it finds them.
   */
  private ActivityLargeFileBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView back, @NonNull AppCompatImageView icGrid,
      @NonNull AppCompatImageView ivSearch, @NonNull AppCompatImageView ivSort,
      @NonNull FrameLayout layoutList, @NonNull FrameLayout layoutSearch,
      @NonNull FrameLayout layoutSort, @NonNull RecyclerView rvHomeTab, @NonNull Toolbar toolbar,
      @NonNull NestedViewPager vpLargeFilePager) {
    this.rootView = rootView;
    this.back = back;
    this.icGrid = icGrid;
    this.ivSearch = ivSearch;
    this.ivSort = ivSort;
    this.layoutList = layoutList;
    this.layoutSearch = layoutSearch;
    this.layoutSort = layoutSort;
    this.rvHomeTab = rvHomeTab;
    this.toolbar = toolbar;
    this.vpLargeFilePager = vpLargeFilePager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLargeFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLargeFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own root; attaching, when asked,
    // happens on the next lines instead.
    View root = inflater.inflate(R.layout.activity_large_file, parent, false);
    // Needs a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLargeFileBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // A break skips the constructor and goes to the error path, with id still naming the view that
    // was not found.
    missingId: {
      // For example, if back, icGrid and ivSearch are found but iv_sort is absent, the fourth
      // break leaves id equal to R.id.iv_sort.
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.ic_grid;
      AppCompatImageView icGrid = ViewBindings.findChildViewById(rootView, id);
      if (icGrid == null) {
        break missingId;
      }

      id = R.id.iv_search;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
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

      id = R.id.layout_search;
      FrameLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.layout_sort;
      FrameLayout layoutSort = ViewBindings.findChildViewById(rootView, id);
      if (layoutSort == null) {
        break missingId;
      }

      id = R.id.rv_home_tab;
      RecyclerView rvHomeTab = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeTab == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vp_large_file_pager;
      NestedViewPager vpLargeFilePager = ViewBindings.findChildViewById(rootView, id);
      if (vpLargeFilePager == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded.
      return new ActivityLargeFileBinding((RelativeLayout) rootView, back, icGrid, ivSearch,
          ivSort, layoutList, layoutSearch, layoutSort, rvHomeTab, toolbar, vpLargeFilePager);
    }
    // The numeric id becomes a name like package:id/entry for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
