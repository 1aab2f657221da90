/*
 * Runs as an AsyncTask that collects video items on a worker thread and streams each one to a
 * JunkScanCallback. runScan first records the start time and the storage roots, then reads the
 * MediaStore external video table, dropping rows whose path falls under configured folders. It
 * then matches installed packages against protectedPackages and turns per-app cache folders, each
 * carrying a JSON "info" file, into MediaFile items. Every item goes through publishProgress, so
 * onProgressUpdate forwards it on the main thread, and onPostExecute reports success or onTimeOut.
 * The secondary storage path and the start time are set in runScan and must be in place before the
 * two scans read them.
 */
package com.alterel.audioscan;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.alterel.codec.StringDecoder;
import com.alterel.junk.app.JunkContextHolder;
import com.alterel.junk.app.PathScanner;
import com.alterel.junk.path.JunkAvailability;
import com.alterel.junk.path.JunkPathFinder;
import com.alterel.util.path.PathOperFunc;
import com.cloud.cleanjunksdk.cache.StorageList;
import com.cloud.cleanjunksdk.task.JunkScanCallback;
import com.cloud.cleanjunksdk.tools.Utils;
import com.cm.plugincluster.junkengine.junk.bean.JunkInfoBase;
import com.cm.plugincluster.junkengine.junk.bean.MediaFile;
import com.cm.plugincluster.junkengine.junk.engine.IJunkRequest;
import com.cm.plugincluster.junkengine.junk.engine.MEDIA_TYPE;
import com.cm.plugincluster.module.DefaultModule;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The progress type is MediaFile because items are emitted one at a time; the Boolean result only
 * selects which final callback fires.
 */
public final class VideoScanTask extends AsyncTask<Void, MediaFile, Boolean> {
    // Folders below the primary storage; media under them is skipped, some hold app video caches
    public static String[] internalDirs = {new String(StringDecoder.decode("")),
            new String(StringDecoder.decode("")),
            new String(StringDecoder.decode("")),
            new String(StringDecoder.decode("")),
            new String(StringDecoder.decode("")),
            new String(StringDecoder.decode("")),
            new String(StringDecoder.decode("")),
            new String(StringDecoder.decode("")),
            new String(StringDecoder.decode("")),
            new String(StringDecoder.decode(""))};
    // Folders below the secondary storage that are skipped before API 19
    public static String[] externalDirs = {new String(StringDecoder.decode("")),
            new String(StringDecoder.decode("")),
            new String(StringDecoder.decode("")),
            new String(StringDecoder.decode("")),
            new String(StringDecoder.decode("")),
            new String(StringDecoder.decode("")),
            new String(StringDecoder.decode("")),
            new String(StringDecoder.decode("")),
            new String(StringDecoder.decode("")),
            new String(StringDecoder.decode(""))};
    // Folders below the secondary storage that are skipped from API 19 on
    public static String[] secondaryDirs = {new String(StringDecoder.decode("")),
            new String(StringDecoder.decode("")),
            new String(StringDecoder.decode("")),
            new String(StringDecoder.decode("")),
            new String(StringDecoder.decode("")),
            new String(StringDecoder.decode("")),
            new String(StringDecoder.decode("")),
            new String(StringDecoder.decode("")),
            new String(StringDecoder.decode("")),
            new String(StringDecoder.decode(""))};
    // Package names matched against installed apps; index n pairs with bit n of scanFlags
    public static String[] protectedPackages = {new String(StringDecoder.decode("")),
            new String(StringDecoder.decode("")),
            new String(StringDecoder.decode("")),
            new String(StringDecoder.decode("")),
            new String(StringDecoder.decode("")),
            new String(StringDecoder.decode("")),
            new String(StringDecoder.decode("")),
            new String(StringDecoder.decode("")),
            new String(StringDecoder.decode("")),
            new String(StringDecoder.decode(""))};
    /**
     * Supplies the content resolver for the MediaStore query and the package manager for app
     * labels.
     */
    Context context;
    JunkScanCallback callback;
    /**
     * Serves twice: as a column in the MediaStore projection and as the JSON key that
     * buildVideoFile reads the title from.
     */
    String titleColumn = "title";
    /**
     * Taken once at construction; when null, getAppLabel returns "" and scanInstalledApps returns
     * without scanning.
     */
    private List<PackageInfo> installedPackages;
    /**
     * Primary storage root; it prefixes the internalDirs exclusions and every app cache folder
     * that scanVideoDir looks at.
     */
    private String externalStoragePath;
    /**
     * Stays null until runScan finds a root that differs from the primary one. While null, the
     * secondary checks build a prefix that starts with the text "null", which a path beginning
     * with "/" cannot match.
     */
    private String secondaryStoragePath;
    /**
     * Bit n set means protectedPackages[n] is not handled. For example, a value of 6 (bits 1 and
     * 2) would skip the two cache scans. runScan clears it to 0 before the app scan.
     */
    private long scanFlags;
    /**
     * Set at the start of runScan; buildVideoFile subtracts JSON timestamps from it to get ages.
     */
    private long scanStartTime;
    /**
     * Holds the primary root plus each other root reported by StorageList; scanInstalledApps does
     * nothing when it is null or empty.
     */
    private ArrayList<String> storagePaths;
    /**
     * Consulted first by getAppLabel; a non-null entry for a package skips the package search.
     */
    private HashMap<String, String> labelCache;

    /**
     * Reads the package list and the primary storage root on the calling thread. Secondary
     * storage, flags and start time stay unset until runScan.
     */
    public VideoScanTask(Context context, JunkScanCallback callback) {
        this.context = context;
        this.callback = callback;
        this.installedPackages = Utils.getInstalledAppsPkgInfo(context.getApplicationContext());
        this.externalStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        this.secondaryStoragePath = null;
        this.scanFlags = 0;
        this.scanStartTime = 0;
        this.storagePaths = null;
        this.labelCache = new HashMap<String, String>();
    }

    /**
     * Executes on the worker thread; the Boolean from runScan is handed to onPostExecute.
     */
    @Override
    protected final Boolean doInBackground(Void... params) {
        return this.runScan();
    }

    /**
     * Prefix test against folder names joined to a storage root. With root "/storage/emulated/0"
     * and an entry D, any path starting with "/storage/emulated/0/D" is excluded, including
     * siblings such as ".../Dx", since no trailing separator is added.
     */
    private boolean isExcludedPath(String path) {
        for (String dir : internalDirs) {
            if (path.startsWith(this.externalStoragePath + File.separator + dir)) {
                return true;
            }
        }

        // The secondary root uses a different folder list depending on API level: externalDirs
        // below KitKat (19), secondaryDirs from 19 on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            for (String dir : externalDirs) {
                if (path.startsWith(this.secondaryStoragePath + File.separator + dir)) {
                    return true;
                }
            }
        } else {
            for (String dir : secondaryDirs) {
                if (path.startsWith(this.secondaryStoragePath + File.separator + dir)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Each row with a non-empty, non-excluded path becomes a MediaFile that is published when a
     * callback exists. Exceptions are printed rather than propagated, so this always returns true.
     */
    private boolean scanMediaStoreVideos(JunkAvailability storageFilter) {
        try {
            // The cursor is read by position, not by name: 0 id, 1 path, 2 size, 3 duration, 4
            // date_modified, 5 date_added, 6 display name, 7 title, 8 resolution, 9 mime type.
            // Reordering this array shifts every read below.
            String[] projection = new String[]{"", "_data", "_size", "duration", "date_modified", "date_added", "_display_name", this.titleColumn, "resolution", "mime_type"};
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                projection = new String[]{"", "_data", "_size", "duration", "date_modified", "date_added", "_display_name", this.titleColumn, "resolution", "mime_type"};
            }

            // Rows with a size of zero or less are filtered out by the provider before they reach
            // the loop.
            String selection = "_size > 0";
            // A null cursor skips the loop entirely, and the method still returns true.
            Cursor cursor = this.context.getContentResolver().query(MediaStore.Video.Media.getContentUri("external"), projection, selection, null, (String) null);
            if (cursor != null) {
                cursor.getCount();

                try {
                    if (cursor.moveToFirst()) {
                        do {
                            int id = cursor.getInt(0);
                            String path = cursor.getString(1);
                            // The "title" here is column 6, the display name, i.e. the file name
                            // that the API 29 folder checks append to a folder.
                            String title = cursor.getString(6);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                // From API 29 on, a copy in the usual camera and movie folders is preferred to "_data"
                                long file = cursor.getLong(cursor.getColumnIndexOrThrow(""));
                                Uri uri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "" + file);
                                // Both checks run in order, so when a file of that name exists in
                                // both folders, the Movies path wins. For example, "a.mp4" in both
                                // gives "/sdcard/Movies/a.mp4".
                                if ((new File("/sdcard/DCIM/Camera/" + title)).exists()) {
                                    path = "/sdcard/DCIM/Camera/" + title;
                                }

                                if ((new File("/sdcard/Movies/" + title)).exists()) {
                                    path = "/sdcard/Movies/" + title;
                                }
                            }

                            long size = cursor.getLong(2);
                            int duration = cursor.getInt(3);
                            // MediaStore date_modified is in seconds, hence the multiplication by
                            // 1000 below.
                            long lastModified = cursor.getLong(4);
                            // date_added goes into dateTaken unconverted, still in seconds.
                            long dateTaken = cursor.getLong(5);
                            cursor.getString(7);
                            cursor.getString(8);
                            String mimeType = cursor.getString(9);
                            // Rows with a null or empty path, or a path under an excluded folder,
                            // are dropped without being emitted.
                            if (!TextUtils.isEmpty(path) && !this.isExcludedPath(path)) {
                                MediaFile item = new MediaFile(IJunkRequest.EM_JUNK_DATA_TYPE.MYVIDEO);
                                item.setMediaType(3);
                                item.setId(id);
                                item.setPath(path);
                                item.setSize(size);
                                item.setDuration(duration);
                                Date lastModifiedDate = new Date();
                                // Stores an age in milliseconds rather than a timestamp. With
                                // date_modified 600 s and the current time at 900,000 ms, the
                                // stored value is 900,000 − 600,000 = 300,000 ms.
                                item.setLastModified(lastModifiedDate.getTime() - lastModified * 1000L);
                                item.setDateTaken(dateTaken);
                                item.setTitle(title);
                                item.setMimeType(mimeType);
                                if (this.callback != null) {
                                    String name = path;
                                    int index = path.lastIndexOf(47);
                                    if (index >= 0) {
                                        name = path.substring(index);
                                    }

                                    // Adds 50 ms per emitted row, so 200 videos add about 10 s. An
                                    // interruption here throws into the catch below and ends the
                                    // loop.
                                    Thread.sleep(50L);
                                    this.publishProgress(item);
                                    if (JunkContextHolder.enabled) {
                                        item.toString();
                                    }
                                }
                            }
                        } while (cursor.moveToNext());
                    }
                } catch (Exception ex) {
                    // Any failure stops the remaining rows; items already published stay
                    // delivered.
                    ex.printStackTrace();
                } finally {
                    // Runs on both normal and failed exits so the cursor is released.
                    if (!cursor.isClosed()) {
                        cursor.close();
                    }
                }
            }
        } catch (Exception ex) {
            // Covers a failing query or resolver call, outside the per-row handling.
            ex.printStackTrace();
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return true;
    }

    /**
     * Returns the cached label if present. Otherwise it searches the package snapshot linearly for
     * a matching packageName and loads that app's label through the PackageManager. It returns ""
     * when the list is null or has no match.
     */
    private String getAppLabel(String pkg) {
        if (this.labelCache != null && this.labelCache.get(pkg) != null) {
            return (String) this.labelCache.get(pkg);
        } else if (this.installedPackages == null) {
            return "";
        } else {
            Iterator iterator = this.installedPackages.iterator();

            PackageInfo pi;
            do {
                if (!iterator.hasNext()) {
                    return "";
                }

                pi = (PackageInfo) iterator.next();
            } while (pi == null || !pi.packageName.equals(pkg));

            ApplicationInfo appInfo = pi.applicationInfo;
            PackageManager pkgManager = this.context.getApplicationContext().getPackageManager();
            return appInfo.loadLabel(pkgManager).toString();
        }
    }

    /**
     * Looks at each path that JunkPathFinder.findPaths returns for primary root plus dirname. Only
     * the first line of that path's "info" file is read and parsed as one JSON object. A missing
     * info file, an empty first line, a read error or bad JSON skips that folder, as does a null
     * result from buildVideoFile. Built items are added to sink and, with a callback, published.
     */
    private void scanVideoDir(String pkg, List<JunkInfoBase> sink, String dirname) {
        String dir = this.externalStoragePath + File.separator + dirname;
        List dirs = JunkPathFinder.findPaths(dir, (JunkAvailability) null);
        Iterator iterator = dirs.iterator();

        while (iterator.hasNext()) {
            String vidDir = (String) iterator.next();
            // Each cached video folder carries a JSON "info" file describing it
            String infoFile = vidDir + File.separator + "info";
            if ((new File(infoFile)).exists()) {
                // Try-with-resources closes the reader on every exit, including the continue
                // statements and the swallowed exceptions.
                try (BufferedReader exc = new BufferedReader(new InputStreamReader(new FileInputStream(infoFile), "UTF-8"))) {
                    String msg = exc.readLine();
                    if (TextUtils.isEmpty(msg)) {
                        continue;
                    }

                    JSONObject obj = new JSONObject(msg);
                    int prefixLen = dir.length();
                    MediaFile info = this.buildVideoFile(pkg, vidDir, obj);
                    if (info == null) {
                        continue;
                    }

                    sink.add(info);
                    if (this.callback != null) {
                        try {
                            // Unlike the MediaStore loop, an interruption of this sleep is
                            // swallowed and the item is still published.
                            Thread.sleep(50L);
                        } catch (Exception ex) {
                            String ver = ex.getLocalizedMessage();
                        }

                        this.publishProgress(info);
                    }
                    boolean debug = JunkContextHolder.enabled;
                } catch (IOException ex) {
                    ;
                } catch (JSONException ex) {
                    ;
                }
            }
        }

    }

    /**
     * This and scanExternalVideos both scan below the primary root; they differ only in which
     * internalDirs entry they pass.
     */
    private void scanInternalVideos(String pkg, List<JunkInfoBase> sink) {
        this.scanVideoDir(pkg, sink, internalDirs[2]);
    }

    private void scanExternalVideos(String pkg, List<JunkInfoBase> sink) {
        this.scanVideoDir(pkg, sink, internalDirs[1]);
    }

    /**
     * Returns null when PathScanner.collectPaths leaves srcList empty for the folder, so a folder
     * with nothing collected yields no item. The map is preloaded with the thumbnail and info file
     * names before collection.
     */
    private MediaFile buildVideoFile(String pkg, String dir, JSONObject obj) {
        ArrayList srcList = new ArrayList();
        ArrayList sizeList = new ArrayList();
        HashMap dirsScanned = new HashMap();
        dirsScanned.put("1.png", 0);
        dirsScanned.put("info", 0);
        dirsScanned.put("", 0);
        ArrayList folderList = new ArrayList();
        folderList.add(dir);
        PathScanner.collectPaths(srcList, sizeList, folderList, dirsScanned, false, 1);
        if (srcList.isEmpty()) {
            return null;
        } else {
            MediaFile info = new MediaFile(IJunkRequest.EM_JUNK_DATA_TYPE.MYVIDEO);
            info.setMediaType(3);
            info.setVideoType(1);
            long[] sizes = new long[3];
            ArrayList res = new ArrayList();
            // Only sizes[0] filled by PathOperFunc.calcSizes is used, as the item's size.
            PathOperFunc.calcSizes(folderList, sizes, null);
            info.setSize(sizes[0]);
            info.setPath(dir);
            info.setApkName(pkg);
            info.setApkTitle(this.getAppLabel(pkg));
            // The thumbnail is always the fixed "1.png" inside the folder; its existence is not
            // checked.
            String showName = dir + File.separator + "1.png";
            info.setThumbnailsPath(showName);

            try {
                // Known keys map to fields, and other keys are ignored. finishtime and
                // lastPlayTime become ages from scanStartTime and are left unset when 0. playTime
                // and seconds are seconds turned into ms, e.g. seconds 90 gives a duration of
                // 90,000. A JSONException stops the loop, but the item is still returned with the
                // fields set so far.
                Iterator e = obj.keys();

                while (e.hasNext()) {
                    String key = (String) e.next();
                    if (key.equals(this.titleColumn)) {
                        info.setTitle(obj.getString(key));
                    } else {
                        long playTime;
                        if (key.equals("finishtime")) {
                            playTime = obj.getLong(key);
                            if (playTime != 0L) {
                                info.setLastModified(this.scanStartTime - playTime);
                            }
                        } else if (key.equals("lastPlayTime")) {
                            playTime = obj.getLong(key);
                            if (playTime != 0L) {
                                info.setLastPlayTime(this.scanStartTime - playTime);
                            }
                        } else if (key.equals("playTime")) {
                            playTime = obj.getLong(key) * 1000L;
                            info.setLastPlayLength(playTime);
                        } else if (key.equals("seconds")) {
                            playTime = obj.getLong(key) * 1000L;
                            info.setDuration(playTime);
                        }
                    }
                }
            } catch (JSONException ex) {
                ;
            }

            return info;
        }
    }

    /**
     * Tests each installed package against the protectedPackages entries in index order, taking
     * the first branch whose flag bit is clear and whose name matches. Items gathered for a
     * package go into a list created fresh for that package. Results therefore reach the callback
     * only through publishProgress inside the scans, not through this method.
     */
    private void scanInstalledApps() {
        if (this.installedPackages == null) {
            return;
        }

        ArrayList protectedContainers = this.storagePaths;
        if (protectedContainers == null || protectedContainers.isEmpty()) {
            return;
        }

        Iterator iterator = this.installedPackages.iterator();

        while (iterator.hasNext()) {
            PackageInfo pkg = (PackageInfo) iterator.next();
            String pkgName = pkg.packageName;
            ArrayList exists = new ArrayList();
            // Bit values double with the index: 1 pairs with entry 0, 2 with entry 1, and so on up
            // to 512 with entry 9.
            if (0L == (this.scanFlags & 1L) && pkgName.equals(protectedPackages[0])) {
                new String(StringDecoder.decode(""));
                DefaultModule.get();
            } else if (0L == (this.scanFlags & 2L) && pkgName.equals(protectedPackages[1])) {
                // Entry 1 runs the scan over internalDirs[1] below the primary root.
                this.scanExternalVideos(pkgName, exists);
            } else if (0L == (this.scanFlags & 4L) && pkgName.equals(protectedPackages[2])) {
                // Entry 2 runs the scan over internalDirs[2] below the primary root.
                this.scanInternalVideos(pkgName, exists);
            } else if (0L == (this.scanFlags & 8L) && pkgName.equals(protectedPackages[3])) {
                if (JunkContextHolder.enabled) {
                    DefaultModule.get();
                }

                new String(StringDecoder.decode(""));
                DefaultModule.get();
            } else if (0L == (this.scanFlags & 16L) && pkgName.equals(protectedPackages[4])) {
                if (JunkContextHolder.enabled) {
                    DefaultModule.get();
                }

                new String(StringDecoder.decode(""));
                DefaultModule.get();
            } else if (0L == (this.scanFlags & 32L) && pkgName.equals(protectedPackages[5])) {
                if (JunkContextHolder.enabled) {
                    DefaultModule.get();
                }

                new String(StringDecoder.decode(""));
                DefaultModule.get();
            } else if (0L == (this.scanFlags & 64L) && pkgName.equals(protectedPackages[6])) {
                if (JunkContextHolder.enabled) {
                    DefaultModule.get();
                }

                new String(StringDecoder.decode(""));
                DefaultModule.get();
            } else if (0L == (this.scanFlags & 128L) && pkgName.equals(protectedPackages[7])) {
                if (JunkContextHolder.enabled) {
                    DefaultModule.get();
                }

                new String(StringDecoder.decode(""));
                DefaultModule.get();
            } else if (0L == (this.scanFlags & 256L) && pkgName.equals(protectedPackages[8])) {
                if (JunkContextHolder.enabled) {
                    DefaultModule.get();
                }

                new String(StringDecoder.decode(""));
                DefaultModule.get();
            } else if (0L == (this.scanFlags & 512L) && pkgName.equals(protectedPackages[9])) {
                if (JunkContextHolder.enabled) {
                    DefaultModule.get();
                }

                new String(StringDecoder.decode(""));
                DefaultModule.get();
            }
        }

    }

    /**
     * Order matters: the start time and storage roots are fixed before either scan reads them. Any
     * Throwable yields FALSE, which onPostExecute reports as onTimeOut.
     */
    private Boolean runScan() {
        try {
            this.scanStartTime = System.currentTimeMillis();
            this.storagePaths = new ArrayList();
            this.storagePaths.add(this.externalStoragePath);
            StorageList storageList = new StorageList();
            ArrayList paths = storageList.getStoragePaths();
            if (paths != null) {
                Iterator iterator = paths.iterator();

                while (iterator.hasNext()) {
                    String curPath = (String) iterator.next();
                    // Skips the primary root; with several other roots, each is added to
                    // storagePaths, but secondaryStoragePath ends as the last one seen, so only
                    // that root's folders are excluded.
                    if (!curPath.equals(this.externalStoragePath)) {
                        this.secondaryStoragePath = curPath;
                        this.storagePaths.add(curPath);
                    }
                }
            }
            // Runs once the secondary storage is known, so its excluded folders are skipped.
            this.scanMediaStoreVideos((JunkAvailability) null);

            // Clearing every bit makes all ten protectedPackages branches eligible in
            // scanInstalledApps.
            this.scanFlags = 0L;
            this.scanInstalledApps();
            return Boolean.valueOf(true);
        } catch (Throwable t) {
            ;
        }
        return Boolean.FALSE;
    }

    /**
     * Runs on the main thread after the worker returns; runScan never returns null, so unboxing
     * success does not fail.
     */
    @Override
    protected final void onPostExecute(Boolean success) {
        super.onPostExecute(success);
        if (this.callback != null) {
            if (success) {
                this.callback.onMediaFileJunkScanSucceed(MEDIA_TYPE.VIDEO);
            } else {
                this.callback.onTimeOut();
            }

        }
    }

    /**
     * Each publishProgress call passes exactly one item, so only the first element is forwarded.
     */
    @Override
    protected final void onProgressUpdate(MediaFile... values) {
        super.onProgressUpdate(values);
        if (this.callback != null) {
            this.callback.onMediaFileJunkEmitOne(MEDIA_TYPE.VIDEO, values[0]);
        }

    }
}
