/*
 * Wraps the compress_fragment_layout layout, whose FrameLayout root holds an emptyView frame and a
 * RecyclerView. Callers either inflate it or call bind on a view they already have. inflate
 * produces a detached tree, adds it to the parent only when asked, and then binds it. bind
 * resolves the two children in a fixed order and throws on the first one that is absent.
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

/**
 * @noinspection ALL
 */
public final class CompressFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout emptyView;

  @NonNull
  public final RecyclerView recycler;

  private CompressFragmentLayoutBinding(@NonNull FrameLayout rootView,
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
  public static CompressFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompressFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView below, not through the inflater, so attachToParent true
    // with a null parent throws there.
    View root = inflater.inflate(R.layout.compress_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompressFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each search, so a break leaves it naming the view that failed; if
      // empty_view is found but recycler is not, the exception reports recycler.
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

      // The root must itself be a FrameLayout; any other root type fails this cast instead of
      // taking the missing-ID path.
      return new CompressFragmentLayoutBinding((FrameLayout) rootView, emptyView, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
