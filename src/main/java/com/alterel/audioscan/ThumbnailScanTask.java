/*
 * Runs the thumbnail-cache scan off the main thread. doInBackground asks StorageList for the
 * storage roots, measures DCIM/.thumbnails under each root with FileSizes, and publishes one
 * progress item for each hit. AsyncTask then delivers those items, and afterwards the final
 * result, on the main thread. There they are passed to the optional callback.
 */
package com.alterel.audioscan;

import android.content.Context;
import android.os.AsyncTask;

import com.alterel.junk.bean.SDcardRubbishResult;
import com.cloud.cleanjunksdk.cache.FileSizes;
import com.cloud.cleanjunksdk.cache.StorageList;
import com.cloud.cleanjunksdk.task.JunkScanCallback;

import java.io.File;

/**
 * Looks for the gallery thumbnail cache, DCIM/.thumbnails, on every storage root. Each non-empty
 * one is emitted as an SDcardRubbishResult, then success is reported.
 */
public final class ThumbnailScanTask extends AsyncTask {
    Context context;
    JunkScanCallback callback;

    public ThumbnailScanTask(Context context, JunkScanCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        for (String root : new StorageList().getStoragePaths()) {
            File dir = new File(root, "DCIM/.thumbnails");
            long size = FileSizes.sizeOf(dir);
            // A size of zero means there is nothing to report, so that root emits nothing.
            if (size > 0) {
                // The one-element array matches onProgressUpdate, which casts the varargs to
                // SDcardRubbishResult[] and reads index 0.
                publishProgress(new SDcardRubbishResult[]{new SDcardRubbishResult(dir.getAbsolutePath(), size)});
            }
        }
        // The value itself is not read; onPostExecute only signals that the scan ended.
        return Boolean.TRUE;
    }

    @Override
    protected final void onProgressUpdate(Object[] objs) {
        // With no callback, every result is dropped without notice.
        if (this.callback != null)
            this.callback.onThumbnailJunkEmitOne(((SDcardRubbishResult[]) objs)[0]);
    }

    @Override
    protected final void onPostExecute(Object result) {
        if (this.callback != null)
            this.callback.onThumbnailJunkScanSucceed();
    }
}
