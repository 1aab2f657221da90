package com.cloud.cleanjunksdk.cache;

public final class KeyGenerator2 {

    /**
     * Normalised form of a name or path used for keys and before hashing. Only ASCII A-Z are
     * lowered, so the key does not depend on the device locale; "Cache" and "cache" give one key.
     */
    public static String toKey(String name) {
        char[] chars = name.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] >= 'A' && chars[i] <= 'Z') {
                chars[i] = (char) (chars[i] + ('a' - 'A'));
            }
        }
        return String.valueOf(chars);
    }
}
