/*
 * Lists images from MediaStore, newest first, and reports only those whose path contains
 * Screenshots through the callback as SCREENSHOT items. scanScreenshots resolves the storage
 * paths, queries the external files table or, on Q and later, the images table, and publishes a
 * MediaFile per matching row. Each publish is followed by onProgressUpdate forwarding the item.
 * runScan yields false on failure, and onPostExecute turns that into onTimeOut; otherwise it
 * reports the SCREENSHOT scan as succeeded.
 */
package com.alterel.audioscan;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.alterel.text.CaseNormalizer;
import com.alterel.junk.path.JunkAvailability;
import com.cloud.cleanjunksdk.cache.StorageList;
import com.cloud.cleanjunksdk.task.JunkScanCallback;
import com.cm.plugincluster.junkengine.junk.bean.MediaFile;
import com.cm.plugincluster.junkengine.junk.engine.IJunkRequest;
import com.cm.plugincluster.junkengine.junk.engine.MEDIA_TYPE;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public final class ScreenshotScanTask extends AsyncTask {
    public final static String cameraPath = Environment.getExternalStorageDirectory().toString() + "/DCIM/Camera";
    /**
     * Decimal string of the hash code of the lowercased camera path under the external storage
     * root, computed once when the class loads.
     */
    public final static String cameraKey = String.valueOf(CaseNormalizer.toLower(cameraPath).hashCode());
    ArrayList<String> storagePaths = null;
    Context context;
    JunkScanCallback callback;

    @Override
    protected final Object doInBackground(Object[] params) {
        return runScan();
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute((Boolean) result);
        if (this.callback != null) {
            // The result is false only if no storage path was available or scanScreenshots threw.
            if ((Boolean) result == true) {
                this.callback.onMediaFileJunkScanSucceed(MEDIA_TYPE.SCREENSHOT);
            } else {
                this.callback.onTimeOut();
            }
        }
    }

    @Override
    protected final void onProgressUpdate(Object[] objs) {
        super.onProgressUpdate((MediaFile[]) objs);
        // No null check is made here because scanScreenshots publishes only while the callback is
        // non-null.
        this.callback.onMediaFileJunkEmitOne(MEDIA_TYPE.SCREENSHOT, ((MediaFile[]) objs)[0]);
    }

    public ScreenshotScanTask(Context context, JunkScanCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    private boolean scanScreenshots(JunkAvailability availability) {
        String sd = Environment.getExternalStorageDirectory().toString();
        storagePaths = new StorageList().getStoragePaths();
        // StorageList wins when it returns a list; the storage root is used alone only when it
        // returns null and the root string is non-empty.
        if (!TextUtils.isEmpty(sd) && storagePaths == null) {
            storagePaths = new ArrayList<String>();
            storagePaths.add(sd);
        }
        if (storagePaths == null) {
            return false;
        }

        String sortOrder = "date_modified DESC";

        String[] projection = new String[]{"_id", "_data", "_size", "date_modified",
                "mime_type", "media_type", "datetaken", "date_added"};
        // The Q-era projection repeats _id at index 5, keeping later columns at indices 6 and 7
        // for the positional reads below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            projection = new String[]{"_id", "_data", "_size", "date_modified",
                    "mime_type", "_id", "datetaken", "date_added"};
        }

        // Pre-Q rows come from the files table filtered to media types 1 and 3 and a format value.
        // From Q on, every image row with a positive size is returned.
        String selection = "(media_type=1 or media_type=3) and format!=12289 and _size > 0";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            selection = "_size > 0";
        }
        Uri queryUri = MediaStore.Files.getContentUri("external");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            queryUri = MediaStore.Images.Media.getContentUri("external");
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(queryUri,
                    projection, selection, null, sortOrder);

            Objects.toString(cursor);

            if (cursor != null) {
                cursor.getCount();

                int idColumnIndex = cursor.getColumnIndexOrThrow("_id");
                int dataColumnIndex = cursor.getColumnIndexOrThrow("_data");

                try {
                    String SCREENSHOTS = "Screenshots";
                    if (cursor.moveToFirst()) {
                        do {
                            // Positional reads assume the projection order: id at 0, path at 1,
                            // size at 2, modified at 3, MIME type at 4, date taken at 6 and date
                            // added at 7.
                            long id = cursor.getLong(0);

                            String filePath = cursor.getString(1);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                id = cursor.getLong(idColumnIndex);
                                filePath = cursor.getString(dataColumnIndex);
                            }
                            long length = cursor.getLong(2);
                            long dateModified = cursor.getLong(3);
                            String mimeType = cursor.getString(4);
                            long dateTaken = cursor.getLong(6);
                            long dateAdded = cursor.getLong(7);

                            if (TextUtils.isEmpty(filePath))
                                continue;

                            storagePaths.iterator();

                            // The match is case-sensitive and anywhere in the path, so a folder
                            // named screenshots is not picked up. Each match is built as a MYPHOTO
                            // data type with media type 1.
                            if (filePath.contains(SCREENSHOTS)) {

                                MediaFile mf = new MediaFile (IJunkRequest.EM_JUNK_DATA_TYPE.MYPHOTO);
                                mf.setPath(filePath);
                                mf.setId(id);
                                mf.setLastModified(dateModified);
                                mf.setSize(length);
                                mf.setMimeType(mimeType);
                                mf.setMediaType(1);
                                mf.setDateTaken(dateTaken);
                                mf.setDataAdded(dateAdded);
                                String s = new File(mf.getPath()).getName();
                                mf.setTitle(s);
                                mf.toString();

                                {
                                    // Video MIME types are skipped, while a row with no MIME type
                                    // is still emitted; each emit waits 50 ms first.
                                    if (this.callback != null && (mf.getMimeType() == null || mf.getMimeType().contains("video") == false)) {
                                        filePath.lastIndexOf('/');
                                        Thread.sleep(50);
                                        publishProgress(new MediaFile[]{mf});
                                    }
                                }
                            }
                        } while (cursor.moveToNext());
                    }

                } catch (Exception e) {
                    // A failure mid-walk stops iteration, the finally closes the cursor, and true
                    // is still returned to runScan.
                    e.printStackTrace();
                } finally {
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                }
            }
        } catch (Exception e) {
            e.toString();
        }
        return true;
    }

    private Boolean runScan() {
        boolean success = false;
        try {
            JunkAvailability availability = null;

            success = scanScreenshots(availability);
        } catch (Exception e) {
        } finally {
            // Returning from finally discards any exception, so success stays false if
            // scanScreenshots threw.
            return Boolean.valueOf(success);
        }
    }
}
