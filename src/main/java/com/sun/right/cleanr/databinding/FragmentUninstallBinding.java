/*
 * Gives typed access to the fragment_uninstall layout: a RelativeLayout root holding two
 * ShapeButtons, a ShapeLinearLayout and a RecyclerView. The inflate overloads create the view tree
 * and delegate to bind. bind finds each required view below the root and returns a binding only
 * when all four exist. Otherwise it reports the first missing ID through a NullPointerException.
 */
package com.sun.right.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;
import com.sun.right.cleanr.R;

/**
 * A view binding that provides type-safe access to the views in the fragment_uninstall.xml layout.
 */
public final class FragmentUninstallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeButton btOpen;

  @NonNull
  public final ShapeButton btUninstall;

  @NonNull
  public final ShapeLinearLayout layoutOpen;

  @NonNull
  public final RecyclerView recyclerUninstall;

  private FragmentUninstallBinding(@NonNull RelativeLayout rootView, @NonNull ShapeButton btOpen,
      @NonNull ShapeButton btUninstall, @NonNull ShapeLinearLayout layoutOpen,
      @NonNull RecyclerView recyclerUninstall) {
    this.rootView = rootView;
    this.btOpen = btOpen;
    this.btUninstall = btUninstall;
    this.layoutOpen = layoutOpen;
    this.recyclerUninstall = recyclerUninstall;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUninstallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUninstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so the inflater returns the layout's root, not parent; attaching
    // happens separately below when asked.
    View root = inflater.inflate(R.layout.fragment_uninstall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUninstallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup overwrites id before searching; a break leaves the failing ID there for the
    // message.
    missingId: {
      // The search covers only descendants of rootView, so a view with this ID must sit below the
      // root; the root matching the ID is not enough.
      id = R.id.bt_open;
      ShapeButton btOpen = ViewBindings.findChildViewById(rootView, id);
      if (btOpen == null) {
        break missingId;
      }

      id = R.id.bt_uninstall;
      ShapeButton btUninstall = ViewBindings.findChildViewById(rootView, id);
      if (btUninstall == null) {
        break missingId;
      }

      id = R.id.layout_open;
      ShapeLinearLayout layoutOpen = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpen == null) {
        break missingId;
      }

      id = R.id.recycler_uninstall;
      RecyclerView recyclerUninstall = ViewBindings.findChildViewById(rootView, id);
      if (recyclerUninstall == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so bind on a view of another type throws
      // ClassCastException once the four lookups pass.
      return new FragmentUninstallBinding((RelativeLayout) rootView, btOpen, btUninstall,
          layoutOpen, recyclerUninstall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Callers handling a mismatched layout see a NullPointerException whose message ends with the
    // resource name, for example the name of bt_open if that lookup failed first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
