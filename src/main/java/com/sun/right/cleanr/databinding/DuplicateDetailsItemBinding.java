/*
 * Gives typed access to the views of the duplicate_details_item row. The root is a RelativeLayout
 * holding a selection frame, a file icon, a check image and the lable, date, path and tip texts.
 * Callers either go through inflate, which creates the row and passes it to bind, or hand an
 * existing row straight to bind. bind checks every required id in a fixed order and builds the
 * holder only when all of them are present, so each public field of any instance is non-null.
 */
package com.sun.right.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sun.right.cleanr.R;

public final class DuplicateDetailsItemBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final FrameLayout choseLayout;

    public final AppCompatImageView fileIcon;

    /**
     * This is not a separate child: bind passes the root it was given both as rootView and as this
     * field, so item and getRoot() return the same RelativeLayout.
     */
    public final RelativeLayout item;

    public final AppCompatImageView itemChose;

    public final AppCompatTextView lable;

    public final AppCompatTextView tvDate;

    public final AppCompatTextView tvPath;

    public final TextView tvTip;

    private DuplicateDetailsItemBinding(RelativeLayout rootLayout, FrameLayout choseFrame, AppCompatImageView iconView, RelativeLayout itemLayout, AppCompatImageView choseView, AppCompatTextView lableView, AppCompatTextView dateView, AppCompatTextView pathView, TextView tipView) {
        this.rootView = rootLayout;
        this.choseLayout = choseFrame;
        this.fileIcon = iconView;
        this.item = itemLayout;
        this.itemChose = choseView;
        this.lable = lableView;
        this.tvDate = dateView;
        this.tvPath = pathView;
        this.tvTip = tipView;
    }

    /**
     * Each lookup runs only when the one before it succeeded, so the first absent id stops the
     * search with i still holding that id. For example, with chose_layout and file_icon present
     * but item_chose absent, i is set to R.id.item_chose, the lookup returns null and the
     * exception message names that resource.
     */
    public static DuplicateDetailsItemBinding bind(View rootLayout) {
        // Tracks the id of the view being looked up, for the error message
        int i = R.id.chose_layout;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootLayout, R.id.chose_layout);
        if (frameLayout != null) {
            i = R.id.file_icon;
            AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootLayout, R.id.file_icon);
            if (iconView != null) {
                // The root is cast before the last five lookups, so a root that is not a
                // RelativeLayout fails here with ClassCastException rather than with the
                // missing-view message.
                RelativeLayout relativeLayout = (RelativeLayout) rootLayout;
                i = R.id.item_chose;
                AppCompatImageView choseView = (AppCompatImageView) ViewBindings.findChildViewById(rootLayout, R.id.item_chose);
                if (choseView != null) {
                    i = R.id.lable;
                    AppCompatTextView lableView = (AppCompatTextView) ViewBindings.findChildViewById(rootLayout, R.id.lable);
                    if (lableView != null) {
                        i = R.id.tv_date;
                        AppCompatTextView dateView = (AppCompatTextView) ViewBindings.findChildViewById(rootLayout, R.id.tv_date);
                        if (dateView != null) {
                            i = R.id.tv_path;
                            AppCompatTextView pathView = (AppCompatTextView) ViewBindings.findChildViewById(rootLayout, R.id.tv_path);
                            if (pathView != null) {
                                i = R.id.tv_tip;
                                TextView textView = (TextView) ViewBindings.findChildViewById(rootLayout, R.id.tv_tip);
                                if (textView != null)
                                    return new DuplicateDetailsItemBinding((RelativeLayout) rootLayout, frameLayout, iconView, relativeLayout, choseView, lableView, dateView, pathView, textView);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootLayout.getResources().getResourceName(i)));
    }

    public static DuplicateDetailsItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * parent is passed together with false so the inflater can build layout params for the row
     * from it while still returning the row itself, which bind needs as its root. Attaching
     * happens separately afterwards, so parent must be non-null when attachToParent is true.
     */
    public static DuplicateDetailsItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.duplicate_details_item, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
