/*
 * Opens the system app-details settings screen, either for this app or for any package name given.
 */
package com.sun.right.cleanr.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 打开系统的应用详情设置页
 */
public final class AppInfoPermissionManager {

    /**
     * 本应用的详情页，用于开启权限
     */
    public static void goIntentSetting(Context context) {
        goIntentSetting(context, context.getPackageName());
    }

    public static void goIntentSetting(Context context, String packageName) {
        // The "package" scheme URI names the app whose details page opens.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null));
        // NEW_TASK is needed because the context passed in may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
