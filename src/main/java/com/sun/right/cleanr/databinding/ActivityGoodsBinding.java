/*
 * Gives typed access to the views of the goods screen, including two radio buttons, a radio group,
 * a checkbox and a pay button, so callers read them as fields. inflate builds the tree from
 * R.layout.activity_goods and passes the root to bind. bind resolves twelve child views by id and
 * gives them, with the root, to the private constructor. The fields are final, so they keep
 * pointing into the tree returned by getRoot.
 */
package com.sun.right.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sun.right.cleanr.R;

public final class ActivityGoodsBinding implements ViewBinding {
  /**
   * Filled by casting bind's argument to RelativeLayout, so the layout's root must be that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatRadioButton alipay;

  @NonNull
  public final AppCompatImageView bg;

  @NonNull
  public final AppCompatTextView btnPay;

  @NonNull
  public final AppCompatCheckBox chose;

  @NonNull
  public final LinearLayout descLayout;

  @NonNull
  public final AppCompatImageView goBack;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final AppCompatTextView specialCleanToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvPayAgree;

  @NonNull
  public final AppCompatRadioButton wechatPay;

  /**
   * Only bind calls this, after confirming that each of the twelve child views is non-null.
   */
  private ActivityGoodsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatRadioButton alipay, @NonNull AppCompatImageView bg,
      @NonNull AppCompatTextView btnPay, @NonNull AppCompatCheckBox chose,
      @NonNull LinearLayout descLayout, @NonNull AppCompatImageView goBack,
      @NonNull RadioGroup radioGroup, @NonNull RecyclerView recycler,
      @NonNull AppCompatTextView specialCleanToolbarTitle, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvPayAgree, @NonNull AppCompatRadioButton wechatPay) {
    this.rootView = rootView;
    this.alipay = alipay;
    this.bg = bg;
    this.btnPay = btnPay;
    this.chose = chose;
    this.descLayout = descLayout;
    this.goBack = goBack;
    this.radioGroup = radioGroup;
    this.recycler = recycler;
    this.specialCleanToolbarTitle = specialCleanToolbarTitle;
    this.toolbar = toolbar;
    this.tvPayAgree = tvPayAgree;
    this.wechatPay = wechatPay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attaching; the caller adds the root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the layout params here; attaching is done separately below,
    // so bind receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_goods, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in field order and stop at the first absent id, so later views are never
   * searched once one is missing.
   */
  @NonNull
  public static ActivityGoodsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // Any break leaves this block with id set to the view just looked up; falling through instead
    // reaches the constructor.
    missingId: {
      // Assigning id before the lookup is what lets the error path name the view; if alipay is
      // found but bg is not, id ends as R.id.bg.
      id = R.id.alipay;
      AppCompatRadioButton alipay = ViewBindings.findChildViewById(rootView, id);
      if (alipay == null) {
        break missingId;
      }

      id = R.id.bg;
      AppCompatImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      AppCompatTextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.chose;
      AppCompatCheckBox chose = ViewBindings.findChildViewById(rootView, id);
      if (chose == null) {
        break missingId;
      }

      id = R.id.desc_layout;
      LinearLayout descLayout = ViewBindings.findChildViewById(rootView, id);
      if (descLayout == null) {
        break missingId;
      }

      id = R.id.go_back;
      AppCompatImageView goBack = ViewBindings.findChildViewById(rootView, id);
      if (goBack == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.special_clean_toolbar_title;
      AppCompatTextView specialCleanToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (specialCleanToolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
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

      // Reached only after all twelve children were found.
      return new ActivityGoodsBinding((RelativeLayout) rootView, alipay, bg, btnPay, chose,
          descLayout, goBack, radioGroup, recycler, specialCleanToolbarTitle, toolbar,
          tvPayAgree, wechatPay);
    }
    // Converts the id to its resource name, so the exception message names the view rather than
    // showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
