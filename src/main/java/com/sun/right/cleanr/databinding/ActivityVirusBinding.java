/*
 * Binds the virus scan screen layout and exposes seventeen views under its RelativeLayout root,
 * among them a Lottie animation and its frame, a top background frame and image, progress layouts
 * with a HorizontalProgressBar and progress text, a RecyclerView, a ShapeTextView, a back image, a
 * toolbar and several text views. inflate builds the tree from activity_virus and passes it to
 * bind; bind can also wrap a tree inflated elsewhere. bind looks up the seventeen ids in field
 * order and constructs the binding only when all of them are found, so no field is ever null.
 * Otherwise it throws a NullPointerException naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.view.ShapeTextView;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.widget.HorizontalProgressBar;

public final class ActivityVirusBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts to it, so the layout's top element must be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * LottieAnimationView comes from the Lottie library; if the view under R.id.animationView is
   * another class, bind throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final AppCompatImageView back;

  /**
   * ShapeTextView comes from the com.hjq.shape library, so the layout must declare that class
   * under R.id.bt_commit for the assignment in bind to hold.
   */
  @NonNull
  public final ShapeTextView btCommit;

  @NonNull
  public final AppCompatImageView imageVirusIcon;

  @NonNull
  public final AppCompatImageView imgTopBg;

  @NonNull
  public final RelativeLayout layoutAnim;

  /**
   * Frame layouts and linear layouts below are held as plain containers; their child views are
   * reached only through the fields that bind them by id.
   */
  @NonNull
  public final FrameLayout layoutLottieBg;

  @NonNull
  public final LinearLayout layoutPro;

  @NonNull
  public final LinearLayout layoutProgress;

  @NonNull
  public final FrameLayout layoutTopBg;

  /**
   * HorizontalProgressBar is the app's own widget class; any other class under R.id.progressBar
   * makes bind throw ClassCastException.
   */
  @NonNull
  public final HorizontalProgressBar progressBar;

  /**
   * Only the view is held; nothing here sets an adapter or layout manager, so the caller must
   * attach both before the list can show items.
   */
  @NonNull
  public final RecyclerView recyclerVirus;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvPkgName;

  @NonNull
  public final AppCompatTextView tvProgress;

  @NonNull
  public final AppCompatTextView tvTopDes;

  @NonNull
  public final AppCompatTextView tvVirusPath;

  /**
   * Private, so instances come only from bind, which passes seventeen views it has already checked
   * for null.
   */
  private ActivityVirusBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull AppCompatImageView back,
      @NonNull ShapeTextView btCommit, @NonNull AppCompatImageView imageVirusIcon,
      @NonNull AppCompatImageView imgTopBg, @NonNull RelativeLayout layoutAnim,
      @NonNull FrameLayout layoutLottieBg, @NonNull LinearLayout layoutPro,
      @NonNull LinearLayout layoutProgress, @NonNull FrameLayout layoutTopBg,
      @NonNull HorizontalProgressBar progressBar, @NonNull RecyclerView recyclerVirus,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvPkgName,
      @NonNull AppCompatTextView tvProgress, @NonNull AppCompatTextView tvTopDes,
      @NonNull AppCompatTextView tvVirusPath) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.back = back;
    this.btCommit = btCommit;
    this.imageVirusIcon = imageVirusIcon;
    this.imgTopBg = imgTopBg;
    this.layoutAnim = layoutAnim;
    this.layoutLottieBg = layoutLottieBg;
    this.layoutPro = layoutPro;
    this.layoutProgress = layoutProgress;
    this.layoutTopBg = layoutTopBg;
    this.progressBar = progressBar;
    this.recyclerVirus = recyclerVirus;
    this.toolbar = toolbar;
    this.tvPkgName = tvPkgName;
    this.tvProgress = tvProgress;
    this.tvTopDes = tvTopDes;
    this.tvVirusPath = tvVirusPath;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVirusBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVirusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater use parent only for layout params; the addView below
    // attaches when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_virus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVirusBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Each failed check breaks out of this block with id still holding its lookup, skipping the
    // return and landing on the throw.
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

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

      id = R.id.image_virus_icon;
      AppCompatImageView imageVirusIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageVirusIcon == null) {
        break missingId;
      }

      id = R.id.img_top_bg;
      AppCompatImageView imgTopBg = ViewBindings.findChildViewById(rootView, id);
      if (imgTopBg == null) {
        break missingId;
      }

      id = R.id.layout_anim;
      RelativeLayout layoutAnim = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnim == null) {
        break missingId;
      }

      id = R.id.layout_lottie_bg;
      FrameLayout layoutLottieBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutLottieBg == null) {
        break missingId;
      }

      id = R.id.layout_pro;
      LinearLayout layoutPro = ViewBindings.findChildViewById(rootView, id);
      if (layoutPro == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      LinearLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.layout_top_bg;
      FrameLayout layoutTopBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBg == null) {
        break missingId;
      }

      // The id is camelCase, unlike most ids here; it must match the layout's android:id exactly
      // or the lookup returns null.
      id = R.id.progressBar;
      HorizontalProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_virus;
      RecyclerView recyclerVirus = ViewBindings.findChildViewById(rootView, id);
      if (recyclerVirus == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_pkg_name;
      AppCompatTextView tvPkgName = ViewBindings.findChildViewById(rootView, id);
      if (tvPkgName == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      AppCompatTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_top_des;
      AppCompatTextView tvTopDes = ViewBindings.findChildViewById(rootView, id);
      if (tvTopDes == null) {
        break missingId;
      }

      id = R.id.tv_virus_path;
      AppCompatTextView tvVirusPath = ViewBindings.findChildViewById(rootView, id);
      if (tvVirusPath == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; throws ClassCastException if rootView is
      // not a RelativeLayout.
      return new ActivityVirusBinding((RelativeLayout) rootView, animationView, back, btCommit,
          imageVirusIcon, imgTopBg, layoutAnim, layoutLottieBg, layoutPro, layoutProgress,
          layoutTopBg, progressBar, recyclerVirus, toolbar, tvPkgName, tvProgress, tvTopDes,
          tvVirusPath);
    }
    // getResourceName turns the int id into package:id/entry; a layout lacking only tv_virus_path
    // passes the sixteen earlier checks and reports package:id/tv_virus_path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
