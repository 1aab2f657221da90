/*
 * Gives typed access to the views of the duplicate_item layout: a FrameLayout root with a
 * selection frame, a check image, a file-type icon and name and size texts. bind resolves all five
 * children and returns a holder only when every one is found, and inflate creates the layout and
 * delegates to bind.
 */
package com.sun.right.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sun.right.cleanr.R;

public final class DuplicateItemBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final FrameLayout choseLayout;

    public final AppCompatTextView fileName;

    public final AppCompatTextView fileSize;

    public final AppCompatImageView ivChose;

    public final AppCompatImageView ivFileType;

    private DuplicateItemBinding(FrameLayout rootLayout, FrameLayout choseFrame, AppCompatTextView nameView, AppCompatTextView sizeView, AppCompatImageView choseView, AppCompatImageView fileTypeView) {
        this.rootView = rootLayout;
        this.choseLayout = choseFrame;
        this.fileName = nameView;
        this.fileSize = sizeView;
        this.ivChose = choseView;
        this.ivFileType = fileTypeView;
    }

    /**
     * Lookups run in the order chose_layout, file_name, file_size, iv_chose, iv_file_type, each
     * nested inside the previous null check. If file_size is missing, i has just been set to
     * R.id.file_size, so the NullPointerException reports that name even though the first two ids
     * were found.
     */
    public static DuplicateItemBinding bind(View rootLayout) {
        // Tracks the id of the view being looked up, for the error message
        int i = R.id.chose_layout;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootLayout, R.id.chose_layout);
        if (frameLayout != null) {
            i = R.id.file_name;
            AppCompatTextView nameView = (AppCompatTextView) ViewBindings.findChildViewById(rootLayout, R.id.file_name);
            if (nameView != null) {
                i = R.id.file_size;
                AppCompatTextView sizeView = (AppCompatTextView) ViewBindings.findChildViewById(rootLayout, R.id.file_size);
                if (sizeView != null) {
                    i = R.id.iv_chose;
                    AppCompatImageView choseView = (AppCompatImageView) ViewBindings.findChildViewById(rootLayout, R.id.iv_chose);
                    if (choseView != null) {
                        i = R.id.iv_file_type;
                        AppCompatImageView fileTypeView = (AppCompatImageView) ViewBindings.findChildViewById(rootLayout, R.id.iv_file_type);
                        // The root is cast to FrameLayout only here, after all five children were
                        // found, so a root of another type surfaces as ClassCastException at this
                        // point.
                        if (fileTypeView != null)
                            return new DuplicateItemBinding((FrameLayout) rootLayout, frameLayout, nameView, sizeView, choseView, fileTypeView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootLayout.getResources().getResourceName(i)));
    }

    /**
     * With no parent, the inflater does not turn the root's layout_ attributes into layout params,
     * and the container the view is later added to supplies its own.
     */
    public static DuplicateItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static DuplicateItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.duplicate_item, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
