/*
 * Base64 helpers for RSAUtil. Both directions use NO_WRAP, so encoded text has no line breaks and
 * round-trips between them.
 */
package com.cl.track_behavior.rsa;

import android.util.Base64;

/**
 * data utils
 */
public final class DataUtil {

    /**
     * base64 encode
     */
    public static String base64Encode(byte[] data){
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * base64 decode
     */
    public static byte[] base64Decode(String baseCode){
        return Base64.decode(baseCode, Base64.NO_WRAP);
    }
}
