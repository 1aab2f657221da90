/*
 * Binds home_fun_item: a RelativeLayout root with two required text views and one image view.
 * inflate builds the view tree and delegates to bind. bind looks up each view by ID, stops at the
 * first absent one, and either builds the binding or throws with that ID's resource name.
 */
package com.sun.right.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sun.right.cleanr.R;

/**
 * A view binding that provides type-safe access to the views in the home_fun_item.xml layout.
 */
public final class HomeFunItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView funDesc;

  @NonNull
  public final AppCompatTextView funName;

  @NonNull
  public final AppCompatImageView icFun;

  /**
   * Private constructor; bind calls it only after the three lookups pass, so no field is ever
   * null.
   */
  private HomeFunItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView funDesc, @NonNull AppCompatTextView funName,
      @NonNull AppCompatImageView icFun) {
    this.rootView = rootView;
    this.funDesc = funDesc;
    this.funName = funName;
    this.icFun = icFun;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFunItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is inflated on its own and the
    // caller adds it where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFunItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root, which bind casts to RelativeLayout; true would
    // return parent.
    View root = inflater.inflate(R.layout.home_fun_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFunItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress; the order fun_desc, fun_name, ic_fun fixes which ID is
    // reported when several are absent.
    missingId: {
      id = R.id.fun_desc;
      AppCompatTextView funDesc = ViewBindings.findChildViewById(rootView, id);
      if (funDesc == null) {
        break missingId;
      }

      id = R.id.fun_name;
      AppCompatTextView funName = ViewBindings.findChildViewById(rootView, id);
      if (funName == null) {
        break missingId;
      }

      id = R.id.ic_fun;
      AppCompatImageView icFun = ViewBindings.findChildViewById(rootView, id);
      if (icFun == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout, which can happen when bind
      // is called directly on an unrelated view.
      return new HomeFunItemBinding((RelativeLayout) rootView, funDesc, funName, icFun);
    }
    // Only a break reaches here; the resource name of the failed ID ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
