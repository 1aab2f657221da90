/*
 * Thin wrappers over Android's Base64 using NO_WRAP, so encoded output stays on one line with no
 * line breaks inserted.
 */
package com.sun.right.cleanr.util;

import android.util.Base64;

/**
 * 数据编码解码
 *
 */
public final class DataUtil {
    /**
     * base64解码
     *
     * @param key
     * @return
     */
    public static byte[] base64Decode(final String key) {
        return Base64.decode(key, Base64.NO_WRAP);
    }

    /**
     * base64编码
     *
     * @param key
     * @return
     */
    public static String base64Encode(final byte[] key) {
        return Base64.encodeToString(key, Base64.NO_WRAP);
    }
}
