/*
 * Binds a dialog layout with a RelativeLayout root and eight views: a ShapeButton, a close image,
 * description and title texts, a payment icon, a payment text, a RelativeLayout named payWay and a
 * RecyclerView. inflate produces the tree and defers to bind, which looks up the ids in
 * alphabetical order. bind either returns a binding holding all eight views or throws, naming the
 * first one that is missing. Because each lookup searches the subtree under rootView, nested views
 * resolve the same as direct children.
 */
package com.sun.right.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeButton;
import com.sun.right.cleanr.R;

public final class RuleDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeButton btn;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView payIc;

  @NonNull
  public final TextView payText;

  /**
   * Bound as a RelativeLayout, so the view with id pay_way must be that class or a subclass.
   * Otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout payWay;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView title;

  private RuleDialogLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ShapeButton btn,
      @NonNull ImageView close, @NonNull TextView desc, @NonNull ImageView payIc,
      @NonNull TextView payText, @NonNull RelativeLayout payWay, @NonNull RecyclerView recycler,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btn = btn;
    this.close = close;
    this.desc = desc;
    this.payIc = payIc;
    this.payText = payText;
    this.payWay = payWay;
    this.recycler = recycler;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RuleDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RuleDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters here; attaching is done by hand below.
    View root = inflater.inflate(R.layout.rule_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RuleDialogLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run btn, close, desc, pay_ic, pay_text, pay_way, recycler, title. If desc and
      // title are both absent, desc is reported because it comes first.
      id = R.id.btn;
      ShapeButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.pay_ic;
      ImageView payIc = ViewBindings.findChildViewById(rootView, id);
      if (payIc == null) {
        break missingId;
      }

      id = R.id.pay_text;
      TextView payText = ViewBindings.findChildViewById(rootView, id);
      if (payText == null) {
        break missingId;
      }

      id = R.id.pay_way;
      RelativeLayout payWay = ViewBindings.findChildViewById(rootView, id);
      if (payWay == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RuleDialogLayoutBinding((RelativeLayout) rootView, btn, close, desc, payIc,
          payText, payWay, recycler, title);
    }
    // Only reached by break, so id is the first id that returned null and the message carries its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
