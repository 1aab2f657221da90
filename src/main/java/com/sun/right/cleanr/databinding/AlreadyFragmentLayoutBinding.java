/*
 * Binds already_fragment_layout, whose FrameLayout root holds an emptyView FrameLayout and a
 * RecyclerView, to two final fields. inflate creates the tree and passes its root to bind. bind
 * finds emptyView and then recycler, and throws if either is absent.
 */
package com.sun.right.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sun.right.cleanr.R;

public final class AlreadyFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout emptyView;

  @NonNull
  public final RecyclerView recycler;

  private AlreadyFragmentLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout emptyView, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlreadyFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlreadyFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params here. attachToParent true with a null parent
    // ends in a NullPointerException at addView.
    View root = inflater.inflate(R.layout.already_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlreadyFragmentLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.empty_view;
      FrameLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Reached only once both children are found, and the cast requires the root to be a
      // FrameLayout. If both children are missing, empty_view is reported because it is checked
      // first.
      return new AlreadyFragmentLayoutBinding((FrameLayout) rootView, emptyView, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
