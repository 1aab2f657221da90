package com.cloud.cleanjunksdk.cache;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import com.cloud.cleanjunksdk.task.JunkScanManager;

import java.io.File;
import java.util.ArrayList;

/**
 * Mounted storage roots, without a trailing separator: the primary external storage first, then
 * the other volumes StorageManager reports (from API 30, where a volume exposes its directory).
 */
public final class StorageList {

    public ArrayList<String> getStoragePaths() {
        ArrayList<String> paths = new ArrayList<>();
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            paths.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        }
        Context context = JunkScanManager.getAppContext();
        if (context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            for (StorageVolume volume : sm.getStorageVolumes()) {
                // getDirectory is null for a volume that is not mounted.
                File dir = volume.getDirectory();
                if (dir != null && !paths.contains(dir.getAbsolutePath())) {
                    paths.add(dir.getAbsolutePath());
                }
            }
        }
        return paths;
    }
}
