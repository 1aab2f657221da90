/*
 * Binds goods_item_layout, whose root is a FrameLayout and not a RelativeLayout like several
 * sibling bindings, to six required descendant views: one RelativeLayout and five text views. The
 * inflate methods build the view tree and call bind. bind checks each view in a fixed order and
 * constructs the binding only if none is null. It throws a NullPointerException naming the first
 * missing ID otherwise.
 */
package com.sun.right.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sun.right.cleanr.R;

/**
 * A view binding that provides type-safe access to the views in the goods_item_layout.xml layout.
 */
public final class GoodsItemLayoutBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root to that type; getRoot returns it unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final AppCompatTextView tvLable;

  @NonNull
  public final AppCompatTextView vipDesc;

  @NonNull
  public final AppCompatTextView vipOriginalPrice;

  @NonNull
  public final AppCompatTextView vipPrice;

  @NonNull
  public final AppCompatTextView vipType;

  /**
   * Reached only from bind once all six lookups return non-null views.
   */
  private GoodsItemLayoutBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout item,
      @NonNull AppCompatTextView tvLable, @NonNull AppCompatTextView vipDesc,
      @NonNull AppCompatTextView vipOriginalPrice, @NonNull AppCompatTextView vipPrice,
      @NonNull AppCompatTextView vipType) {
    this.rootView = rootView;
    this.item = item;
    this.tvLable = tvLable;
    this.vipDesc = vipDesc;
    this.vipOriginalPrice = vipOriginalPrice;
    this.vipPrice = vipPrice;
    this.vipType = vipType;
  }

  /**
   * Returns the root typed as FrameLayout, which narrows the ViewBinding return type for callers.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and without attaching; the caller must add the root
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attach false so the returned View is the FrameLayout root; passing true would return
    // parent, and the FrameLayout cast in bind would then target the wrong view.
    View root = inflater.inflate(R.layout.goods_item_layout, parent, false);
    // True requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this block skips the constructor; id then identifies the lookup that
    // returned null.
    missingId: {
      // item is searched among descendants of the FrameLayout root, so it must be a child or
      // deeper, never the root itself.
      id = R.id.item;
      RelativeLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.tv_lable;
      AppCompatTextView tvLable = ViewBindings.findChildViewById(rootView, id);
      if (tvLable == null) {
        break missingId;
      }

      id = R.id.vip_desc;
      AppCompatTextView vipDesc = ViewBindings.findChildViewById(rootView, id);
      if (vipDesc == null) {
        break missingId;
      }

      id = R.id.vip_original_price;
      AppCompatTextView vipOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (vipOriginalPrice == null) {
        break missingId;
      }

      id = R.id.vip_price;
      AppCompatTextView vipPrice = ViewBindings.findChildViewById(rootView, id);
      if (vipPrice == null) {
        break missingId;
      }

      id = R.id.vip_type;
      AppCompatTextView vipType = ViewBindings.findChildViewById(rootView, id);
      if (vipType == null) {
        break missingId;
      }

      // All six views are present here; the cast needs the root to be a FrameLayout, and any other
      // type throws ClassCastException.
      return new GoodsItemLayoutBinding((FrameLayout) rootView, item, tvLable, vipDesc,
          vipOriginalPrice, vipPrice, vipType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
