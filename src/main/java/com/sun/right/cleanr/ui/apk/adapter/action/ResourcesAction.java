/*
 * Gives any implementer resource, string, drawable, colour and system-service lookups from one
 * abstract getContext(). Each default method delegates to that Context, either directly or through
 * ContextCompat.
 */
package com.sun.right.cleanr.ui.apk.adapter.action;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

/**
 * desc   : 资源获取类
 */
public interface ResourcesAction {

    /**
     * The only method an implementer must write; every default below reaches the Context through
     * it on each call.
     */
    Context getContext();

    /**
     * 获取 Resources
     */
    default Resources getResources(){
        return getContext().getResources();
    }

    /**
     * 获取字符串
     */
    default String getString(@StringRes int id) {
        return getContext().getString(id);
    }

    /**
     * 获取字符串
     */
    default String getString(@StringRes int id, Object... args) {
        // The formatted overload goes through getResources(), so overriding getResources changes
        // this path but not the plain getString above.
        return getResources().getString(id, args);
    }

    /**
     * 获取 Drawable
     */
    default Drawable getDrawable(@DrawableRes int id) {
        return ContextCompat.getDrawable(getContext(), id);
    }

    /**
     * 获取 color
     */
    @ColorInt
    default int getColor(@ColorRes int id) {
        return ContextCompat.getColor(getContext(), id);
    }

    /**
     * 获取 SystemService
     */
    default <S> S getSystemService(Class<S> serviceClass) {
        return ContextCompat.getSystemService(getContext(), serviceClass);
    }
}
