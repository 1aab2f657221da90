/*
 * Gathers app and device values into one map: package, version, channel, device ids, brand, model,
 * OS version and WebView user agent. EasyHelper.initHttp hands this map to the HTTP configuration
 * as parameters shared by every request. A single lazily created instance holds the map, and each
 * call to getCommonParms refreshes its entries before returning it.
 */
package com.sun.right.cleanr.net;

import com.sun.right.cleanr.util.DeviceUtil;
import com.sun.right.cleanr.util.OAIDHelper;
import com.sun.right.cleanr.util.PackageUtil;
import com.sun.right.cleanr.util.Session;

import java.util.HashMap;
import java.util.Map;

public final class CommonParms {

    /**
     * Reused across calls: each getCommonParms overwrites the same thirteen keys, so anyone
     * holding the returned map sees the refreshed values.
     */
    private final Map<String, Object> pubParams = new HashMap<>();

    private CommonParms() {
    }

    public static CommonParms getInstance() {
        return CommonParms.SingletonHolder.INSTANCE;
    }


    /**
     * Returns the shared map itself, not a new one. Session must already hold a context, since
     * three of the lookups read it.
     */
    public Map<String, Object> getCommonParms() {
        pubParams.put("appName", PackageUtil.getAppPackage(Session.getInstance().getContext()));
        pubParams.put("androidId", DeviceUtil.getAndroidId());
        pubParams.put("appVersion", PackageUtil.getAppVersionName(Session.getInstance().getContext()));
        pubParams.put("brand", DeviceUtil.getDeviceBrand());
        pubParams.put("channel", PackageUtil.getChannelName(Session.getInstance().getContext()));
        pubParams.put("imei", DeviceUtil.getImei());
        pubParams.put("mac", DeviceUtil.getLocalMac());
        pubParams.put("model", DeviceUtil.getDeviceModel());
        pubParams.put("oaid", OAIDHelper.get().getOAID());
        pubParams.put("os", "android");
        pubParams.put("osv", DeviceUtil.getDeviceSystemVersion());
        pubParams.put("source", "app");
        pubParams.put("ua", DeviceUtil.getWebviewUserAgent());
        return pubParams;
    }

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class, which the JVM
     * does once and thread-safely.
     */
    private static class SingletonHolder {
        private static final CommonParms INSTANCE = new CommonParms();
    }

}
