/*
 * Binds a dialog layout with a back image, a confirm ShapeTextView and a RecyclerView under a
 * FrameLayout root. Both inflate overloads end in bind, which fetches back, btn_confirm and
 * recycler in that order. It stops at the first missing one and throws with its resource name;
 * otherwise it returns a binding holding all three.
 */
package com.sun.right.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.sun.right.cleanr.R;

public final class RefundReasonDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final ShapeTextView btnConfirm;

  @NonNull
  public final RecyclerView recycler;

  private RefundReasonDialogBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView back, @NonNull ShapeTextView btnConfirm,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.back = back;
    this.btnConfirm = btnConfirm;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefundReasonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root carries no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefundReasonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater so that bind always receives the layout's own root
    // rather than the parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.refund_reason_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefundReasonDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      ShapeTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // recycler is looked up last, so if back or btn_confirm is missing this line is never
      // reached.
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new RefundReasonDialogBinding((FrameLayout) rootView, back, btnConfirm, recycler);
    }
    // id names the lookup that returned null, for example R.id.recycler when only the list is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
