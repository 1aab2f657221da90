/*
 * Binds item_list_large_file_layout, giving typed access to a RelativeLayout root and twelve
 * required descendants. These are several image views, three layouts of different types, including
 * a ShapeFrameLayout, and four text views. The inflate overloads create the view tree and pass the
 * root to bind. bind resolves the twelve IDs one after another and builds the binding only when
 * every lookup returns a view. The first null ends the search and produces a NullPointerException
 * naming that ID, so a layout variant lacking any single view cannot be bound.
 */
package com.sun.right.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.sun.right.cleanr.R;

/**
 * A view binding that provides type-safe access to the views in the item_list_large_file_layout.xml layout.
 */
public final class ItemListLargeFileLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout choseLayout;

  @NonNull
  public final AppCompatImageView imgFileType;

  @NonNull
  public final AppCompatImageView imgLargeFileChose;

  @NonNull
  public final AppCompatImageView imgMarkFileType;

  @NonNull
  public final AppCompatImageView imgOtherFileType;

  @NonNull
  public final AppCompatImageView imgSmallIcon;

  /**
   * Typed as ShapeFrameLayout; bind assigns the looked-up view to this type, so the layout must
   * declare layout_img_bg as that class or a subclass.
   */
  @NonNull
  public final ShapeFrameLayout layoutImgBg;

  @NonNull
  public final LinearLayout layoutSub;

  @NonNull
  public final AppCompatTextView tvLargeFileDate;

  @NonNull
  public final AppCompatTextView tvLargeFileName;

  @NonNull
  public final AppCompatTextView tvLargeFilePath;

  @NonNull
  public final AppCompatTextView tvLargeFileSize;

  /**
   * Takes all twelve child views plus the root; bind is the only caller and passes them in field
   * order after checking each for null.
   */
  private ItemListLargeFileLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout choseLayout, @NonNull AppCompatImageView imgFileType,
      @NonNull AppCompatImageView imgLargeFileChose, @NonNull AppCompatImageView imgMarkFileType,
      @NonNull AppCompatImageView imgOtherFileType, @NonNull AppCompatImageView imgSmallIcon,
      @NonNull ShapeFrameLayout layoutImgBg, @NonNull LinearLayout layoutSub,
      @NonNull AppCompatTextView tvLargeFileDate, @NonNull AppCompatTextView tvLargeFileName,
      @NonNull AppCompatTextView tvLargeFilePath, @NonNull AppCompatTextView tvLargeFileSize) {
    this.rootView = rootView;
    this.choseLayout = choseLayout;
    this.imgFileType = imgFileType;
    this.imgLargeFileChose = imgLargeFileChose;
    this.imgMarkFileType = imgMarkFileType;
    this.imgOtherFileType = imgOtherFileType;
    this.imgSmallIcon = imgSmallIcon;
    this.layoutImgBg = layoutImgBg;
    this.layoutSub = layoutSub;
    this.tvLargeFileDate = tvLargeFileDate;
    this.tvLargeFileName = tvLargeFileName;
    this.tvLargeFilePath = tvLargeFilePath;
    this.tvLargeFileSize = tvLargeFileSize;
  }

  /**
   * Narrows getRoot to RelativeLayout, matching the cast bind performs.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListLargeFileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching; the caller must add the returned root to a
    // container, since nothing else does.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListLargeFileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root, which bind then searches and casts;
    // with true it would return parent instead.
    View root = inflater.inflate(R.layout.item_list_large_file_layout, parent, false);
    // When true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListLargeFileLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each of the twelve lookups sets id first; breaking out of this block leaves id on the lookup
    // that failed.
    missingId: {
      // Order matters for the report: if chose_layout and tv_large_file_size are both absent, only
      // chose_layout is named, because the search stops at the first null.
      id = R.id.chose_layout;
      FrameLayout choseLayout = ViewBindings.findChildViewById(rootView, id);
      if (choseLayout == null) {
        break missingId;
      }

      id = R.id.img_file_type;
      AppCompatImageView imgFileType = ViewBindings.findChildViewById(rootView, id);
      if (imgFileType == null) {
        break missingId;
      }

      id = R.id.img_large_file_chose;
      AppCompatImageView imgLargeFileChose = ViewBindings.findChildViewById(rootView, id);
      if (imgLargeFileChose == null) {
        break missingId;
      }

      id = R.id.img_mark_file_type;
      AppCompatImageView imgMarkFileType = ViewBindings.findChildViewById(rootView, id);
      if (imgMarkFileType == null) {
        break missingId;
      }

      id = R.id.img_other_file_type;
      AppCompatImageView imgOtherFileType = ViewBindings.findChildViewById(rootView, id);
      if (imgOtherFileType == null) {
        break missingId;
      }

      id = R.id.img_small_icon;
      AppCompatImageView imgSmallIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgSmallIcon == null) {
        break missingId;
      }

      id = R.id.layout_img_bg;
      ShapeFrameLayout layoutImgBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutImgBg == null) {
        break missingId;
      }

      id = R.id.layout_sub;
      LinearLayout layoutSub = ViewBindings.findChildViewById(rootView, id);
      if (layoutSub == null) {
        break missingId;
      }

      id = R.id.tv_large_file_date;
      AppCompatTextView tvLargeFileDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLargeFileDate == null) {
        break missingId;
      }

      id = R.id.tv_large_file_name;
      AppCompatTextView tvLargeFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvLargeFileName == null) {
        break missingId;
      }

      id = R.id.tv_large_file_path;
      AppCompatTextView tvLargeFilePath = ViewBindings.findChildViewById(rootView, id);
      if (tvLargeFilePath == null) {
        break missingId;
      }

      id = R.id.tv_large_file_size;
      AppCompatTextView tvLargeFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvLargeFileSize == null) {
        break missingId;
      }

      // Reached only when all twelve views exist; the root must be a RelativeLayout or the cast
      // throws ClassCastException.
      return new ItemListLargeFileLayoutBinding((RelativeLayout) rootView, choseLayout, imgFileType,
          imgLargeFileChose, imgMarkFileType, imgOtherFileType, imgSmallIcon, layoutImgBg,
          layoutSub, tvLargeFileDate, tvLargeFileName, tvLargeFilePath, tvLargeFileSize);
    }
    // id here is the first ID in lookup order whose view was not found; for example, if only
    // layout_sub is missing, the message names layout_sub.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so a mismatch between the layout and these
    // lookups surfaces at bind time, not later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
