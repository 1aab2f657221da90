/*
 * Binds the video_compress_item tree, a FrameLayout root holding two AppCompatTextView fields and
 * one ShapeableImageView. inflate builds the tree from the layout resource and calls bind. bind
 * finds tv_duration, tv_size and video_bg by id, in that order, and throws a NullPointerException
 * naming the first one missing.
 */
package com.sun.right.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.sun.right.cleanr.R;

public final class VideoCompressItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvSize;

  @NonNull
  public final ShapeableImageView videoBg;

  private VideoCompressItemBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView tvDuration, @NonNull AppCompatTextView tvSize,
      @NonNull ShapeableImageView videoBg) {
    this.rootView = rootView;
    this.tvDuration = tvDuration;
    this.tvSize = tvSize;
    this.videoBg = videoBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCompressItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCompressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent passed with attachToParent false lends its layout params to the root without adding
    // it. With true, the root is added right after, which needs a non-null parent.
    View root = inflater.inflate(R.layout.video_compress_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCompressItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // If only tv_size is missing, the already found tvDuration is dropped and the message names
      // tv_size.
      id = R.id.tv_duration;
      AppCompatTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_size;
      AppCompatTextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.video_bg;
      ShapeableImageView videoBg = ViewBindings.findChildViewById(rootView, id);
      if (videoBg == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new VideoCompressItemBinding((FrameLayout) rootView, tvDuration, tvSize, videoBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
