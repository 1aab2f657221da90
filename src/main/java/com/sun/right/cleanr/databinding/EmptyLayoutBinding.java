/*
 * Wraps the empty_layout view and exposes no child views, only its FrameLayout root.
 */
package com.sun.right.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.sun.right.cleanr.R;

import java.util.Objects;

public final class EmptyLayoutBinding implements ViewBinding {
    private final FrameLayout rootView;

    private EmptyLayoutBinding(FrameLayout rootLayout) {
        this.rootView = rootLayout;
    }

    /**
     * With no child ids to check, bind can fail only on a null argument, which requireNonNull
     * turns into a NullPointerException with the message rootView, or on a root that is not a
     * FrameLayout, which the cast rejects with ClassCastException.
     */
    public static EmptyLayoutBinding bind(View rootLayout) {
        Objects.requireNonNull(rootLayout, "rootView");
        return new EmptyLayoutBinding((FrameLayout) rootLayout);
    }

    public static EmptyLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static EmptyLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.empty_layout, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
