/*
 * Gives typed, non-null access to the eleven child views of the activity_duplicate_details layout
 * under a RelativeLayout root. They are a checkbox and its RelativeLayout container, delete,
 * value, file-name and total-size texts, a back image, a preview image, a RecyclerView, a toolbar
 * and its title. inflate builds the tree and hands the root to bind, which resolves each child by
 * id in a fixed order and throws on the first that is absent. Only a complete set reaches the
 * private constructor, so every public field is non-null.
 */
package com.sun.right.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sun.right.cleanr.R;

public final class ActivityDuplicateDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox autoChose;

  @NonNull
  public final RelativeLayout autoChoseLayout;

  @NonNull
  public final AppCompatTextView btnDelete;

  @NonNull
  public final AppCompatTextView duplicateValue;

  @NonNull
  public final AppCompatTextView fileName;

  @NonNull
  public final AppCompatImageView goBack;

  @NonNull
  public final AppCompatImageView ivPreview;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final AppCompatTextView specialCleanToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvAllSize;

  /**
   * The parameters are positional and types repeat; there are five AppCompatTextView fields
   * (btnDelete, duplicateValue, fileName, specialCleanToolbarTitle, tvAllSize). A swapped argument
   * in bind therefore compiles but binds the wrong view.
   */
  private ActivityDuplicateDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox autoChose, @NonNull RelativeLayout autoChoseLayout,
      @NonNull AppCompatTextView btnDelete, @NonNull AppCompatTextView duplicateValue,
      @NonNull AppCompatTextView fileName, @NonNull AppCompatImageView goBack,
      @NonNull AppCompatImageView ivPreview, @NonNull RecyclerView recycler,
      @NonNull AppCompatTextView specialCleanToolbarTitle, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvAllSize) {
    this.rootView = rootView;
    this.autoChose = autoChose;
    this.autoChoseLayout = autoChoseLayout;
    this.btnDelete = btnDelete;
    this.duplicateValue = duplicateValue;
    this.fileName = fileName;
    this.goBack = goBack;
    this.ivPreview = ivPreview;
    this.recycler = recycler;
    this.specialCleanToolbarTitle = specialCleanToolbarTitle;
    this.toolbar = toolbar;
    this.tvAllSize = tvAllSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDuplicateDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the caller must attach getRoot() and the root gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDuplicateDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand, so the returned binding wraps the layout root and never
    // the parent; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_duplicate_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDuplicateDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // After a break, id still holds the identifier just tried. For example, with auto_chose
    // present and auto_chose_layout absent, the error names auto_chose_layout and btn_delete
    // onward is never searched.
    missingId: {
      id = R.id.auto_chose;
      AppCompatCheckBox autoChose = ViewBindings.findChildViewById(rootView, id);
      if (autoChose == null) {
        break missingId;
      }

      id = R.id.auto_chose_layout;
      // autoChoseLayout is a RelativeLayout child distinct from the RelativeLayout root; the root
      // is bound by the cast below, not by id.
      RelativeLayout autoChoseLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoChoseLayout == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      AppCompatTextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.duplicate_value;
      AppCompatTextView duplicateValue = ViewBindings.findChildViewById(rootView, id);
      if (duplicateValue == null) {
        break missingId;
      }

      id = R.id.file_name;
      AppCompatTextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      // The ids go_back, special_clean_toolbar_title and toolbar also appear in
      // ActivityAboutBinding and ActivityCompressVideoDetailsBinding; each binding looks them up
      // only under its own root.
      id = R.id.go_back;
      AppCompatImageView goBack = ViewBindings.findChildViewById(rootView, id);
      if (goBack == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      AppCompatImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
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

      id = R.id.tv_all_size;
      AppCompatTextView tvAllSize = ViewBindings.findChildViewById(rootView, id);
      if (tvAllSize == null) {
        break missingId;
      }

      // The cast requires rootView to be this layout's RelativeLayout root, otherwise it throws
      // ClassCastException.
      return new ActivityDuplicateDetailsBinding((RelativeLayout) rootView, autoChose,
          autoChoseLayout, btnDelete, duplicateValue, fileName, goBack, ivPreview, recycler,
          specialCleanToolbarTitle, toolbar, tvAllSize);
    }
    // getResourceName converts the failing id to its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
