/*
 * Binds the views of R.layout.wechat_voice_layout to typed fields. inflate builds the view tree
 * and hands its root to bind. bind finds each of the eleven required children by id, in field
 * order, and constructs the binding only when all are present. The root is cast to
 * LinearLayoutCompat, so a layout with another root type fails with ClassCastException.
 */
package com.sun.right.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sun.right.cleanr.R;

/**
 * Holds the views of R.layout.wechat_voice_layout. Every field is set once in bind() and is never
 * null after it returns.
 */
public final class WechatVoiceLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView setBack;

  @NonNull
  public final RadioButton tabBig;

  @NonNull
  public final RadioButton tabNew;

  @NonNull
  public final RadioButton tabOld;

  @NonNull
  public final RadioButton tabOut;

  @NonNull
  public final AppCompatTextView tabSelect;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatButton wechatVoiceDeleteBtn;

  /**
   * bind only checks that this group exists, not which radio buttons it holds.
   */
  @NonNull
  public final RadioGroup wechatVoiceTab;

  @NonNull
  public final AppCompatButton wechatVoiceToMp3Btn;

  @NonNull
  public final RecyclerView wechatVoiceVp;

  /**
   * Private, so instances come only from bind, which has already rejected every null view.
   */
  private WechatVoiceLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView setBack, @NonNull RadioButton tabBig,
      @NonNull RadioButton tabNew, @NonNull RadioButton tabOld, @NonNull RadioButton tabOut,
      @NonNull AppCompatTextView tabSelect, @NonNull Toolbar toolbar,
      @NonNull AppCompatButton wechatVoiceDeleteBtn, @NonNull RadioGroup wechatVoiceTab,
      @NonNull AppCompatButton wechatVoiceToMp3Btn, @NonNull RecyclerView wechatVoiceVp) {
    this.rootView = rootView;
    this.setBack = setBack;
    this.tabBig = tabBig;
    this.tabNew = tabNew;
    this.tabOld = tabOld;
    this.tabOut = tabOut;
    this.tabSelect = tabSelect;
    this.toolbar = toolbar;
    this.wechatVoiceDeleteBtn = wechatVoiceDeleteBtn;
    this.wechatVoiceTab = wechatVoiceTab;
    this.wechatVoiceToMp3Btn = wechatVoiceToMp3Btn;
    this.wechatVoiceVp = wechatVoiceVp;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static WechatVoiceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WechatVoiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view itself afterwards. The returned
    // root is therefore the layout's own root, never the parent.
    View root = inflater.inflate(R.layout.wechat_voice_layout, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WechatVoiceLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.set_back;
      // A null from findChildViewById is the only failure checked; the view's type is taken on
      // trust from the generic return.
      AppCompatImageView setBack = ViewBindings.findChildViewById(rootView, id);
      if (setBack == null) {
        break missingId;
      }

      id = R.id.tab_big;
      RadioButton tabBig = ViewBindings.findChildViewById(rootView, id);
      if (tabBig == null) {
        break missingId;
      }

      id = R.id.tab_new;
      RadioButton tabNew = ViewBindings.findChildViewById(rootView, id);
      if (tabNew == null) {
        break missingId;
      }

      id = R.id.tab_old;
      RadioButton tabOld = ViewBindings.findChildViewById(rootView, id);
      if (tabOld == null) {
        break missingId;
      }

      id = R.id.tab_out;
      RadioButton tabOut = ViewBindings.findChildViewById(rootView, id);
      if (tabOut == null) {
        break missingId;
      }

      id = R.id.tab_select;
      AppCompatTextView tabSelect = ViewBindings.findChildViewById(rootView, id);
      if (tabSelect == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wechat_voice_delete_btn;
      AppCompatButton wechatVoiceDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (wechatVoiceDeleteBtn == null) {
        break missingId;
      }

      id = R.id.wechat_voice_tab;
      RadioGroup wechatVoiceTab = ViewBindings.findChildViewById(rootView, id);
      if (wechatVoiceTab == null) {
        break missingId;
      }

      id = R.id.wechat_voice_to_mp3_btn;
      AppCompatButton wechatVoiceToMp3Btn = ViewBindings.findChildViewById(rootView, id);
      if (wechatVoiceToMp3Btn == null) {
        break missingId;
      }

      id = R.id.wechat_voice_vp;
      RecyclerView wechatVoiceVp = ViewBindings.findChildViewById(rootView, id);
      if (wechatVoiceVp == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view.
      return new WechatVoiceLayoutBinding((LinearLayoutCompat) rootView, setBack, tabBig, tabNew,
          tabOld, tabOut, tabSelect, toolbar, wechatVoiceDeleteBtn, wechatVoiceTab,
          wechatVoiceToMp3Btn, wechatVoiceVp);
    }
    // getResourceName gives the package:type/entry name of the id, so the message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, since the lookups after it never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
