/*
 * Binds a list-item layout with a RelativeLayout root, an arrow image and a ShapeTextView named
 * desc. bind looks up arrow then desc and throws naming the first one missing. Otherwise it
 * returns a binding whose getRoot gives back the root it was handed.
 */
package com.sun.right.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.sun.right.cleanr.R;

public final class RuleItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  /**
   * Typed as ShapeTextView, unlike the TextView desc in the rule dialog binding; each binding
   * follows its own layout's view class.
   */
  @NonNull
  public final ShapeTextView desc;

  private RuleItemLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull ShapeTextView desc) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.desc = desc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RuleItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RuleItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using the parent only for layout parameters keeps the returned view the item's own root,
    // which the cast in bind relies on.
    View root = inflater.inflate(R.layout.rule_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RuleItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.desc;
      ShapeTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      // Fails with ClassCastException if rootView is not a RelativeLayout.
      return new RuleItemLayoutBinding((RelativeLayout) rootView, arrow, desc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
