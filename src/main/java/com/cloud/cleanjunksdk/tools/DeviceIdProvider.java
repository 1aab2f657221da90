/*
 * Builds a device identifier string by shifting each lowercase letter and each digit two places
 * forward, wrapping within its range; the context argument is not read.
 */
package com.cloud.cleanjunksdk.tools;

import android.content.Context;

public final class DeviceIdProvider {
    public static String getDeviceIdentifier(Context context) {
        String retval = "111111".toLowerCase();

        // Rotate letters and digits forward by two places.
        StringBuffer sb = new StringBuffer();
        int len = retval.length();
        for (int i = 0; i < len; i++){
            char c2 = retval.charAt(i);
            if (c2 >= 'a' && c2 <= 'z'){
                c2 = (char)((c2-'a'+2)%26+'a');
            }
            if (c2 >= '0' && c2 <= '9'){
                // Digits wrap modulo 10, so '9' gives (9+2)%10 = 1, giving '1', and each '1' here
                // gives '3'.
                c2 = (char)((c2-'0'+2)%10+'0');
            }
            sb.append(c2);
        }
        retval = sb.toString();

        return retval;
    }
}
