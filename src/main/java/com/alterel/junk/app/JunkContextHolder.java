/*
 * Gives static access to a Context and a name through one shared JunkContextProvider. Both getters
 * return null while no provider is set, and each copies the field to a local before using it.
 */
package com.alterel.junk.app;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.alterel.junk.context.JunkContextProvider;

public final class JunkContextHolder {
    private static JunkContextProvider provider;
    public static boolean enabled;

    public static Context getContext() {
        final JunkContextProvider p = provider;
        if (p == null) {
            return null;
        }
        return p.getContext();
    }

    public static String getAppKey(final String name, final PackageInfo pkgInfo) {
        final JunkContextProvider p = provider;
        if (p == null) {
            return null;
        }
        return p.getName();
    }

}
