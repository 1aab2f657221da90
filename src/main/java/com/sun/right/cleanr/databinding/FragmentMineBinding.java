/*
 * Binds the fragment_mine layout to seventeen typed view fields and a NestedScrollView root.
 * inflate builds the tree from that layout and passes its root to bind. bind finds each child by
 * id, stops at the first one that is absent, and otherwise hands them all to the private
 * constructor. Fields are final and public, so callers read views directly without further
 * lookups.
 */
package com.sun.right.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sun.right.cleanr.R;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Root view, exposed through getRoot to satisfy the ViewBinding interface.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field from here on holds a descendant located by bind. Every one is non-null once
   * the binding exists.
   */
  @NonNull
  public final RelativeLayout aboutUs;

  @NonNull
  public final RelativeLayout contactCustomerService;

  @NonNull
  public final LinearLayout duplicateFile;

  @NonNull
  public final LinearLayout duplicatePicture;

  @NonNull
  public final LinearLayout garbageLayout;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final LinearLayout more;

  @NonNull
  public final RelativeLayout orderManager;

  @NonNull
  public final RelativeLayout privacyPolicy;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvID;

  @NonNull
  public final LinearLayout userLayout;

  @NonNull
  public final RelativeLayout userProtocol;

  /**
   * A FrameLayout here, though FragmentMine2Binding binds the vip id as an image view. Each
   * binding follows the view class declared in its own layout.
   */
  @NonNull
  public final FrameLayout vip;

  @NonNull
  public final RelativeLayout vipAgreement;

  @NonNull
  public final AppCompatImageView vipCard;

  @NonNull
  public final LinearLayout virusKilling;

  /**
   * Reachable only from bind, which guarantees every argument is non-null before the call.
   */
  private FragmentMineBinding(@NonNull NestedScrollView rootView,
      @NonNull RelativeLayout aboutUs, @NonNull RelativeLayout contactCustomerService,
      @NonNull LinearLayout duplicateFile, @NonNull LinearLayout duplicatePicture,
      @NonNull LinearLayout garbageLayout, @NonNull AppCompatImageView ivSetting,
      @NonNull LinearLayout more, @NonNull RelativeLayout orderManager,
      @NonNull RelativeLayout privacyPolicy, @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvID,
      @NonNull LinearLayout userLayout, @NonNull RelativeLayout userProtocol,
      @NonNull FrameLayout vip, @NonNull RelativeLayout vipAgreement,
      @NonNull AppCompatImageView vipCard, @NonNull LinearLayout virusKilling) {
    this.rootView = rootView;
    this.aboutUs = aboutUs;
    this.contactCustomerService = contactCustomerService;
    this.duplicateFile = duplicateFile;
    this.duplicatePicture = duplicatePicture;
    this.garbageLayout = garbageLayout;
    this.ivSetting = ivSetting;
    this.more = more;
    this.orderManager = orderManager;
    this.privacyPolicy = privacyPolicy;
    this.toolbar = toolbar;
    this.tvID = tvID;
    this.userLayout = userLayout;
    this.userProtocol = userProtocol;
    this.vip = vip;
    this.vipAgreement = vipAgreement;
    this.vipCard = vipCard;
    this.virusKilling = virusKilling;
  }

  /**
   * Returns the NestedScrollView type, so callers get scroll methods without casting; bind already
   * verified the root's class.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with a null parent and no attachment.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because addView is invoked on it.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is turned off during inflation so that the layout's own root comes back, not
    // parent. parent, when given, is still used to generate layout params.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Adding to parent, when requested, happens before bind checks the ids.
    return bind(root);
  }

  /**
   * Looks up each required id among the descendants of rootView in declaration order. Any absence
   * throws.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every break leaves this block for the error path; the only normal exit is the return inside
    // it.
    missingId: {
      // Holding the current id in the outer variable lets the code after the block report which
      // view was missing.
      id = R.id.about_us;
      // The generic lookup result is cast on assignment, so a view with a matching id but a
      // different class throws ClassCastException rather than reaching the break.
      RelativeLayout aboutUs = ViewBindings.findChildViewById(rootView, id);
      if (aboutUs == null) {
        break missingId;
      }

      id = R.id.contact_customer_service;
      RelativeLayout contactCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (contactCustomerService == null) {
        break missingId;
      }

      id = R.id.duplicate_file;
      LinearLayout duplicateFile = ViewBindings.findChildViewById(rootView, id);
      if (duplicateFile == null) {
        break missingId;
      }

      id = R.id.duplicate_picture;
      LinearLayout duplicatePicture = ViewBindings.findChildViewById(rootView, id);
      if (duplicatePicture == null) {
        break missingId;
      }

      id = R.id.garbage_layout;
      LinearLayout garbageLayout = ViewBindings.findChildViewById(rootView, id);
      if (garbageLayout == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      AppCompatImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.more;
      LinearLayout more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.order_manager;
      RelativeLayout orderManager = ViewBindings.findChildViewById(rootView, id);
      if (orderManager == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      RelativeLayout privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_ID;
      AppCompatTextView tvID = ViewBindings.findChildViewById(rootView, id);
      if (tvID == null) {
        break missingId;
      }

      id = R.id.user_layout;
      LinearLayout userLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLayout == null) {
        break missingId;
      }

      id = R.id.user_protocol;
      RelativeLayout userProtocol = ViewBindings.findChildViewById(rootView, id);
      if (userProtocol == null) {
        break missingId;
      }

      // This id resolves to a FrameLayout in this layout, unlike the image view
      // FragmentMine2Binding binds for vip.
      id = R.id.vip;
      FrameLayout vip = ViewBindings.findChildViewById(rootView, id);
      if (vip == null) {
        break missingId;
      }

      id = R.id.vip_agreement;
      RelativeLayout vipAgreement = ViewBindings.findChildViewById(rootView, id);
      if (vipAgreement == null) {
        break missingId;
      }

      id = R.id.vip_card;
      AppCompatImageView vipCard = ViewBindings.findChildViewById(rootView, id);
      if (vipCard == null) {
        break missingId;
      }

      id = R.id.virus_killing;
      LinearLayout virusKilling = ViewBindings.findChildViewById(rootView, id);
      if (virusKilling == null) {
        break missingId;
      }

      // The root must be a NestedScrollView. Any other root class fails this cast after every
      // child lookup has passed.
      return new FragmentMineBinding((NestedScrollView) rootView, aboutUs, contactCustomerService,
          duplicateFile, duplicatePicture, garbageLayout, ivSetting, more, orderManager,
          privacyPolicy, toolbar, tvID, userLayout, userProtocol, vip, vipAgreement, vipCard,
          virusKilling);
    }
    // Reached only by a break. The failing id becomes its full resource name; a missing vip_card,
    // for example, gives a name ending in id/vip_card.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is named. If more and vip_card are both absent, more is checked
    // first and is the one reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
