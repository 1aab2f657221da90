/*
 * Binds item_bin_layout, whose FrameLayout root holds four required views: an AppCompatImageView,
 * two Material ShapeableImageViews and a text view. Both inflate paths end in bind. bind resolves
 * each view by ID in a fixed order and returns a binding only if all are found. A missing one
 * raises a NullPointerException that carries its resource name.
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

/**
 * A view binding that provides type-safe access to the views in the item_bin_layout.xml layout.
 */
public final class ItemBinLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView imgChose;

  @NonNull
  public final ShapeableImageView imgMask;

  @NonNull
  public final AppCompatTextView tvSize;

  @NonNull
  public final ShapeableImageView videoBg;

  /**
   * Only bind calls this, with views it has already checked for null.
   */
  private ItemBinLayoutBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView imgChose,
      @NonNull ShapeableImageView imgMask, @NonNull AppCompatTextView tvSize,
      @NonNull ShapeableImageView videoBg) {
    this.rootView = rootView;
    this.imgChose = imgChose;
    this.imgMask = imgMask;
    this.tvSize = tvSize;
    this.videoBg = videoBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBinLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for inflating without a parent; no attaching happens, and the root gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBinLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflater hands back the FrameLayout root that bind will cast;
    // attaching, when asked, is done below with addView.
    View root = inflater.inflate(R.layout.item_bin_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBinLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from any lookup jumps past the return; id still holds the ID that came back null.
    missingId: {
      // Searches descendants of the root; if rootView is not a ViewGroup nothing can be found, so
      // the first lookup fails and img_chose is the ID reported.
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

      // Needs a FrameLayout root; another root type throws ClassCastException even though every
      // view was found.
      return new ItemBinLayoutBinding((FrameLayout) rootView, imgChose, imgMask, tvSize, videoBg);
    }
    // Converts the failing ID to its resource name for the message; with img_chose present but
    // img_mask absent, img_mask is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
