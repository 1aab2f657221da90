/*
 * Wraps an inflated fragment_package layout so callers reach its RelativeLayout root and three
 * required child views through final fields instead of repeated lookups. Both inflate overloads
 * inflate the layout and pass its root to bind, which resolves each child by ID and builds the
 * instance only when all three are found. If any one is absent, bind throws and names the first ID
 * it could not find.
 */
package com.sun.right.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeButton;
import com.sun.right.cleanr.R;

/**
 * A view binding that provides type-safe access to the views in the fragment_package.xml layout.
 */
public final class FragmentPackageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeButton btUninstall;

  @NonNull
  public final FrameLayout emptyView;

  @NonNull
  public final RecyclerView recyclerUninstall;

  /**
   * Private, so bind is the only way to get an instance, and every instance it returns holds
   * non-null views.
   */
  private FragmentPackageBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeButton btUninstall, @NonNull FrameLayout emptyView,
      @NonNull RecyclerView recyclerUninstall) {
    this.rootView = rootView;
    this.btUninstall = btUninstall;
    this.emptyView = emptyView;
    this.recyclerUninstall = recyclerUninstall;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so the returned View is the layout's own
    // root rather than parent, which is what bind needs; parent, when given, still supplies the
    // root's layout params.
    View root = inflater.inflate(R.layout.fragment_package, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and that case needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPackageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so after a break it holds the ID that failed; with
    // bt_uninstall found but empty_view absent, the message names empty_view and
    // recycler_uninstall is never searched.
    missingId: {
      id = R.id.bt_uninstall;
      ShapeButton btUninstall = ViewBindings.findChildViewById(rootView, id);
      if (btUninstall == null) {
        break missingId;
      }

      id = R.id.empty_view;
      FrameLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recycler_uninstall;
      RecyclerView recyclerUninstall = ViewBindings.findChildViewById(rootView, id);
      if (recyclerUninstall == null) {
        break missingId;
      }

      return new FragmentPackageBinding((RelativeLayout) rootView, btUninstall, emptyView,
          recyclerUninstall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
