/*
 * Binds the views of the activity_main layout to typed final fields: a bottom navigation bar with
 * two tabs, each with an icon and a label, plus a ViewPager2. Both inflate overloads inflate the
 * layout and pass its root to bind. bind looks up all eight children by id and constructs the
 * binding only when none is missing, so a returned instance never holds a null field. Otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.sun.right.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.sun.right.cleanr.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomNavigation;

  @NonNull
  public final LinearLayout tabHome;

  @NonNull
  public final AppCompatImageView tabHomeIc;

  @NonNull
  public final AppCompatTextView tabHomeTv;

  @NonNull
  public final LinearLayout tabMine;

  @NonNull
  public final AppCompatImageView tabMineIc;

  @NonNull
  public final AppCompatTextView tabMineTv;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private and reached only from bind after every lookup succeeded, so each argument is known to
   * be non-null.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView,
                              @NonNull LinearLayout bottomNavigation, @NonNull LinearLayout tabHome,
                              @NonNull AppCompatImageView tabHomeIc,
                              @NonNull AppCompatTextView tabHomeTv, @NonNull LinearLayout tabMine,
                              @NonNull AppCompatImageView tabMineIc,
                              @NonNull AppCompatTextView tabMineTv, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.tabHome = tabHome;
    this.tabHomeIc = tabHomeIc;
    this.tabHomeTv = tabHomeTv;
    this.tabMine = tabMine;
    this.tabMineIc = tabMineIc;
    this.tabMineTv = tabMineTv;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root comes back detached and the caller decides where to place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout root itself, which is
    // what bind needs; parent only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A failed lookup leaves the failing id in id and jumps past this block to the error path;
    // success returns from inside.
    missingId: {
      // Ids are checked in declaration order, so if tab_home and viewPager were both missing, the
      // error would name tab_home.
      id = R.id.bottom_navigation;
      // The generic lookup casts to LinearLayout on assignment, so a view of another class under
      // this id throws ClassCastException instead of returning null.
      LinearLayout bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.tab_home;
      LinearLayout tabHome = ViewBindings.findChildViewById(rootView, id);
      if (tabHome == null) {
        break missingId;
      }

      id = R.id.tab_home_ic;
      AppCompatImageView tabHomeIc = ViewBindings.findChildViewById(rootView, id);
      if (tabHomeIc == null) {
        break missingId;
      }

      id = R.id.tab_home_tv;
      AppCompatTextView tabHomeTv = ViewBindings.findChildViewById(rootView, id);
      if (tabHomeTv == null) {
        break missingId;
      }

      id = R.id.tab_mine;
      LinearLayout tabMine = ViewBindings.findChildViewById(rootView, id);
      if (tabMine == null) {
        break missingId;
      }

      id = R.id.tab_mine_ic;
      AppCompatImageView tabMineIc = ViewBindings.findChildViewById(rootView, id);
      if (tabMineIc == null) {
        break missingId;
      }

      id = R.id.tab_mine_tv;
      AppCompatTextView tabMineTv = ViewBindings.findChildViewById(rootView, id);
      if (tabMineTv == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast needs the root of activity_main to be a RelativeLayout; any other root type fails
      // here after all lookups passed.
      return new ActivityMainBinding((RelativeLayout) rootView, bottomNavigation, tabHome, tabHomeIc,
          tabHomeTv, tabMine, tabMineIc, tabMineTv, viewPager);
    }
    // The numeric id is turned back into its package:id/name form so the message says which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
