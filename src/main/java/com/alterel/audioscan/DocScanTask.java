/*
 * Scans the MediaStore external files table for documents. doInBackground walks every row and
 * keeps files that still exist and whose MIME type matches one of six document extensions. Each
 * match is published as a MediaFile, which onProgressUpdate passes to the callback as a DOC item;
 * onPostExecute then reports the DOC scan finished. Any error ends the walk early, but TRUE is
 * still returned.
 */
package com.alterel.audioscan;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.cloud.cleanjunksdk.task.JunkScanCallback;
import com.cm.plugincluster.junkengine.junk.bean.MediaFile;
import com.cm.plugincluster.junkengine.junk.engine.MEDIA_TYPE;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

final public class DocScanTask extends AsyncTask {
    Context context;
    JunkScanCallback callback;

    @Override
    protected final Object doInBackground(Object[] params) {
        return scanDocuments();
    }

    @Override
    protected final void onProgressUpdate(Object[] objs) {
        MediaFile mf = ((MediaFile[]) objs)[0];
        if (this.callback != null)
            this.callback.onMediaFileJunkEmitOne(MEDIA_TYPE.DOC, mf);
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute((Boolean) result);
        if (this.callback != null)
            this.callback.onMediaFileJunkScanSucceed(MEDIA_TYPE.DOC);
    }

    public DocScanTask(Context context, JunkScanCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    private Boolean scanDocuments() {
        Cursor cursor = null;
        try {

            // The extensions are turned into MIME types through MimeTypeMap. An extension with no
            // mapping on the device is dropped, so the allowed set can hold fewer than six types.
            // Rows are matched on their MIME type, not their file extension.
            String array[] = {"pdf", "csv",
                    "doc", "docx",
                    "xls", "xlsx"};
            List<String> MY_DOCUMENTS_EXTENSIONS = new ArrayList<String>();
            for (String s : array) {
                MY_DOCUMENTS_EXTENSIONS.add(s);
            }
            List<String> MY_DOCUMENTS_MIMETYPES = new ArrayList<String>();
            for (String extension : MY_DOCUMENTS_EXTENSIONS) {
                String mapped = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                if (mapped != null)
                    MY_DOCUMENTS_MIMETYPES.add(mapped);
            }

            Uri uri = MediaStore.Files.getContentUri("external");
            String[] projection = new String[]{
                    MediaStore.Files.FileColumns.DATA,
                    MediaStore.Files.FileColumns.MIME_TYPE,
                    MediaStore.Files.FileColumns.SIZE,
                    MediaStore.Files.FileColumns.TITLE};
            // No selection is passed, so every file row is read and filtered below; a null cursor
            // skips the loop.
            cursor = context.getContentResolver().query(uri, projection, null, null, null);

            while (cursor != null && cursor.moveToNext()) {
                String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
                // skip media database entries whose file does not exist
                boolean exists = filePath != null && new File(filePath).exists();
                if (!exists) {
                    continue;
                }
                long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE));

                String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE));
                // With no separator in the path, lastIndexOf gives -1, so the title becomes the
                // whole path.
                int columnIndex = filePath.lastIndexOf(File.separatorChar);
                String defaultName = filePath.substring(columnIndex + 1);
                if (!MY_DOCUMENTS_MIMETYPES.contains(mimeType))
                    continue;
                MediaFile mf = new MediaFile();
                mf.setPath(filePath);
                mf.setSize(size);
                mf.setMimeType(mimeType);
                mf.setTitle(defaultName == null ? "" : defaultName);
                {
                    // Nothing is published without a callback. The 50 ms pause before each item
                    // spaces out the UI-thread updates, and an interrupt during it ends the scan
                    // through the Throwable catch.
                    if (this.callback != null) {
                        Thread.sleep(50);
                        publishProgress(new MediaFile[]{mf});
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            try {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return Boolean.TRUE;
    }
}
