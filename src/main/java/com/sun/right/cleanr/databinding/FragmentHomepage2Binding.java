/*
 * Gives typed access to the fragment_homepage2 screen, whose root is a NestedScrollView. It holds
 * a toolbar, a state image, the garbage value and unit texts, a clear button, the fun_recycler
 * list and the bigfile, compress and virus layouts. inflate creates the screen and hands it to
 * bind, which resolves all nine ids in a fixed order and builds the holder only if none is
 * missing. getRoot returns the scroll view typed as NestedScrollView, so callers need no cast.
 */
package com.sun.right.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sun.right.cleanr.R;
import com.sun.right.cleanr.widget.NoPaddingTextView;

public final class FragmentHomepage2Binding implements ViewBinding {
    private final NestedScrollView rootView;

    public final LinearLayout bigfileLayout;

    /**
     * 清理按钮
     */
    public final FrameLayout btnClear;

    public final LinearLayout compressLayout;

    /**
     * 功能展示列表
     */
    public final RecyclerView funRecycler;

    /**
     * 垃圾大小的单位
     */
    public final NoPaddingTextView garbageUnit;

    /**
     * 垃圾大小的数值
     */
    public final NoPaddingTextView garbageValue;

    public final AppCompatImageView homeState;

    public final Toolbar toolbar;

    public final LinearLayout virusLayout;

    private FragmentHomepage2Binding(NestedScrollView rootLayout, LinearLayout bigfileView, FrameLayout clearButton, LinearLayout compressView, RecyclerView funList, NoPaddingTextView unitView, NoPaddingTextView valueView, AppCompatImageView stateView, Toolbar toolbarView, LinearLayout virusView) {
        this.rootView = rootLayout;
        this.bigfileLayout = bigfileView;
        this.btnClear = clearButton;
        this.compressLayout = compressView;
        this.funRecycler = funList;
        this.garbageUnit = unitView;
        this.garbageValue = valueView;
        this.homeState = stateView;
        this.toolbar = toolbarView;
        this.virusLayout = virusView;
    }

    /**
     * The lookups run bigfile_layout, btn_clear, compress_layout, fun_recycler, garbage_unit,
     * garbage_value, home_state, toolbar, virus_layout, each nested in the previous null check, so
     * only the first missing id is reported. For example, with the first five found and
     * garbage_value absent, i has just become R.id.garbage_value. The remaining three ids are
     * never looked up, and the exception carries that resource name.
     */
    public static FragmentHomepage2Binding bind(View rootLayout) {
        // Tracks the id of the view being looked up, for the error message
        int i = R.id.bigfile_layout;
        LinearLayout bigfileView = (LinearLayout) ViewBindings.findChildViewById(rootLayout, R.id.bigfile_layout);
        if (bigfileView != null) {
            i = R.id.btn_clear;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootLayout, R.id.btn_clear);
            if (frameLayout != null) {
                i = R.id.compress_layout;
                LinearLayout compressView = (LinearLayout) ViewBindings.findChildViewById(rootLayout, R.id.compress_layout);
                if (compressView != null) {
                    i = R.id.fun_recycler;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootLayout, R.id.fun_recycler);
                    if (recyclerView != null) {
                        i = R.id.garbage_unit;
                        // Both garbage texts are cast to NoPaddingTextView, so a view of another
                        // type under either id fails with ClassCastException rather than with the
                        // missing-view message.
                        NoPaddingTextView unitView = (NoPaddingTextView) ViewBindings.findChildViewById(rootLayout, R.id.garbage_unit);
                        if (unitView != null) {
                            i = R.id.garbage_value;
                            NoPaddingTextView valueView = (NoPaddingTextView) ViewBindings.findChildViewById(rootLayout, R.id.garbage_value);
                            if (valueView != null) {
                                i = R.id.home_state;
                                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootLayout, R.id.home_state);
                                if (appCompatImageView != null) {
                                    i = R.id.toolbar;
                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootLayout, R.id.toolbar);
                                    if (toolbar != null) {
                                        i = R.id.virus_layout;
                                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootLayout, R.id.virus_layout);
                                        // The NestedScrollView cast of the root happens only in
                                        // this return, after all nine children were found, so a
                                        // root of another type is reported as ClassCastException,
                                        // not as a missing view.
                                        if (linearLayout != null)
                                            return new FragmentHomepage2Binding((NestedScrollView) rootLayout, bigfileView, frameLayout, compressView, recyclerView, unitView, valueView, appCompatImageView, toolbar, linearLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootLayout.getResources().getResourceName(i)));
    }

    /**
     * Without a parent the inflater has no container to build layout params from, so the root's
     * layout_ attributes are not applied until a container supplies its own params.
     */
    public static FragmentHomepage2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * inflate is told not to attach, so it returns the scroll view itself for bind. Attaching,
     * when asked, is a separate addView on parent, which must then be non-null.
     */
    public static FragmentHomepage2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_homepage2, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public NestedScrollView getRoot() {
        return this.rootView;
    }
}
