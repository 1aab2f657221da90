/*
 * Gives typed, non-null access to the views of the activity_app_control layout: a LinearLayout
 * root holding a back image, a tab RecyclerView, a toolbar and a NestedViewPager from the app's
 * apk package. inflate creates the view tree and hands it to bind. bind checks the four children
 * one by one and throws on the first that cannot be found; otherwise it wraps them in a new
 * instance.
 */
package com.sun.right.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sun.right.cleanr.R;
import com.sun.right.cleanr.ui.apk.NestedViewPager;

public final class ActivityAppControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final RecyclerView rvHomeTab;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final NestedViewPager vpHomePager;

  private ActivityAppControlBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView back, @NonNull RecyclerView rvHomeTab, @NonNull Toolbar toolbar,
      @NonNull NestedViewPager vpHomePager) {
    this.rootView = rootView;
    this.back = back;
    this.rvHomeTab = rvHomeTab;
    this.toolbar = toolbar;
    this.vpHomePager = vpHomePager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller must place getRoot() into a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding to it is done separately, so the
    // returned binding always wraps the layout's own root.
    View root = inflater.inflate(R.layout.activity_app_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppControlBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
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

      id = R.id.vp_home_pager;
      // The lookup is generic and its result is cast to the local's type, so if the vp_home_pager
      // view in the layout is not a NestedViewPager, this line throws ClassCastException instead
      // of breaking out.
      NestedViewPager vpHomePager = ViewBindings.findChildViewById(rootView, id);
      if (vpHomePager == null) {
        break missingId;
      }

      return new ActivityAppControlBinding((LinearLayout) rootView, back, rvHomeTab, toolbar,
          vpHomePager);
    }
    // Reached only through a break; the numeric id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
