/*
 * Shows short or long toasts through the Application kept by Session, so callers need no Context;
 * Session.init must have run before any call here.
 */
package com.sun.right.cleanr.util;

import android.widget.Toast;

/**
 * Toast提示，使用Session中的Application，需在主线程调用
 */
public final class ToastUtils {

    public static void showShort(String text) {
        Toast.makeText(Session.getInstance().getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(int resId) {
        Toast.makeText(Session.getInstance().getContext(), resId, Toast.LENGTH_LONG).show();
    }

    public static void showLong(String text) {
        Toast.makeText(Session.getInstance().getContext(), text, Toast.LENGTH_LONG).show();
    }
}
