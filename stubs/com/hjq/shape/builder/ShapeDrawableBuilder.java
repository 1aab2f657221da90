// Stand-in for the unserved ShapeView library: the background builder of a shape view, reduced to
// the solid colour the project sets.
package com.hjq.shape.builder;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

public final class ShapeDrawableBuilder {

    private final View mView;
    private int mSolidColor;

    public ShapeDrawableBuilder(View view) {
        mView = view;
    }

    public ShapeDrawableBuilder setSolidColor(int color) {
        mSolidColor = color;
        return this;
    }

    /**
     * Replaces the view's background with a drawable of the solid colour.
     */
    public void intoBackground() {
        mView.setBackground(new ColorDrawable(mSolidColor));
    }
}
