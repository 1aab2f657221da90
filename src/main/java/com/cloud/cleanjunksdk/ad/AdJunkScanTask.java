/*
 * Runs an ad-junk scan off the main thread. Each row of table a in database a gives a display
 * name, a hashed folder chain and a key. FileIndex turns the chain into a storage-relative folder,
 * and the first storage root holding that folder is sized. Each non-empty hit becomes an AdvBean,
 * renamed from the language-specific table b when a name exists, and reaches the JunkScanCallback
 * through onProgressUpdate on the UI thread. onPostExecute then reports onAdJunkSucceed, and
 * failures along the way go to callback.error with code 10 or 11.
 */
package com.cloud.cleanjunksdk.ad;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.cloud.cleanjunksdk.cache.FileSizes;
import com.cloud.cleanjunksdk.task.JunkScanCallback;
import com.cloud.cleanjunksdk.cache.StorageList;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class AdJunkScanTask extends AsyncTask<Object, AdvBean, Boolean> {
    /**
     * Set by cancelScan and read only to mute error callbacks; the scan loop itself does not check
     * it and keeps running.
     */
    private boolean cancelled;
    private JunkScanCallback callback;

    public final void cancelScan() {
        this.cancelled = true;
    }

    public AdJunkScanTask(JunkScanCallback jcb) {
        this.callback = jcb;
    }

    @Override
    protected final void onPostExecute(Boolean res) {
        super.onPostExecute(res);
        // Called for every finished run, including the null result doScan returns when no records
        // were read.
        this.callback.onAdJunkSucceed();
    }

    @Override
    protected final void onProgressUpdate(AdvBean[] values) {
        AdvBean[] abs = values;
        super.onProgressUpdate(abs);
        // doScan publishes exactly one bean per call, so only the first element is forwarded.
        this.callback.onAdJunkEmitOne(abs[0]);
    }

    /**
     * Returns null when the database can't be opened, and an empty list when the table has no
     * rows. If the query throws partway, the rows read so far are returned.
     */
    private List<JunkRecord> queryAdRecords() {
        List<JunkRecord> list = new ArrayList();
        SQLiteDatabase db = DbUtils.openDatabase("a");
        if (db == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select * from a", null);
            if (!(cursor == null || cursor.getCount() <= 0)) {
                while (cursor.moveToNext()) {
                    JunkRecord item = new JunkRecord();
                    item.id = cursor.getInt(cursor.getColumnIndex("_id"));
                    item.path = cursor.getString(cursor.getColumnIndex("d"));
                    item.name = cursor.getString(cursor.getColumnIndex("b"));
                    item.key = cursor.getInt(cursor.getColumnIndex("c"));
                    list.add(item);
                }
            }
        } catch (Exception e) {
            if (!this.cancelled) {
                // Code 10 marks record or file failures here and in doScan; code 11 marks the
                // name-override query.
                this.callback.error(10, e);
                e.printStackTrace();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return list;
    }

    /**
     * Maps the key from column b, as a decimal string, to the localized name in column c, for the
     * language from LanguageResolver. Rows with an empty name are skipped, and null is returned
     * when the database can't be opened.
     */
    private HashMap<String, String> loadNameOverrides() {
        HashMap<String, String> map = new HashMap();
        String lang = LanguageResolver.resolveLanguage();
        SQLiteDatabase db = DbUtils.openDatabase("a");
        if (db == null) {
            return null;
        }
        Cursor cursor = db.rawQuery("select b,c from b where d=?", new String[]{lang});
        try {
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    String name = cursor.getString(cursor.getColumnIndex("c"));
                    String key = Integer.valueOf(cursor.getInt(cursor.getColumnIndex("b"))).toString();
                    if (!(TextUtils.isEmpty(name) || TextUtils.isEmpty(key))) {
                        map.put(key, name);
                    }
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            if (!this.cancelled) {
                this.callback.error(11, e);
                e.printStackTrace();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return map;
    }

    @Override
    protected final Boolean doInBackground(Object[] objArr) {
        return doScan();
    }

    /**
     * Returns null when there are no records, so nothing is emitted; otherwise it returns true
     * even if no record matched a folder.
     */
    private Boolean doScan() {
        List<JunkRecord> junkFiles = queryAdRecords();
        if (junkFiles == null || junkFiles.size() == 0) {
            return null;
        }
        HashMap<String, String> nameOverrides = loadNameOverrides();
        ArrayList<String> roots = new StorageList().getStoragePaths();
        FileIndex index = FileIndex.getInstance();
        for (JunkRecord record : junkFiles) {
            // Null means some hashed segment matched no folder on any storage, so the record is
            // dropped.
            String relPath = index.resolvePath(record.path);
            if (relPath != null) {
                AdvBean bean = new AdvBean();
                // first storage root that holds the resolved folder
                String root = "";
                Iterator it = roots.iterator();
                while (it.hasNext()) {
                    // Roots are joined directly with the relative path, which starts with a slash:
                    // root /storage/emulated/0 and relPath /Foo give /storage/emulated/0/Foo/.
                    String str = ((String) it.next()) + relPath + "/";
                    try {
                        if (new File(str).exists()) {
                            root = str;
                            break;
                        }
                    } catch (Exception e) {
                        if (!this.cancelled) {
                            this.callback.error(10, e);
                            e.printStackTrace();
                        }
                    }
                }
                if (!TextUtils.isEmpty(root)) {
                    try {
                        File dir = new File(root);
                        long dirsize = FileSizes.sizeOf(dir);
                        // Empty or missing folders are not reported; continue moves on to the next
                        // record.
                        if (dirsize == 0) {
                            continue;
                        }
                        bean.setSize(FileSizes.sizeOf(dir));
                    } catch (Exception e2) {
                        if (!this.cancelled) {
                            this.callback.error(10, e2);
                            e2.printStackTrace();
                        }
                    }
                    bean.setPath(root);
                    bean.setName(record.name);
                    if (nameOverrides != null) {
                        // Overrides are keyed by record.key as a decimal string, matching the keys
                        // built in loadNameOverrides.
                        String overridenName = nameOverrides.get(record.key + "");
                        if (!TextUtils.isEmpty(overridenName)) {
                            bean.setName(overridenName);
                        }
                        try {
                            // Each emitted bean costs a 50 ms pause, so 20 hits add at least one
                            // second to the scan.
                            Thread.sleep(50);
                        } catch (Exception e3) {
                            e3.getLocalizedMessage();
                        }
                        // Publishing sits inside the null check on the override map, so beans
                        // reach the callback only when that map was loaded.
                        publishProgress(new AdvBean[]{bean});
                    }
                }
            }
        }
        return Boolean.valueOf(true);
    }
}
