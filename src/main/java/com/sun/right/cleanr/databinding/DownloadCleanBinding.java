/*
 * Binds download_clean, a LinearLayoutCompat root whose children include a TabLayout, a
 * ViewPager2, a Toolbar, a title text view, two image views and a FrameLayout named layoutSort.
 * Instances come only through bind, which inflate calls after creating the tree detached and
 * optionally adding it to the parent. bind finds the seven children by ID in sequence. It returns
 * a fully set holder, or throws naming the first ID it could not find.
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
public final class DownloadCleanBinding implements ViewBinding {
  /**
   * Handed back by getRoot; it is the bound view itself, cast to LinearLayoutCompat in bind.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TabLayout downloadCleanTab;

  @NonNull
  public final ViewPager2 downloadCleanViewPage;

  @NonNull
  public final AppCompatImageView ivSort;

  @NonNull
  public final FrameLayout layoutSort;

  @NonNull
  public final AppCompatImageView setBack;

  @NonNull
  public final AppCompatTextView specialCleanToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The constructor is private, so every instance comes from bind, where each view has been
   * checked for null first.
   */
  private DownloadCleanBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TabLayout downloadCleanTab, @NonNull ViewPager2 downloadCleanViewPage,
      @NonNull AppCompatImageView ivSort, @NonNull FrameLayout layoutSort,
      @NonNull AppCompatImageView setBack, @NonNull AppCompatTextView specialCleanToolbarTitle,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.downloadCleanTab = downloadCleanTab;
    this.downloadCleanViewPage = downloadCleanViewPage;
    this.ivSort = ivSort;
    this.layoutSort = layoutSort;
    this.setBack = setBack;
    this.specialCleanToolbarTitle = specialCleanToolbarTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadCleanBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadCleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows the parent's layout params; the flag then decides whether addView
    // attaches the view, which fails when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.download_clean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadCleanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order runs download_clean_tab, download_clean_view_page, iv_sort, layout_sort,
      // set_back, special_clean_toolbar_title, toolbar; if set_back is missing, the exception
      // names set_back and the last two IDs are never searched.
      id = R.id.download_clean_tab;
      TabLayout downloadCleanTab = ViewBindings.findChildViewById(rootView, id);
      if (downloadCleanTab == null) {
        break missingId;
      }

      id = R.id.download_clean_view_page;
      ViewPager2 downloadCleanViewPage = ViewBindings.findChildViewById(rootView, id);
      if (downloadCleanViewPage == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      AppCompatImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.layout_sort;
      FrameLayout layoutSort = ViewBindings.findChildViewById(rootView, id);
      if (layoutSort == null) {
        break missingId;
      }

      id = R.id.set_back;
      AppCompatImageView setBack = ViewBindings.findChildViewById(rootView, id);
      if (setBack == null) {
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

      // All seven lookups have succeeded by this point; a layout whose root is not a
      // LinearLayoutCompat fails this cast with ClassCastException.
      return new DownloadCleanBinding((LinearLayoutCompat) rootView, downloadCleanTab,
          downloadCleanViewPage, ivSort, layoutSort, setBack, specialCleanToolbarTitle, toolbar);
    }
    // id still holds the ID whose lookup returned null; its full resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
