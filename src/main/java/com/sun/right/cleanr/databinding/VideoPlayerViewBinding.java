/*
 * Binds the video_player_view tree: a RelativeLayout root with nine required children, among them
 * a seek bar, image and text views, a nested RelativeLayout and a SafeTextureView from the app's
 * widget package. inflate turns the layout resource into views and passes the root to bind. bind
 * looks each id up in a fixed order and builds the object only when all nine are present. The
 * first missing id ends in a NullPointerException that names it, so every field of a returned
 * object is non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sun.right.cleanr.R;
import com.sun.right.cleanr.widget.SafeTextureView;

public final class VideoPlayerViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatImageView ivPlaySmall;

  @NonNull
  public final AppCompatTextView progress;

  @NonNull
  public final AppCompatImageView thumb;

  @NonNull
  public final AppCompatTextView totalDuration;

  @NonNull
  public final AppCompatSeekBar videoSeekBar;

  /**
   * This is a second RelativeLayout, distinct from the root. It is found by its own id below the
   * root, while the root comes from the cast in bind.
   */
  @NonNull
  public final RelativeLayout videoState;

  @NonNull
  public final SafeTextureView videoView;

  @NonNull
  public final AppCompatTextView xie;

  /**
   * Private. bind supplies all ten arguments after checking each of the nine child views for null.
   */
  private VideoPlayerViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivPlay, @NonNull AppCompatImageView ivPlaySmall,
      @NonNull AppCompatTextView progress, @NonNull AppCompatImageView thumb,
      @NonNull AppCompatTextView totalDuration, @NonNull AppCompatSeekBar videoSeekBar,
      @NonNull RelativeLayout videoState, @NonNull SafeTextureView videoView,
      @NonNull AppCompatTextView xie) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.ivPlaySmall = ivPlaySmall;
    this.progress = progress;
    this.thumb = thumb;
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
  public static VideoPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached, so the returned view is the layout root that bind expects,
    // and a parent still lends its layout params. addView then attaches the root when
    // attachToParent is true, which needs that parent to be non-null.
    View root = inflater.inflate(R.layout.video_player_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // This order decides which id the error names. With iv_play present and both thumb and xie
      // missing, thumb is reached first and is reported.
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

      id = R.id.total_duration;
      AppCompatTextView totalDuration = ViewBindings.findChildViewById(rootView, id);
      if (totalDuration == null) {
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
      // The found view must really be a SafeTextureView, since the generic lookup is cast to the
      // declared type on assignment.
      SafeTextureView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.xie;
      AppCompatTextView xie = ViewBindings.findChildViewById(rootView, id);
      if (xie == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a RelativeLayout.
      return new VideoPlayerViewBinding((RelativeLayout) rootView, ivPlay, ivPlaySmall, progress,
          thumb, totalDuration, videoSeekBar, videoState, videoView, xie);
    }
    // id is the id of the lookup that broke out, turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
