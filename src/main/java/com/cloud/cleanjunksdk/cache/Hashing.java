/*
 * Derives MD5-based keys from strings. Both hashing methods take a caller-supplied MessageDigest,
 * which createMd5 provides, or null if MD5 is unavailable. They reset the digest after use, so one
 * instance can serve many calls from a single thread.
 */
package com.cloud.cleanjunksdk.cache;

import java.security.MessageDigest;

public final class Hashing {

    public static MessageDigest createMd5() {
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
        }
        return messageDigest;
    }

    /**
     * Hashes KeyGenerator2.toKey(s) followed by a fixed suffix, and returns the digest as encoded
     * by HexEncoder.encode.
     */
    public static String hashKey(MessageDigest messageDigest, String s) {
        final String format = String.format("%s%s", KeyGenerator2.toKey(s), "ijinshan");
        messageDigest.update(format.getBytes());
        final String s2 = HexEncoder.encode(messageDigest.digest());
        messageDigest.reset();
        return s2;
    }

    /**
     * Returns 0 for a null string or when digesting fails; the digest is reset in every case.
     */
    public static long hashToLong(MessageDigest messageDigest, String s) {
        long longFromBytes = 0;
        if (s != null) {
            try {
                messageDigest.update(s.getBytes());
                longFromBytes = Hashing.bytesToLong(messageDigest.digest());
            } catch (Exception e) {
            }
        }
        messageDigest.reset();
        return longFromBytes;
    }

    /**
     * Reads the first 8 of exactly 16 bytes as a big-endian long, and any other length gives 0.
     * Example: bytes starting 0x01, 0x02 and then zeros give 0x0102000000000000.
     */
    public static long bytesToLong(byte[] array) {
        long n = 0;
        if (array != null) {
            if (array.length == 16) {
                for (int n2 = 0; n2 < 8; ++n2) {
                    n = (n << 8 | (long) (array[n2] & 0xFF));
                }
            }
        }
        return n;
    }

}
