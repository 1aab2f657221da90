/*
 * Gives typed, non-null access to the nineteen child views of the activity_compress_video_details
 * layout under a RelativeLayout root. These include a SafeTextureView, a seek bar, play icons, a
 * checkbox, two ShapeTextView buttons and a NoPaddingTextView. inflate builds the tree and passes
 * the root to bind, which resolves the children in a fixed order and stops at the first one not
 * found, throwing with its resource name. Only a fully resolved set reaches the private
 * constructor, so each public field is non-null for the instance's whole life.
 */
package com.sun.right.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.widget.NoPaddingTextView;
import com.sun.right.cleanr.widget.SafeTextureView;

public final class ActivityCompressVideoDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout anticipateLayout;

  @NonNull
  public final LinearLayout btn;

  @NonNull
  public final ShapeTextView compressDelete;

  @NonNull
  public final NoPaddingTextView compressProportion;

  @NonNull
  public final ShapeTextView compressReserve;

  @NonNull
  public final AppCompatImageView goBack;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatImageView ivPlaySmall;

  @NonNull
  public final AppCompatTextView progress;

  @NonNull
  public final AppCompatCheckBox select;

  @NonNull
  public final LinearLayout selectLayout;

  @NonNull
  public final AppCompatTextView specialCleanToolbarTitle;

  @NonNull
  public final AppCompatImageView thumb;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView totalDuration;

  @NonNull
  public final AppCompatSeekBar videoSeekBar;

  @NonNull
  public final RelativeLayout videoState;

  @NonNull
  public final SafeTextureView videoView;

  @NonNull
  public final AppCompatTextView xie;

  /**
   * Arguments are positional and several share a type. goBack, ivPlay, ivPlaySmall and thumb are
   * all AppCompatImageView, and progress, specialCleanToolbarTitle, totalDuration and xie are all
   * AppCompatTextView. A reordered call therefore still compiles but wires the wrong views, so
   * keep the call in bind in step with this parameter list.
   */
  private ActivityCompressVideoDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout anticipateLayout, @NonNull LinearLayout btn,
      @NonNull ShapeTextView compressDelete, @NonNull NoPaddingTextView compressProportion,
      @NonNull ShapeTextView compressReserve, @NonNull AppCompatImageView goBack,
      @NonNull AppCompatImageView ivPlay, @NonNull AppCompatImageView ivPlaySmall,
      @NonNull AppCompatTextView progress, @NonNull AppCompatCheckBox select,
      @NonNull LinearLayout selectLayout, @NonNull AppCompatTextView specialCleanToolbarTitle,
      @NonNull AppCompatImageView thumb, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView totalDuration, @NonNull AppCompatSeekBar videoSeekBar,
      @NonNull RelativeLayout videoState, @NonNull SafeTextureView videoView,
      @NonNull AppCompatTextView xie) {
    this.rootView = rootView;
    this.anticipateLayout = anticipateLayout;
    this.btn = btn;
    this.compressDelete = compressDelete;
    this.compressProportion = compressProportion;
    this.compressReserve = compressReserve;
    this.goBack = goBack;
    this.ivPlay = ivPlay;
    this.ivPlaySmall = ivPlaySmall;
    this.progress = progress;
    this.select = select;
    this.selectLayout = selectLayout;
    this.specialCleanToolbarTitle = specialCleanToolbarTitle;
    this.thumb = thumb;
    this.toolbar = toolbar;
    this.totalDuration = totalDuration;
    this.videoSeekBar = videoSeekBar;
    this.videoState = videoState;
    this.videoView = videoView;
    this.xie = xie;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompressVideoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no parent-derived layout params until the
    // caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompressVideoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned root is the RelativeLayout itself; when
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_compress_video_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompressVideoDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // A break leaves id set to the identifier that failed. For example, if every view up to
    // progress resolves but select does not, id is R.id.select and the message names it, while
    // later views such as thumb are never looked up.
    missingId: {
      id = R.id.anticipate_layout;
      LinearLayout anticipateLayout = ViewBindings.findChildViewById(rootView, id);
      if (anticipateLayout == null) {
        break missingId;
      }

      id = R.id.btn;
      LinearLayout btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.compress_delete;
      // findChildViewById is generic, so a layout view of a class other than ShapeTextView makes
      // this assignment throw ClassCastException instead of taking the missing-view path; the same
      // holds for every typed lookup in this method.
      ShapeTextView compressDelete = ViewBindings.findChildViewById(rootView, id);
      if (compressDelete == null) {
        break missingId;
      }

      id = R.id.compress_proportion;
      NoPaddingTextView compressProportion = ViewBindings.findChildViewById(rootView, id);
      if (compressProportion == null) {
        break missingId;
      }

      id = R.id.compress_reserve;
      ShapeTextView compressReserve = ViewBindings.findChildViewById(rootView, id);
      if (compressReserve == null) {
        break missingId;
      }

      id = R.id.go_back;
      AppCompatImageView goBack = ViewBindings.findChildViewById(rootView, id);
      if (goBack == null) {
        break missingId;
      }

      id = R.id.iv_play;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_play_small;
      AppCompatImageView ivPlaySmall = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaySmall == null) {
        break missingId;
      }

      id = R.id.progress;
      AppCompatTextView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.select;
      AppCompatCheckBox select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      id = R.id.select_layout;
      LinearLayout selectLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectLayout == null) {
        break missingId;
      }

      id = R.id.special_clean_toolbar_title;
      AppCompatTextView specialCleanToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (specialCleanToolbarTitle == null) {
        break missingId;
      }

      id = R.id.thumb;
      AppCompatImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.total_duration;
      AppCompatTextView totalDuration = ViewBindings.findChildViewById(rootView, id);
      if (totalDuration == null) {
        break missingId;
      }

      // The id keeps its mixed-case name video_seekBar, so renaming it in the layout means
      // renaming it here too.
      id = R.id.video_seekBar;
      AppCompatSeekBar videoSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (videoSeekBar == null) {
        break missingId;
      }

      // videoState is a RelativeLayout nested inside the RelativeLayout root; this one is found by
      // id, while the root is bound only through the cast below.
      id = R.id.video_state;
      RelativeLayout videoState = ViewBindings.findChildViewById(rootView, id);
      if (videoState == null) {
        break missingId;
      }

      id = R.id.video_view;
      SafeTextureView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.xie;
      AppCompatTextView xie = ViewBindings.findChildViewById(rootView, id);
      if (xie == null) {
        break missingId;
      }

      // Casting requires rootView to be this layout's RelativeLayout root; passing a child or any
      // other view throws ClassCastException.
      return new ActivityCompressVideoDetailsBinding((RelativeLayout) rootView, anticipateLayout,
          btn, compressDelete, compressProportion, compressReserve, goBack, ivPlay, ivPlaySmall,
          progress, select, selectLayout, specialCleanToolbarTitle, thumb, toolbar, totalDuration,
          videoSeekBar, videoState, videoView, xie);
    }
    // getResourceName maps the failing numeric id to its package:type/name string for the error
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
