/*
 * Finds per-app cache directories and reports each app whose cache has a positive size.
 * doInBackground lists the installed packages and hashes each package name. It looks up stored
 * cache paths for that hash in a local SQLite table, puts the real package name back into each
 * path, measures the directories and publishes one CacheBean per app. A second pass runs only when
 * the AndroidDataAccessor has a document tree root; it measures Android/data paths against the
 * accessor's file listing. On the UI thread, onProgressUpdate drops duplicate paths before handing
 * each bean to the callback, and onPostExecute reports completion.
 */
package com.alterel.audioscan;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import androidx.documentfile.provider.DocumentFile;

import com.alterel.junk.cache.query.CachePkgQuery.CachePkgQueryInnerData;
import com.alterel.pkgquery.PkgQueryData;
import com.alterel.pkgquery.PkgQueryParam;
import com.alterel.pkgquery.PkgQueryResult;
import com.alterel.util.FileSizeUtil;
import com.cloud.cleanjunksdk.ad.DbUtils;
import com.cloud.cleanjunksdk.cache.CacheBean;
import com.cloud.cleanjunksdk.cache.HexEncoder;
import com.cloud.cleanjunksdk.cache.Hashing;
import com.cloud.cleanjunksdk.cache.PathBean;
import com.cloud.cleanjunksdk.task.JunkScanCallback;
import com.cloud.cleanjunksdk.tools.AndroidDataAccessor;
import com.melnovik.HashUtil;

import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

final public class CacheScanTask extends AsyncTask {
    /**
     * Static maps filled by collectPackages for every installed package and shared by all
     * instances: appLabels holds the label read from the package's own ApplicationInfo, and
     * packageNames maps each package name to itself.
     */
    static HashMap<String, String> appLabels = new HashMap();
    static HashMap<String, PkgQueryData> cacheInfos = new HashMap();
    static HashMap<String, String> packageNames = new HashMap();

    /**
     * Supplies the document tree root, the package directory index and the file listing that only
     * the second pass of doInBackground uses.
     */
    AndroidDataAccessor storageManager;
    Context context;
    List<String> excludedPaths = new ArrayList();
    /**
     * Receives each cache bean, the completion event and database errors.
     */
    JunkScanCallback callback;

    public CacheScanTask(Context context, AndroidDataAccessor manager, JunkScanCallback callback) {
        this.context = context;
        this.callback = callback;
        this.storageManager = manager;
    }

    @Override
    protected final void onProgressUpdate(Object[] objs) {
        // Runs on the UI thread once per bean published by doInBackground, so the bean's path list
        // and size can still be changed here before the callback sees them.
        super.onProgressUpdate((CacheBean[]) objs);
        CacheBean cc = ((CacheBean[]) objs)[0];
        // lookup_duplicates
        ArrayList<PathBean> cacheDetailBeans = cc.getPathBeen();
        ArrayList<Integer> duplicates = new ArrayList();
        String searchedName;
        // Every later entry with the same clean path as entry i is marked once and its size taken
        // off the bean total. The contains check stops a copy that is already marked from being
        // subtracted again when a later i meets the same path. Example: A(10), B(5), A(10) with a
        // total of 25 marks index 2 and leaves 15.
        for (int i = 0; i < cacheDetailBeans.size()-1; i++) {
            searchedName = cacheDetailBeans.get(i).getCleanPath();
            for (int j = cacheDetailBeans.size()-1; j > i; j--) {
                if (cacheDetailBeans.get(j).getCleanPath().equals(searchedName) && !duplicates.contains(j)) {
                    cc.setSize(cc.getSize()-cacheDetailBeans.get(j).getSize());
                    duplicates.add(j);
                }
            }
        }
        Collections.sort(duplicates, Collections.reverseOrder());
        // arrange in reverse order and remove items, safest
        for (int i = 0; i < duplicates.size(); i++) {
            // intValue() makes remove pick the index overload, not remove(Object) on an Integer.
            cacheDetailBeans.remove(duplicates.get(i).intValue());
        }
        if (this.callback != null)
            this.callback.onCacheJunkEmitOne(((CacheBean[]) objs)[0]);
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute((Boolean) result);
        // Completion is reported whatever the result, and doInBackground always returns TRUE.
        if (this.callback != null)
            this.callback.onCacheJunkSucceed();
    }

    /**
     * Reads the path column of every appcache row whose package column equals the hashed name,
     * then closes the cursor and the database. If the database cannot be opened, it reports error
     * 11 and returns null. A failure while reading reports error 11 with the exception and returns
     * the paths read so far, which may be none. It is called once per package in each pass, so the
     * database is opened and closed each time.
     */
    private List<String> queryCachePaths(String nameHash) {
        List<String> paths = new ArrayList();
        SQLiteDatabase db = DbUtils.openDatabase("e");
        if (db == null) {
            Log.w("TL", "Failed to open database e for " + nameHash);
            this.callback.error(11, null);
            return null;
        }
        Cursor cursor = db.rawQuery("select * from appcache where package = ?", new String[]{"" + nameHash});
        try {
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    paths.add(cursor.getString(cursor.getColumnIndex("path")));
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.w("TL", "getAppCacheList exception: " + e.getMessage());
            this.callback.error(11,e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return paths;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        CacheBean cacheBean;
        String packageNameHash;
        String packageName;
        String appName;
        long size;
        String path;
        List<String> cachePaths;
        Collection<PkgQueryData> pkgInfoList = collectPackages(this.context);
        for (PkgQueryData appInfo : pkgInfoList) {
            cacheBean = new CacheBean();
            packageName = appInfo.mQueryParam.mPkgName;
            appName = appInfo.mQueryParam.mExtraInfo;
            // Rows are keyed by the SHA-256 hex of the MD5 hex of the package name. replace()
            // below puts the package name wherever that hash appears in a stored path, e.g.
            // .../Android/data/<hash>/cache becomes .../Android/data/com.example/cache.
            packageNameHash = HashUtil.sha256Hex(HashUtil.md5Hex(packageName));
            cachePaths = queryCachePaths(packageNameHash);
            if (!(cachePaths == null || cachePaths.isEmpty())) {
                size = 0;
                for (String path2: cachePaths) {
                    path = path2.replace(packageNameHash, packageName);
                    cacheBean.setPackageName(packageName);
                    cacheBean.setAppName(appName);
                    PathBean pathBean = new PathBean();
                    pathBean.setCleanPath(path);
                    // find subdirectory sizes
                    long size1 = FileSizeUtil.computeSize(this.context, new File(path));
                    // Only paths with a positive measured size count. The Android root of primary
                    // storage, with or without a trailing slash and compared ignoring case, is
                    // never added to an app's total.
                    if (size1 > 0 &&
                            (!path.equalsIgnoreCase("/storage/emulated/0/android")) &&
                            (!path.equalsIgnoreCase("/storage/emulated/0/android/")))
                    {
                        size= size1 + size;
                        pathBean.setSize(size1);
                        cacheBean.getPathBeen().add(pathBean);
                    }
                }
                // A bean is published only when its summed size is positive; a bean whose names
                // were set but whose paths were all skipped is dropped here.
                if (size > 0) {
                    cacheBean.setSize(size);
                    publishProgress(new CacheBean[]{cacheBean});
                }
            }
        }
        // second pass: sizes taken from the package files listed by the data accessor
        AndroidDataAccessor storageManager = this.storageManager;
        // indexPackageDirs runs once before the per-package loop, and loadPackageFiles is called
        // for each package before getFiles is read for it.
        DocumentFile treeRoot = storageManager.getTreeRoot();
        if (treeRoot != null) {
            storageManager.indexPackageDirs();

            // Packages are queried again, so one app can be published once by each pass as two
            // separate beans.
            for (PkgQueryData appInfo : pkgInfoList) {
                cacheBean = new CacheBean();
                packageName = appInfo.mQueryParam.mPkgName;
                appName = appInfo.mQueryParam.mExtraInfo;
                packageNameHash = HashUtil.sha256Hex(HashUtil.md5Hex(packageName));
                cachePaths = queryCachePaths(packageNameHash);
                size = 0;
                if (!(cachePaths == null || cachePaths.isEmpty())) {
                    this.storageManager.loadPackageFiles(packageName);

                    if (this.storageManager.getFiles().size() > 0) {
                        for (String path2 : cachePaths) {
                            path = path2.replace(packageNameHash, packageName);
                            cacheBean.setPackageName(packageName);
                            cacheBean.setAppName(appName);
                            PathBean pathBean = new PathBean();
                            pathBean.setCleanPath(path);
                            // Only stored paths under Android/data/<package> are measured here.
                            // Example: /storage/emulated/0/Android/data/com.example/cache split on
                            // com.example gives the prefix and /cache, so the lookup path becomes
                            // com.example/cache.
                            if (path.contains("Android/data/" + packageName)) {
                                // 1. identify suffix as path
                                path = packageName + path.split(packageName, -1)[1];

                                // 2. find subdirectory sizes
                                long size1 = FileSizeUtil.sizeMatching(this.storageManager.getFiles(),
                                        path);
                                if (size1 > 0) {
                                    size += size1;
                                    pathBean.setSize(size1);
                                    cacheBean.getPathBeen().add(pathBean);
                                }
                            }
                        }
                        if (size > 0) {
                            cacheBean.setSize(size);
                            publishProgress(new CacheBean[]{cacheBean});
                        }
                    }
                }
            }
        }
        // Returns TRUE even when packages were skipped or database errors were reported.
        return Boolean.TRUE;
    }

    /**
     * Builds one query parameter per installed package, using the app label as extra info. When
     * the ApplicationInfo lookup throws or returns null, the package name is used instead. The
     * static label and name maps are filled in the same loop, and null is returned when no
     * packages are listed.
     */
    private static Collection<PkgQueryData> collectPackages(Context context) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(64);
        List infos = new ArrayList(packages.size());
        for (PackageInfo pack : packages) {
            PkgQueryParam info = new PkgQueryParam();
            info.mCleanType = 0;
            info.mPkgName = pack.packageName;
            try {
                ApplicationInfo applicationInfo = pm.getApplicationInfo(pack.packageName, 0);
                if (applicationInfo != null) {
                    info.mExtraInfo = String.valueOf(pm.getApplicationLabel(applicationInfo));
                } else {
                    info.mExtraInfo = pack.packageName;
                }
            } catch (PackageManager.NameNotFoundException e) {
                info.mExtraInfo = pack.packageName;
            }
            infos.add(info);
            // This label comes from the PackageInfo's own ApplicationInfo, not from the separate
            // lookup above.
            appLabels.put(info.mPkgName, pm.getApplicationLabel(pack.applicationInfo).toString());
            packageNames.put(info.mPkgName, pack.packageName);
        }
        if (infos.size() > 0)
            return buildCacheInfos(infos);
        else
            return null;
    }

    /**
     * Wraps each parameter in a PkgQueryData with language en and an empty result. Its inner data
     * holds the hex MD5 of the package name plus a long that Hashing.bytesToLong takes from the
     * same digest bytes.
     */
    private static Collection<PkgQueryData> buildCacheInfos(Collection<PkgQueryParam> infos) {
        if (infos.isEmpty()) {
            return null;
        }
        List<PkgQueryData> pkgInfoList = new ArrayList(infos.size());

        // One digest is shared across the loop; it is reset after each package so one name's bytes
        // never mix into the next.
        MessageDigest digest = Hashing.createMd5();
        for (PkgQueryParam info: infos) {
            PkgQueryData pkgQueryData = new PkgQueryData();
            pkgQueryData.mQueryParam = info;
            pkgQueryData.mLanguage = "en";
            pkgQueryData.mResult = new PkgQueryResult();
            CachePkgQueryInnerData cacheInfo = new CachePkgQueryInnerData();
            digest.update(info.mPkgName.getBytes());
            byte[] hashedBytes = digest.digest();
            digest.reset();
            cacheInfo.mPkgNameMd5 = HexEncoder.encode(hashedBytes);
            cacheInfo.mPkgNameMd5High64Bit = Hashing.bytesToLong(hashedBytes);
            pkgQueryData.mInnerData = cacheInfo;
            pkgInfoList.add(pkgQueryData);
        }
        return pkgInfoList;
    }
}
