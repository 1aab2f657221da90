/*
 * Wraps the special_deep layout in one immutable object: inflate builds the view tree from the
 * layout resource, optionally attaches it to a parent, and passes the root to bind. bind looks up
 * seven required children by id and stores them with the root, so a returned object never holds a
 * null view. The first failed lookup stops the scan with a NullPointerException naming that id.
 * The root must also be a CoordinatorLayout to pass the cast in bind.
 */
package com.sun.right.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.sun.right.cleanr.R;

public final class SpecialDeepBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it typed as a CoordinatorLayout
   * instead of a plain View.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatImageView setBack;

  @NonNull
  public final AppCompatTextView spCleanDeepAllSize;

  @NonNull
  public final ProgressBar spCleanDeepProgress;

  @NonNull
  public final RecyclerView spCleanDeepRecycler;

  @NonNull
  public final AppCompatTextView specialCleanToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only way in, and bind passes only views it has already checked for
   * null.
   */
  private SpecialDeepBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull AppCompatImageView setBack, @NonNull AppCompatTextView spCleanDeepAllSize,
      @NonNull ProgressBar spCleanDeepProgress, @NonNull RecyclerView spCleanDeepRecycler,
      @NonNull AppCompatTextView specialCleanToolbarTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.setBack = setBack;
    this.spCleanDeepAllSize = spCleanDeepAllSize;
    this.spCleanDeepProgress = spCleanDeepProgress;
    this.spCleanDeepRecycler = spCleanDeepRecycler;
    this.specialCleanToolbarTitle = specialCleanToolbarTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialDeepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialDeepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false gives the root the parent's layout params yet
    // returns the root itself. Passing true would return the parent instead, and bind would then
    // be handed the wrong view. A true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.special_deep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialDeepBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this fixed order. If appBarLayout is found and set_back is not, id still
      // holds R.id.set_back at the break and the message names set_back.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.set_back;
      AppCompatImageView setBack = ViewBindings.findChildViewById(rootView, id);
      if (setBack == null) {
        break missingId;
      }

      id = R.id.sp_clean_deep_all_size;
      AppCompatTextView spCleanDeepAllSize = ViewBindings.findChildViewById(rootView, id);
      if (spCleanDeepAllSize == null) {
        break missingId;
      }

      id = R.id.sp_clean_deep_progress;
      ProgressBar spCleanDeepProgress = ViewBindings.findChildViewById(rootView, id);
      if (spCleanDeepProgress == null) {
        break missingId;
      }

      id = R.id.sp_clean_deep_recycler;
      RecyclerView spCleanDeepRecycler = ViewBindings.findChildViewById(rootView, id);
      if (spCleanDeepRecycler == null) {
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

      return new SpecialDeepBinding((CoordinatorLayout) rootView, appBarLayout, setBack,
          spCleanDeepAllSize, spCleanDeepProgress, spCleanDeepRecycler, specialCleanToolbarTitle,
          toolbar);
    }
    // getResourceName expands the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
