/*
 * Reports availability through isAvailable, which always returns true; a lock object is made in a
 * static initializer.
 */
package com.alterel.util.lib;

public class KcmutilSoLoader {
    private static volatile boolean loaded;
    private static Object lock;

    static {
        lock = new Object();
    }

    public static boolean isAvailable() {
        return true;
    }

}
