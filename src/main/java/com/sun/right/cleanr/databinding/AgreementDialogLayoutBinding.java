/*
 * Gives typed access to the agreement_dialog_layout views: btn, close, layout, title and webView
 * under a RelativeLayout root. Every instance comes from bind, which checks the five ids in turn
 * and stops at the first one that is absent. The inflate overloads only create the view tree and
 * delegate to bind. Because the fields are final and non-null, callers can use them right after
 * bind returns without null checks.
 */
package com.sun.right.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeButton;
import com.sun.right.cleanr.R;

public final class AgreementDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeButton btn;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ShapeRelativeLayout layout;

  @NonNull
  public final TextView title;

  @NonNull
  public final WebView webView;

  /**
   * Takes the root and the five children already resolved by bind, and does not validate them
   * again.
   */
  private AgreementDialogLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ShapeButton btn,
      @NonNull ImageView close, @NonNull ShapeRelativeLayout layout, @NonNull TextView title,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.btn = btn;
    this.close = close;
    this.layout = layout;
    this.title = title;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgreementDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgreementDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than parent. bind
    // needs that root as its search root and its cast target.
    View root = inflater.inflate(R.layout.agreement_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgreementDialogLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.btn;
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself, so an id placed on the root view would not be matched here.
      ShapeButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.layout;
      ShapeRelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new AgreementDialogLayoutBinding((RelativeLayout) rootView, btn, close, layout, title,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If close and webView are both absent, close is checked earlier, so the message names close.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
