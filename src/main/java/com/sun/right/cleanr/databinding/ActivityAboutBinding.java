/*
 * Gives typed, non-null access to the views of the activity_about layout: a FrameLayout root plus
 * a back image, a toolbar, its title text and a version text. Both inflate overloads build the
 * layout and pass its root to bind. bind resolves each child by id in a fixed order and throws if
 * one is absent, so every instance it returns has all four child fields set. The fields are final
 * and assigned once in the private constructor.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sun.right.cleanr.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView goBack;

  @NonNull
  public final AppCompatTextView specialCleanToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvVersion;

  private ActivityAboutBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView goBack,
      @NonNull AppCompatTextView specialCleanToolbarTitle, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvVersion) {
    this.rootView = rootView;
    this.goBack = goBack;
    this.specialCleanToolbarTitle = specialCleanToolbarTitle;
    this.toolbar = toolbar;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent-derived layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so root stays the layout's own top view rather than the
    // parent, and attaching is done by hand below. Passing attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // id holds the last id tried, so after a break it names the view that was not found; if
    // go_back resolves but toolbar does not, the error reports toolbar.
    missingId: {
      id = R.id.go_back;
      AppCompatImageView goBack = ViewBindings.findChildViewById(rootView, id);
      if (goBack == null) {
        break missingId;
      }

      id = R.id.special_clean_toolbar_title;
      AppCompatTextView specialCleanToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (specialCleanToolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_version;
      AppCompatTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast requires rootView to be the layout's FrameLayout root; binding any other view
      // here throws ClassCastException.
      return new ActivityAboutBinding((FrameLayout) rootView, goBack, specialCleanToolbarTitle,
          toolbar, tvVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
