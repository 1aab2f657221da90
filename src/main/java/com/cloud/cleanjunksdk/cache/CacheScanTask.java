/*
 * Runs a background scan that finds per-app cache junk using a rule database, and reports each app
 * that has findings to a JunkScanCallback. doInBackground goes through these stages in order. It
 * lists installed packages and hashes each name, then looks up route ids in table b. It expands
 * those routes into path rules from tables e and c, and maps each rule's path keys to hex values
 * from table d. Finally it matches those hex values against hashed real storage directories to
 * measure sizes. Apps left without a route, a path or an existing directory are collected in one
 * side list and searched by file extension under Android/data instead. Results flow through
 * publishProgress to the UI thread, and onPostExecute reports completion and closes the database
 * opened in the background.
 */
package com.cloud.cleanjunksdk.cache;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.cloud.cleanjunksdk.ad.DbUtils;
import com.cloud.cleanjunksdk.task.JunkScanCallback;
import com.cloud.cleanjunksdk.task.JunkScanManager;
import com.cloud.cleanjunksdk.tools.SqlInUtils;

import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Progress values are single CacheBean objects, one per app with results. The Boolean result is
 * true only when the route and path pipeline ran to its end.
 */
public final class CacheScanTask extends AsyncTask<Object[], CacheBean, Boolean> {
    /**
     * Opened in doInBackground and kept in a field because lookupLocalized and onPostExecute also
     * need it. Only onPostExecute closes it.
     */
    private SQLiteDatabase database;
    private JunkScanCallback callback;
    /**
     * Once true, caught exceptions are no longer passed to callback.error. The flag does not stop
     * any stage of the scan.
     */
    private boolean cancelled;

    /**
     * The callback is used on every progress, error and finish path, so it has to be non-null.
     */
    CacheScanTask(JunkScanCallback callback) {
        this.callback = callback;
    }

    @Override
    protected final Boolean doInBackground(Object[]... paramVarArgs) {
        // An empty list results from a null app context or a PackageManager failure. In that case
        // the task returns false before any database is opened, and onPostExecute still calls
        // onCacheJunkSucceed.
        ArrayList<CacheBean> installedApps = listInstalledApps(callback);
        if (installedApps.size() == 0) {
            return Boolean.FALSE;
        }
        // The handle is stored in the field before the null check, so onPostExecute closes it
        // whenever it was opened.
        SQLiteDatabase database = DbUtils.openDatabase("c");
        this.database = database;
        if (database == null) return Boolean.FALSE;
        // Shared by three stages: loadRouteBeans adds apps whose row in b marks no routes,
        // loadPathBeans adds apps with no usable path rule, and resolvePathSizes adds apps with no
        // existing directory. All of them end up in scanExternalCacheDirs.
        ArrayList<CacheBean> appsWithoutRoutes = new ArrayList<>();
        ArrayList<CacheBean> routeBeans = loadRouteBeans(installedApps, database, callback, appsWithoutRoutes);
        // Even with no routed app, the fallback extension scan still runs for the apps collected
        // so far. Apps that have no row at all in table b are never added to either list, so they
        // are not scanned anywhere.
        if (routeBeans.size() == 0) {
            scanExternalCacheDirs(appsWithoutRoutes);
            return Boolean.FALSE;
        }
        // Keys are the path-key strings registered by setPathDirs, first with null values.
        // fillHexMap then fills in the hex text from table d. That is why loadPathBeans has to run
        // before fillHexMap, and both before resolvePathSizes.
        HashMap<String, String> pathHashes = new HashMap<>();
        ArrayList<CacheBean> pathBeans = loadPathBeans(database, routeBeans, pathHashes, appsWithoutRoutes);
        // Values stay null for keys that have no row in table d.
        fillHexMap(database, pathHashes, callback);
        // Used as a map from the same hex form to a real directory path. This is how a rule's
        // first key is tied to an actual folder.
        ArrayList<CacheBean> sized = resolvePathSizes(pathHashes, pathBeans, CacheScanner.mapAllHashes(), appsWithoutRoutes);
        // Publishes every app resolved from the database first. Apps from the fallback scan are
        // published after them.
        fillDescriptions(sized, database);
        scanExternalCacheDirs(appsWithoutRoutes);
        if (database != null) {
            database.isOpen();
        }
        return Boolean.TRUE;
    }

    @Override
    protected final void onProgressUpdate(CacheBean[] values) {
        super.onProgressUpdate(values);
        // Each publishProgress call in this class passes exactly one bean, so forwarding only
        // index 0 loses nothing.
        callback.onCacheJunkEmitOne(values[0]);
    }

    @Override
    protected final void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        // Runs on the UI thread for both true and false results, so the caller hears success even
        // when nothing was found. It then closes the database.
        callback.onCacheJunkSucceed();
        if (database != null) {
            database.close();
        }
    }

    /**
     * Fill pathHashToHex with the hex value stored in table d for each path key.
     */
    private void fillHexMap(SQLiteDatabase database, HashMap<String, String> pathHashToHex, JunkScanCallback callback) {
        Cursor cursor = null;
        // The IN list is built from every key collected by setPathDirs across all apps, so table d
        // is read in a single query.
        String inClause = SqlInUtils.toInClause(pathHashToHex.keySet());
        try {
            // Column b is returned as lowercase hex text, the form that the storage maps are keyed
            // by in resolvePathSizes.
            cursor = database.rawQuery("select a,lower(hex(b)) from d where a in " + inClause, null);
            while (cursor.moveToNext()) {
                // The integer key is turned back into text so it overwrites the matching null
                // entry. A key written differently in table c, such as "007" against 7, would add
                // a new entry instead and leave the original null.
                pathHashToHex.put(cursor.getInt(0) + "", cursor.getString(1));
            }
        } catch (Exception e) {
            // Code 11 marks database query failures here and in the other query catches. Code 10
            // covers general and filesystem stages, and code 0 covers string parsing.
            if (!cancelled) {
                callback.error(11, e);
                e.printStackTrace();
            }
        } finally {
            if (cursor != null) cursor.close();
        }
    }

    /**
     * Expand each CacheBean with its list of PathBean definitions; apps with none go to noPathApps.
     */
    private ArrayList<CacheBean> loadPathBeans(SQLiteDatabase database, ArrayList<CacheBean> beans,
                                               HashMap<String, String> hexByDir, ArrayList<CacheBean> noPathApps) {
        ArrayList<CacheBean> appsWithPaths = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            CacheBean bean = beans.get(i);
            ArrayList<PathBean> pathBeans = new ArrayList<>();
            Cursor cursor = null;
            try {
                // The raw comma-separated route string from table b is pasted into the IN list.
                // Columns 0 to 6 feed cleartime, route id, description key, directory pattern,
                // (unused), route type and the deep flag.
                cursor = database.rawQuery(
                        "select e.e,e.c,e.g,c.b,e.f,e.b,e.d from e inner join c on e.c = c.a where e.a in (" + bean.getRoutesS() + ")",
                        null
                );
                while (cursor.moveToNext()) {
                    PathBean pb = new PathBean();
                    // Only the value 2 sets deep; any other value leaves it false.
                    pb.setDeep(cursor.getInt(6) == 2);
                    pb.setRouteinqueryRoute_id(cursor.getString(1));
                    pb.setRouteinquery_langnamedesc(cursor.getString(2));
                    cursor.getInt(4);
                    pb.setRouteinquery_routetype(cursor.getInt(5));
                    pb.setCleartime(cursor.getInt(0));
                    // A directory pattern is one or more '+'-separated keys, optionally followed
                    // by "//" and a special-character suffix.
                    String dir = cursor.getString(3);
                    pb.setPathquerydir_dir(dir);
                    // Only a split into exactly two parts is kept. "k1+k2//x" gives "k1+k2" and
                    // "x" and is kept. "a//b//c" gives three parts, and "a//" gives one part
                    // because split drops trailing empty strings; both are dropped without an
                    // error.
                    if (dir.contains("//")) {
                        String[] parts = dir.split("//");
                        if (parts.length == 2) {
                            setPathDirs(hexByDir, pb, parts[0]);
                            pb.setHasSpecialCharactor(true);
                            pb.setSpecialCharactor(parts[1]);
                            pb.setPackageName(bean.getPackageName());
                            pathBeans.add(pb);
                        }
                    } else {
                        setPathDirs(hexByDir, pb, dir);
                        pb.setHasSpecialCharactor(false);
                        pb.setPackageName(bean.getPackageName());
                        pathBeans.add(pb);
                    }
                }
            } catch (Exception e) {
                if (!cancelled) {
                    callback.error(11, e);
                    e.printStackTrace();
                }
            } finally {
                if (cursor != null) cursor.close();
            }
            // Each app ends up in exactly one list: it carries its rules forward, or it goes to
            // the fallback scan.
            if (pathBeans.size() != 0) {
                bean.setPathBeen(pathBeans);
                appsWithPaths.add(bean);
            } else {
                noPathApps.add(bean);
            }
        }
        return appsWithPaths;
    }

    private void setPathDirs(HashMap<String, String> pathHashToHex, PathBean pb, String dirs) {
        try {
            // Splits on a literal '+'. Only the first two parts are registered as hash keys for
            // fillHexMap; the remaining parts stay as literal path text.
            String[] dirSplits = dirs.split("\\+");
            if (dirSplits.length > 0) {
                pb.setPathquerydir_dir1(dirSplits[0]);
                pathHashToHex.put(dirSplits[0], null);
            }
            if (dirSplits.length > 1) {
                pb.setPathquerydir_dir2(dirSplits[1]);
                pathHashToHex.put(dirSplits[1], null);
            }
            // For "k1+k2+sub", dir3 is "sub".
            if (dirSplits.length > 2) {
                pb.setPathquerydir_dir3(dirSplits[2]);
            }
            // With more than three parts, the tail is joined with no separator. "k1+k2+a+b" gives
            // dir3 "ab", replacing the "a" set just above.
            if (dirSplits.length > 3) {
                String dir3 = "";
                for (int i = 2; i < dirSplits.length; i++) {
                    dir3 = dir3 + dirSplits[i];
                }
                pb.setPathquerydir_dir3(dir3);
            }
        } catch (Exception e) {
            if (!cancelled) {
                callback.error(10, e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Compute actual byte sizes for each PathBean by walking the filesystem
     * based on the resolved hash-to-path maps.
     */
    private ArrayList<CacheBean> resolvePathSizes(HashMap<String, String> dirByHex,
                                                  ArrayList<CacheBean> appsWithPaths,
                                                  HashMap<String, String> storageHexToDir,
                                                  ArrayList<CacheBean> noPathApps) {
        // A rule is resolved as a chain. The dir1 key leads to its hex value and then to a real
        // path in storageHexToDir. The dir2 key's hex value must then appear in the hash map of
        // that path, and dir3 is appended literally with '/'. The map named dirByHex actually maps
        // keys to hex.
        ArrayList<CacheBean> appsWithRealPaths = new ArrayList<>();
        File f;
        try {
            for (int i = 0; i < appsWithPaths.size(); i++) {
                ArrayList<PathBean> beans = appsWithPaths.get(i).getPathBeen();
                ArrayList<PathBean> validBeans = new ArrayList<>();
                long totalAppSize = 0L;
                for (int j = 0; j < beans.size(); j++) {
                    PathBean pathBean = beans.get(j);
                    // A rule without a first key cannot be placed and is skipped.
                    if (TextUtils.isEmpty(pathBean.getPathquerydir_dir1())) continue;
                    // A key that had no row in table d yields null here. The rule is then skipped
                    // at the next check unless the storage map holds a null key.
                    String hexDir1 = dirByHex.get(pathBean.getPathquerydir_dir1());
                    if (!storageHexToDir.containsKey(hexDir1)) continue;

                    // There are three shapes: dir1 alone, dir1 with dir2, and all three. Each
                    // shape sizes its resolved path the same way.
                    if (TextUtils.isEmpty(pathBean.getPathquerydir_dir2())) {
                        // Only dir1 available
                        if (pathBean.isHasSpecialCharactor()) {
                            // CacheSizer.computeSize decides whether the suffix rule matched, and
                            // the size is read back from the bean. Only a true result counts the
                            // rule.
                            if (CacheSizer.computeSize(pathBean, storageHexToDir.get(hexDir1))) {
                                totalAppSize += pathBean.getSize();
                                validBeans.add(pathBean);
                            }
                        } else {
                            f = new File(storageHexToDir.get(hexDir1));
                            // Route types 1, 2, 5 and 6 are sized as directory trees. Every other
                            // type uses File.length of the path itself.
                            if (pathBean.getRouteinquery_routetype() == 1
                                    || pathBean.getRouteinquery_routetype() == 2
                                    || pathBean.getRouteinquery_routetype() == 5
                                    || pathBean.getRouteinquery_routetype() == 6) {
                                long dirSize = FileSizes.directorySize(f);
                                // A zero total does not drop the rule; it is kept with its clean
                                // path in the other branch. There the size is set to 0 only when
                                // the directory lists at least one entry.
                                if (dirSize != 0L) {
                                    pathBean.setSize(dirSize);
                                    totalAppSize += dirSize;
                                    pathBean.setCleanPath(storageHexToDir.get(hexDir1));
                                    validBeans.add(pathBean);
                                } else {
                                    String[] files = f.list();
                                    if (files.length > 0) {
                                        pathBean.setSize(dirSize);
                                        totalAppSize += dirSize;
                                    }
                                    pathBean.setCleanPath(storageHexToDir.get(hexDir1));
                                    validBeans.add(pathBean);
                                }
                            } else {
                                // File.length returns 0 for a missing path, and the rule is still
                                // kept at that size.
                                pathBean.setSize(f.length());
                                pathBean.setCleanPath(storageHexToDir.get(hexDir1));
                                totalAppSize += pathBean.getSize();
                                validBeans.add(pathBean);
                            }
                        }
                    } else {
                        // Hashes the entries found under the first-level directory, so dir2 can be
                        // matched inside it. This map is rebuilt for every rule that has a dir2.
                        HashMap<String, String> storageBridge = CacheScanner.mapHashes(storageHexToDir.get(hexDir1));
                        if (!storageBridge.containsKey(dirByHex.get(pathBean.getPathquerydir_dir2()))) continue;

                        // Without dir3, the path matched for dir2 itself is what gets sized and
                        // cleaned.
                        if (TextUtils.isEmpty(pathBean.getPathquerydir_dir3())) {
                            // Only dir1 + dir2 available
                            String cleanPath = storageBridge.get(dirByHex.get(pathBean.getPathquerydir_dir2()));
                            if (pathBean.isHasSpecialCharactor()) {
                                if (CacheSizer.computeSize(pathBean, cleanPath)) {
                                    totalAppSize += pathBean.getSize();
                                    validBeans.add(pathBean);
                                }
                            } else {
                                f = new File(cleanPath);
                                if (pathBean.getRouteinquery_routetype() == 1
                                        || pathBean.getRouteinquery_routetype() == 2
                                        || pathBean.getRouteinquery_routetype() == 5
                                        || pathBean.getRouteinquery_routetype() == 6) {
                                    long dirSize = FileSizes.directorySize(f);
                                    if (dirSize != 0L) {
                                        pathBean.setSize(dirSize);
                                        pathBean.setCleanPath(cleanPath);
                                        totalAppSize += dirSize;
                                        validBeans.add(pathBean);
                                    } else {
                                        String[] files = f.list();
                                        if (files.length > 0) {
                                            pathBean.setSize(dirSize);
                                            totalAppSize += dirSize;
                                        }
                                        pathBean.setCleanPath(cleanPath);
                                        validBeans.add(pathBean);
                                    }
                                } else {
                                    pathBean.setSize(f.length());
                                    pathBean.setCleanPath(cleanPath);
                                    totalAppSize += pathBean.getSize();
                                    validBeans.add(pathBean);
                                }
                            }
                        } else {
                            // dir1 + dir2 + dir3
                            try {
                                // For example, if dir2 resolves to "/s/x/y" and dir3 is "ab", the
                                // path is "/s/x/y/ab".
                                String fullPath = storageBridge.get(dirByHex.get(pathBean.getPathquerydir_dir2()))
                                        + "/" + pathBean.getPathquerydir_dir3();
                                if (pathBean.isHasSpecialCharactor()) {
                                    if (CacheSizer.computeSize(pathBean, fullPath)) {
                                        totalAppSize += pathBean.getSize();
                                        validBeans.add(pathBean);
                                    }
                                } else {
                                    f = new File(fullPath);
                                    // Only this three-level shape requires the path to exist; a
                                    // missing path leaves the rule out.
                                    if (f.exists()) {
                                        if (pathBean.getRouteinquery_routetype() == 1
                                                || pathBean.getRouteinquery_routetype() == 2
                                                || pathBean.getRouteinquery_routetype() == 5
                                                || pathBean.getRouteinquery_routetype() == 6) {
                                            long dirSize = FileSizes.directorySize(f);
                                            if (dirSize != 0L) {
                                                pathBean.setCleanPath(fullPath);
                                                pathBean.setSize(dirSize);
                                                totalAppSize += dirSize;
                                                validBeans.add(pathBean);
                                            } else {
                                                String[] files = f.list();
                                                if (files.length > 0) {
                                                    pathBean.setSize(dirSize);
                                                    totalAppSize += dirSize;
                                                }
                                                pathBean.setCleanPath(fullPath);
                                                validBeans.add(pathBean);
                                            }
                                        } else {
                                            pathBean.setSize(f.length());
                                            pathBean.setCleanPath(fullPath);
                                            totalAppSize += pathBean.getSize();
                                            validBeans.add(pathBean);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                if (!cancelled) {
                                    callback.error(10, e);
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }

                // Apps with any valid rule get their list replaced by the valid rules and their
                // size set to the sum. Otherwise the list is cleared before the app moves to the
                // fallback list, because scanExternalCacheDirs appends to that same list.
                if (validBeans.size() != 0) {
                    appsWithPaths.get(i).setPathBeen(validBeans);
                    appsWithPaths.get(i).setSize(totalAppSize);
                    appsWithRealPaths.add(appsWithPaths.get(i));
                } else {
                    appsWithPaths.get(i).getPathBeen().clear();
                    noPathApps.add(appsWithPaths.get(i));
                }
            }
        } catch (Exception e) {
            // An exception outside the three-level try ends the loop. The app being processed and
            // all later apps are then in neither the result nor noPathApps.
            if (!cancelled) {
                callback.error(10, e);
                e.printStackTrace();
            }
        }
        return appsWithRealPaths;
    }

    /**
     * Look up the routes for each app's package hash in table b.
     * Apps marked as having no routes go to noRouteApps.
     */
    private ArrayList<CacheBean> loadRouteBeans(ArrayList<CacheBean> beans, SQLiteDatabase database,
                                                JunkScanCallback callback, ArrayList<CacheBean> noRouteApps) {
        // An app with several rows in table b is added once per routed row, and the last row's
        // routes overwrite the earlier ones.
        ArrayList<CacheBean> appsWithRoutes = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            CacheBean bean = beans.get(i);
            Cursor cursor = null;
            try {
                // The package hash is bound as its decimal text and compared against column b.
                cursor = database.rawQuery(
                        "select b.a,b.c from b where b.b = ? ",
                        new String[]{bean.getMD564Package() + ""}
                );
                while (cursor.moveToNext()) {
                    // A value of 0 or -1 in column a marks the app as having no routes.
                    if (cursor.getInt(0) == 0 || cursor.getInt(0) == -1) {
                        noRouteApps.add(bean);
                    } else {
                        // split on ",," returns an empty array, so such an app is dropped. A null
                        // column throws, is reported with code 11, and also drops the app.
                        String[] routes = cursor.getString(1).split(",");
                        if (routes.length > 0) {
                            bean.setRoutes(routes);
                            // The unsplit string is kept because loadPathBeans pastes it straight
                            // into its IN clause.
                            bean.setRoutesS(cursor.getString(1));
                            appsWithRoutes.add(bean);
                        }
                    }
                }
            } catch (Exception e) {
                if (!cancelled) {
                    callback.error(11, e);
                    e.printStackTrace();
                }
            } finally {
                if (cursor != null) cursor.close();
            }
        }
        return appsWithRoutes;
    }

    /**
     * Get the list of installed apps as CacheBean objects (hashed package name, package name and label).
     */
    private ArrayList<CacheBean> listInstalledApps(JunkScanCallback callback) {
        // One digest instance is reused for every package name.
        MessageDigest md5 = Hashing.createMd5();
        ArrayList<CacheBean> beans = new ArrayList<>();
        try {
            // A null context returns an empty list, which makes doInBackground return false.
            if (JunkScanManager.getAppContext() == null) return beans;
            PackageManager packageManager = JunkScanManager.getAppContext().getPackageManager();
            List<PackageInfo> packages = packageManager.getInstalledPackages(0);
            for (int i = 0; i < packages.size(); i++) {
                CacheBean cacheBean = new CacheBean();
                // The hash is stored as decimal text because loadRouteBeans binds it as a string
                // parameter.
                long hash = Hashing.hashToLong(md5, packages.get(i).packageName);
                cacheBean.setMD564Package(hash + "");
                cacheBean.setPackageName(packages.get(i).packageName);
                // If loading a label throws, the loop stops. Packages already added are kept and
                // the rest are lost.
                cacheBean.setAppName(packages.get(i).applicationInfo.loadLabel(packageManager).toString());
                beans.add(cacheBean);
            }
        } catch (Exception e) {
            if (!cancelled) {
                callback.error(10, e);
                e.printStackTrace();
            }
        }
        return beans;
    }

    private static String getLocaleTag() {
        String localetag;
        // "en" is the default when there is no context or the language is empty.
        if (JunkScanManager.getAppContext() == null) {
            return "en";
        }
        Locale locale = JunkScanManager.getAppContext().getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        String country = locale.getCountry();
        // Language "pt" with country "BR" gives "pt-BR"; language "fr" with no country gives "fr".
        if (!TextUtils.isEmpty(language)) {
            if (!TextUtils.isEmpty(country)) {
                localetag = language + "-" + country;
            } else {
                localetag = language;
            }
        } else {
            localetag = "en";
        }
        return localetag;
    }

    private void fillDescriptions(ArrayList<CacheBean> resolvedBeans, SQLiteDatabase database) {
        try {
            // The tag is normalized once, outside both loops.
            String localeTag = LocaleTags.normalize(getLocaleTag());
            for (CacheBean bean : resolvedBeans) {
                for (PathBean pb : bean.getPathBeen()) {
                    String[] orderedLocales;
                    // These are the tags tried in order. "tw" falls back to "cn", any other tag
                    // falls back to "en", and "en" is tried alone.
                    if (localeTag.equalsIgnoreCase("en")) {
                        orderedLocales = new String[]{"en"};
                    } else if (localeTag.equalsIgnoreCase("tw")) {
                        orderedLocales = new String[]{"tw", "cn"};
                    } else {
                        orderedLocales = new String[]{localeTag, "en"};
                    }
                    // Only the first value of the matched pair is used, as the row key into table
                    // a. A null from resolveLocalizedNames leaves the id null.
                    String[] names = resolveLocalizedNames(database, pb.getRouteinquery_langnamedesc(), orderedLocales);
                    String id = names != null ? names[0] : null;
                    // Integer.valueOf throws on non-numeric text, and that exception reaches the
                    // outer catch. It ends the loop, so no later app is published. An id of zero
                    // or less leaves the description unchanged.
                    if (!TextUtils.isEmpty(id) && Integer.valueOf(id.trim()) > 0) {
                        Cursor cursor = null;
                        try {
                            cursor = database.rawQuery(
                                    "select b from a where a = ? ",
                                    new String[]{id}
                            );
                            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                                pb.getRouteinquery_langnamedesc();
                                orderedLocales.toString();
                                cursor.getString(0);
                                pb.setCacheJunkDesc(cursor.getString(0));
                            } else {
                                // A positive id that has no row, or a null value, gives an empty
                                // description rather than leaving the old one.
                                pb.setCacheJunkDesc("");
                            }
                        } catch (Exception e) {
                            if (!cancelled) {
                                callback.error(11, e);
                                e.printStackTrace();
                            }
                        } finally {
                            if (cursor != null) cursor.close();
                        }
                    }
                }
                // Pauses 50 ms between apps. An interrupt lands in the outer catch and stops the
                // remaining publications.
                Thread.sleep(50);
                // Each app is published only after all of its rules have a description.
                publishProgress(bean);
            }
        } catch (Exception e) {
            if (!cancelled) {
                callback.error(10, e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Mark this scan as cancelled so that errors are no longer reported.
     */
    public final void cancelScan() {
        // Safe to call from any thread only in that it sets a flag. It neither cancels the
        // AsyncTask nor closes the database.
        cancelled = true;
        if (database != null) {
            database.isOpen();
        }
    }

    /**
     * Scan external cache directories (/Android/data/) for app cache files.
     */
    private void scanExternalCacheDirs(ArrayList<CacheBean> noRouteApps) {
        // labels[0], [1] and [2] are the descriptions for cache, temporary and log entries.
        String[] labels = getCacheLabels();
        // succeed is reset for each volume, but the app's path list is not. An app found on two
        // volumes is published twice, and the second time it carries the first volume's entries
        // too.
        for (String storagePath : CacheScanner.getStoragePaths()) {
            if (!new File(storagePath + "/Android/data/").exists()) {
                continue;
            }

            String androidDataPath = storagePath + "/Android/data/";
            for (CacheBean bean : noRouteApps) {
                boolean succeed = false;
                // Only the direct children of Android/data/<package>/ are examined; the scan does
                // not descend into them.
                File dir = new File(androidDataPath + bean.getPackageName() + "/");
                if (dir.exists()) {
                    File[] files = dir.listFiles();
                    if (files != null && files.length > 0) {
                        for (int j = 0; j < files.length; j++) {
                            File file = files[j];
                            String name = file.getName();
                            // The text after the last '.' is taken in lowercase; with no dot,
                            // lastIndexOf gives -1 and the whole name is used. "a.TMP" gives
                            // "tmp", and a folder named "cache" gives "cache".
                            String extension = name.substring(name.lastIndexOf(".") + 1, name.length()).toLowerCase();
                            // These are substring tests checked in order, and the first hit wins.
                            // "x.tmplog" is labelled as temporary, and "catalog" matches "log".
                            if (extension.contains("tmp")) {
                                PathBean pathBean = new PathBean();
                                pathBean.setDeep(true);
                                pathBean.setCleanPath(file.getAbsolutePath());
                                // The size recorded is that of the matched entry itself.
                                long size = file.isDirectory() ? FileSizes.directorySize(file) : file.length();
                                pathBean.setSize(size);
                                pathBean.setCacheJunkDesc(labels[1]);
                                bean.getPathBeen().add(pathBean);
                                succeed = true;
                            } else if (extension.contains("temp")) {
                                PathBean pathBean = new PathBean();
                                pathBean.setDeep(true);
                                pathBean.setCleanPath(file.getAbsolutePath());
                                long size = file.isDirectory() ? FileSizes.directorySize(file) : file.length();
                                pathBean.setSize(size);
                                pathBean.setCacheJunkDesc(labels[1]);
                                bean.getPathBeen().add(pathBean);
                                succeed = true;
                            } else if (extension.contains("log")) {
                                PathBean pathBean = new PathBean();
                                pathBean.setDeep(true);
                                pathBean.setCleanPath(file.getAbsolutePath());
                                long size = file.isDirectory() ? FileSizes.directorySize(file) : file.length();
                                pathBean.setSize(size);
                                pathBean.setCacheJunkDesc(labels[2]);
                                bean.getPathBeen().add(pathBean);
                                succeed = true;
                            } else if (extension.contains("cache")) {
                                PathBean pathBean = new PathBean();
                                pathBean.setDeep(true);
                                pathBean.setCleanPath(file.getAbsolutePath());
                                long size = file.isDirectory() ? FileSizes.directorySize(file) : file.length();
                                pathBean.setSize(size);
                                pathBean.setCacheJunkDesc(labels[0]);
                                bean.getPathBeen().add(pathBean);
                                succeed = true;
                            }
                        }
                    }
                }
                // Only apps that gained at least one entry on this volume are published.
                if (succeed) {
                    CacheBean[] cacheBeans = new CacheBean[1];
                    cacheBeans[0] = bean;
                    publishProgress(cacheBeans);
                }
            }
        }
    }

    private String[] getCacheLabels() {
        // Uses the same ordered fallback as fillDescriptions: "tw" then "cn", other tags then
        // "en", and "en" alone.
        String locale = LocaleTags.normalize(getLocaleTag());
        String[] localeInKey;
        try {
            if (locale.equalsIgnoreCase("en")) {
                localeInKey = new String[]{"en"};
            } else if (locale.equalsIgnoreCase("tw")) {
                localeInKey = new String[]{"tw", "cn"};
            } else {
                localeInKey = new String[]{locale, "en"};
            }
        } catch (Exception e) {
            if (!cancelled) {
                callback.error(10, e);
                e.printStackTrace();
            }
            return null;
        }

        // Any failure returns null instead of a partly filled array.
        String[] labels = new String[3];
        try {
            // Each string lists locale tags, each followed by ':' and a pair of comma-separated
            // values, with entries separated by '|'. A label not found in table a comes back as
            // "".
            labels[0] = lookupLocalized(
                    "ru:2,772|fr:1,1609|en:1,777|nl:1,772|cn:3,4464|pt:1,772|hr:47,772|sr:48,772|de:1,772|ko:4,772|it:1,772|tr:49,772|sk:1,772|ar:62,772|uk:51,772|in:52,772|cs:50,772|ja:57,2063|es:5,772",
                    localeInKey
            );
            labels[1] = lookupLocalized(
                    "ru:160,1211|en:152,1211|cn:60,4391",
                    localeInKey
            );
            labels[2] = lookupLocalized(
                    "ru:100,1001|en:3361,1001|cn:26,4462|es:2683,1001|pt:3097,1001",
                    localeInKey
            );
        } catch (Exception e) {
            if (!cancelled) {
                callback.error(10, e);
                e.printStackTrace();
            }
            return null;
        }
        return labels;
    }

    private String lookupLocalized(String localizedIds, String[] locales) {
        // Reads through the database field, so it has to run after doInBackground has opened it.
        String[] ids = resolveLocalizedNames(database, localizedIds, locales);
        Cursor cursor = null;
        try {
            // A null result from resolveLocalizedNames throws here and is caught below with only a
            // stack trace, and "" is returned.
            String id = ids[0];
            // Only a positive numeric first value is used as a row key in table a. A "0" produced
            // for an empty value therefore yields "".
            if (!TextUtils.isEmpty(id) && Integer.valueOf(id.trim()) > 0) {
                try {
                    cursor = database.rawQuery(
                            "select b from a where a = ? ",
                            new String[]{id}
                    );
                    if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                        return cursor.getString(0);
                    }
                } catch (Exception e) {
                    if (!cancelled) {
                        callback.error(11, e);
                        e.printStackTrace();
                    }
                } finally {
                    if (cursor != null) cursor.close();
                }
            }
        } catch (Exception e) {
            if (!cancelled) {
                e.printStackTrace();
            }
        }
        // Reached when there is no id, no row or a null column.
        return "";
    }

    /**
     * Find the id pair for the first matching locale tag in a localized id string
     * (e.g. "en:152,1211|cn:60,4391"). A value without ':' is first looked up in table e.
     */
    private String[] resolveLocalizedNames(SQLiteDatabase database, String localized, String[] localeTags) {
        String name;
        // Returns null when there is no tag list or no source text.
        if (localeTags == null || localeTags.length == 0) return null;
        if (TextUtils.isEmpty(localized)) return null;
        name = localized;
        String[] count = null;

        // Text without ':' is treated as an _id in table e and replaced by that row's column g. If
        // there is no row, the id text stays and usually matches no tag.
        if (!name.contains(":")) {
            Cursor cursor = null;
            try {
                cursor = database.rawQuery("select g from e where _id = ?;", new String[]{name});
                if (cursor != null && cursor.moveToFirst()) {
                    name = cursor.getString(0);
                }
            } catch (Exception e) {
                if (!cancelled) {
                    callback.error(11, e);
                    e.printStackTrace();
                }
            } finally {
                if (cursor != null) cursor.close();
            }
        }

        // Column g may be null or empty, which gives null.
        if (TextUtils.isEmpty(name)) return null;

        try {
            for (String localeTag : localeTags) {
                if (!TextUtils.isEmpty(localeTag)) {
                    // This is a plain substring search with tags tried in caller order. The first
                    // tag found anywhere in the text wins.
                    int localeOffset = name.indexOf(localeTag);
                    if (localeOffset != -1) {
                        // 58 is the code for ':'. If a found tag has no colon after it, the next
                        // tag is tried. With tags {"yy","en"} and "xx:1,2|yy:3,4", "yy" is at
                        // offset 7, the colon is at 9, and parsing starts at 10, giving ["3","4"].
                        int colonIndex = name.indexOf(58, localeOffset);
                        if (colonIndex != -1) {
                            // If no tag matches, count stays null.
                            count = parseCountPair(name, colonIndex + 1, 2);
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            if (!cancelled) {
                callback.error(0, e);
                e.printStackTrace();
            }
        }
        return count;
    }

    /**
     * Read up to two comma-separated values from the localized string starting at offset,
     * stopping at '|'. Empty values become "0".
     */
    private String[] parseCountPair(String localized, int startOffset, int maxCount) {
        // Unfilled slots stay null. "7|" gives ["7", null], so callers that read index 1 may see
        // null.
        String[] count = new String[maxCount];
        try {
            int len = localized.length();
            StringBuilder acc = new StringBuilder(10);
            int found = 0;
            boolean pipeFound = false;
            int cursor = startOffset;

            // Stops at the end of the text, after maxCount values, or at the first '|'. Text after
            // two values, such as the third value in "1,2,3", is ignored.
            while (cursor < len && found < maxCount && !pipeFound) {
                char c = localized.charAt(cursor);
                if (c != ',' && c != '|') {
                    acc.append(c);
                } else {
                    // An empty value between delimiters becomes "0", so ",5" gives ["0","5"].
                    if (acc.length() == 0) {
                        count[found] = "0";
                        found++;
                    } else {
                        count[found] = acc.toString();
                        acc.delete(0, acc.length());
                        found++;
                    }
                    if (c == '|') {
                        pipeFound = true;
                    }
                }
                cursor++;
            }
            // Handles a last value that runs to the end of the text without a delimiter. For "3,4"
            // this sets count[1] to "4", and an offset at the end of the text gives count[0] =
            // "0".
            if (!pipeFound && found < maxCount) {
                if (acc.length() == 0) {
                    count[found] = "0";
                } else {
                    count[found] = acc.toString();
                }
            }
            acc.delete(0, acc.length());
        } catch (Exception e) {
            if (!cancelled) {
                callback.error(0, e);
                e.printStackTrace();
            }
        }
        return count;
    }
}
