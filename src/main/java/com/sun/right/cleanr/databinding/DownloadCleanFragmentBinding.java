/*
 * Binds download_clean_fragment, a FrameLayout root holding a button, a count text view, a
 * RecyclerView and a select-all check box. inflate creates the tree without attaching it, adds it
 * to the parent only when asked, and passes it to bind. bind can also wrap an existing view
 * directly. It finds the four children by ID in a fixed order and either returns a holder with
 * every field set or throws, naming the first child that is absent.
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
public final class DownloadCleanFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton downloadCleanBtn;

  @NonNull
  public final AppCompatTextView downloadCleanCountTitle;

  @NonNull
  public final RecyclerView downloadCleanRecyclerview;

  @NonNull
  public final AppCompatCheckBox downloadCleanSelectAllCheckbox;

  /**
   * The constructor is private, so instances come only from bind, after every view has passed its
   * null check.
   */
  private DownloadCleanFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton downloadCleanBtn,
      @NonNull AppCompatTextView downloadCleanCountTitle,
      @NonNull RecyclerView downloadCleanRecyclerview,
      @NonNull AppCompatCheckBox downloadCleanSelectAllCheckbox) {
    this.rootView = rootView;
    this.downloadCleanBtn = downloadCleanBtn;
    this.downloadCleanCountTitle = downloadCleanCountTitle;
    this.downloadCleanRecyclerview = downloadCleanRecyclerview;
    this.downloadCleanSelectAllCheckbox = downloadCleanSelectAllCheckbox;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadCleanFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false yield a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadCleanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so the parent only supplies layout params; attachment is done by
    // addView, which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.download_clean_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadCleanFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup writes its ID into id before searching; with download_clean_count_title
      // absent, the break leaves that ID in id, and the RecyclerView and check box are not
      // searched.
      id = R.id.download_clean_btn;
      AppCompatButton downloadCleanBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadCleanBtn == null) {
        break missingId;
      }

      id = R.id.download_clean_count_title;
      AppCompatTextView downloadCleanCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (downloadCleanCountTitle == null) {
        break missingId;
      }

      id = R.id.download_clean_recyclerview;
      RecyclerView downloadCleanRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (downloadCleanRecyclerview == null) {
        break missingId;
      }

      id = R.id.download_clean_select_all_checkbox;
      AppCompatCheckBox downloadCleanSelectAllCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (downloadCleanSelectAllCheckbox == null) {
        break missingId;
      }

      // Reached only when all four views were found; a root that is not a FrameLayout fails this
      // cast rather than reaching the missing-view exception.
      return new DownloadCleanFragmentBinding((FrameLayout) rootView, downloadCleanBtn,
          downloadCleanCountTitle, downloadCleanRecyclerview, downloadCleanSelectAllCheckbox);
    }
    // getResourceName expands the failed ID into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
