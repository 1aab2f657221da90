/*
 * Hashes a slash-separated relative path, segment by segment, into the +-joined hex chains that
 * FileIndex builds for folder names and matches against record paths.
 */
package com.cloud.cleanjunksdk.ad;

import android.text.TextUtils;

import com.cloud.cleanjunksdk.cache.KeyGenerator2;

import java.security.MessageDigest;

public final class PathHasher {
    // each path segment becomes md5(key + "hawk"), segments joined by "+"
    public static String encodePath(String path) {
        // Only one leading slash is dropped; / alone becomes empty and yields the empty string.
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // split drops trailing empty strings, so a/b/ encodes the same as a/b.
        String[] chunks = path.split("/");
        StringBuilder hashedPath = new StringBuilder();
        for (int i = 0; i < chunks.length; i++) {
            if (!TextUtils.isEmpty(chunks[i])) {
                hashedPath.append(md5Hex(KeyGenerator2.toKey(chunks[i]) + "hawk"));
            }
            // The separator follows empty segments too, so a//b gives hash(a)++hash(b).
            if (i != chunks.length - 1) {
                hashedPath.append('+');
            }
        }
        return hashedPath.toString();
    }

    /**
     * Returns 32 lowercase hex characters for the 16-byte digest, or null if hashing throws.
     * getBytes uses the platform default charset.
     */
    private static String md5Hex(String message) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(message.getBytes());
            byte[] hash = md.digest();
            if (hash == null) {
                return null;
            }
            char[] c = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                // Masking with 240 and 15 keeps negative bytes from producing negative indexes;
                // for example, byte -1 gives f and f.
                hex.append(c[(b & 240) >>> 4]);
                hex.append(c[b & 15]);
            }
            return hex.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
