/*
 * Gives typed access to the fragment_all_delete layout: a LinearLayout root holding a ShapeButton,
 * a ShapeLinearLayout and a RecyclerView. bind resolves these three ids and builds the holder only
 * when all are present, and inflate creates the layout and hands it to bind.
 */
package com.sun.right.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;
import com.sun.right.cleanr.R;

public final class FragmentAllDeleteBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ShapeButton btOpen;

    public final ShapeLinearLayout layoutOpen;

    public final RecyclerView recyclerAllDelete;

    private FragmentAllDeleteBinding(LinearLayout rootLayout, ShapeButton openButton, ShapeLinearLayout openLayout, RecyclerView allDeleteRecycler) {
        this.rootView = rootLayout;
        this.btOpen = openButton;
        this.layoutOpen = openLayout;
        this.recyclerAllDelete = allDeleteRecycler;
    }

    /**
     * The three ids are looked up in the order bt_open, layout_open, recycler_all_delete, each
     * only after the previous one was found. If layout_open is absent, i has moved to
     * R.id.layout_open and the exception names it, while recycler_all_delete is never looked up.
     */
    public static FragmentAllDeleteBinding bind(View rootLayout) {
        // Tracks the id of the view being looked up, for the error message
        int i = R.id.bt_open;
        ShapeButton shapeButton = (ShapeButton) ViewBindings.findChildViewById(rootLayout, R.id.bt_open);
        if (shapeButton != null) {
            i = R.id.layout_open;
            ShapeLinearLayout shapeLinearLayout = (ShapeLinearLayout) ViewBindings.findChildViewById(rootLayout, R.id.layout_open);
            if (shapeLinearLayout != null) {
                i = R.id.recycler_all_delete;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootLayout, R.id.recycler_all_delete);
                if (recyclerView != null)
                    return new FragmentAllDeleteBinding((LinearLayout) rootLayout, shapeButton, shapeLinearLayout, recyclerView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootLayout.getResources().getResourceName(i)));
    }

    public static FragmentAllDeleteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * The view is inflated against parent but not attached by the inflater, so the returned view
     * is the layout root that bind expects. It is added to parent only when attachToParent is
     * true, which requires parent to be non-null.
     */
    public static FragmentAllDeleteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_all_delete, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
