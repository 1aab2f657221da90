/*
 * Reads device details: Build fields directly, the Android ID, IMEI and MAC address cached in
 * shared preferences under the KEY_ constants, and the WebView user agent. Each cached getter
 * returns a non-empty stored value at once; otherwise it queries the system, stores what it finds
 * and returns it. Every system lookup goes through the context held by Session. Failures are
 * caught and logged or ignored rather than thrown to the caller.
 */
package com.sun.right.cleanr.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.core.app.ActivityCompat;

import java.net.NetworkInterface;

public final class DeviceUtil {
    private static final String TAG = DeviceUtil.class.getSimpleName();
    /**
     * Preference keys for the cached identifiers; clearing them makes the next getter call query
     * the system again.
     */
    public static final  String KEY_ANDROID_ID = "device_android_id";
    public static final  String KEY_IMEI = "device_imei";
    public static final  String KEY_MAC = "device_mac";
    /**
     * 获取设备型号
     * @return 设备型号
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * 获取设备品牌
     * @return 品牌
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * 获取系统版本
     * @return 设备系统版本
     */
    public static String getDeviceSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取设备制造商
     * @return 设备制造商
     */
    public static String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * 获取 Android ID，获取后缓存
     *
     * @return Returns Android ID.
     */
    public static String getAndroidId() {
        // A non-empty cached value skips the system lookup. An empty result is not stored, so the
        // next call tries again.
        String str = (String) SharedPreferencesUtils.getParam(Session.getInstance().getContext(), KEY_ANDROID_ID, "");
        if (!TextUtils.isEmpty(str)) {
            return str;
        }

        try {

            str = Settings.System.getString(Session.getInstance().getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            Logger.d(TAG, "getAndroidId", str);
        } catch (Exception ex) {
            Logger.d(TAG, "getAndroidId", ex);
        }

        if (!TextUtils.isEmpty(str)) {
            SharedPreferencesUtils.setParam(Session.getInstance().getContext(), KEY_ANDROID_ID, str);
        }

        return str;
    }

    /**
     * 获取手机的IMEI号，需要 READ_PHONE_STATE 权限
     *
     * @return IMEI号
     */
    public static String getImei() {
        String imei = (String) SharedPreferencesUtils.getParam(Session.getInstance().getContext(), KEY_IMEI, "");
        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }
        try {
            // Without READ_PHONE_STATE this returns the empty cached value and stores nothing, so
            // a call made after the permission is granted still reads the real value.
            if (ActivityCompat.checkSelfPermission(Session.getInstance().getContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return imei;
            }

            TelephonyManager phoneManager = (TelephonyManager) Session.getInstance().getContext().getSystemService(Context.TELEPHONY_SERVICE);
            imei = phoneManager.getDeviceId();
            SharedPreferencesUtils.setParam(Session.getInstance().getContext(), KEY_IMEI, imei);
        } catch (Exception ex) {
            Logger.d(TAG, "getImei", ex);
        }
        return imei;
    }
    /**
     * 获取本机 mac 地址，先取 wlan0，再取 eth1
     */
    public static String getLocalMac() {
        String mac = (String) SharedPreferencesUtils.getParam(Session.getInstance().getContext(), KEY_MAC, "");
        if (!TextUtils.isEmpty(mac)) {
            return mac;
        }
        StringBuffer mac_buffer = new StringBuffer();
        try {
            // wlan0 is tried first and eth1 only when wlan0 does not exist. If neither exists or
            // no hardware address is available, it returns an empty string and caches nothing.
            NetworkInterface networkInterface = NetworkInterface.getByName("wlan0");
            if (null == networkInterface) {
                networkInterface = NetworkInterface.getByName("eth1");
            }
            if (null == networkInterface) {
                return "";
            }
            byte[] ret = networkInterface.getHardwareAddress();
            if (null == ret) {
                return "";
            }

            for (byte aRet : ret) {
                // Each byte becomes two uppercase hex digits and a colon; %02X formats a negative
                // Byte as its unsigned value, so -1 prints as FF.
                mac_buffer.append(String.format("%02X:", aRet));
            }

            // Removes the trailing colon, so six bytes build 18 characters and end as 17. The
            // length check covers a zero-length address.
            if (mac_buffer.length() > 0) {
                mac_buffer.deleteCharAt(mac_buffer.length() - 1);
            }
            mac = mac_buffer.toString();
            SharedPreferencesUtils.setParam(Session.getInstance().getContext(), KEY_MAC, mac);
            return mac;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }
    public static String getWebviewUserAgent() {
        try {
            // A temporary WebView is created only to read its default user agent and is destroyed
            // in finally even if reading fails. Any error returns an empty string.
            WebView webView = new WebView(Session.getInstance().getContext());
            try {
                WebSettings webSettings = webView.getSettings();
                return webSettings.getUserAgentString();
            } finally {
                webView.destroy();
            }
        } catch (Throwable e) {
            // ignore
        }

        return "";
    }
}
