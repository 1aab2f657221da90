/*
 * Finds cleanable cache for a given list of app packages on a background thread and hands each
 * package's result to a callback as soon as it is ready. Each package name is hashed and looked up
 * in a local rule database: route rows lead to directory rules, whose directory ids are turned
 * into hashes, matched against an index of on-device cache directories, and measured on disk.
 * Packages with at least one measured path get localized descriptions and are published. Packages
 * put on the without-cache list along the way are then checked for tmp, temp, log and cache
 * entries under each storage root's Android/data folder. The database handle lives in a field from
 * doInBackground until onPostExecute closes it.
 */
package com.cloud.cleanjunksdk.cacheforone;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.cloud.cleanjunksdk.ad.DbUtils;
import com.cloud.cleanjunksdk.cache.LocaleTags;
import com.cloud.cleanjunksdk.task.CacheSpecificCallback;
import com.cloud.cleanjunksdk.task.JunkScanManager;
import com.cloud.cleanjunksdk.tools.SqlInUtils;

import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Progress values are single package results, so every publishProgress call in this class passes
 * exactly one bean; the Boolean result is true only when the rule-based pass ran.
 */
public final class CacheJunkScanTask extends AsyncTask<Void, CacheBeanForOne, Boolean> {

    /**
     * Package names to scan; the constructor replaces this list with the caller's list, which is
     * held by reference rather than copied.
     */
    private ArrayList<String> packageNames = new ArrayList<>();
    /**
     * Opened in doInBackground and read through this field by lookupDescription(String, String[]),
     * so the inline description lookups work only after it is set; closed in onPostExecute.
     */
    private SQLiteDatabase database;
    /**
     * Read only inside catch blocks, where it suppresses error callbacks and stack traces; none of
     * the scanning loops check it, so they keep running after cancel().
     */
    private boolean cancelled;
    /**
     * Receives each published package, error codes 10 and 11, and the final success notice.
     */
    private CacheSpecificCallback callback;

    /**
     * Runs on the main thread after doInBackground; the success callback fires whether the result
     * was true or false, and only then is the shared database closed.
     */
    @Override
    protected final void onPostExecute(Boolean o) {
        super.onPostExecute(o);
        this.callback.onCacheJunkSucceed();
        if (this.database != null && this.database.isOpen())
            this.database.close();
    }

    /**
     * Forwards only the first element, which is enough because every publishProgress call here
     * passes a single bean.
     */
    @Override
    protected final void onProgressUpdate(CacheBeanForOne[] values) {
        super.onProgressUpdate(values);
        this.callback.onCacheJunkEmitOne(values[0]);
    }

    /**
     * The callback must not be null, since onProgressUpdate and onPostExecute call it without
     * checking.
     */
    public CacheJunkScanTask(CacheSpecificCallback callback,
                             ArrayList<String> packageNames) {
        super();
        this.callback = callback;
        this.packageNames = packageNames;
    }


    /**
     * Fallback scan for packages with no rule-based result: each direct child of
     * Android/data/<package>/ under every storage root is classified by the text after its last
     * dot. Matches are appended to the bean's path list, so a package found under two roots is
     * published twice, the second time with the paths of both roots.
     */
    private void scanExternalCache(ArrayList<CacheBeanForOne> cacheBeenWithoutCache) {
        // Index 0 is used for cache entries, 1 for tmp and temp entries, and 2 for log entries;
        // the array comes from the inline language tables and needs the database field to be open.
        String[] cacheJunkDesArray = getJunkDescriptions();
        // The Android/data path is rebuilt for each root; roots without that folder are skipped
        // entirely.
        for (String root : CacheIndex.storageRoots()) {
            File externalFile = new File(root
                    + "/Android/data/");
            if (externalFile.exists()) {
                String dataDir = root
                        + "/Android/data/";
                for (CacheBeanForOne cacheBean : cacheBeenWithoutCache) {
                    // Set once any child of this package matches under the current root and
                    // controls whether the bean is published for that root.
                    boolean sc = false;
                    String packageDir = dataDir
                            + cacheBean.getPackageName() + "/";
                    File f = new File(packageDir);
                    if (f.exists()) {
                        // Only the immediate children are checked; a null or empty listing, as for
                        // an unreadable folder, adds nothing.
                        File[] all = f.listFiles();
                        if (all != null && all.length > 0) {
                            for (int i = 0; i < all.length; i++) {
                                File next = all[i];
                                String name = next.getName();
                                boolean suc = false;
                                // Names without a dot are matched as a whole
                                String con = name.substring(
                                        name.lastIndexOf(".") + 1,
                                        name.length()).toLowerCase();
                                // The checks run in this order and the first hit wins: "a.tmp" is
                                // tmp, "crash.log" is log, a folder named "cache" with no dot is
                                // cache, and "x.logcache" counts as log because "log" is tested
                                // before "cache".
                                if (con.contains("tmp")) {
                                    PathBean pathBeen2 = new PathBean();
                                    pathBeen2
                                            .setDeep(true);
                                    pathBeen2
                                            .setCleanPath(next
                                                    .getAbsolutePath());
                                    // Each match is marked deep and sized through
                                    // FileSizes.computeSize on the whole entry, file or folder.
                                    pathBeen2.setSize(FileSizes
                                            .computeSize(next));
                                    pathBeen2.setCacheJunkDesc(cacheJunkDesArray[1]);
                                    suc = true;
                                    cacheBean.getPathBeen().add(
                                            pathBeen2);
                                } else if (con.contains("temp")) {
                                    PathBean pathBeen2 = new PathBean();
                                    pathBeen2
                                            .setDeep(true);
                                    pathBeen2
                                            .setCleanPath(next
                                                    .getAbsolutePath());
                                    pathBeen2.setSize(FileSizes
                                            .computeSize(next));
                                    pathBeen2.setCacheJunkDesc(cacheJunkDesArray[1]);
                                    suc = true;
                                    cacheBean.getPathBeen().add(
                                            pathBeen2);
                                } else if (con.contains("log")) {
                                    PathBean pathBeen2 = new PathBean();
                                    pathBeen2
                                            .setDeep(true);
                                    pathBeen2
                                            .setCleanPath(next
                                                    .getAbsolutePath());
                                    pathBeen2.setSize(FileSizes
                                            .computeSize(next));
                                    pathBeen2.setCacheJunkDesc(cacheJunkDesArray[2]);
                                    suc = true;
                                    cacheBean.getPathBeen().add(
                                            pathBeen2);
                                } else if (con.contains("cache")) {
                                    PathBean pathBeen2 = new PathBean();
                                    pathBeen2
                                            .setDeep(true);
                                    pathBeen2
                                            .setCleanPath(next
                                                    .getAbsolutePath());
                                    pathBeen2.setSize(FileSizes
                                            .computeSize(next));
                                    pathBeen2.setCacheJunkDesc(cacheJunkDesArray[0]);
                                    suc = true; cacheBean.getPathBeen().add(
                                            pathBeen2);
                                }
                                if (suc) {
                                    sc = true;
                                }
                            }
                        }
                    }
                    // The 50 ms pause comes before each publish, spacing out the callbacks; an
                    // interrupt is swallowed and the bean is still published.
                    if (sc) {
                        try {
                            Thread.sleep(50);
                        } catch (Exception ex) {
                            ex.getLocalizedMessage();
                        }
                        publishProgress(cacheBean);
                    }
                }
            }
        }
    }

    /**
     * Only sets the flag that silences error reporting; it is a separate method from AsyncTask's
     * own cancel(boolean) and does not stop doInBackground.
     */
    public final void cancel() {
        this.cancelled = true;
        if (this.database != null)
            this.database.isOpen();
    }

    /**
     * Fills the values of pathIDs in place: the keys are the directory ids gathered by
     * splitPathDirs, and each one found in table d gets the lowercase hex form of its column b.
     * Ids without a row keep their null value, which later makes resolvePathSizes skip the rules
     * that use them.
     */
    private void loadPathHashes(SQLiteDatabase db_c,
                                final HashMap<String, String> pathIDs,
                                CacheSpecificCallback sbcb) {
        Cursor lpc_ = null;
        // Builds the IN list from every collected key at once, so the whole set is resolved in a
        // single query.
        String pathIDS = SqlInUtils.toInClause(pathIDs.keySet());
        try {
            lpc_ = db_c
                    .rawQuery(
                            "select a,lower(hex(b)) from d where a in "
                                    + pathIDS, null);
            while (lpc_.moveToNext()) {
                int _id = lpc_.getInt(0);
                String md5FromLpc = lpc_.getString(1);
                // The id is read as an int and written back as its decimal text, so it replaces
                // the original key only when the stored key was in that exact form, e.g. "42" but
                // not "042".
                pathIDs.put(_id + "", md5FromLpc);
            }
        } catch (Exception ex) {
            // On failure the map keeps whatever values were written before the exception.
            if (cancelled)
                return;
            sbcb.error(11, ex);
            ex.printStackTrace();
        } finally {
            if (lpc_ != null) {
                lpc_.close();
                lpc_ = null;
            }
        }
    }

    /**
     * For each routed package, loads its directory rules and turns each row into a PathBean; beans
     * that get at least one rule are returned, the rest go onto cacheBeenWithoutCache. As a side
     * effect every dir1 and dir2 id is registered in rwids for loadPathHashes.
     */
    private ArrayList<CacheBeanForOne> queryPathBeans(
            SQLiteDatabase db_c,
            ArrayList<CacheBeanForOne> cacheBeen, HashMap<String, String> rwids, ArrayList<CacheBeanForOne> cacheBeenWithoutCache) {
        ArrayList<CacheBeanForOne> cacheBeanlistWithPath = new ArrayList<>();
        Cursor qpb;
        int i = 0;
        for (; i < cacheBeen.size(); i++) {
            qpb = null;
            CacheBeanForOne cacheBean = cacheBeen.get(i);
            ArrayList<PathBean> pathBeans = new ArrayList<>();
            try {
                String routesS = cacheBean.getRoutesS();
                // The route id string from loadRoutes is pasted directly into the IN list, so it
                // must be a comma-separated list of ids.
                String sql = "select e.e,e.c,e.g,c.b,e.f,e.b,e.d from e inner join c on e.c = c.a where e.a in ("
                        + routesS + ")";

                qpb = db_c.rawQuery(sql, null);
                while (qpb.moveToNext()) {
                    PathBean pathBean = new PathBean();
                    // Column 6 equal to 2 marks a deep rule; any other value is shallow.
                    boolean deep = qpb.getInt(6) == 2;
                    pathBean.setDeep(deep);
                    pathBean
                            .setRouteinqueryRoute_id(qpb.getString(1));
                    pathBean
                            .setRouteinquery_langnamedesc(qpb
                                    .getString(2));
                    qpb.getInt(4);
                    pathBean
                            .setRouteinquery_routetype(qpb.getInt(5));
                    pathBean.setCleartime(qpb.getInt(0));
                    String pathDirs = qpb.getString(3);
                    pathBean.setPathquerydir_dir(pathDirs);
                    // A directory value holding "//" carries a pattern after it, e.g. "11+22//x"
                    // gives dirs "11+22" and pattern "x"; a value that does not split into exactly
                    // two parts is dropped without a bean.
                    if (pathDirs.contains("//")) {
                        String[] pathAndSC = pathDirs.split("//");
                        if (pathAndSC.length == 2) {
                            splitPathDirs(rwids, pathBean, pathAndSC[0]);
                            pathBean.setHasSpecialCharactor(true);
                            pathBean.setSpecialCharactor(pathAndSC[1]);
                            pathBean.setPackageName(cacheBean
                                    .getPackageName());
                            pathBeans.add(pathBean);
                        }
                    } else {
                        splitPathDirs(rwids, pathBean, pathDirs);
                        pathBean.setHasSpecialCharactor(false);
                        pathBean.setPackageName(cacheBean
                                .getPackageName());
                        pathBeans.add(pathBean);
                    }
                }
            } catch (Exception ex) {
                if (!cancelled) {
                    this.callback.error(11, ex);
                    ex.printStackTrace();
                }
            } finally {
                if (qpb != null) {
                    qpb.close();
                    qpb = null;
                }
            }
            // A package whose query failed or returned no usable rows is treated the same as one
            // with no rules.
            if (pathBeans.size() != 0) {
                cacheBean.setPathBeen(pathBeans);
                cacheBeanlistWithPath.add(cacheBean);
            } else {
                cacheBeenWithoutCache.add(cacheBean);
            }
        }
        return cacheBeanlistWithPath;
    }

    /**
     * Splits a '+'-joined directory rule into up to three parts; only the first two are ids to be
     * hashed, while the third is a literal path tail.
     */
    private void splitPathDirs(HashMap<String, String> rwids,
                               PathBean pathBean, String pathDirs) {
        try {
            // Example: "11+22+x+y" gives dir1 "11", dir2 "22", and after the join below dir3 "xy",
            // because parts from index 2 on are concatenated with no separator.
            String[] pathDirsArray = pathDirs.split("\\+");
            if (pathDirsArray.length > 0) {
                pathBean.setPathquerydir_dir1(pathDirsArray[0]);
                // The null value is a placeholder that loadPathHashes replaces with the hash;
                // putting the same id twice leaves a single key.
                rwids.put(pathDirsArray[0], null);
            }
            if (pathDirsArray.length > 1) {
                pathBean.setPathquerydir_dir2(pathDirsArray[1]);
                rwids.put(pathDirsArray[1], null);
            }
            if (pathDirsArray.length > 2) {
                pathBean.setPathquerydir_dir3(pathDirsArray[2]);
            }
            // With exactly three parts the earlier assignment already holds; this only matters for
            // four or more parts.
            if (pathDirsArray.length > 3) {
                String dir3 = "";
                for (int i = 2; i < pathDirsArray.length; i++) {
                    dir3 += pathDirsArray[i];
                }
                pathBean.setPathquerydir_dir3(dir3);
            }
        } catch (Exception ex) {
            if (cancelled)
                return;
            ex.printStackTrace();
        }
    }

    /**
     * Turns rules into real paths and sizes. rws maps a directory hash to a path, as its use here
     * shows; dir2's hash is then found inside that directory's own index, and dir3, if present, is
     * appended as a relative tail. Kept rules are summed into the bean size; beans with none kept
     * are cleared and moved to cacheBeenWithoutCache.
     */
    private ArrayList<CacheBeanForOne> resolvePathSizes(
            HashMap<String, String> rwids,
            ArrayList<CacheBeanForOne> cacheBeans,
            HashMap<String, String> rws, ArrayList<CacheBeanForOne> cacheBeenWithoutCache) {
        ArrayList<CacheBeanForOne> cacheBeens = new ArrayList<>();
        try {
            for (int i = 0; i < cacheBeans.size(); i++) {
                ArrayList<PathBean> pathBeenList = cacheBeans.get(i)
                        .getPathBeen();
                long size = 0l;
                ArrayList<PathBean> pathBeanWithSize = new ArrayList<>();
                for (int j = 0; j < pathBeenList.size(); j++) {
                    PathBean pathBean2 = pathBeenList.get(j);
                    if (TextUtils.isEmpty(pathBean2
                            .getPathquerydir_dir1())) {
                        continue;
                    }
                    // The hash for dir1 comes from the map loadPathHashes filled; a null hash
                    // there means the id had no row in table d.
                    String rwId = rwids.get(pathBean2.getPathquerydir_dir1());
                    // A rule whose top-level directory is not in the on-device index is skipped,
                    // so nothing is measured for it.
                    if (!rws.containsKey(rwId)) {
                        continue;
                    }
                    // With dir2 present the rule points inside the dir1 directory, which is
                    // indexed on demand for each such rule.
                    if (!TextUtils.isEmpty(pathBean2
                            .getPathquerydir_dir2())) {
                        String rwPath = rws.get(rwId);
                        // The index is rebuilt for every rule here, even when several rules share
                        // the same dir1.
                        HashMap<String, String> roots = CacheIndex.indexCache(rwPath);
                        if (!roots.containsKey(rwids
                                .get(pathBean2.getPathquerydir_dir2()))) {
                            continue;
                        }
                        if (!TextUtils.isEmpty(pathBean2
                                .getPathquerydir_dir3())) {
                            try {
                                int one_len = 1;
                                int two_len = 2;
                                int five_len = 5;
                                int six_len = 6;
                                String root = "/";
                                // Example: if dir2's hash maps to "/sdcard/app/files" and dir3 is
                                // "logs", the candidate is "/sdcard/app/files/logs".
                                String cacheF = roots.get(rwids
                                        .get(pathBean2.getPathquerydir_dir2()))
                                        + root
                                        + pathBean2.getPathquerydir_dir3();
                                // Pattern rules are measured by PathSizeCalculator, which reports
                                // whether anything matched and leaves the size on the bean for the
                                // sum below.
                                if (pathBean2.isHasSpecialCharactor()) {
                                    boolean f = PathSizeCalculator.measurePath(pathBean2, cacheF);
                                    if (!f) {
                                        continue;
                                    } else {
                                        size += pathBean2.getSize();
                                        pathBeanWithSize.add(pathBean2);
                                    }
                                } else {
                                    File file = new File(cacheF);
                                    if (file.exists()) {
                                        // Route types 1, 2, 5 and 6 are sized with
                                        // FileSizes.computeSize; any other type uses File.length,
                                        // the plain length of that one path.
                                        if (pathBean2.getRouteinquery_routetype() == one_len
                                                || pathBean2
                                                .getRouteinquery_routetype() == two_len
                                                || pathBean2
                                                .getRouteinquery_routetype() == five_len
                                                || pathBean2
                                                .getRouteinquery_routetype() == six_len) {
                                            long s = FileSizes.computeSize(file);
                                            // A zero-size result is still kept as a clean path, so
                                            // empty cache folders stay listed even though they add
                                            // nothing to the total.
                                            if (s == 0l) {
                                                if (file.list().length > 0) {
                                                    pathBean2.setSize(s);
                                                    size += s;
                                                }
                                                pathBean2.setCleanPath(cacheF);
                                                pathBeanWithSize
                                                        .add(pathBean2);
                                            } else {
                                                pathBean2.setCleanPath(cacheF);
                                                pathBean2.setSize(s);
                                                size += s;
                                                pathBeanWithSize
                                                        .add(pathBean2);
                                            }
                                        } else {
                                            // File.length gives the size of this path alone,
                                            // without looking inside a folder.
                                            long sz = file.length();
                                            pathBean2.setSize(sz);
                                            pathBean2.setCleanPath(cacheF);
                                            size += sz;
                                            pathBeanWithSize.add(pathBean2);
                                        }
                                    }
                                }
                            } catch (Exception ex) {
                                // A failure for one rule reports error 10 and skips only that
                                // rule; the loop moves on to the next rule.
                                if (!cancelled) {
                                    this.callback.error(10, ex);
                                    ex.printStackTrace();
                                }
                            }
                        } else {
                            // dir2 without dir3 cleans the whole indexed subdirectory that dir2's
                            // hash resolves to.
                            int one_len = 1;
                            int two_len = 2;
                            int five_len = 5;
                            int six_len = 6;
                            // The path comes straight from the index, with no existence check
                            // before it is measured.
                            String cacheF = roots.get(rwids
                                    .get(pathBean2.getPathquerydir_dir2()));
                            if (pathBean2.isHasSpecialCharactor()) {
                                boolean f = PathSizeCalculator.measurePath(pathBean2, cacheF);
                                if (!f) {
                                    continue;
                                } else {
                                    size += pathBean2.getSize();
                                    pathBeanWithSize.add(pathBean2);
                                }
                            } else {
                                File file = new File(cacheF);
                                if (pathBean2.getRouteinquery_routetype() == one_len
                                        || pathBean2
                                        .getRouteinquery_routetype() == two_len
                                        || pathBean2
                                        .getRouteinquery_routetype() == five_len
                                        || pathBean2
                                        .getRouteinquery_routetype() == six_len) {
                                    long s = FileSizes.computeSize(file);
                                    if (s == 0l) {
                                        if (file.list().length > 0) {
                                            pathBean2.setSize(s);
                                            size += s;
                                        }
                                        pathBean2.setCleanPath(cacheF);
                                        pathBeanWithSize.add(pathBean2);
                                    } else {
                                        pathBean2.setSize(s);
                                        pathBean2.setCleanPath(cacheF);
                                        size += s;
                                        pathBeanWithSize.add(pathBean2);
                                    }
                                } else {
                                    long sz = file.length();
                                    pathBean2.setSize(sz);
                                    pathBean2.setCleanPath(cacheF);
                                    size += sz;
                                    pathBeanWithSize.add(pathBean2);
                                }
                            }
                        }
                    } else {
                        // With only dir1 the cleanable path is the indexed top-level directory
                        // itself.
                        if (pathBean2.isHasSpecialCharactor()) {
                            boolean f = PathSizeCalculator.measurePath(pathBean2,
                                    rws.get(rwId));
                            if (!f) {
                                continue;
                            } else {
                                size += pathBean2.getSize();
                                pathBeanWithSize.add(pathBean2);
                            }
                        } else {
                            File file = new File(rws.get(rwId));
                            if (pathBean2.getRouteinquery_routetype() == 1
                                    || pathBean2
                                    .getRouteinquery_routetype() == 2
                                    || pathBean2
                                    .getRouteinquery_routetype() == 5
                                    || pathBean2
                                    .getRouteinquery_routetype() == 6) {
                                long s = FileSizes.computeSize(file);
                                if (s == 0l) {
                                    if (file.list().length > 0) {
                                        pathBean2.setSize(s);
                                        size += s;
                                    }
                                    pathBean2.setCleanPath(rws.get(rwId));
                                    pathBeanWithSize.add(pathBean2);
                                } else {
                                    pathBean2.setSize(s);
                                    size += s;
                                    pathBean2.setCleanPath(rws.get(rwId));
                                    pathBeanWithSize.add(pathBean2);
                                }
                            } else {
                                pathBean2.setSize(file.length());
                                pathBean2.setCleanPath(rws.get(rwId));
                                size += pathBean2.getSize();
                                pathBeanWithSize.add(pathBean2);
                            }
                        }
                    }
                }
                // Example: two kept rules of 4096 and 1024 bytes give the bean a size of 5120 and
                // a path list of just those two rules.
                if (pathBeanWithSize.size() != 0) {
                    cacheBeans.get(i).setPathBeen(pathBeanWithSize);
                    cacheBeans.get(i).setSize(size);
                    cacheBeens.add(cacheBeans.get(i));
                } else {
                    // Clearing the list ensures scanExternalCache starts from an empty path list
                    // for this package.
                    cacheBeans.get(i).getPathBeen().clear();
                    cacheBeenWithoutCache.add(cacheBeans.get(i));
                }
            }
        } catch (Exception ex) {
            if (cancelled)
                return cacheBeens;
            this.callback.error(10, ex);
            ex.printStackTrace();
        }
        return cacheBeens;
    }

    /**
     * Looks up each package's hashed name in table b: column a of 0 or -1 means no rules, so the
     * bean goes onto cacheBeenWithoutCache; otherwise column c holds the comma-separated route
     * ids. A package with no row is in neither list and is never reported.
     */
    private ArrayList<CacheBeanForOne> loadRoutes(
            ArrayList<CacheBeanForOne> cacheBeanList,
            SQLiteDatabase db_c,
            CacheSpecificCallback sbcb, ArrayList<CacheBeanForOne> cacheBeenWithoutCache) {
        ArrayList<CacheBeanForOne> cacheBeens = new ArrayList<>();
        for (int i = 0; i < cacheBeanList.size(); i++) {
            CacheBeanForOne cacheBean = cacheBeanList.get(i);
            Cursor fpj = null;
            try {
                // The hash is bound as a string parameter, so it must match the stored text form
                // of the column.
                fpj = db_c
                        .rawQuery(
                                "select b.a,b.c from b where b.b = ? ",
                                new String[]{cacheBean.getMD564Package() + ""});

                while (fpj.moveToNext()) {
                    int hasRoute_int = fpj.getInt(0);
                    // Each matching row is handled on its own, so a package with several rows can
                    // be added more than once.
                    if (hasRoute_int == 0 || hasRoute_int == -1) {
                        cacheBeenWithoutCache.add(cacheBean);
                    } else {
                        // The raw column text is kept alongside the split array because
                        // queryPathBeans pastes it into its SQL.
                        String routes = fpj.getString(1);
                        String[] route_ids = routes.split(",");
                        if (route_ids.length > 0) {
                            cacheBean.setRoutes(route_ids);
                            cacheBean.setRoutesS(fpj.getString(1));
                            cacheBeens.add(cacheBean);
                        }
                    }
                }
            } catch (Exception ex) {
                if (cancelled)
                    continue;
                sbcb.error(11, ex);
                ex.printStackTrace();
            } finally {
                if (fpj != null) {
                    fpj.close();
                    fpj = null;
                }
            }
        }
        return cacheBeens;
    }

    /**
     * Creates one bean per package name carrying the name and its hash; nothing is built when the
     * app context is missing, which makes doInBackground return false.
     */
    private ArrayList<CacheBeanForOne> buildPackageBeans() {
        // One digest object is reused for every name, so Md5Util.hashToLong must leave it ready
        // for the next name each time.
        MessageDigest dg = Md5Util.newMd5Digest();
        ArrayList<CacheBeanForOne> cacheBeanList = new ArrayList<>();
        try {
            // The context is not used in the loop itself; its absence alone yields an empty list.
            if (JunkScanManager.getAppContext() != null) {
                for (int i = 0; i < this.packageNames.size(); i++) {
                    String mde4Pp = Md5Util.hashToLong(dg,
                            this.packageNames.get(i))
                            + "";
                    CacheBeanForOne cacheBean = new CacheBeanForOne();
                    cacheBean.setMD564Package(mde4Pp);
                    cacheBean.setPackageName(this.packageNames.get(i));
                    cacheBeanList.add(cacheBean);
                }
            }
        } catch (Exception ex) {
            if (cancelled) {
                return cacheBeanList;
            }
            ex.printStackTrace();
        }
        return cacheBeanList;
    }

    /**
     * Returns language and country joined by a hyphen, e.g. "zh-TW"; only the language when the
     * country is empty; "en" when there is no context or no language.
     */
    private static String getLocaleCode() {
        if (JunkScanManager.getAppContext() != null) {
            Locale testLocale = JunkScanManager.getAppContext()
                    .getResources().getConfiguration().locale;
            String lo = testLocale.getLanguage();
            String country = testLocale.getCountry();
            if (!TextUtils.isEmpty(lo)) {
                if (!TextUtils.isEmpty(country)) {
                    // The joined form is passed through LocaleTags.normalize by its callers before
                    // use.
                    return lo + "-" + country;
                } else {
                    return lo;
                }
            }
        }
        return "en";
    }

    /**
     * For each sized package, looks up a description for every kept rule in the preferred
     * languages, then publishes the package. The pair lookup uses the rule's language text, and
     * its first number is the row id in table a.
     */
    private void fillDescriptions(ArrayList<CacheBeanForOne> cacheBeans,
                                  SQLiteDatabase db_c) {
        Cursor ljd_runcl_ = null;
        try {
            String locale = LocaleTags.normalize(getLocaleCode());
            for (CacheBeanForOne cacheBean : cacheBeans) {
                for (PathBean pathBean2 : cacheBean.getPathBeen()) {
                    // Preference order: "en" alone for English, "tw" then "cn" for "tw", otherwise
                    // the locale then "en" as fallback.
                    String str[] = locale.equalsIgnoreCase("en") ? new String[]{"en"}
                            : (locale.equalsIgnoreCase("tw") ? new String[]{
                            "tw", "cn"} : new String[]{locale, "en"});
                    // The rule's text may be a direct "lang:id,id" list or a row id in table e,
                    // which the lookup resolves first.
                    String[] resolved = lookupDescription(db_c, pathBean2.getRouteinquery_langnamedesc(), str);
                    String clean_id = resolved == null ? null : resolved[0];
                    // A missing or non-positive id skips the rule and leaves its description
                    // unset; non-numeric text throws and is handled by the catch below, which
                    // reports error 11.
                    if (TextUtils.isEmpty(clean_id) || Integer.valueOf(clean_id.trim()) <= 0) {
                        continue;
                    }
                    try {
                        // The cursor is reused for each rule and closed in the finally block
                        // before the next rule.
                        ljd_runcl_ = db_c
                                .rawQuery(
                                        "select b from a where a = ? ",
                                        new String[]{clean_id});
                        if (ljd_runcl_ != null && ljd_runcl_.moveToFirst()) {
                            if (!ljd_runcl_.isNull(0)) {
                                pathBean2.getRouteinquery_langnamedesc();
                                str.toString();
                                ljd_runcl_.getString(0);
                                pathBean2.setCacheJunkDesc(ljd_runcl_.getString(0));
                            } else {
                                pathBean2.setCacheJunkDesc("");
                            }
                        } else {
                            pathBean2.setCacheJunkDesc("");
                        }
                    } catch (Exception ex) {
                        if (cancelled)
                            continue;
                        this.callback.error(11, ex);
                        ex.printStackTrace();
                    } finally {
                        if (ljd_runcl_ != null) {
                            ljd_runcl_.close();
                            ljd_runcl_ = null;
                        }
                    }
                }
                // An interrupt during this pause lands in the outer catch and ends the loop, so
                // the remaining packages are not published.
                Thread.sleep(50);
                publishProgress(cacheBean);
            }
        } catch (Exception ex) {
            if (cancelled)
                return;
            this.callback.error(11, ex);
            ex.printStackTrace();
        }
    }

    /**
     * Resolves the three generic descriptions used by scanExternalCache, in the order cache,
     * tmp/temp, log; the same language preference rules as fillDescriptions apply.
     */
    private String[] getJunkDescriptions() {
        String lng_code = LocaleTags.normalize(getLocaleCode());
        String str[];
        try {
            // A null normalized code throws here and makes the method return null.
            str = lng_code.equalsIgnoreCase("en") ? new String[]{"en"}
                    : (lng_code.equalsIgnoreCase("tw") ? new String[]{"tw",
                    "cn"} : new String[]{lng_code, "en"});
        } catch (Exception ex) {
            if (!cancelled)
                ex.printStackTrace();
            return null;
        }
        // A slot stays empty when its table has no entry for the preferred languages, because
        // lookupDescription(String, String[]) returns an empty string in that case.
        String[] cacheJunkDesArray = new String[3];
        try {
            // Each inline table uses the "lang:id,id|..." form, so it bypasses the table e step in
            // the pair lookup.
            String ljd1_runcl1 = "ru:2,772|fr:1,1609|en:1,777|nl:1,772|cn:3,4464|pt:1,772|hr:47,772|sr:48,772|de:1,772|ko:4,772|it:1,772|tr:49,772|sk:1,772|ar:62,772|uk:51,772|in:52,772|cs:50,772|ja:57,2063|es:5,772";
            String ljd2_runcl2 = "ru:160,1211|en:152,1211|cn:60,4391";
            String ljd3_runcl3 = "ru:100,1001|en:3361,1001|cn:26,4462|es:2683,1001|pt:3097,1001";
            String lang_runcl = ljd1_runcl1;
            String cacheJunkDes = lookupDescription(lang_runcl, str);
            cacheJunkDesArray[0] = cacheJunkDes;
            lang_runcl = ljd2_runcl2;
            cacheJunkDes = lookupDescription(lang_runcl, str);
            cacheJunkDesArray[1] = cacheJunkDes;
            lang_runcl = ljd3_runcl3;
            cacheJunkDes = lookupDescription(lang_runcl, str);
            cacheJunkDesArray[2] = cacheJunkDes;
            return cacheJunkDesArray;
        } catch (Exception ex) {
            if (!cancelled) {
                this.callback.error(10, ex);
                ex.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Resolves a "lang:id,id" table to a description through the database field: the first number
     * of the chosen pair is a row id in table a, and column b of that row is returned. Any miss,
     * null column or failure gives an empty string.
     */
    private String lookupDescription(String lang_runcl,
                                     String str[]) {
        // A null pair makes the index access below throw, which the outer catch turns into an
        // empty string with error 11.
        String[] resolved = lookupDescription(database, lang_runcl, str);
        Cursor ljd_i_ = null;
        try {
            String clean_idx = resolved[0];
            // Only positive ids are looked up; a zero, as produced for an empty slot by
            // parseNumberPair, gives an empty description.
            if (!TextUtils.isEmpty(clean_idx) && Integer.valueOf(clean_idx.trim()) > 0) {
                try {
                    ljd_i_ = database
                            .rawQuery(
                                    "select b from a where a = ? ",
                                    new String[]{clean_idx});
                    if (ljd_i_ != null && ljd_i_.moveToFirst()) {
                        if (!ljd_i_.isNull(0)) {
                            lang_runcl = ljd_i_.getString(0);
                        } else {
                            lang_runcl = "";
                        }
                    } else {
                        lang_runcl = "";
                    }
                } catch (Exception ex) {
                    lang_runcl = "";
                    if (!cancelled) {
                        this.callback.error(11, ex);
                        ex.printStackTrace();
                    }
                } finally {
                    if (ljd_i_ != null) {
                        ljd_i_.close();
                        ljd_i_ = null;
                    }
                }
            } else {
                lang_runcl = "";
            }
        } catch (Exception ex) {
            lang_runcl = "";
            if (!cancelled) {
                this.callback.error(11, ex);
                ex.printStackTrace();
            }
        }
        return lang_runcl;
    }

    // Entries look like "lang:id,id|lang:id,id"; a value without ':' is an _id in table e
    private String[] lookupDescription(
            SQLiteDatabase db,
            String clean, String[] fqjx) {
        // Returns the two numbers that follow the first preferred language found in the text, or
        // null when no language is given, the text is empty, or no language matches.
        if (fqjx == null || fqjx.length == 0) {
            return null;
        } else if (TextUtils.isEmpty(clean)) {
            return null;
        } else {
            int ljs = 2;
            // Text without ':' is treated as a row id and replaced by that row's column g; if the
            // row is missing, the original text stays and the search below fails.
            if (!clean.contains(":")) {
                Cursor qks_k = null;
                try {
                    // The id is bound as a parameter, so any text can be passed without breaking
                    // the SQL.
                    qks_k = db.rawQuery(
                            "select g from e where _id = ?;",
                            new String[]{clean});
                    if (qks_k != null && qks_k.moveToFirst()) {
                        clean = qks_k.getString(0);
                    }
                } catch (Exception ex) {
                    if (!cancelled) {
                        this.callback.error(11, ex);
                        ex.printStackTrace();
                    }
                } finally {
                    if (qks_k != null) {
                        qks_k.close();
                        qks_k = null;
                    }
                }
            }
            if (TextUtils.isEmpty(clean)) {
                return null;
            } else {
                try {
                    // Languages are tried in preference order and the first one found as a
                    // substring anywhere in the text wins.
                    for (int ljx = 0; ljx < fqjx.length; ljx++) {
                        String fqjx_i = fqjx[ljx];
                        if (TextUtils.isEmpty(fqjx_i)) {
                            continue;
                        }
                        int lt = clean.indexOf(fqjx_i);
                        if (lt != -1) {
                            // The numbers start right after the first ':' at or after the match,
                            // e.g. "xx:7,9|yy:3,4" with language "yy" reads from the ':' after
                            // "yy".
                            int kl = clean.indexOf(':', lt);
                            if (kl != -1) {
                                return parseNumberPair(clean, kl + 1, ljs);
                            }
                        }
                    }
                } catch (Exception ex) {
                    if (cancelled)
                        return null;
                    ex.printStackTrace();
                }
                return null;
            }
        }
    }

    // Reads up to NUM_LENGTH comma-separated values, stopping at '|'; empty values become "0"
    private String[] parseNumberPair(String number,
                                     int numStartIndex, int NUM_LENGTH) {
        // Slots never reached stay null: "7" alone gives ["7", null].
        String[] arr = new String[NUM_LENGTH];
        try {
            int i;
            StringBuilder curNum = new StringBuilder(10);
            boolean isBreak = false;
            int numLen = number.length();
            int index = 0;
            // Example: "xx:7,9|yy:3,4" from index 3 reads '7', stores it at ',', reads '9', stores
            // it at '|', and stops, giving ["7", "9"]; "xx:,5" gives ["0", "5"].
            for (i = numStartIndex; i < numLen && index < NUM_LENGTH
                    && !isBreak; i++) {
                char c = number.charAt(i);
                if (c == ',' || c == '|') {
                    if (curNum.length() == 0) {
                        arr[index] = "0";
                        index++;
                    } else {
                        String num = curNum.toString();
                        arr[index] = num;
                        curNum.delete(0, curNum.length());
                        index++;
                    }
                    if (c == '|') {
                        isBreak = true;
                    }
                } else {
                    curNum.append(c);
                }
            }

            // Without a '|' the value still being built at the end of the string is stored, which
            // is how the last value of the text is captured.
            if (!isBreak) {
                if (index < NUM_LENGTH) {
                    if (curNum.length() == 0) {
                        arr[index] = "0";
                    } else {
                        String num = curNum.toString();
                        arr[index] = num;
                    }
                }
            }
            curNum.delete(0, curNum.length());
        } catch (Exception ex) {
            if (!cancelled) {
                ex.printStackTrace();
            }
        }
        return arr;
    }

    /**
     * Runs the steps in a fixed order: rule lookup, path query, hash fill, on-device index,
     * sizing, descriptions, then the fallback scan. Publishing happens in fillDescriptions and
     * scanExternalCache, so results reach the callback as each package is finished rather than at
     * the end.
     */
    @Override
    protected final Boolean doInBackground(Void[] pas) {
        ArrayList<CacheBeanForOne> cacheBeanList = buildPackageBeans();
        // An empty list means no names or no app context; the database is not opened in that case.
        if (cacheBeanList.size() == 0) {
            return false;
        }
        // Set on the field before any lookup, because getJunkDescriptions reaches the database
        // through the field rather than a parameter.
        this.database = DbUtils
                .openDatabase("c");
        if (this.database == null) {
            return false;
        }
        ArrayList<CacheBeanForOne> cacheBeenWithoutCache = new ArrayList<>();
        ArrayList<CacheBeanForOne> cacheBeanWithRoutes = loadRoutes(
                cacheBeanList, this.database, this.callback, cacheBeenWithoutCache);
        // With no routed packages only the fallback scan runs, and the result is false although
        // packages may still have been published.
        if (cacheBeanWithRoutes.size() == 0) {
            scanExternalCache(cacheBeenWithoutCache);
            return false;
        }
        HashMap<String, String> rw_ids = new HashMap<>();
        ArrayList<CacheBeanForOne> cacheBeansWithPathBeenList = queryPathBeans(
                this.database, cacheBeanWithRoutes, rw_ids, cacheBeenWithoutCache);
        // Must follow queryPathBeans, which registers the ids, and precede resolvePathSizes, which
        // reads the hashes it fills.
        loadPathHashes(this.database, rw_ids, this.callback);
        // The on-device index is built once here and shared by every rule in resolvePathSizes.
        HashMap<String, String> rws = CacheIndex.indexAllCaches();
        ArrayList<CacheBeanForOne> cacheBeenWithPathBeenAndSize = resolvePathSizes(
                rw_ids, cacheBeansWithPathBeenList, rws, cacheBeenWithoutCache);
        // Only packages with measured rule paths get here; each one is published after its
        // descriptions are set.
        fillDescriptions(cacheBeenWithPathBeenAndSize, this.database);
        // Also covers packages whose routes or rules produced nothing measurable, since the
        // earlier steps all add to this list.
        scanExternalCache(cacheBeenWithoutCache);
        if (this.database != null)
            this.database.isOpen();
        // True only means the rule-based pass ran; it says nothing about whether any cache was
        // found.
        return true;
    }
}
