package com.sun.right.cleanr.statistical;

import android.content.Context;

import com.sun.right.cleanr.util.PackageUtil;
import com.umeng.commonsdk.UMConfigure;

/**
 * Process-wide singleton that starts the analytics SDK with the app's channel.
 */
public final class UmengHelper {
    /**
     * Placeholder: no analytics app key is configured for this build.
     */
    private static final String APP_KEY = "UMENG_APPKEY_PLACEHOLDER";

    private static class Holder {
        private static final UmengHelper INSTANCE = new UmengHelper();
    }

    public static UmengHelper get() {
        return Holder.INSTANCE;
    }

    private UmengHelper() {

    }

    public void initSDK(Context context) {
        UMConfigure.init(context, APP_KEY, PackageUtil.getChannelName(context), UMConfigure.DEVICE_TYPE_PHONE, null);
    }
}
