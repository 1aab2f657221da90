/*
 * Gives typed access to the nine views of the junk_clean layout under a RelativeLayout root: a
 * button, a LinearLayout, a RecyclerView, a toolbar with its title, two image views and two more
 * text views. The inflate overloads create the view tree and pass it to bind. bind resolves each
 * child by ID in a fixed order and only then calls the private constructor, so a returned binding
 * never holds a null field. When any child is absent, bind stops at the first one and throws a
 * NullPointerException naming it.
 */
package com.sun.right.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sun.right.cleanr.R;

public final class JunkCleanBinding implements ViewBinding {
  /**
   * Private; callers reach the root through getRoot, which is typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton junkCleanBtn;

  @NonNull
  public final LinearLayout junkCleanEmpty;

  @NonNull
  public final RecyclerView junkCleanRecycler;

  @NonNull
  public final AppCompatTextView junkCleanToolbarTitle;

  @NonNull
  public final AppCompatImageView setBack;

  @NonNull
  public final AppCompatTextView spCleanAllDes;

  @NonNull
  public final AppCompatTextView spCleanAllSize;

  @NonNull
  public final AppCompatImageView specialCleanBg;

  /**
   * Found by the ID toolbar, which other layouts in this package also use; the lookup in bind is
   * scoped to this binding's own root, so the IDs do not clash.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so a binding can only be built by bind after all nine lookups have succeeded.
   */
  private JunkCleanBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton junkCleanBtn,
      @NonNull LinearLayout junkCleanEmpty, @NonNull RecyclerView junkCleanRecycler,
      @NonNull AppCompatTextView junkCleanToolbarTitle, @NonNull AppCompatImageView setBack,
      @NonNull AppCompatTextView spCleanAllDes, @NonNull AppCompatTextView spCleanAllSize,
      @NonNull AppCompatImageView specialCleanBg, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.junkCleanBtn = junkCleanBtn;
    this.junkCleanEmpty = junkCleanEmpty;
    this.junkCleanRecycler = junkCleanRecycler;
    this.junkCleanToolbarTitle = junkCleanToolbarTitle;
    this.setBack = setBack;
    this.spCleanAllDes = spCleanAllDes;
    this.spCleanAllSize = spCleanAllSize;
    this.specialCleanBg = specialCleanBg;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JunkCleanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JunkCleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent lets the inflater derive layout params for the root, while false makes inflate
    // return the root rather than the parent; attaching happens separately below.
    View root = inflater.inflate(R.layout.junk_clean, parent, false);
    // With attachToParent true a non-null parent is required, or parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JunkCleanBinding bind(@NonNull View rootView) {
    // Bind each required child in order; the first missing one is reported by its ID.
    int id;
    // Example: if every lookup up to set_back succeeds but sp_clean_all_des is absent, id holds
    // R.id.sp_clean_all_des at the break and the remaining three lookups are skipped.
    missingId: {
      id = R.id.junk_clean_btn;
      // findChildViewById returns null rather than throwing when no view has the ID, which the
      // null checks rely on; a view found under the ID but of another class makes this assignment
      // throw ClassCastException instead.
      AppCompatButton junkCleanBtn = ViewBindings.findChildViewById(rootView, id);
      if (junkCleanBtn == null) {
        break missingId;
      }

      id = R.id.junk_clean_empty;
      LinearLayout junkCleanEmpty = ViewBindings.findChildViewById(rootView, id);
      if (junkCleanEmpty == null) {
        break missingId;
      }

      id = R.id.junk_clean_recycler;
      RecyclerView junkCleanRecycler = ViewBindings.findChildViewById(rootView, id);
      if (junkCleanRecycler == null) {
        break missingId;
      }

      id = R.id.junk_clean_toolbar_title;
      AppCompatTextView junkCleanToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (junkCleanToolbarTitle == null) {
        break missingId;
      }

      id = R.id.set_back;
      AppCompatImageView setBack = ViewBindings.findChildViewById(rootView, id);
      if (setBack == null) {
        break missingId;
      }

      id = R.id.sp_clean_all_des;
      AppCompatTextView spCleanAllDes = ViewBindings.findChildViewById(rootView, id);
      if (spCleanAllDes == null) {
        break missingId;
      }

      id = R.id.sp_clean_all_size;
      AppCompatTextView spCleanAllSize = ViewBindings.findChildViewById(rootView, id);
      if (spCleanAllSize == null) {
        break missingId;
      }

      id = R.id.special_clean_bg;
      AppCompatImageView specialCleanBg = ViewBindings.findChildViewById(rootView, id);
      if (specialCleanBg == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new JunkCleanBinding((RelativeLayout) rootView, junkCleanBtn, junkCleanEmpty,
          junkCleanRecycler, junkCleanToolbarTitle, setBack, spCleanAllDes, spCleanAllSize,
          specialCleanBg, toolbar);
    }
    // Runs only after a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
