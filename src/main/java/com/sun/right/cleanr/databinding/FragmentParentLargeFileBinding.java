/*
 * Binds the fragment_parent_large_file layout: it inflates the layout, then looks up seven
 * required descendants of the RelativeLayout root and keeps them in public final fields. The views
 * are a checkbox, a ShapeButton, two FrameLayouts, two RecyclerViews and a text view. Callers
 * reach these views without further findViewById calls. Construction goes only through bind, so an
 * instance exists only when every lookup succeeded; a layout lacking any of the IDs makes bind
 * throw instead.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeButton;
import com.sun.right.cleanr.R;

/**
 * A view binding that provides type-safe access to the views in the fragment_parent_large_file.xml layout.
 */
public final class FragmentParentLargeFileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox allChose;

  @NonNull
  public final ShapeButton btDelete;

  @NonNull
  public final FrameLayout duplicateAllChoseLayout;

  @NonNull
  public final FrameLayout emptyView;

  @NonNull
  public final RecyclerView recycle;

  @NonNull
  public final RecyclerView rvParentFileTab;

  @NonNull
  public final AppCompatTextView tvLargeFileSize;

  /**
   * Assigns the fields once; they never change afterward, so the references stay valid for the
   * life of this inflated view tree.
   */
  private FragmentParentLargeFileBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox allChose, @NonNull ShapeButton btDelete,
      @NonNull FrameLayout duplicateAllChoseLayout, @NonNull FrameLayout emptyView,
      @NonNull RecyclerView recycle, @NonNull RecyclerView rvParentFileTab,
      @NonNull AppCompatTextView tvLargeFileSize) {
    this.rootView = rootView;
    this.allChose = allChose;
    this.btDelete = btDelete;
    this.duplicateAllChoseLayout = duplicateAllChoseLayout;
    this.emptyView = emptyView;
    this.recycle = recycle;
    this.rvParentFileTab = rvParentFileTab;
    this.tvLargeFileSize = tvLargeFileSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParentLargeFileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to build layout params from, so the root's
    // layout_ attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParentLargeFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's root itself; with true it would
    // return parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_parent_large_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParentLargeFileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, skipping the
    // remaining lookups and the constructor.
    missingId: {
      // Lookups run in this order, and it decides which ID is reported: if both bt_delete and
      // recycle are absent, the exception names bt_delete, because the search stops at the first
      // null.
      id = R.id.all_chose;
      AppCompatCheckBox allChose = ViewBindings.findChildViewById(rootView, id);
      if (allChose == null) {
        break missingId;
      }

      id = R.id.bt_delete;
      ShapeButton btDelete = ViewBindings.findChildViewById(rootView, id);
      if (btDelete == null) {
        break missingId;
      }

      id = R.id.duplicate_all_chose_layout;
      FrameLayout duplicateAllChoseLayout = ViewBindings.findChildViewById(rootView, id);
      if (duplicateAllChoseLayout == null) {
        break missingId;
      }

      id = R.id.empty_view;
      FrameLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recycle;
      RecyclerView recycle = ViewBindings.findChildViewById(rootView, id);
      if (recycle == null) {
        break missingId;
      }

      id = R.id.rv_parent_file_tab;
      RecyclerView rvParentFileTab = ViewBindings.findChildViewById(rootView, id);
      if (rvParentFileTab == null) {
        break missingId;
      }

      id = R.id.tv_large_file_size;
      AppCompatTextView tvLargeFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvLargeFileSize == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout; a root of another type fails with
      // ClassCastException, but only after all seven lookups have succeeded.
      return new FragmentParentLargeFileBinding((RelativeLayout) rootView, allChose, btDelete,
          duplicateAllChoseLayout, emptyView, recycle, rvParentFileTab, tvLargeFileSize);
    }
    // Reached only by a break, so id holds the ID whose lookup returned null, and its full
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
