/*
 * Gives typed access to the five views of the large-photo screen: a toolbar with a back image, the
 * photo image, an info layout and a delete text view. inflate builds the tree from
 * R.layout.activity_large_photo and passes the root to bind. bind looks up each child by id and
 * builds the object only when all of them are found.
 */
package com.sun.right.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sun.right.cleanr.R;

public final class ActivityLargePhotoBinding implements ViewBinding {
  /**
   * bind casts its argument to RelativeLayout to fill this, so the layout's root must be that
   * class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView delete;

  @NonNull
  public final AppCompatImageView goBack;

  @NonNull
  public final AppCompatImageView imgPhoto;

  @NonNull
  public final RelativeLayout info;

  @NonNull
  public final Toolbar toolbar;

  private ActivityLargePhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView delete, @NonNull AppCompatImageView goBack,
      @NonNull AppCompatImageView imgPhoto, @NonNull RelativeLayout info,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.delete = delete;
    this.goBack = goBack;
    this.imgPhoto = imgPhoto;
    this.info = info;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLargePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLargePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout's own root for
    // bind; attaching is done below.
    View root = inflater.inflate(R.layout.activity_large_photo, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLargePhotoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // Any break here skips the constructor, leaving id as the view that could not be found.
    missingId: {
      // If delete and go_back are found but img_photo is not, the third break leaves id equal to
      // R.id.img_photo.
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

      id = R.id.img_photo;
      AppCompatImageView imgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.info;
      RelativeLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityLargePhotoBinding((RelativeLayout) rootView, delete, goBack, imgPhoto,
          info, toolbar);
    }
    // The resource name makes the message name the view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
