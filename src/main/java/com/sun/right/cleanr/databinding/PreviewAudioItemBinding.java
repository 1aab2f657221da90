/*
 * Binds the preview_audio_item layout, a RelativeLayout root with one ExoPlayer StyledPlayerView
 * child. inflate creates the tree and passes it to bind, which returns a binding only when that
 * child is found and otherwise throws a NullPointerException naming its ID.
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

public final class PreviewAudioItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final StyledPlayerView previewPlayerView;

  private PreviewAudioItemBinding(@NonNull RelativeLayout rootView,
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
  public static PreviewAudioItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewAudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout params, while false keeps inflate returning the root and
    // not the parent.
    View root = inflater.inflate(R.layout.preview_audio_item, parent, false);
    // Requires a non-null parent when true, or parent.addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewAudioItemBinding bind(@NonNull View rootView) {
    // Bind the required child; if it is missing, report its ID.
    int id;
    missingId: {
      id = R.id.preview_player_view;
      StyledPlayerView previewPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (previewPlayerView == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; another type throws ClassCastException.
      return new PreviewAudioItemBinding((RelativeLayout) rootView, previewPlayerView);
    }
    // Reached only when preview_player_view was not found, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
