/*
 * Runs the cleaning SDK's scans and saves each reported ad, APK, temp, log and app-cache item as a
 * JunkFileEntity row. Each row is tagged with a category index from 0 (cache) to 4 (APK) that
 * matches the presenter's category order. One shared instance is used, and initCleanSdk must run
 * first because scans start only after the SDK reports success. Five finish flags track the
 * counted scans; when all are set, or on error or timeout, finishCallback marks the scan done and
 * notifies the two optional listeners. A listener registered later is told the current state
 * immediately, and delJunkFiles removes rows for items the user cleaned.
 */
package com.sun.right.cleanr.ui.junk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.alterel.junk.bean.SDcardRubbishResult;
import com.cloud.cleanjunksdk.ad.AdvBean;
import com.cloud.cleanjunksdk.cache.CacheBean;
import com.cloud.cleanjunksdk.cache.PathBean;
import com.cloud.cleanjunksdk.filescan.ApkBean;
import com.cloud.cleanjunksdk.filescan.LogBean;
import com.cloud.cleanjunksdk.filescan.TmpBean;
import com.cloud.cleanjunksdk.residual.ResidualBean;
import com.cloud.cleanjunksdk.task.CheckSdkCallback;
import com.cloud.cleanjunksdk.task.Clean;
import com.cloud.cleanjunksdk.task.CleanSDK;
import com.cloud.cleanjunksdk.task.JunkScanCallback;
import com.cloud.cleanjunksdk.tools.Region;
import com.cm.plugincluster.junkengine.junk.bean.MediaFile;
import com.cm.plugincluster.junkengine.junk.engine.MEDIA_TYPE;
import com.sun.right.cleanr.db.AppDaoManager;
import com.sun.right.cleanr.db.AppDatabase;
import com.sun.right.cleanr.db.junk.JunkFileEntity;
import com.sun.right.cleanr.util.FileUtil;
import com.sun.right.cleanr.util.ListUtil;
import com.sun.right.cleanr.util.Logger;

import java.util.Iterator;
import java.util.List;

public class JunkCleanManager implements JunkScanCallback {
    private static final String TAG = "Junk";
    private static JunkCleanManager mInstance;

    /**
     * True while no scan is running; it starts true, so before any scan a new listener receives
     * neither callback.
     */
    private boolean isDone = true;
    private boolean sdkInitSuccess = false;
    private AppDatabase database;
    protected Clean sdkClean;
    private OnScanJunkChange onScanJunkChange;
    private OnScanJunkFile onScanJunkFile;

    /**
     * Set by each counted scan's succeed callback. The residual scan is started but has no flag
     * here, so it does not affect completion.
     */
    private boolean adFinish;
    private boolean apkFinish;
    private boolean logFinish;
    private boolean appCacheFinish;
    private boolean tmpFinish;


    /**
     * Replays state to the new listener: onScanning if a scan is running, or onJunkFileDone if the
     * SDK started and the scan has ended. Passing null only detaches the current listener.
     */
    public void setOnScanJunkFile(OnScanJunkFile onScanJunkFile) {
        this.onScanJunkFile = onScanJunkFile;
        if (this.onScanJunkFile == null)
            return;
        if (!isDone)
            this.onScanJunkFile.onScanning();
        if (sdkInitSuccess && isDone)
            this.onScanJunkFile.onJunkFileDone();
    }

    public void setOnScanJunkChange(OnScanJunkChange onScanJunkChange) {
        this.onScanJunkChange = onScanJunkChange;
    }

    /**
     * Synchronized lazy creation; only the first caller's context is used to open the database.
     */
    public synchronized static JunkCleanManager Instance(Context context) {
        if (mInstance == null) {
            mInstance = new JunkCleanManager(context);
        }
        return mInstance;
    }

    public JunkCleanManager(Context context) {
        if (database == null)
            database = AppDaoManager.Instance().getDB(context);
    }


    public void initCleanSdk(Application application, Activity activity) {
        // A new scan reports done only after its own scans.
        sdkInitSuccess = adFinish = apkFinish = logFinish = appCacheFinish = tmpFinish = false;
        // On success it stores the Clean handle, marks a scan as running and starts scanning.
        // onError only logs, leaving sdkInitSuccess false, so listeners are never told the scan is
        // done.
        CleanSDK.init(application, activity, Region.CHN, new CheckSdkCallback() {
            @Override
            public void onSuccess(Clean clean) {
                Logger.d(TAG, "################initCleanSDK onSuccess ");
                sdkClean = clean;
                isDone = false;
                Logger.d(TAG, "start --->> find  deep file ");
                sdkInitSuccess = true;
                startScan(activity);
            }

            @Override
            public void onError(int i) {
                Logger.e(TAG, "################initCleanSDK onError " + i);
            }
        });
    }

    private void startScan(Activity activity) {
        // Any running scan is cancelled before starting again.
        if (sdkClean != null) {
            sdkClean.cancel();
            // On API 30 up to below S_V2, scanning starts here only when
            // requestAndroidDataPermission returns false. When it returns true, nothing is scanned
            // by this call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
                scanJunk();
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (!sdkClean.requestAndroidDataPermission(activity)) {
                        scanJunk();
                    }
                } else {
                    scanJunk();
                }
            }
        }
    }

    /**
     * All six scans report back to this object. Each emitted item is written to the database as it
     * arrives.
     */
    private void scanJunk() {
        sdkClean.startAPKScan(this);
        sdkClean.startLogScan(this);
        sdkClean.startTmpScan(this);
        sdkClean.startAdScan(this);
        sdkClean.startResidualScan(this);
        sdkClean.startAppCacheScan(this);
    }

    public interface OnScanJunkChange {
        void onScanJunkChange(String[] sizes);
    }

    public interface OnScanJunkFile {
        void onScanning();

        void onJunkFileDone();
    }

    @Override
    public void onStart() {

    }

    /**
     * Marks the scan done. finishCallback fires only if not every counted scan had finished, so
     * listeners are not notified a second time after a normal completion.
     */
    @Override
    public void error(int code, Throwable throwable) {
        Logger.e(TAG, "error" + code);
        isDone = true;
        if (!(adFinish && apkFinish && tmpFinish && logFinish && appCacheFinish)) {
            finishCallback();
        }
    }

    @Override
    public void onThumbnailJunkEmitOne(SDcardRubbishResult sDcardRubbishResult) {

    }

    @Override
    public void onThumbnailJunkScanSucceed() {

    }

    @Override
    public void onMediaFileJunkEmitOne(MEDIA_TYPE media_type, MediaFile mediaFile) {

    }

    @Override
    public void onMediaFileJunkScanSucceed(MEDIA_TYPE media_type) {

    }

    /**
     * Ad items are stored under category 2. The size is made non-negative with Math.abs, so the
     * totals summed later never shrink from a negative value.
     */
    @Override
    public void onAdJunkEmitOne(AdvBean advBean) {
        String path = advBean.getPath();
        long size = Math.abs(advBean.getSize());
        String name = advBean.getName();
        Logger.d(TAG, "onAdJunkEmitOne: path" + path + "size" + size + "name" + name);
        JunkFileEntity fileEntity = new JunkFileEntity();
        fileEntity.setPath(path);
        fileEntity.setSize(size);
        fileEntity.setName(name);
        fileEntity.setMotherIndex(2);
        database.JunkFileDao().insertJunkFile(fileEntity);
    }

    @Override
    public void onAdJunkSucceed() {
        Logger.d(TAG, "onAdJunkSucceed");
        adFinish = true;
        checkAllFinish();
    }

    /**
     * APK items are stored under category 4.
     */
    @Override
    public void onApkJunkEmitOne(ApkBean apkBean) {
        Logger.d(TAG, "onApkJunkEmitOne");
        String name = apkBean.getName();
        String path = apkBean.getPath();
        long size = Math.abs(apkBean.getSize());

        Logger.d(TAG, "onApkJunkEmitOne: " + apkBean.getName());
        JunkFileEntity fileEntity = new JunkFileEntity();
        fileEntity.setPath(path);
        fileEntity.setSize(size);
        fileEntity.setName(name);
        fileEntity.setMotherIndex(4);
        database.JunkFileDao().insertJunkFile(fileEntity);

    }

    @Override
    public void onApkJunkScanSucceed() {
        Logger.d(TAG, "onApkJunkScanSucceed");
        apkFinish = true;
        checkAllFinish();
    }

    /**
     * Temp items are stored under category 3.
     */
    @Override
    public void onTmpJunkEmitOne(TmpBean tmpBean) {
        Logger.d(TAG, "onTmpJunkEmitOne");
        String name = tmpBean.getName();
        String path = tmpBean.getPath();
        long size = Math.abs(tmpBean.getSize());

        Logger.d(TAG, "onTmpJunkEmitOne: " + tmpBean.getName());
        JunkFileEntity fileEntity = new JunkFileEntity();
        fileEntity.setPath(path);
        fileEntity.setSize(size);
        fileEntity.setName(name);
        fileEntity.setMotherIndex(3);
        database.JunkFileDao().insertJunkFile(fileEntity);
    }

    @Override
    public void onTmpJunkScanSucceed() {
        Logger.d(TAG, "onTmpJunkScanSucceed");
        tmpFinish = true;
        checkAllFinish();
    }

    /**
     * Log items are stored under category 1.
     */
    @Override
    public void onLogJunkEmitOne(LogBean logBean) {
        Logger.d(TAG, "onLogJunkEmitOne");
        String name = logBean.getName();
        String path = logBean.getPath();
        long size = Math.abs(logBean.getSize());

        Logger.d(TAG, "onLogJunkEmitOne: " + logBean.toString());
        JunkFileEntity fileEntity = new JunkFileEntity();
        fileEntity.setPath(path);
        fileEntity.setSize(size);
        fileEntity.setName(name);
        fileEntity.setMotherIndex(1);
        database.JunkFileDao().insertJunkFile(fileEntity);
    }

    @Override
    public void onLogJunkScanSucceed() {
        Logger.d(TAG, "onLogJunkScanSucceed");
        logFinish = true;
        checkAllFinish();
    }

    @Override
    public void onResidualEmitOne(ResidualBean residualBeen) {

    }

    @Override
    public void onResidualJunkSucceed() {

    }

    /**
     * App-cache rows differ from the others: path holds the package name and name holds the app
     * name. The real directories go into the cache path list, which the presenter deletes on disk;
     * the app name is what later identifies the row in deleteJunkAppCacheFile.
     */
    @Override
    public void onCacheJunkEmitOne(CacheBean cacheBean) {
        Logger.d(TAG, "onCacheJunkEmitOne routeBeen:" + cacheBean);
        String packageName = cacheBean.getPackageName();
        String appName = cacheBean.getAppName();
        long size = Math.abs(cacheBean.getSize());
        JunkFileEntity fileEntity = new JunkFileEntity();
        fileEntity.setSize(size);
        fileEntity.setName(appName);
        fileEntity.setPath(packageName);
        fileEntity.setMotherIndex(0);
        fileEntity.setAppCache(true);
        for (PathBean bean : cacheBean.getPathBeen()) {
            Logger.d(TAG, "onCacheJunkEmitOne cacheBean:" + bean.getCleanPath());
            fileEntity.addCachePath(bean.getCleanPath());
        }
        database.JunkFileDao().insertJunkFile(fileEntity);
    }

    @Override
    public void onCacheJunkSucceed() {
        Logger.d(TAG, "onCacheJunkSucceed");
        appCacheFinish = true;
        checkAllFinish();
    }

    /**
     * Ends the scan early through finishCallback unless all five flags are already set. Results
     * stored so far remain in the database.
     */
    @Override
    public void onTimeOut() {
        Logger.d(TAG, "onTimeOut");
        if (!(adFinish && apkFinish && tmpFinish && logFinish && appCacheFinish)) {
            finishCallback();
        }
    }

    /**
     * Each of the five counted scans calls this; only the last one to finish triggers the
     * callback.
     */
    private void checkAllFinish() {
        if (adFinish && apkFinish && tmpFinish && logFinish && appCacheFinish) {
            Logger.d(TAG, "checkAllFinish --->>>>>> ");
            finishCallback();
        }
    }

    /**
     * The file listener is notified first. The change listener then gets the total stored size,
     * formatted by FileUtil.getFileSize.
     */
    private void finishCallback() {
        isDone = true;
        if (onScanJunkFile != null) {
            onScanJunkFile.onJunkFileDone();
        }
        if (onScanJunkChange != null) {
            long fileCountSize = database.JunkFileDao().getFileCountSize();
            onScanJunkChange.onScanJunkChange(FileUtil.getFileSize(fileCountSize));
        }
    }

    /**
     * Paths are deleted in chunks of at most 500, so 1200 paths give three delete calls of 500,
     * 500 and 200. App-cache rows are removed by app name, and the change listener receives the
     * remaining total.
     */
    public void delJunkFiles(List<String> filePaths, List<String> cacheNames) {
        Iterator<List<String>> iterator = ListUtil.split(filePaths, 500).iterator();
        while (iterator.hasNext()) {
            List<String> del = iterator.next();
            database.JunkFileDao().deleteJunkFile(del);
            iterator.remove();
        }
        database.JunkFileDao().deleteJunkAppCacheFile(cacheNames);
        if (onScanJunkChange != null) {
            long fileCountSize = database.JunkFileDao().getFileCountSize();
            onScanJunkChange.onScanJunkChange(FileUtil.getFileSize(fileCountSize));
        }

    }

    /**
     * Removes every stored junk row regardless of category.
     */
    public void deleteAll() {
        database.JunkFileDao().deleteJunkAllFile();
    }
}
