/*
 * Tells whether a string is null or has length zero.
 */
package com.alterel.junk.app;

public final class StringUtil2 {
    public static boolean isNullOrEmpty(final String s) {
        if (s != null && s.length() > 0) {
            return false;
        }
        return true;
    }
}
