/*
 * Binds the views of the activity_medium_video layout to typed final fields: a toolbar with back
 * and delete controls, an info block with date and path labels, play buttons, a thumbnail, and a
 * SafeTextureView with a seek bar and time labels. Both inflate overloads inflate the layout and
 * hand its root to bind. bind looks up fifteen children by id in a fixed order and calls the
 * private constructor only after all of them are found, so an instance never holds a null field.
 * If any id is absent, a NullPointerException naming it is thrown instead.
 */
package com.sun.right.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sun.right.cleanr.R;
import com.sun.right.cleanr.widget.SafeTextureView;

public final class ActivityMediumVideoBinding implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot returns this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView delete;

  @NonNull
  public final AppCompatImageView goBack;

  @NonNull
  public final RelativeLayout info;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatImageView ivPlaySmall;

  @NonNull
  public final AppCompatTextView progress;

  @NonNull
  public final AppCompatImageView thumb;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView totalDuration;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvPath;

  @NonNull
  public final AppCompatSeekBar videoSeekBar;

  @NonNull
  public final RelativeLayout videoState;

  @NonNull
  public final SafeTextureView videoView;

  @NonNull
  public final AppCompatTextView xie;

  /**
   * Only bind calls this, and only after every lookup returned a view; the constructor stores the
   * references without checking them again.
   */
  private ActivityMediumVideoBinding(@NonNull RelativeLayout rootView,
                                     @NonNull AppCompatTextView delete, @NonNull AppCompatImageView goBack,
                                     @NonNull RelativeLayout info, @NonNull AppCompatImageView ivPlay,
                                     @NonNull AppCompatImageView ivPlaySmall,
                                     @NonNull AppCompatTextView progress, @NonNull AppCompatImageView thumb,
                                     @NonNull Toolbar toolbar, @NonNull AppCompatTextView totalDuration,
                                     @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvPath,
                                     @NonNull AppCompatSeekBar videoSeekBar,
                                     @NonNull RelativeLayout videoState, @NonNull SafeTextureView videoView,
                                     @NonNull AppCompatTextView xie) {
    this.rootView = rootView;
    this.delete = delete;
    this.goBack = goBack;
    this.info = info;
    this.ivPlay = ivPlay;
    this.ivPlaySmall = ivPlaySmall;
    this.progress = progress;
    this.thumb = thumb;
    this.toolbar = toolbar;
    this.totalDuration = totalDuration;
    this.tvDate = tvDate;
    this.tvPath = tvPath;
    this.videoSeekBar = videoSeekBar;
    this.videoState = videoState;
    this.videoView = videoView;
    this.xie = xie;
  }

  /**
   * Returns the stored root with the narrower RelativeLayout type that bind established by
   * casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediumVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the root has no parent until the caller attaches it.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because addView is invoked on it without a check.
   */
  @NonNull
  public static ActivityMediumVideoBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root rather than parent, so bind
    // always gets the right view; parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_medium_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind may throw here after the root was already added to parent, leaving it attached.
    return bind(root);
  }

  /**
   * Works on any view tree inflated from this layout; the first id it cannot find stops the bind.
   */
  @NonNull
  public static ActivityMediumVideoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Labelled block used as an early exit: break leaves id set to the id that failed, and the
    // code after the block builds the error from it.
    missingId: {
      // Lookups follow this order, so with both progress and video_view missing, only progress is
      // reported.
      id = R.id.delete;
      AppCompatTextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.go_back;
      AppCompatImageView goBack = ViewBindings.findChildViewById(rootView, id);
      if (goBack == null) {
        break missingId;
      }

      id = R.id.info;
      RelativeLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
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

      id = R.id.tv_date;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_path;
      AppCompatTextView tvPath = ViewBindings.findChildViewById(rootView, id);
      if (tvPath == null) {
        break missingId;
      }

      id = R.id.video_seekBar;
      AppCompatSeekBar videoSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (videoSeekBar == null) {
        break missingId;
      }

      id = R.id.video_state;
      RelativeLayout videoState = ViewBindings.findChildViewById(rootView, id);
      if (videoState == null) {
        break missingId;
      }

      id = R.id.video_view;
      // The generic lookup casts to SafeTextureView on assignment; a plain view under video_view
      // throws ClassCastException instead of reaching the null check.
      SafeTextureView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.xie;
      AppCompatTextView xie = ViewBindings.findChildViewById(rootView, id);
      if (xie == null) {
        break missingId;
      }

      // Runs only when all fifteen views were found; the cast needs the layout root to be a
      // RelativeLayout.
      return new ActivityMediumVideoBinding((RelativeLayout) rootView, delete, goBack, info, ivPlay,
          ivPlaySmall, progress, thumb, toolbar, totalDuration, tvDate, tvPath, videoSeekBar,
          videoState, videoView, xie);
    }
    // Turns the numeric id into its package:id/name form for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
