/*
 * Holds the external storage root, read once at class load, plus an empty FilterHolder interface
 * and one static native method.
 */
package com.alterel.util;

import android.os.Environment;

import com.cm.plugincluster.junkengine.util.INameFilter;

public class NativeFileScanner {

    public static interface FilterHolder {
    }

    private static String storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();

    public native static JniFileList a(String dir, INameFilter nameFilter, long[] outStats);

}
