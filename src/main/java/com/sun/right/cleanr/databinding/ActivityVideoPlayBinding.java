/*
 * Binds the video playback layout, whose root is a RelativeLayout, and exposes fifteen views found
 * under it, among them a SafeTextureView, an AppCompatSeekBar, two play images and several text
 * views. inflate builds the tree from activity_video_play and passes it to bind; bind can also be
 * given a tree inflated elsewhere. bind checks the fifteen ids in the order of the fields and
 * stops at the first one it cannot find, so a binding is only returned with every field set. The
 * class holds references and sets no listeners or content.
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

public final class ActivityVideoPlayBinding implements ViewBinding {
  /**
   * Root returned by getRoot; the cast in bind requires the layout's top element to be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView delete;

  @NonNull
  public final AppCompatImageView goBack;

  /**
   * Typed as RelativeLayout, so the view under R.id.info must be one or bind throws
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout info;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatImageView ivPlaySmall;

  /**
   * A text view, not a progress bar; the draggable control is videoSeekBar.
   */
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

  /**
   * Another RelativeLayout container, looked up separately from info.
   */
  @NonNull
  public final RelativeLayout videoState;

  /**
   * Typed as the app's own SafeTextureView, so the view under R.id.video_view must be that class
   * or a subclass.
   */
  @NonNull
  public final SafeTextureView videoView;

  /**
   * Bound from R.id.xie as an AppCompatTextView, like the other text fields.
   */
  @NonNull
  public final AppCompatTextView xie;

  /**
   * Private; only bind calls it, after every argument has been found non-null.
   */
  private ActivityVideoPlayBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView delete, @NonNull AppCompatImageView goBack,
      @NonNull RelativeLayout info, @NonNull AppCompatImageView ivPlay,
      @NonNull AppCompatImageView ivPlaySmall, @NonNull AppCompatTextView progress,
      @NonNull AppCompatImageView thumb, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView totalDuration, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvPath, @NonNull AppCompatSeekBar videoSeekBar,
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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater uses parent only for layout params; the manual addView
    // below attaches it, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A break here carries id out of the block to the throw; the success path returns inside, so
    // the code after the block runs only on failure.
    missingId: {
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

      // A missing video_view is reported only after the thirteen earlier lookups succeed; if
      // several views are missing, only the first in this order is named.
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

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new ActivityVideoPlayBinding((RelativeLayout) rootView, delete, goBack, info, ivPlay,
          ivPlaySmall, progress, thumb, toolbar, totalDuration, tvDate, tvPath, videoSeekBar,
          videoState, videoView, xie);
    }
    // getResourceName gives a name of the form package:id/entry, for example package:id/video_view
    // when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
