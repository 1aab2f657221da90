/*
 * Gives typed access to the views of the duplicate-file screen, so callers use fields instead of
 * repeated id lookups. Either inflate overload builds the tree from
 * R.layout.activity_duplicate_file and passes its root to bind. bind finds each required child by
 * id and hands them, with the root, to the private constructor. bind can also be called on a tree
 * that is already inflated. Every field is final and set once, so the references stay tied to the
 * tree that getRoot returns.
 */
package com.sun.right.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sun.right.cleanr.R;

public final class ActivityDuplicateFileBinding implements ViewBinding {
  /**
   * Root of the tree. bind fills it by casting the view it is given to RelativeLayout, so a layout
   * with any other root type fails at that cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox allChose;

  @NonNull
  public final AppCompatTextView btnDelete;

  @NonNull
  public final RelativeLayout duplicateAllChoseLayout;

  @NonNull
  public final AppCompatTextView duplicateTipKnow;

  @NonNull
  public final RelativeLayout duplicateTipLayout;

  @NonNull
  public final AppCompatTextView duplicateValue;

  @NonNull
  public final FrameLayout emptyView;

  @NonNull
  public final AppCompatImageView goBack;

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
  public final RecyclerView recycler;

  @NonNull
  public final AppCompatTextView specialCleanToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so an instance can only come from bind, which checks each argument for null before
   * calling here.
   */
  private ActivityDuplicateFileBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox allChose, @NonNull AppCompatTextView btnDelete,
      @NonNull RelativeLayout duplicateAllChoseLayout, @NonNull AppCompatTextView duplicateTipKnow,
      @NonNull RelativeLayout duplicateTipLayout, @NonNull AppCompatTextView duplicateValue,
      @NonNull FrameLayout emptyView, @NonNull AppCompatImageView goBack,
      @NonNull AppCompatImageView icGrid, @NonNull AppCompatImageView ivSearch,
      @NonNull AppCompatImageView ivSort, @NonNull FrameLayout layoutList,
      @NonNull FrameLayout layoutSearch, @NonNull FrameLayout layoutSort,
      @NonNull RecyclerView recycler, @NonNull AppCompatTextView specialCleanToolbarTitle,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.allChose = allChose;
    this.btnDelete = btnDelete;
    this.duplicateAllChoseLayout = duplicateAllChoseLayout;
    this.duplicateTipKnow = duplicateTipKnow;
    this.duplicateTipLayout = duplicateTipLayout;
    this.duplicateValue = duplicateValue;
    this.emptyView = emptyView;
    this.goBack = goBack;
    this.icGrid = icGrid;
    this.ivSearch = ivSearch;
    this.ivSort = ivSort;
    this.layoutList = layoutList;
    this.layoutSearch = layoutSearch;
    this.layoutSort = layoutSort;
    this.recycler = recycler;
    this.specialCleanToolbarTitle = specialCleanToolbarTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view bind was given, which is the top of the tree every field points into.
    return rootView;
  }

  @NonNull
  public static ActivityDuplicateFileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached, so the
    // caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDuplicateFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the parent only supplies layout params; attaching it here would make
    // inflate return the parent, not the layout's own root that bind needs.
    View root = inflater.inflate(R.layout.activity_duplicate_file, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view whose id exists but whose class differs from the field type fails with
   * ClassCastException at its assignment, not with the missing-view error.
   */
  @NonNull
  public static ActivityDuplicateFileBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // The labeled block is an early exit: any break skips the constructor call and goes to the
    // error path, with id still holding the id being looked up.
    missingId: {
      // id is set before each lookup so that a failure names that view; for example, if all_chose
      // and btn_delete are found but duplicate_all_chose_layout is not, the third break leaves id
      // equal to R.id.duplicate_all_chose_layout.
      id = R.id.all_chose;
      AppCompatCheckBox allChose = ViewBindings.findChildViewById(rootView, id);
      if (allChose == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      AppCompatTextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.duplicate_all_chose_layout;
      RelativeLayout duplicateAllChoseLayout = ViewBindings.findChildViewById(rootView, id);
      if (duplicateAllChoseLayout == null) {
        break missingId;
      }

      id = R.id.duplicate_tip_know;
      AppCompatTextView duplicateTipKnow = ViewBindings.findChildViewById(rootView, id);
      if (duplicateTipKnow == null) {
        break missingId;
      }

      id = R.id.duplicate_tip_layout;
      RelativeLayout duplicateTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (duplicateTipLayout == null) {
        break missingId;
      }

      id = R.id.duplicate_value;
      AppCompatTextView duplicateValue = ViewBindings.findChildViewById(rootView, id);
      if (duplicateValue == null) {
        break missingId;
      }

      id = R.id.empty_view;
      FrameLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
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

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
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

      // Reached only when all seventeen lookups returned non-null views.
      return new ActivityDuplicateFileBinding((RelativeLayout) rootView, allChose, btnDelete,
          duplicateAllChoseLayout, duplicateTipKnow, duplicateTipLayout, duplicateValue, emptyView,
          goBack, icGrid, ivSearch, ivSort, layoutList, layoutSearch, layoutSort, recycler,
          specialCleanToolbarTitle, toolbar);
    }
    // getResourceName turns the numeric id into its full name in the form package:id/entry, so the
    // message names the view rather than printing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
