package com.sun.right.cleanr.ui.apk;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager whose pages hold their own horizontal tab lists. ViewPager.canScroll already lets a child
 * that can still scroll in the drag direction keep the gesture, so the inner tabs scroll first.
 */
public class NestedViewPager extends ViewPager {

    public NestedViewPager(Context context) {
        super(context);
    }

    public NestedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
