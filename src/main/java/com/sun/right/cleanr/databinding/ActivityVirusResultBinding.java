/*
 * Holds typed references to the views of the activity_virus_result layout, so callers reach back,
 * btCommit, layoutTopBg and toolbar without looking them up by id. Callers either inflate the
 * layout through an inflate method, which hands the root to bind, or pass an already inflated root
 * straight to bind. bind resolves every child before construction, so an instance exists only when
 * all four views were found and the root is a RelativeLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.sun.right.cleanr.R;

public final class ActivityVirusResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final ShapeTextView btCommit;

  @NonNull
  public final FrameLayout layoutTopBg;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only way to get an instance, and every field is set from a view that
   * bind has already found.
   */
  private ActivityVirusResultBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView back, @NonNull ShapeTextView btCommit,
      @NonNull FrameLayout layoutTopBg, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.back = back;
    this.btCommit = btCommit;
    this.layoutTopBg = layoutTopBg;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVirusResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVirusResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params from it. Attaching is left to the next
    // step, and with attachToParent true a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_virus_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVirusResultBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bt_commit;
      ShapeTextView btCommit = ViewBindings.findChildViewById(rootView, id);
      if (btCommit == null) {
        break missingId;
      }

      id = R.id.layout_top_bg;
      FrameLayout layoutTopBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBg == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityVirusResultBinding((RelativeLayout) rootView, back, btCommit, layoutTopBg,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id holds the first id in lookup order that was not found.
    // If both bt_commit and toolbar were absent, the message names bt_commit.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
