/*
 * Gives typed access to the views of the duplicate_list_item row: a RelativeLayout root with a
 * selection frame, a check image, a file-type icon and the file_date, file_name, file_num and
 * file_size texts. inflate creates the row and passes it to bind. bind requires every child id and
 * builds the holder only once all seven lookups succeed, so no public field of an instance is
 * null.
 */
package com.sun.right.cleanr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sun.right.cleanr.R;

public final class DuplicateListItemBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final FrameLayout choseLayout;

    public final AppCompatTextView fileDate;

    public final AppCompatTextView fileName;

    public final AppCompatTextView fileNum;

    public final AppCompatTextView fileSize;

    public final AppCompatImageView ivChose;

    public final AppCompatImageView ivFileType;

    private DuplicateListItemBinding(RelativeLayout rootLayout, FrameLayout choseFrame, AppCompatTextView dateView, AppCompatTextView nameView, AppCompatTextView numView, AppCompatTextView sizeView, AppCompatImageView choseView, AppCompatImageView fileTypeView) {
        this.rootView = rootLayout;
        this.choseLayout = choseFrame;
        this.fileDate = dateView;
        this.fileName = nameView;
        this.fileNum = numView;
        this.fileSize = sizeView;
        this.ivChose = choseView;
        this.ivFileType = fileTypeView;
    }

    /**
     * Ids are checked from chose_layout through iv_file_type, each only after the previous one was
     * found. For example, if file_num is the only absent id, chose_layout, file_date and file_name
     * resolve and i becomes R.id.file_num. Its lookup returns null, and control falls through
     * every remaining nested block to the throw, which reports file_num.
     */
    public static DuplicateListItemBinding bind(View rootLayout) {
        // Tracks the id of the view being looked up, for the error message
        int i = R.id.chose_layout;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootLayout, R.id.chose_layout);
        if (frameLayout != null) {
            i = R.id.file_date;
            AppCompatTextView dateView = (AppCompatTextView) ViewBindings.findChildViewById(rootLayout, R.id.file_date);
            if (dateView != null) {
                i = R.id.file_name;
                AppCompatTextView nameView = (AppCompatTextView) ViewBindings.findChildViewById(rootLayout, R.id.file_name);
                if (nameView != null) {
                    i = R.id.file_num;
                    AppCompatTextView numView = (AppCompatTextView) ViewBindings.findChildViewById(rootLayout, R.id.file_num);
                    if (numView != null) {
                        i = R.id.file_size;
                        AppCompatTextView sizeView = (AppCompatTextView) ViewBindings.findChildViewById(rootLayout, R.id.file_size);
                        if (sizeView != null) {
                            i = R.id.iv_chose;
                            AppCompatImageView choseView = (AppCompatImageView) ViewBindings.findChildViewById(rootLayout, R.id.iv_chose);
                            if (choseView != null) {
                                i = R.id.iv_file_type;
                                AppCompatImageView fileTypeView = (AppCompatImageView) ViewBindings.findChildViewById(rootLayout, R.id.iv_file_type);
                                // The root cast sits in this return, so it runs only after all
                                // seven children resolved, and a root that is not a RelativeLayout
                                // then throws ClassCastException instead of the missing-view
                                // message.
                                if (fileTypeView != null)
                                    return new DuplicateListItemBinding((RelativeLayout) rootLayout, frameLayout, dateView, nameView, numView, sizeView, choseView, fileTypeView);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootLayout.getResources().getResourceName(i)));
    }

    public static DuplicateListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * Passing parent with false lets the inflater size the row from the parent's layout params
     * while returning the row rather than the parent, which bind needs. Attaching is done by hand,
     * so attachToParent set to true needs a non-null parent.
     */
    public static DuplicateListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.duplicate_list_item, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
