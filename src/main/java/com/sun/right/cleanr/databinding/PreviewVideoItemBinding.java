/*
 * Binds a video-item layout whose root is a RelativeLayout wrapping one StyledPlayerView. inflate
 * produces the views and bind fetches the player view by id, returning a binding or throwing if it
 * is missing, so previewPlayerView is non-null on any binding handed out.
 */
package com.sun.right.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.sun.right.cleanr.R;

public final class PreviewVideoItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final StyledPlayerView previewPlayerView;

  private PreviewVideoItemBinding(@NonNull RelativeLayout rootView,
      @NonNull StyledPlayerView previewPlayerView) {
    this.rootView = rootView;
    this.previewPlayerView = previewPlayerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the three-argument form, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.preview_video_item, parent, false);
    // Adding the view here rather than through the inflater keeps both inflate paths ending in the
    // same bind call. A null parent with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewVideoItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.preview_player_view;
      StyledPlayerView previewPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (previewPlayerView == null) {
        break missingId;
      }

      return new PreviewVideoItemBinding((RelativeLayout) rootView, previewPlayerView);
    }
    // Reached only via break, with id set to preview_player_view, so the exception names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
