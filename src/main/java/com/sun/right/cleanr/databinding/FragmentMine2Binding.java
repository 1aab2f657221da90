/*
 * Binds the fragment_mine2 layout to twenty-one typed view fields plus its NestedScrollView root.
 * inflate creates the tree, optionally adds it to a parent, and delegates to bind. bind resolves
 * each id in turn and either builds the instance through the private constructor or throws, naming
 * the first id it could not find. Several id names here, such as duplicate_file and vip, are also
 * bound by FragmentMineBinding but with other view classes, so each binding's field types follow
 * its own layout.
 */
package com.sun.right.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentMine2Binding implements ViewBinding {
  /**
   * Private root of the bound tree; getRoot is the only accessor for it.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Like every public field below, this is assigned once from bind's lookup and is never null in a
   * built instance.
   */
  @NonNull
  public final RelativeLayout aboutUs;

  @NonNull
  public final RelativeLayout contactCustomerService;

  /**
   * A RelativeLayout in this layout, whereas FragmentMineBinding binds the same id name as a
   * LinearLayout. Code written against one binding's type will not compile against the other's.
   */
  @NonNull
  public final RelativeLayout duplicateFile;

  @NonNull
  public final RelativeLayout duplicatePicture;

  @NonNull
  public final AppCompatTextView funDesc;

  @NonNull
  public final AppCompatTextView funName;

  @NonNull
  public final RelativeLayout garbageLayout;

  @NonNull
  public final AppCompatImageView icFuncClean;

  @NonNull
  public final AppCompatImageView icFuncFile;

  @NonNull
  public final AppCompatImageView icFuncImg;

  @NonNull
  public final AppCompatImageView icFuncVirus;

  @NonNull
  public final AppCompatImageView ivSetting;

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

  @NonNull
  public final AppCompatImageView vip;

  @NonNull
  public final RelativeLayout vipAgreement;

  @NonNull
  public final RelativeLayout virusKilling;

  /**
   * Only bind calls this constructor. It copies the nullable-checked lookups into final fields in
   * the same order as the parameter list.
   */
  private FragmentMine2Binding(@NonNull NestedScrollView rootView,
      @NonNull RelativeLayout aboutUs, @NonNull RelativeLayout contactCustomerService,
      @NonNull RelativeLayout duplicateFile, @NonNull RelativeLayout duplicatePicture,
      @NonNull AppCompatTextView funDesc, @NonNull AppCompatTextView funName,
      @NonNull RelativeLayout garbageLayout, @NonNull AppCompatImageView icFuncClean,
      @NonNull AppCompatImageView icFuncFile, @NonNull AppCompatImageView icFuncImg,
      @NonNull AppCompatImageView icFuncVirus, @NonNull AppCompatImageView ivSetting,
      @NonNull RelativeLayout orderManager, @NonNull RelativeLayout privacyPolicy,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvID, @NonNull LinearLayout userLayout,
      @NonNull RelativeLayout userProtocol, @NonNull AppCompatImageView vip,
      @NonNull RelativeLayout vipAgreement, @NonNull RelativeLayout virusKilling) {
    this.rootView = rootView;
    this.aboutUs = aboutUs;
    this.contactCustomerService = contactCustomerService;
    this.duplicateFile = duplicateFile;
    this.duplicatePicture = duplicatePicture;
    this.funDesc = funDesc;
    this.funName = funName;
    this.garbageLayout = garbageLayout;
    this.icFuncClean = icFuncClean;
    this.icFuncFile = icFuncFile;
    this.icFuncImg = icFuncImg;
    this.icFuncVirus = icFuncVirus;
    this.ivSetting = ivSetting;
    this.orderManager = orderManager;
    this.privacyPolicy = privacyPolicy;
    this.toolbar = toolbar;
    this.tvID = tvID;
    this.userLayout = userLayout;
    this.userProtocol = userProtocol;
    this.vip = vip;
    this.vipAgreement = vipAgreement;
    this.virusKilling = virusKilling;
  }

  /**
   * Returns the root already cast to NestedScrollView in bind, so the same object is returned on
   * every call.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment. The caller then decides where to
   * place getRoot().
   */
  @NonNull
  public static FragmentMine2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because the view is added to it with addView.
   */
  @NonNull
  public static FragmentMine2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off, so the returned View is this layout's root rather than parent,
    // which bind needs. parent, if present, still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_mine2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and lookup happen together, so a layout lacking any required id fails here with
    // the exception bind throws.
    return bind(root);
  }

  /**
   * Searches the descendants of rootView one id at a time. The first lookup that returns null ends
   * the search.
   */
  @NonNull
  public static FragmentMine2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this labeled block is the single failure path. Returning from inside it is
    // the single success path.
    missingId: {
      // Reassigned before every lookup so that the failure path can name exactly the id that was
      // missing.
      id = R.id.about_us;
      // The assignment casts the generic result to RelativeLayout. A view with this id but an
      // incompatible class raises ClassCastException rather than being treated as missing.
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
      RelativeLayout duplicateFile = ViewBindings.findChildViewById(rootView, id);
      if (duplicateFile == null) {
        break missingId;
      }

      id = R.id.duplicate_picture;
      RelativeLayout duplicatePicture = ViewBindings.findChildViewById(rootView, id);
      if (duplicatePicture == null) {
        break missingId;
      }

      id = R.id.fun_desc;
      AppCompatTextView funDesc = ViewBindings.findChildViewById(rootView, id);
      if (funDesc == null) {
        break missingId;
      }

      id = R.id.fun_name;
      AppCompatTextView funName = ViewBindings.findChildViewById(rootView, id);
      if (funName == null) {
        break missingId;
      }

      id = R.id.garbage_layout;
      RelativeLayout garbageLayout = ViewBindings.findChildViewById(rootView, id);
      if (garbageLayout == null) {
        break missingId;
      }

      id = R.id.ic_func_clean;
      AppCompatImageView icFuncClean = ViewBindings.findChildViewById(rootView, id);
      if (icFuncClean == null) {
        break missingId;
      }

      id = R.id.ic_func_file;
      AppCompatImageView icFuncFile = ViewBindings.findChildViewById(rootView, id);
      if (icFuncFile == null) {
        break missingId;
      }

      id = R.id.ic_func_img;
      AppCompatImageView icFuncImg = ViewBindings.findChildViewById(rootView, id);
      if (icFuncImg == null) {
        break missingId;
      }

      id = R.id.ic_func_virus;
      AppCompatImageView icFuncVirus = ViewBindings.findChildViewById(rootView, id);
      if (icFuncVirus == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      AppCompatImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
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

      // The toolbar id name is also bound by the other two bindings here; within this layout it
      // must resolve to a Toolbar.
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

      // In this layout vip is an image view, while FragmentMineBinding resolves the same id to a
      // FrameLayout, so code shared between the two screens cannot treat the field as one type.
      id = R.id.vip;
      AppCompatImageView vip = ViewBindings.findChildViewById(rootView, id);
      if (vip == null) {
        break missingId;
      }

      id = R.id.vip_agreement;
      RelativeLayout vipAgreement = ViewBindings.findChildViewById(rootView, id);
      if (vipAgreement == null) {
        break missingId;
      }

      // Last lookup. If it succeeds, every field for the constructor is non-null.
      id = R.id.virus_killing;
      RelativeLayout virusKilling = ViewBindings.findChildViewById(rootView, id);
      if (virusKilling == null) {
        break missingId;
      }

      // Requires the layout's root element to be a NestedScrollView. Otherwise this cast throws
      // ClassCastException even though every child was found.
      return new FragmentMine2Binding((NestedScrollView) rootView, aboutUs,
          contactCustomerService, duplicateFile, duplicatePicture, funDesc, funName, garbageLayout,
          icFuncClean, icFuncFile, icFuncImg, icFuncVirus, ivSetting, orderManager, privacyPolicy,
          toolbar, tvID, userLayout, userProtocol, vip, vipAgreement, virusKilling);
    }
    // Runs only after a break. The numeric id is turned into its full resource name so the message
    // can be read; a missing about_us, for instance, is reported by a name ending in id/about_us.
    String missingId = rootView.getResources().getResourceName(id);
    // With both fun_desc and vip absent, fun_desc is checked earlier, so only it appears in the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
