/*
 * Binds one order_list_item layout: a RelativeLayout root with four text views and a LinearLayout.
 * Either inflate overload feeds the new root to bind, which looks up the five children by ID in
 * declaration order and hands them to the private constructor, so every field of a returned
 * instance is set. If one is absent, the first such ID is reported in a NullPointerException.
 */
package com.sun.right.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sun.right.cleanr.R;

public final class OrderListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView orderAmount;

  @NonNull
  public final AppCompatTextView orderNumber;

  /**
   * A LinearLayout, not a text view, so the view under order_number_copy must be a LinearLayout or
   * subclass for the lookup in bind to succeed.
   */
  @NonNull
  public final LinearLayout orderNumberCopy;

  @NonNull
  public final AppCompatTextView orderState;

  @NonNull
  public final AppCompatTextView orderTime;

  /**
   * Private, so instances exist only after bind has found all five children.
   */
  private OrderListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView orderAmount, @NonNull AppCompatTextView orderNumber,
      @NonNull LinearLayout orderNumberCopy, @NonNull AppCompatTextView orderState,
      @NonNull AppCompatTextView orderTime) {
    this.rootView = rootView;
    this.orderAmount = orderAmount;
    this.orderNumber = orderNumber;
    this.orderNumberCopy = orderNumberCopy;
    this.orderState = orderState;
    this.orderTime = orderTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lets the inflater build layout params for the root, and false keeps inflate returning
    // the root instead of the parent.
    View root = inflater.inflate(R.layout.order_list_item, parent, false);
    // When true, parent must be non-null or parent.addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderListItemBinding bind(@NonNull View rootView) {
    // Bind each required child in order; the first missing one is reported by its ID.
    int id;
    // Example: with order_amount and order_number present but order_number_copy absent, id holds
    // R.id.order_number_copy at the break and the remaining two lookups are skipped.
    missingId: {
      id = R.id.order_amount;
      AppCompatTextView orderAmount = ViewBindings.findChildViewById(rootView, id);
      if (orderAmount == null) {
        break missingId;
      }

      id = R.id.order_number;
      AppCompatTextView orderNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderNumber == null) {
        break missingId;
      }

      id = R.id.order_number_copy;
      LinearLayout orderNumberCopy = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberCopy == null) {
        break missingId;
      }

      id = R.id.order_state;
      AppCompatTextView orderState = ViewBindings.findChildViewById(rootView, id);
      if (orderState == null) {
        break missingId;
      }

      id = R.id.order_time;
      AppCompatTextView orderTime = ViewBindings.findChildViewById(rootView, id);
      if (orderTime == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; another type throws ClassCastException.
      return new OrderListItemBinding((RelativeLayout) rootView, orderAmount, orderNumber,
          orderNumberCopy, orderState, orderTime);
    }
    // Only reached by a break; id still names the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
