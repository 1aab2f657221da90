/*
 * Binds the preview_for_all_layout screen: a LinearLayout root holding eight children, which are
 * an image view, four text views, a check box, a ViewPager2 and a toolbar. The inflate overloads
 * create the tree and pass it to bind. bind resolves each child by ID in order and only then calls
 * the private constructor, so no field of a returned binding is null. If a child is absent, the
 * lookups stop at the first one and its resource name goes into a NullPointerException.
 */
package com.sun.right.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.sun.right.cleanr.R;

public final class PreviewForAllLayoutBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView goBack;

  @NonNull
  public final AppCompatTextView previewCountIndex;

  @NonNull
  public final AppCompatTextView previewCurrentIndex;

  @NonNull
  public final AppCompatTextView previewDelete;

  @NonNull
  public final AppCompatTextView previewFileName;

  @NonNull
  public final AppCompatCheckBox previewSelectCheckbox;

  @NonNull
  public final ViewPager2 previewVp;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so the only way to get an instance is through bind after all eight lookups succeed.
   */
  private PreviewForAllLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView goBack, @NonNull AppCompatTextView previewCountIndex,
      @NonNull AppCompatTextView previewCurrentIndex, @NonNull AppCompatTextView previewDelete,
      @NonNull AppCompatTextView previewFileName,
      @NonNull AppCompatCheckBox previewSelectCheckbox, @NonNull ViewPager2 previewVp,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.goBack = goBack;
    this.previewCountIndex = previewCountIndex;
    this.previewCurrentIndex = previewCurrentIndex;
    this.previewDelete = previewDelete;
    this.previewFileName = previewFileName;
    this.previewSelectCheckbox = previewSelectCheckbox;
    this.previewVp = previewVp;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewForAllLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewForAllLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive the root's layout params, while false makes inflate
    // return the root rather than the parent; attaching happens separately.
    View root = inflater.inflate(R.layout.preview_for_all_layout, parent, false);
    // attachToParent true needs a non-null parent, else parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewForAllLayoutBinding bind(@NonNull View rootView) {
    // Bind each required child in order; the first missing one is reported by its ID.
    int id;
    // Example: if go_back through preview_file_name are found but preview_select_checkbox is not,
    // id holds that ID when the block is left and preview_vp and toolbar are never looked up.
    missingId: {
      id = R.id.go_back;
      AppCompatImageView goBack = ViewBindings.findChildViewById(rootView, id);
      if (goBack == null) {
        break missingId;
      }

      id = R.id.preview_count_index;
      AppCompatTextView previewCountIndex = ViewBindings.findChildViewById(rootView, id);
      if (previewCountIndex == null) {
        break missingId;
      }

      id = R.id.preview_current_index;
      AppCompatTextView previewCurrentIndex = ViewBindings.findChildViewById(rootView, id);
      if (previewCurrentIndex == null) {
        break missingId;
      }

      id = R.id.preview_delete;
      AppCompatTextView previewDelete = ViewBindings.findChildViewById(rootView, id);
      if (previewDelete == null) {
        break missingId;
      }

      id = R.id.preview_file_name;
      AppCompatTextView previewFileName = ViewBindings.findChildViewById(rootView, id);
      if (previewFileName == null) {
        break missingId;
      }

      id = R.id.preview_select_checkbox;
      // A null result means no view has this ID; a view with the ID that is not an
      // AppCompatCheckBox makes this assignment throw ClassCastException instead of reaching the
      // break.
      AppCompatCheckBox previewSelectCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (previewSelectCheckbox == null) {
        break missingId;
      }

      id = R.id.preview_vp;
      ViewPager2 previewVp = ViewBindings.findChildViewById(rootView, id);
      if (previewVp == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; a root of another type throws ClassCastException
      // here.
      return new PreviewForAllLayoutBinding((LinearLayout) rootView, goBack, previewCountIndex,
          previewCurrentIndex, previewDelete, previewFileName, previewSelectCheckbox, previewVp,
          toolbar);
    }
    // Only reached by a break, so id is the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
