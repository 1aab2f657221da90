/*
 * Holds typed references to the views of the item_mediu_layout resource: a FrameLayout root and
 * six children, which are two image views, two shaped image views and two text views. Either
 * inflate overload turns the layout into a view tree and hands it to bind. bind looks up each
 * child by ID and only then builds the holder through the private constructor, so every instance
 * has all six references set. A missing child ends in a NullPointerException that names its
 * resource.
 */
package com.sun.right.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.sun.right.cleanr.R;

public final class ItemMediuLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView imgChose;

  @NonNull
  public final ShapeableImageView imgMask;

  @NonNull
  public final AppCompatImageView imgVideoIcon;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvSize;

  @NonNull
  public final ShapeableImageView videoBg;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ItemMediuLayoutBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView imgChose,
      @NonNull ShapeableImageView imgMask, @NonNull AppCompatImageView imgVideoIcon,
      @NonNull AppCompatTextView tvDuration, @NonNull AppCompatTextView tvSize,
      @NonNull ShapeableImageView videoBg) {
    this.rootView = rootView;
    this.imgChose = imgChose;
    this.imgMask = imgMask;
    this.imgVideoIcon = imgVideoIcon;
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
  public static ItemMediuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from that container, while
    // false keeps inflate returning the root itself rather than the parent; attaching is then done
    // by hand below.
    View root = inflater.inflate(R.layout.item_mediu_layout, parent, false);
    // attachToParent true needs a non-null parent; with null, parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediuLayoutBinding bind(@NonNull View rootView) {
    // Bind each required child in order; the first missing one is reported by its ID.
    int id;
    // id is written before each lookup, so a break leaves it holding the view that was not found;
    // if img_chose and img_mask exist but img_video_icon does not, the message names
    // img_video_icon and the last three lookups never run.
    missingId: {
      id = R.id.img_chose;
      AppCompatImageView imgChose = ViewBindings.findChildViewById(rootView, id);
      if (imgChose == null) {
        break missingId;
      }

      id = R.id.img_mask;
      ShapeableImageView imgMask = ViewBindings.findChildViewById(rootView, id);
      if (imgMask == null) {
        break missingId;
      }

      id = R.id.img_video_icon;
      AppCompatImageView imgVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgVideoIcon == null) {
        break missingId;
      }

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

      // The cast assumes the root is a FrameLayout; a root of another type throws
      // ClassCastException here.
      return new ItemMediuLayoutBinding((FrameLayout) rootView, imgChose, imgMask, imgVideoIcon,
          tvDuration, tvSize, videoBg);
    }
    // Reached only through a break; the numeric ID is turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
