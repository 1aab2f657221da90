/*
 * Static helpers around packages: this app's name, version and channel, whether an app is
 * installed, app icons, and starting the system install and uninstall screens.
 */
package com.sun.right.cleanr.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 应用包相关工具类
 */
public final class PackageUtil {

    public static String getAppPackage(Context context) {
        return context.getPackageName();
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // On lookup failure the version is "", which getAppVersionNumber turns into "".
            return "";
        }
    }

    /**
     * 版本号去掉点，例如"1.2.0" -> "120"
     */
    public static String getAppVersionNumber(String versionName) {
        // Only the dots are removed, so "1.10.0" and "11.0.0" both give "1100"; a null name
        // throws.
        return versionName.replace(".", "");
    }

    /**
     * 渠道名，取自manifest中的meta-data UMENG_CHANNEL，未配置时为null
     */
    public static String getChannelName(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest has none, and getString gives null if the key is
            // missing or holds a non-string value such as a number.
            return info.metaData == null ? null : info.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean isPkgInstalled(Context context, String packageName) {
        try {
            // Flags 0 are enough here, since only whether the lookup throws matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        // Same result as isPkgInstalled.
        return isPkgInstalled(context, packageName);
    }

    /**
     * 已安装应用的图标，未安装时为null
     */
    public static Drawable loadIcon(Context context, String packageName) {
        try {
            // Returns the icon of an installed app; an unknown package gives null.
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 打开系统安装界面，7.0起通过FileProvider授权访问apk
     */
    public static void installAPK(Context context, File apk) {
        // From Android 7.0, handing out a file URI throws, so a content URI is used instead; the
        // authority must match the provider in the manifest, "<package>.fileprovider".
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk)
                : Uri.fromFile(apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI; NEW_TASK allows a non-Activity
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /**
     * 打开系统卸载确认界面
     */
    public static void uninstallApp(Activity activity, String packageName) {
        // Only shows the system confirmation; whether the app was removed is not reported back.
        activity.startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName)));
    }
}
