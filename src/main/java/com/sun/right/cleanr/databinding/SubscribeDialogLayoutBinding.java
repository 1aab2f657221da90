/*
 * Binds the subscribe_dialog_layout tree into one object that exposes fourteen child views as
 * public final fields beside a FrameLayout root. inflate creates the tree from the layout
 * resource, attaches it to a parent only on request, and hands the root to bind. bind looks the
 * fourteen ids up one after another and returns the filled object only when all are found.
 * Otherwise it throws a NullPointerException naming the first missing id. The fields never change
 * after construction, so callers read them directly with no null checks.
 */
package com.sun.right.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sun.right.cleanr.R;

public final class SubscribeDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * radioGroup is found by its own id, apart from alipay and wechatPay, and the binding records no
   * link between the group and these two buttons.
   */
  @NonNull
  public final AppCompatRadioButton alipay;

  @NonNull
  public final AppCompatImageView btnPay;

  /**
   * Only the view is held here. Its checked state is read from the view itself, not stored in the
   * binding.
   */
  @NonNull
  public final AppCompatCheckBox chose;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final AppCompatTextView desc;

  @NonNull
  public final AppCompatTextView goodsName;

  @NonNull
  public final AppCompatTextView originalPriceLeft;

  @NonNull
  public final AppCompatTextView originalPriceRight;

  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatImageView top;

  @NonNull
  public final AppCompatTextView tvPayAgree;

  @NonNull
  public final AppCompatRadioButton wechatPay;

  /**
   * Private. The argument order must match the call in bind, where fourteen views follow the root
   * and several share a type, so a swapped pair such as originalPriceLeft and originalPriceRight
   * would still compile.
   */
  private SubscribeDialogLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatRadioButton alipay, @NonNull AppCompatImageView btnPay,
      @NonNull AppCompatCheckBox chose, @NonNull AppCompatImageView close,
      @NonNull AppCompatTextView desc, @NonNull AppCompatTextView goodsName,
      @NonNull AppCompatTextView originalPriceLeft,
      @NonNull AppCompatTextView originalPriceRight, @NonNull AppCompatTextView price,
      @NonNull RadioGroup radioGroup, @NonNull AppCompatTextView title,
      @NonNull AppCompatImageView top, @NonNull AppCompatTextView tvPayAgree,
      @NonNull AppCompatRadioButton wechatPay) {
    this.rootView = rootView;
    this.alipay = alipay;
    this.btnPay = btnPay;
    this.chose = chose;
    this.close = close;
    this.desc = desc;
    this.goodsName = goodsName;
    this.originalPriceLeft = originalPriceLeft;
    this.originalPriceRight = originalPriceRight;
    this.price = price;
    this.radioGroup = radioGroup;
    this.title = title;
    this.top = top;
    this.tvPayAgree = tvPayAgree;
    this.wechatPay = wechatPay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscribeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscribeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the layout root as the view returned for bind. With attachToParent
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.subscribe_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscribeDialogLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // There are fourteen lookups in this fixed order. If close and price are both absent, the
      // break at close fires first and the message names close.
      id = R.id.alipay;
      AppCompatRadioButton alipay = ViewBindings.findChildViewById(rootView, id);
      if (alipay == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      AppCompatImageView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.chose;
      AppCompatCheckBox chose = ViewBindings.findChildViewById(rootView, id);
      if (chose == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.desc;
      AppCompatTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.goods_name;
      AppCompatTextView goodsName = ViewBindings.findChildViewById(rootView, id);
      if (goodsName == null) {
        break missingId;
      }

      id = R.id.original_price_left;
      AppCompatTextView originalPriceLeft = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceLeft == null) {
        break missingId;
      }

      id = R.id.original_price_right;
      AppCompatTextView originalPriceRight = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceRight == null) {
        break missingId;
      }

      id = R.id.price;
      AppCompatTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // Each generic lookup result is cast to the declared type on assignment. A view under this
      // id that is not a RadioGroup throws ClassCastException rather than breaking out.
      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top;
      AppCompatImageView top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tv_pay_agree;
      AppCompatTextView tvPayAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvPayAgree == null) {
        break missingId;
      }

      id = R.id.wechat_pay;
      AppCompatRadioButton wechatPay = ViewBindings.findChildViewById(rootView, id);
      if (wechatPay == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new SubscribeDialogLayoutBinding((FrameLayout) rootView, alipay, btnPay, chose, close,
          desc, goodsName, originalPriceLeft, originalPriceRight, price, radioGroup, title, top,
          tvPayAgree, wechatPay);
    }
    // id holds the failed lookup's id here, since every break comes right after that id's
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
