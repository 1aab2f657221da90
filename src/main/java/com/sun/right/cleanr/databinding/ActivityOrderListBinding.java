/*
 * Binds the views of the activity_order_list layout, a toolbar with a back button and title over a
 * RecyclerView, to typed final fields. inflate builds the view tree and passes its root to bind.
 * bind finds the four children by id and constructs the binding only if all are present; otherwise
 * it throws a NullPointerException naming the first missing id. The root here is a LinearLayout,
 * not a RelativeLayout.
 */
package com.sun.right.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sun.right.cleanr.R;

public final class ActivityOrderListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView goBack;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final AppCompatTextView specialCleanToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private and called only from bind once all four views were found, so every field is non-null.
   */
  private ActivityOrderListBinding(@NonNull LinearLayout rootView,
                                   @NonNull AppCompatImageView goBack, @NonNull RecyclerView recycler,
                                   @NonNull AppCompatTextView specialCleanToolbarTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.goBack = goBack;
    this.recycler = recycler;
    this.specialCleanToolbarTitle = specialCleanToolbarTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself; attaching is done afterwards by hand and
    // requires parent to be non-null when the flag is true.
    View root = inflater.inflate(R.layout.activity_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A failed lookup breaks out with id holding the failing id, which the code after the block
    // reports; success returns from inside.
    missingId: {
      // Checked in this order, so with both go_back and recycler absent, the error names go_back.
      id = R.id.go_back;
      AppCompatImageView goBack = ViewBindings.findChildViewById(rootView, id);
      if (goBack == null) {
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

      // The cast requires the layout root to be a LinearLayout; another root type fails here after
      // all lookups passed.
      return new ActivityOrderListBinding((LinearLayout) rootView, goBack, recycler,
          specialCleanToolbarTitle, toolbar);
    }
    // getResourceName gives the id's package:id/name form so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
