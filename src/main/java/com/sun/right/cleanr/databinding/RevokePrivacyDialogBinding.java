/*
 * Binds a dialog layout whose root is a LinearLayoutCompat holding two ShapeButtons and a text
 * view named tilte. inflate builds the tree and calls bind, which resolves btn_back, btn_continue
 * and tilte in that order. On the first null it leaves the labelled block and throws with that
 * view's resource name; otherwise it returns a binding with all three.
 */
package com.sun.right.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeButton;
import com.sun.right.cleanr.R;

public final class RevokePrivacyDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ShapeButton btnBack;

  @NonNull
  public final ShapeButton btnContinue;

  /**
   * Bound from R.id.tilte; the field name follows that id.
   */
  @NonNull
  public final AppCompatTextView tilte;

  private RevokePrivacyDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ShapeButton btnBack, @NonNull ShapeButton btnContinue,
      @NonNull AppCompatTextView tilte) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnContinue = btnContinue;
    this.tilte = tilte;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RevokePrivacyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RevokePrivacyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false means the returned view is the layout's own root, which bind
    // needs for its cast.
    View root = inflater.inflate(R.layout.revoke_privacy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RevokePrivacyDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The label lets each failed lookup jump straight past the constructor call to the shared
    // error path, with id left at the failing lookup.
    missingId: {
      id = R.id.btn_back;
      ShapeButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      ShapeButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.tilte;
      AppCompatTextView tilte = ViewBindings.findChildViewById(rootView, id);
      if (tilte == null) {
        break missingId;
      }

      // Reaching here means all three lookups succeeded. The cast needs the root to be a
      // LinearLayoutCompat.
      return new RevokePrivacyDialogBinding((LinearLayoutCompat) rootView, btnBack, btnContinue,
          tilte);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
