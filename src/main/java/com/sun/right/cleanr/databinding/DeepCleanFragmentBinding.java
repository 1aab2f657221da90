/*
 * Binds deep_clean_fragment, a FrameLayout root with a button, a count text view, a RecyclerView
 * and a select-all check box. inflate creates the tree detached, adds it to the parent only when
 * attachToParent is true, and delegates to bind. bind finds the four children by ID in turn and
 * builds the holder, or throws naming the first one that is missing.
 */
package com.sun.right.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sun.right.cleanr.R;

/**
 * @noinspection ALL
 */
public final class DeepCleanFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton deepCleanBtn;

  @NonNull
  public final AppCompatTextView deepCleanCountTitle;

  @NonNull
  public final RecyclerView deepCleanRecyclerview;

  @NonNull
  public final AppCompatCheckBox deepCleanSelectAllCheckbox;

  /**
   * The constructor is private, so instances come only from bind, after each view has passed its
   * null check.
   */
  private DeepCleanFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton deepCleanBtn, @NonNull AppCompatTextView deepCleanCountTitle,
      @NonNull RecyclerView deepCleanRecyclerview,
      @NonNull AppCompatCheckBox deepCleanSelectAllCheckbox) {
    this.rootView = rootView;
    this.deepCleanBtn = deepCleanBtn;
    this.deepCleanCountTitle = deepCleanCountTitle;
    this.deepCleanRecyclerview = deepCleanRecyclerview;
    this.deepCleanSelectAllCheckbox = deepCleanSelectAllCheckbox;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeepCleanFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeepCleanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only provides layout params; attaching is left to addView, which needs a
    // non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.deep_clean_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeepCleanFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup; if deep_clean_recyclerview is absent, id still holds
      // that ID at the break, and the check box is never searched.
      id = R.id.deep_clean_btn;
      AppCompatButton deepCleanBtn = ViewBindings.findChildViewById(rootView, id);
      if (deepCleanBtn == null) {
        break missingId;
      }

      id = R.id.deep_clean_count_title;
      AppCompatTextView deepCleanCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (deepCleanCountTitle == null) {
        break missingId;
      }

      id = R.id.deep_clean_recyclerview;
      RecyclerView deepCleanRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (deepCleanRecyclerview == null) {
        break missingId;
      }

      id = R.id.deep_clean_select_all_checkbox;
      AppCompatCheckBox deepCleanSelectAllCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (deepCleanSelectAllCheckbox == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; a root that is not a FrameLayout raises
      // ClassCastException here rather than the missing-view exception.
      return new DeepCleanFragmentBinding((FrameLayout) rootView, deepCleanBtn, deepCleanCountTitle,
          deepCleanRecyclerview, deepCleanSelectAllCheckbox);
    }
    // Turns the numeric ID left in id into its full resource name, which the exception message
    // uses.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
