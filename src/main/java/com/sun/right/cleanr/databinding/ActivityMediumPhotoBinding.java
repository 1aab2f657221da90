/*
 * Binds the five views of the activity_medium_photo layout (a toolbar with a back button, a delete
 * label, an info block and the photo image) to typed final fields. inflate builds the view tree
 * and passes its root to bind, which checks each id in turn. A binding is constructed only once
 * every view has been found; otherwise a NullPointerException names the first missing id.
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

public final class ActivityMediumPhotoBinding implements ViewBinding {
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

  /**
   * Private and called only by bind after all five lookups succeeded, so no field is ever null.
   */
  private ActivityMediumPhotoBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityMediumPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediumPhotoBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, not parent; attaching is done
    // by hand on the next lines, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_medium_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediumPhotoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each break carries the failing id out of this block to the error path below; the success
    // path returns inside it.
    missingId: {
      // Order matters only for reporting: with both delete and toolbar absent, the error names
      // delete.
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

      // Requires the layout root to be a RelativeLayout, otherwise the cast throws
      // ClassCastException after all lookups passed.
      return new ActivityMediumPhotoBinding((RelativeLayout) rootView, delete, goBack, imgPhoto,
          info, toolbar);
    }
    // Converts the last id tried into its package:id/name form so the exception names the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
