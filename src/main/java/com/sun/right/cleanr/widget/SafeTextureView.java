/*
 * Wraps TextureView's detach in a try/catch, so an exception thrown while the view leaves its
 * window goes to Logger.w under the tag SafeTextureView instead of propagating to the caller.
 */
package com.sun.right.cleanr.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import com.sun.right.cleanr.util.Logger;

/**
 * TextureView whose detach cannot crash the page when the surface is already gone.
 */
public class SafeTextureView extends TextureView {

    public SafeTextureView(Context context) {
        super(context);
    }

    public SafeTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow();
        } catch (Exception e) {
            Logger.w("SafeTextureView", "onDetachedFromWindow", e);
        }
    }
}
