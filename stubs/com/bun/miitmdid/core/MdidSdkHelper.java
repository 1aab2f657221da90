// Stand-in for the unserved device-ID (OAID) SDK. The OAID comes from a service on the device,
// which is not here: the stand-in answers as a device without that service ("device not
// supported"), so callers take their no-id path. Its native part is the empty stubs/native library.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {

    /**
     * The SDK version whose calls this stands in for.
     */
    public static int SDK_VERSION_CODE = 20230202;

    /**
     * Returned by InitSdk: the device does not support the OAID service. The listener is not called.
     */
    private static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    /**
     * Accepts any PEM certificate text; there is no service to check it against.
     */
    public static boolean InitCert(Context context, String cert) {
        return cert != null && cert.startsWith("-----BEGIN");
    }

    /**
     * The answer is immediate, so there is nothing to time out.
     */
    public static void setGlobalTimeout(long ms) {
    }

    public static int InitSdk(Context context, boolean isSDKLogOn, boolean isGetOAID, boolean isGetVAID,
                              boolean isGetAAID, IIdentifierListener listener) {
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
