/*
 * Holds the shared preference keys, timeouts and permission constants, plus stateless static
 * helpers. These split the installed packages into user and system apps by the FLAG_SYSTEM bit,
 * check and request storage permissions, and hash a file with MD5 in fixed-size blocks. MD5 wraps
 * generateDigest and turns the exceptions it throws into an empty string.
 */
package com.cloud.cleanjunksdk.tools;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Utils {
    public static final String EXTRA_INFO_FIELD = "extra_info_field";
    public static final String EXTRA_INFO_SENT = "extra_info_sent";



    public static final String TAG = "TL";
    /**
     * Request code passed to requestPermissions; the activity's permission callback must match it.
     */
    public static final int EXTERNAL_REQUEST = 138;

    public static final String HOST_URL = "host_url";

    public static final String SDK_INFO_EXPIRE = "sdk_info_expire";
    public static final String SDK_INFO_API_VERSION = "sdk_info_api_version";
    public static final String SDK_INFO_API_VERSION_DEFAULT = "3";

    /**
     * In milliseconds, so 30000 is 30 seconds.
     */
    public static final int CONNECTION_TIMEOUT = 30000; // 30 Second

    public static final int SOCKET_TIMEOUT = 30000;


    /**
     * Skips null entries and packages without applicationInfo, and keeps only those without
     * FLAG_SYSTEM; a RuntimeException from the package manager yields an empty list.
     */
    public static List<PackageInfo> getInstalledAppsPkgInfo(Context context) {
        List<PackageInfo> packageNames = new ArrayList<>();
        try {
            PackageManager pm = context.getPackageManager();
            int flags = PackageManager.GET_META_DATA;
            List<PackageInfo> packs = pm.getInstalledPackages(flags);
            for (int i = 0; i < packs.size(); i++) {
                PackageInfo p = packs.get(i);
                if ((p == null) || (p.applicationInfo == null)) continue;
                if (!isSystemPackage(p)) {
                    packageNames.add(p);
                }
            }
            packageNames.size();
        } catch (RuntimeException e) {
            return new ArrayList<>();
        }
        return packageNames;

    }

    /**
     * Same filtering as getInstalledAppsPkgInfo, but it keeps only packages with FLAG_SYSTEM set.
     */
    public static List<PackageInfo> getSystemAppsPkgInfo(Context context) {
        List<PackageInfo> packageNames = new ArrayList<>();
        try {
            PackageManager pm = context.getPackageManager();
            int flags = PackageManager.GET_META_DATA;
            List<PackageInfo> packs = pm.getInstalledPackages(flags);
            for (int i = 0; i < packs.size(); i++) {
                PackageInfo p = packs.get(i);
                if ((p == null) || (p.applicationInfo == null)) continue;
                if (isSystemPackage(p)) {
                    packageNames.add(p);
                }
            }
            packageNames.size();
        } catch (RuntimeException e) {
            return new ArrayList<>();
        }
        return packageNames;
    }

    /**
     * Needs a non-null applicationInfo; both list helpers check this before calling.
     */
    public static boolean isSystemPackage(PackageInfo pkgInfo) {
        return ((pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
    }


    private static boolean hasPermission(Context context, String perm) {
        return (ContextCompat.checkSelfPermission(context, perm) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Checks only the write permission; the read permission in EXTERNAL_PERMS is not checked.
     */
    public static boolean canAccessExternalSd(Context context) {
        return (hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }

    public static final String[] EXTERNAL_PERMS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};


    /**
     * Returns "" when generateDigest throws, which happens on a read error. It returns null when
     * the algorithm is missing or the file cannot be opened, because generateDigest returns null
     * in those cases.
     */
    public static String MD5(File file, int blockSize) {
        String md5;
        try {
            md5 = generateDigest(file, "MD5", blockSize);
        } catch (Exception e) {
            e.getStackTrace();
            file.getAbsolutePath();
            md5 = "";
        }
        return md5;
    }

    private static String generateDigest(File file, String algorithm, int blockSize) {
        MessageDigest digester;
        try {
            digester = MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }

        FileInputStream fis;
        try {
            fis = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            return null;
        }

        // blockSize must be positive: with 0, read returns 0, the loop never runs and the result
        // is the digest of empty input.
        byte[] byteArray = new byte[blockSize];
        int bytesCount = 0;
        try {
            while ((bytesCount = fis.read(byteArray)) > 0) {
                digester.update(byteArray, 0, bytesCount);
            }
            byte[] digest = digester.digest();

            // The signum of 1 keeps the value positive, and "%32s" plus the zero replacement
            // restores leading zeros that toString drops, so a 31-digit hex string gains one '0'.
            BigInteger n = new BigInteger(1, digest);
            String sMD5Hash = n.toString(16);
            return String.format("%32s", sMD5Hash)
                    .replace(' ', '0')
                    .toUpperCase(Locale.US);
        } catch (IOException e) {
            throw new RuntimeException("Unable to process file for MD5", e);
        } finally {
            try {
                fis.close();
            } catch (IOException e) {
                e.toString();
            }
        }
    }


    /**
     * On API 30 and up without all-files access, opens this package's all-files settings page with
     * request code 2296, falling back to the general page if that fails. It then asks for the
     * runtime storage permissions when write access is missing and returns false. It returns true
     * when write access is granted or below API 23, whatever the all-files state.
     */
    public static boolean requestForPermission(Context context, Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            boolean permission = Environment.isExternalStorageManager();
            if (!permission) {
                try {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    intent.addCategory("android.intent.category.DEFAULT");
                    intent.setData(Uri.parse(String.format("package:%s", context.getApplicationContext().getPackageName())));
                    activity.startActivityForResult(intent, 2296);
                } catch (Exception e) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                    activity.startActivityForResult(intent, 2296);
                }
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!canAccessExternalSd(activity)) {
                activity.requestPermissions(EXTERNAL_PERMS, EXTERNAL_REQUEST);
            } else {
                return true;
            }
        } else {
            return true;
        }
        return false;
    }


    /**
     * A string that is only whitespace also counts as empty.
     */
    public static boolean isNullOrEmpty(String s) {
        return s == null || s.trim().equals("");
    }

}
