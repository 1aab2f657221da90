/*
 * Binds the activity_refund layout to ten typed view fields, three of them EditText fields, under
 * a LinearLayout root. The inflate overloads build the tree from the layout resource and then
 * defer to bind. bind looks each view up by id in a fixed order and either returns a binding
 * holding all of them or throws for the first missing one. The fields are final, so the views a
 * binding holds stay the same for its lifetime.
 */
package com.sun.right.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.sun.right.cleanr.R;

public final class ActivityRefundBinding implements ViewBinding {
  /**
   * getRoot returns this as a LinearLayout, which callers can pass wherever a content view is
   * needed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView goBack;

  /**
   * name, other and tel are EditText fields, so callers can read what the user typed from them.
   */
  @NonNull
  public final EditText name;

  /**
   * orderAmount and orderNumber are ShapeTextView fields, a different type from the EditText
   * fields, so the layout must declare them with the matching view class.
   */
  @NonNull
  public final ShapeTextView orderAmount;

  @NonNull
  public final ShapeTextView orderNumber;

  @NonNull
  public final EditText other;

  @NonNull
  public final AppCompatTextView reason;

  @NonNull
  public final AppCompatTextView specialCleanToolbarTitle;

  @NonNull
  public final ShapeTextView submit;

  @NonNull
  public final EditText tel;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private and fed only by bind, so no field can be null once a binding exists.
   */
  private ActivityRefundBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView goBack,
      @NonNull EditText name, @NonNull ShapeTextView orderAmount,
      @NonNull ShapeTextView orderNumber, @NonNull EditText other,
      @NonNull AppCompatTextView reason, @NonNull AppCompatTextView specialCleanToolbarTitle,
      @NonNull ShapeTextView submit, @NonNull EditText tel, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.goBack = goBack;
    this.name = name;
    this.orderAmount = orderAmount;
    this.orderNumber = orderNumber;
    this.other = other;
    this.reason = reason;
    this.specialCleanToolbarTitle = specialCleanToolbarTitle;
    this.submit = submit;
    this.tel = tel;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRefundBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the binding with no parent, so layout params come from the layout itself and the
    // root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps attaching under the control of attachToParent. When
    // that flag is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_refund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRefundBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing, keeping its id for the error.
    int id;
    missingId: {
      // Lookups run from go_back to toolbar. A missing name and a missing tel together report
      // name, because it is checked first.
      id = R.id.go_back;
      AppCompatImageView goBack = ViewBindings.findChildViewById(rootView, id);
      if (goBack == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.order_amount;
      ShapeTextView orderAmount = ViewBindings.findChildViewById(rootView, id);
      if (orderAmount == null) {
        break missingId;
      }

      id = R.id.order_number;
      ShapeTextView orderNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderNumber == null) {
        break missingId;
      }

      id = R.id.other;
      EditText other = ViewBindings.findChildViewById(rootView, id);
      if (other == null) {
        break missingId;
      }

      id = R.id.reason;
      AppCompatTextView reason = ViewBindings.findChildViewById(rootView, id);
      if (reason == null) {
        break missingId;
      }

      id = R.id.special_clean_toolbar_title;
      AppCompatTextView specialCleanToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (specialCleanToolbarTitle == null) {
        break missingId;
      }

      id = R.id.submit;
      ShapeTextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tel;
      EditText tel = ViewBindings.findChildViewById(rootView, id);
      if (tel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast ties bind to a LinearLayout root; another root type throws ClassCastException
      // after all ten lookups have succeeded.
      return new ActivityRefundBinding((LinearLayout) rootView, goBack, name, orderAmount,
          orderNumber, other, reason, specialCleanToolbarTitle, submit, tel, toolbar);
    }
    // Only a break gets here. The resource name of the id that failed its lookup becomes the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
