/*
 * Coordinates the SDK's junk scans on the device's storage and routes their results to caller
 * callbacks. A start method checks its callback, installs the SDK's databases through DbUtils,
 * then calls dispatchScan. dispatchScan hands the installed-app list to
 * CleanApiClient.uploadInstalledAppsAsync. Scan tasks are created and run on the AsyncTask thread
 * pool only when that listener's onStart fires, and its onProgress codes reach the callback as
 * errors. The shared junkScanCallback field and the task fields let cancel and the single-shot
 * timeout timer stop whatever is running and notify or drop the callback. Big-file, similar-image
 * and single-cache scans keep their own callbacks and cancel methods outside that timer, and
 * delete removes files directly or through a document URI under Android/data.
 */
package com.cloud.cleanjunksdk.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.util.Log;

import androidx.documentfile.provider.DocumentFile;

import com.alterel.audioscan.AudioJunkScanTask;
import com.alterel.audioscan.DocScanTask;
import com.alterel.audioscan.PhotoScanTask;
import com.alterel.audioscan.ScreenshotScanTask;
import com.alterel.audioscan.ThumbnailScanTask;
import com.cloud.cleanjunksdk.ad.AdJunkScanTask;
import com.cloud.cleanjunksdk.ad.DbUtils;
import com.cloud.cleanjunksdk.bigfile.BigFileScanStatus;
import com.cloud.cleanjunksdk.bigfile.BigFileScanTask;
import com.cloud.cleanjunksdk.cache.CacheScanTask;
import com.cloud.cleanjunksdk.cacheforone.CacheJunkScanTask;
import com.cloud.cleanjunksdk.a.ScanListener;
import com.cloud.cleanjunksdk.filescan.JunkFileScanTask;
import com.cloud.cleanjunksdk.residual.ResidualScanTask;
import com.cloud.cleanjunksdk.similar.SimilarScanStatus;
import com.cloud.cleanjunksdk.similar.SimilarScanTask;
import com.cloud.cleanjunksdk.tools.AndroidDataAccessor;
import com.cloud.cleanjunksdk.tools.CleanApiClient;
import com.cloud.cleanjunksdk.tools.PkgInfo;
import com.cloud.cleanjunksdk.tools.Region;
import com.cloud.cleanjunksdk.tools.Utils;

import java.io.File;
import java.util.ArrayList;

public final class JunkScanManager implements Clean {

    /**
     * Static, so each constructor call overwrites it and getAppContext returns the context of the
     * most recently built manager; delete and every task constructor read it.
     */
    private static Context appContext;
    /**
     * Minimum size handed to BigFileScanTask.setMinSize; it stays 0 until setBigFileThresholdValue
     * is called.
     */
    private long bigFileThreshold;
    /**
     * Timer length in milliseconds, 60000 unless the three-argument constructor or timeout sets
     * it; it is used as both the duration and the tick interval of the timeout timer.
     */
    private int timeoutMillis;
    private boolean scanPending;
    /**
     * Callback of the scan dispatched last; cancel and the timer's onFinish set it to null, so
     * onTimeOut is delivered at most once for a stored callback.
     */
    JunkScanCallback junkScanCallback;
    /**
     * Only one timer is kept; startTimeoutTimer cancels the previous one before replacing it.
     */
    private CountDownTimer timeoutTimer;
    private CacheScanTask cacheScanTask;
    private AdJunkScanTask adScanTask;
    private JunkFileScanTask fileScanTask;
    private ResidualScanTask residualScanTask;
    private CacheSpecificCallback cacheSpecificCallback;
    private BigFileScanCallBack bigFileScanCallback;
    private SimilarScanCallBack similarScanCallback;
    private BigFileScanTask bigFileScanTask;
    private SimilarScanTask similarScanTask;
    /**
     * Fully qualified because it shares the simple name CacheScanTask with the imported cache
     * package type; this one runs the app-cache scan for type 1 and as part of the full scan.
     */
    com.alterel.audioscan.CacheScanTask appCacheScanTask;
    private CacheJunkScanTask cacheForOneTask;
    /**
     * Passed to every uploadInstalledAppsAsync call in this class; it starts as null.
     */
    ArrayList<PkgInfo> scanItems = null;
    /**
     * Set by startScan but read only when the type-0 branch of dispatchScan's listener runs, where
     * it decides whether the media and document tasks join the full scan.
     */
    boolean fullScan = false;

    /**
     * The same accessor instance that the two Android/data permission methods go through is passed
     * to each app-cache scan task.
     */
    AndroidDataAccessor androidDataPermission = new AndroidDataAccessor();
    private Region region;

    PhotoScanTask photoScanTask;
    ScreenshotScanTask screenshotScanTask;
    ThumbnailScanTask thumbnailScanTask;
    DocScanTask docScanTask;
    AudioJunkScanTask audioScanTask;

    /**
     * Keeps the default 60-second timeout.
     */
    JunkScanManager(Context context, Region region) {
        timeoutMillis = 60000;
        scanPending = false;
        appContext = context;
        this.region = region;
    }

    /**
     * The default is written first and then replaced, so timeout is the timer length in
     * milliseconds; for example 30000 makes onTimeOut fire 30 s after a scan's tasks are started.
     */
    JunkScanManager(Context context, Region region, int timeout) {
        timeoutMillis = 60000;
        scanPending = false;
        appContext = context;
        this.region = region;
        timeoutMillis = timeout;
    }

    /**
     * Returns null until a manager has been constructed.
     */
    public static Context getAppContext() {
        return appContext;
    }

    /**
     * A null callback is ignored with no report. Unlike the single-type starts, no asset check
     * happens here; the type-0 branch installs the databases inside the listener. The catch covers
     * only exceptions thrown while dispatching, not those raised later inside the listener.
     */
    @Override
    public final void startScan(JunkScanCallback junkScanCallback, boolean fullScan) {
        if (junkScanCallback != null) {
            try {
                this.fullScan = fullScan;
                dispatchScan(junkScanCallback, 0);
            } catch (Exception e) {
                e.printStackTrace();
                e.getMessage();
            }

        }
    }

    /**
     * Runs type 3, a JunkFileScanTask given ".apk"; the same fileScanTask field also holds the
     * log, tmp and full-scan file tasks. A null callback returns silently.
     */
    @Override
    public final void startAPKScan(JunkScanCallback junkScanCallback) {
        if (junkScanCallback == null) {
            return;
        } else {
            // The scan is dispatched only when the assets are installed; otherwise the callback
            // gets error 12, as a full scan reports it.
            if (assetsInstalled(junkScanCallback)) {
                dispatchScan(junkScanCallback, 3);
            }
        }
    }

    /**
     * Installs the SDK's databases; when that fails the callback gets error 12, as a full scan reports it.
     */
    private boolean assetsInstalled(JunkScanCallback junkScanCallback) {
        if (DbUtils.installAssets(appContext)) {
            return true;
        }
        // Returning false stops the caller before dispatchScan, so no upload, onStart or timer
        // follows.
        junkScanCallback.error(12, new Throwable("12"));
        return false;
    }

    /**
     * Acts on the shared fileScanTask, so it also stops a running log or tmp scan or the file part
     * of a full scan. Only a RUNNING task is touched, and tasks started with executeOnExecutor
     * stay RUNNING until they finish. stop() is called on the task before cancel(true) interrupts
     * it. The timer and callback are left as they are, so onTimeOut can still arrive later.
     */
    @Override
    public final void cancelAPKScan() {
        if (fileScanTask != null && fileScanTask.getStatus() == AsyncTask.Status.RUNNING) {
            fileScanTask.stop();
            fileScanTask.cancel(true);
        }
    }

    /**
     * Runs type 4, a JunkFileScanTask given ".log", after the asset check.
     */
    @Override
    public final void startLogScan(JunkScanCallback junkScanCallback) {
        if (junkScanCallback == null) {
            return;
        } else {
            if (assetsInstalled(junkScanCallback)) {
                dispatchScan(junkScanCallback, 4);
            }
        }
    }

    /**
     * Same body as cancelAPKScan; whichever file scan currently occupies fileScanTask is the one
     * stopped.
     */
    @Override
    public final void cancelLogScan() {
        if (fileScanTask != null && fileScanTask.getStatus() == AsyncTask.Status.RUNNING) {
            fileScanTask.stop();
            fileScanTask.cancel(true);
        }
    }

    /**
     * Runs type 5, a JunkFileScanTask given ".tmp", after the asset check.
     */
    @Override
    public final void startTmpScan(JunkScanCallback junkScanCallback) {
        if (junkScanCallback == null) {
            return;
        } else {
            if (assetsInstalled(junkScanCallback)) {
                dispatchScan(junkScanCallback, 5);
            }
        }
    }

    /**
     * Same body as cancelAPKScan, acting on whatever task fileScanTask holds.
     */
    @Override
    public final void cancelTmpScan() {
        if (fileScanTask != null && fileScanTask.getStatus() == AsyncTask.Status.RUNNING) {
            fileScanTask.stop();
            fileScanTask.cancel(true);
        }
    }

    /**
     * Runs type 6, an AdJunkScanTask, after the asset check.
     */
    @Override
    public final void startAdScan(JunkScanCallback junkScanCallback) {
        if (junkScanCallback == null) {
            return;
        } else {
            if (assetsInstalled(junkScanCallback)) {
                dispatchScan(junkScanCallback, 6);
            }
        }
    }

    /**
     * adScanTask is also filled by the full scan, so this stops the ad part of a full scan too;
     * cancelScan is called before cancel(true).
     */
    @Override
    public final void cancelAdScan() {
        if (adScanTask != null && adScanTask.getStatus() == AsyncTask.Status.RUNNING) {
            adScanTask.cancelScan();
            adScanTask.cancel(true);
        }
    }

    /**
     * Runs type 1, the app-cache task that receives the Android/data accessor.
     */
    @Override
    public final void startAppCacheScan(JunkScanCallback junkScanCallback) {
        if (junkScanCallback == null) {
            return;
        } else {
            if (assetsInstalled(junkScanCallback)) {
                dispatchScan(junkScanCallback, 1);
            }
        }
    }

    /**
     * Unlike the file and ad tasks, no stop method is called before cancel(true).
     */
    @Override
    public final void cancelAppCacheScan() {
        if (appCacheScanTask != null && appCacheScanTask.getStatus() == AsyncTask.Status.RUNNING) {
            appCacheScanTask.cancel(true);
        }
    }

    /**
     * Runs type 2, a ResidualScanTask, after the asset check.
     */
    @Override
    public final void startResidualScan(JunkScanCallback junkScanCallback) {
        if (junkScanCallback == null) {
            return;
        } else {
            if (assetsInstalled(junkScanCallback)) {
                dispatchScan(junkScanCallback, 2);
            }
        }
    }

    /**
     * release() is called on the task before cancel(true); the full scan shares this field.
     */
    @Override
    public final void cancelResidualScan() {
        if (residualScanTask != null && residualScanTask.getStatus() == AsyncTask.Status.RUNNING) {
            residualScanTask.release();
            residualScanTask.cancel(true);
        }
    }

    /**
     * Runs type 7, a PhotoScanTask, after the asset check.
     */
    @Override
    public final void startPhotoScan(JunkScanCallback junkScanCallback) {
        if (junkScanCallback == null) {
            return;
        } else {
            if (assetsInstalled(junkScanCallback)) {
                dispatchScan(junkScanCallback, 7);
            }
        }
    }

    /**
     * Cancels a photo task from either a type-7 scan or a full scan, since both use this field.
     */
    @Override
    public final void cancelPhotoScan() {
        if (photoScanTask != null && photoScanTask.getStatus() == AsyncTask.Status.RUNNING) {
            photoScanTask.cancel(true);
        }
    }

    /**
     * Runs type 8, a ScreenshotScanTask, after the asset check.
     */
    @Override
    public final void startScreenshotScan(JunkScanCallback junkScanCallback) {
        if (junkScanCallback == null) {
            return;
        } else {
            if (assetsInstalled(junkScanCallback)) {
                dispatchScan(junkScanCallback, 8);
            }
        }
    }

    /**
     * Shared field with the full scan, like the other media cancels.
     */
    @Override
    public final void cancelScreenshotScan() {
        if (screenshotScanTask != null && screenshotScanTask.getStatus() == AsyncTask.Status.RUNNING) {
            screenshotScanTask.cancel(true);
        }
    }

    /**
     * Dispatches type 9 after the asset check.
     */
    @Override
    public final void startVideoScan(JunkScanCallback junkScanCallback) {
        if (junkScanCallback == null) {
            return;
        } else {
            if (assetsInstalled(junkScanCallback)) {
                dispatchScan(junkScanCallback, 9);
            }
        }
    }

    @Override
    public final void cancelVideoScan() {
    }

    /**
     * Runs type 10, an AudioJunkScanTask, after the asset check.
     */
    @Override
    public final void startAudioScan(JunkScanCallback junkScanCallback) {
        if (junkScanCallback == null) {
            return;
        } else {
            if (assetsInstalled(junkScanCallback)) {
                dispatchScan(junkScanCallback, 10);
            }
        }
    }

    /**
     * Shared field with the full scan.
     */
    @Override
    public final void cancelAudioScan() {
        if (audioScanTask != null && audioScanTask.getStatus() == AsyncTask.Status.RUNNING) {
            audioScanTask.cancel(true);
        }
    }

    /**
     * Runs type 11, a ThumbnailScanTask, after the asset check.
     */
    @Override
    public final void startThumbnailScan(JunkScanCallback junkScanCallback) {
        if (junkScanCallback == null) {
            return;
        } else {
            if (assetsInstalled(junkScanCallback)) {
                dispatchScan(junkScanCallback, 11);
            }
        }
    }

    /**
     * Shared field with the full scan.
     */
    @Override
    public final void cancelThumbnailScan() {
        if (thumbnailScanTask != null && thumbnailScanTask.getStatus() == AsyncTask.Status.RUNNING) {
            thumbnailScanTask.cancel(true);
        }
    }

    /**
     * Runs type 12, a DocScanTask, after the asset check.
     */
    @Override
    public final void startDocScan(JunkScanCallback junkScanCallback) {
        if (junkScanCallback == null) {
            return;
        } else {
            if (assetsInstalled(junkScanCallback)) {
                dispatchScan(junkScanCallback, 12);
            }
        }
    }

    /**
     * Shared field with the full scan.
     */
    @Override
    public final void cancelDocScan() {
        if (docScanTask != null && docScanTask.getStatus() == AsyncTask.Status.RUNNING) {
            docScanTask.cancel(true);
        }
    }

    /**
     * Stops the same tasks as the timer's onFinish, in the same order, then cancels the timer and
     * clears the callback so onTimeOut cannot be delivered to it. The tasks were given the
     * callback directly, so clearing the field does not change their own reference. Big-file,
     * similar and single-cache tasks are left alone; they have their own cancel methods.
     */
    @Override
    public final void cancel() {
        if (cacheScanTask != null && cacheScanTask.getStatus() == AsyncTask.Status.RUNNING) {
            cacheScanTask.cancelScan();
            cacheScanTask.cancel(true);
        }
        if (adScanTask != null && adScanTask.getStatus() == AsyncTask.Status.RUNNING) {
            adScanTask.cancelScan();
            adScanTask.cancel(true);
        }
        if (fileScanTask != null && fileScanTask.getStatus() == AsyncTask.Status.RUNNING) {
            fileScanTask.stop();
            fileScanTask.cancel(true);
        }
        if (residualScanTask != null && residualScanTask.getStatus() == AsyncTask.Status.RUNNING) {
            residualScanTask.release();
            residualScanTask.cancel(true);
        }
        if (photoScanTask != null && photoScanTask.getStatus() == AsyncTask.Status.RUNNING) {
            photoScanTask.cancel(true);
        }
        if (screenshotScanTask != null && screenshotScanTask.getStatus() == AsyncTask.Status.RUNNING) {
            screenshotScanTask.cancel(true);
        }
        if (thumbnailScanTask != null && thumbnailScanTask.getStatus() == AsyncTask.Status.RUNNING) {
            thumbnailScanTask.cancel(true);
        }
        if (docScanTask != null && docScanTask.getStatus() == AsyncTask.Status.RUNNING) {
            docScanTask.cancel(true);
        }
        if (audioScanTask != null && audioScanTask.getStatus() == AsyncTask.Status.RUNNING) {
            audioScanTask.cancel(true);
        }
        if (appCacheScanTask != null && appCacheScanTask.getStatus() == AsyncTask.Status.RUNNING) {
            appCacheScanTask.cancel(true);
        }
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        if (junkScanCallback != null) {
            junkScanCallback = null;
        }
    }

    /**
     * Called after every dispatch, so starting a second scan restarts the full window for all
     * running tasks: with 60000, a photo scan started at 0 s and an audio scan at 20 s are both
     * stopped at 80 s. CountDownTimer posts through a Handler made at construction, so this must
     * run on a thread with a Looper.
     */
    public final void startTimeoutTimer() {
        try {
            // Cancelling the old timer first keeps it from firing onFinish during the new scan.
            if (timeoutTimer != null) {
                timeoutTimer.cancel();
            }
        } catch (Exception ignored) {
        }

        // Single-shot timer: once it fires, every running scan is stopped and the callback gets onTimeOut.
        timeoutTimer = new CountDownTimer(timeoutMillis, timeoutMillis) {

            // Ignored; with the interval equal to the duration only onFinish carries meaning.
            @Override
            public void onTick(long millisUntilFinished) {
            }

            // Same stop sequence as cancel, except the callback is told onTimeOut before being
            // cleared and the timer is not cancelled, since it has already finished.
            @Override
            public void onFinish() {
                if (cacheScanTask != null && cacheScanTask.getStatus() == AsyncTask.Status.RUNNING) {
                    cacheScanTask.cancelScan();
                    cacheScanTask.cancel(true);
                }
                if (adScanTask != null && adScanTask.getStatus() == AsyncTask.Status.RUNNING) {
                    adScanTask.cancelScan();
                    adScanTask.cancel(true);
                }
                if (fileScanTask != null && fileScanTask.getStatus() == AsyncTask.Status.RUNNING) {
                    fileScanTask.stop();
                    fileScanTask.cancel(true);
                }
                if (residualScanTask != null && residualScanTask.getStatus() == AsyncTask.Status.RUNNING) {
                    residualScanTask.release();
                    residualScanTask.cancel(true);
                }
                if (photoScanTask != null && photoScanTask.getStatus() == AsyncTask.Status.RUNNING) {
                    photoScanTask.cancel(true);
                }
                if (screenshotScanTask != null && screenshotScanTask.getStatus() == AsyncTask.Status.RUNNING) {
                    screenshotScanTask.cancel(true);
                }
                if (thumbnailScanTask != null && thumbnailScanTask.getStatus() == AsyncTask.Status.RUNNING) {
                    thumbnailScanTask.cancel(true);
                }
                if (docScanTask != null && docScanTask.getStatus() == AsyncTask.Status.RUNNING) {
                    docScanTask.cancel(true);
                }
                if (audioScanTask != null && audioScanTask.getStatus() == AsyncTask.Status.RUNNING) {
                    audioScanTask.cancel(true);
                }
                if (appCacheScanTask != null && appCacheScanTask.getStatus() == AsyncTask.Status.RUNNING) {
                    appCacheScanTask.cancel(true);
                }
                // If cancel or an earlier onFinish has already cleared the field, nothing is
                // reported.
                if (junkScanCallback != null) {
                    int timeout = timeoutMillis;
                    junkScanCallback.onTimeOut();
                    junkScanCallback = null;
                }
            }
        }.start();
    }

    /**
     * Only timers started after this call use the new length; a timer already running keeps its
     * duration.
     */
    @Override
    public final void timeout(int timeout) {
        timeoutMillis = timeout;
    }

    /**
     * Read in the big-file listener's onStart rather than in startBigFileScan, so the value
     * current at that moment is passed to setMinSize.
     */
    @Override
    public final void setBigFileThresholdValue(long size) {
        bigFileThreshold = size;
    }

    /**
     * Without external storage access nothing happens and the callback is never called. It waits
     * on the same upload, but onProgress codes are dropped and no timeout timer is armed, so only
     * cancelBigFileScan stops it.
     */
    @Override
    public final void startBigFileScan(final BigFileScanCallBack bigFileScanCallBack) {
        if (Utils.canAccessExternalSd(appContext)) {
            CleanApiClient mCloudInstance = new CleanApiClient(appContext, region);
            mCloudInstance.uploadInstalledAppsAsync(scanItems, new ScanListener() {
                @Override
                public void onStart() {
                    bigFileScanCallback = bigFileScanCallBack;
                    // The static BigFileScanStatus fields are reset before the task is built, so a
                    // new scan does not begin from a previous total or path.
                    BigFileScanStatus.storagebigfileSum = 0L;
                    BigFileScanStatus.nowAddress = "";
                    bigFileScanTask = new BigFileScanTask(bigFileScanCallback);
                    bigFileScanTask.setMinSize(bigFileThreshold);
                    bigFileScanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }

                @Override
                public void onProgress(int s) {

                }
            });
        }
    }

    /**
     * stopScan is called before cancel(true); the callback field is cleared even when no task is
     * running.
     */
    @Override
    public final void cancelBigFileScan() {
        if (bigFileScanTask != null && bigFileScanTask.getStatus() == AsyncTask.Status.RUNNING) {
            bigFileScanTask.stopScan();
            bigFileScanTask.cancel(true);
        }
        if (bigFileScanCallback != null) {
            bigFileScanCallback = null;
        }
    }

    /**
     * Same shape as startBigFileScan: no storage access means no call at all, and there is no
     * timer. threshold goes to SimilarScanTask unchanged, and SimilarScanStatus.scanNow is reset
     * first.
     */
    @Override
    public final void startSimilarScan(final SimilarScanCallBack similarScanCallBack, final int threshold) {
        if (Utils.canAccessExternalSd(appContext)) {
            CleanApiClient mCloudInstance = new CleanApiClient(appContext, region);
            mCloudInstance.uploadInstalledAppsAsync(scanItems, new ScanListener() {
                @Override
                public void onStart() {
                    similarScanCallback = similarScanCallBack;
                    SimilarScanStatus.scanNow = "";
                    similarScanTask = new SimilarScanTask(similarScanCallBack, threshold);
                    similarScanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }

                @Override
                public void onProgress(int s) {

                }
            });
        }

    }

    /**
     * stopScan then cancel(true); the callback field is cleared whether or not a task was running.
     */
    @Override
    public final void cancelSimilarScan() {
        if (similarScanTask != null && similarScanTask.getStatus() == AsyncTask.Status.RUNNING) {
            similarScanTask.stopScan();
            similarScanTask.cancel(true);
        }
        if (similarScanCallback != null) {
            similarScanCallback = null;
        }
    }

    /**
     * The callback is stored before the checks, so cancelCacheForOneScan can clear it even if the
     * scan never started. The conditions short-circuit left to right, so installAssets runs only
     * when the callback and context exist and storage is accessible; a failed check reports
     * nothing. There is no upload and no timer; the task starts at once.
     */
    @Override
    public final void startCacheForOneScan(ArrayList<String> searchPathStrings, final CacheSpecificCallback cacheSpecificCallback) {
        this.cacheSpecificCallback = cacheSpecificCallback;
        if (cacheSpecificCallback != null && appContext != null && Utils.canAccessExternalSd(appContext) && DbUtils.installAssets(appContext)) {
            cacheForOneTask = new CacheJunkScanTask(cacheSpecificCallback, searchPathStrings);
            cacheForOneTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * The task's own cancel() runs before AsyncTask.cancel(true).
     */
    @Override
    public final void cancelCacheForOneScan() {
        if (cacheForOneTask != null && cacheForOneTask.getStatus() == AsyncTask.Status.RUNNING) {
            cacheForOneTask.cancel();
            cacheForOneTask.cancel(true);
        }
        if (cacheSpecificCallback != null) {
            cacheSpecificCallback = null;
        }
    }

    /**
     * Delegates to the accessor that is also handed to the app-cache scan tasks.
     */
    @Override
    public final boolean requestAndroidDataPermission(Activity mainActivity) {
        return androidDataPermission.requestAccess(mainActivity);
    }

    /**
     * Forwards an activity result to the same accessor; the boolean comes straight from
     * handleAccessResult.
     */
    @Override
    public final boolean updateAndroidDataPermission(int requestCode, Intent data) {
        return androidDataPermission.handleAccessResult(requestCode, data);
    }


    /**
     * Paths without "Android/data/" are deleted with File.delete only when they name a regular
     * file, so directories and missing files return false. Other paths are rebuilt as a document
     * URI under the primary storage's Android/data tree.
     */
    @Override
    public final boolean delete(File file) {
        if (!file.getPath().contains("Android/data/")) {
            if (file.isFile()) {
                return file.delete();
            }
        } else {
            // Files under Android/data are deleted through their document URI in the granted tree.
            String uri = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata/document/primary%3AAndroid%2Fdata%2F" + file.getPath().split("Android/data/")[1].replace("/", "%2F");
            // For example "/storage/emulated/0/Android/data/com.example.app/cache/a.tmp" splits to
            // "com.example.app/cache/a.tmp", whose slashes become %2F, so the URI ends in
            // "com.example.app%2Fcache%2Fa.tmp".
            DocumentFile documentFile = DocumentFile.fromSingleUri(appContext, Uri.parse(uri));
            if (documentFile.isFile()) {
                return documentFile.delete();
            }
        }
        // Reached when the target is not a file in either branch.
        return false;
    }

    // type: 0 = full scan, 1 = app cache, 2 = residual, 3/4/5 = apk/log/tmp files, 6 = ads,
    // 7 = photos, 8 = screenshots, 9 = videos, 10 = audio, 11 = thumbnails, 12 = documents
    private void dispatchScan(final JunkScanCallback junkScanCallback, final int type) {
        // Every scan type waits on this upload; nothing in the listener runs until the client
        // calls onStart.
        CleanApiClient mCloudInstance = new CleanApiClient(appContext, region);
        mCloudInstance.uploadInstalledAppsAsync(scanItems, new ScanListener() {
            // Each branch stores the callback in the field before calling onStart, so cancel and
            // the timer can reach it. It then starts its task on the thread pool, letting several
            // scans run side by side, and restarts the timer.
            @Override
            public void onStart() {
                if (type == 1) {
                    JunkScanManager.this.junkScanCallback = junkScanCallback;
                    JunkScanManager.this.junkScanCallback.onStart();
                    // The task is given the application context even when the manager was built
                    // with another context.
                    appCacheScanTask = new com.alterel.audioscan.CacheScanTask(appContext.getApplicationContext(), androidDataPermission, junkScanCallback);
                    appCacheScanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    startTimeoutTimer();
                }
                if (type == 2) {
                    JunkScanManager.this.junkScanCallback = junkScanCallback;
                    JunkScanManager.this.junkScanCallback.onStart();
                    residualScanTask = new ResidualScanTask(junkScanCallback);
                    residualScanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    startTimeoutTimer();
                }
                if (type == 3) {
                    JunkScanManager.this.junkScanCallback = junkScanCallback;
                    JunkScanManager.this.junkScanCallback.onStart();
                    // Branches 3, 4 and 5 differ only in this string: ".apk", ".log" or ".tmp".
                    fileScanTask = new JunkFileScanTask(junkScanCallback, ".apk");
                    fileScanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    startTimeoutTimer();
                }
                if (type == 4) {
                    JunkScanManager.this.junkScanCallback = junkScanCallback;
                    JunkScanManager.this.junkScanCallback.onStart();
                    fileScanTask = new JunkFileScanTask(junkScanCallback, ".log");
                    fileScanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    startTimeoutTimer();
                }
                if (type == 5) {
                    JunkScanManager.this.junkScanCallback = junkScanCallback;
                    JunkScanManager.this.junkScanCallback.onStart();
                    fileScanTask = new JunkFileScanTask(junkScanCallback, ".tmp");
                    fileScanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    startTimeoutTimer();
                }
                if (type == 6) {
                    JunkScanManager.this.junkScanCallback = junkScanCallback;
                    JunkScanManager.this.junkScanCallback.onStart();
                    adScanTask = new AdJunkScanTask(junkScanCallback);
                    adScanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    startTimeoutTimer();
                }
                if (type == 7) {
                    JunkScanManager.this.junkScanCallback = junkScanCallback;
                    JunkScanManager.this.junkScanCallback.onStart();
                    photoScanTask = new PhotoScanTask(appContext.getApplicationContext(), junkScanCallback);
                    photoScanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    startTimeoutTimer();
                }
                if (type == 8) {
                    JunkScanManager.this.junkScanCallback = junkScanCallback;
                    JunkScanManager.this.junkScanCallback.onStart();
                    screenshotScanTask = new ScreenshotScanTask(appContext.getApplicationContext(), junkScanCallback);
                    screenshotScanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    startTimeoutTimer();
                }
                if (type == 9) {
                    JunkScanManager.this.junkScanCallback = junkScanCallback;
                    JunkScanManager.this.junkScanCallback.onStart();
                    startTimeoutTimer();
                }
                if (type == 10) {
                    JunkScanManager.this.junkScanCallback = junkScanCallback;
                    JunkScanManager.this.junkScanCallback.onStart();
                    audioScanTask = new AudioJunkScanTask(appContext.getApplicationContext(), junkScanCallback);
                    audioScanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    startTimeoutTimer();
                }
                if (type == 11) {
                    JunkScanManager.this.junkScanCallback = junkScanCallback;
                    JunkScanManager.this.junkScanCallback.onStart();
                    thumbnailScanTask = new ThumbnailScanTask(appContext.getApplicationContext(), junkScanCallback);
                    thumbnailScanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    startTimeoutTimer();
                }
                if (type == 12) {
                    JunkScanManager.this.junkScanCallback = junkScanCallback;
                    JunkScanManager.this.junkScanCallback.onStart();
                    docScanTask = new DocScanTask(appContext.getApplicationContext(), junkScanCallback);
                    docScanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    startTimeoutTimer();
                }
                // The full scan installs the databases here, inside the listener, rather than
                // before dispatch as the single-type starts do.
                if (type == 0) {
                    JunkScanManager.this.junkScanCallback = junkScanCallback;
                    JunkScanManager.this.junkScanCallback.onStart();

                    try {
                        if (appContext == null) {
                            Utils.canAccessExternalSd(appContext);
                            return;
                        }

                        // Missing storage access is only logged; the tasks below still start.
                        if (!Utils.canAccessExternalSd(appContext)) {
                            Log.w("TL", "checkCleanApiCall No SD card access");
                        }

                        if (DbUtils.installAssets(appContext)) {
                            adScanTask = new AdJunkScanTask(junkScanCallback);
                            adScanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            // Passed "" where branches 3 to 5 pass an extension.
                            fileScanTask = new JunkFileScanTask(junkScanCallback, "");
                            fileScanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            residualScanTask = new ResidualScanTask(junkScanCallback);
                            residualScanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            appCacheScanTask = new com.alterel.audioscan.CacheScanTask(appContext.getApplicationContext(), androidDataPermission, junkScanCallback);
                            appCacheScanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            // With fullScan false, 4 tasks start (ad, file, residual, app cache);
                            // with true, doc, photo, screenshot, thumbnail and audio are added for
                            // 9, all under one timer.
                            if (fullScan) {
                                docScanTask = new DocScanTask(appContext.getApplicationContext(), junkScanCallback);
                                docScanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                photoScanTask = new PhotoScanTask(appContext.getApplicationContext(), junkScanCallback);
                                photoScanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                screenshotScanTask = new ScreenshotScanTask(appContext.getApplicationContext(), junkScanCallback);
                                screenshotScanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                thumbnailScanTask = new ThumbnailScanTask(appContext.getApplicationContext(), junkScanCallback);
                                thumbnailScanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                audioScanTask = new AudioJunkScanTask(appContext.getApplicationContext(), junkScanCallback);
                                audioScanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                            startTimeoutTimer();
                        } else {
                            // Asset failure is reported as error 12. The single-type starts
                            // check installAssets before dispatching and report the same code.
                            junkScanCallback.error(12, new Throwable("12"));
                        }
                    } catch (Exception e) {
                        // Exceptions here are swallowed; the callback has already had onStart and
                        // receives no error from this branch.
                        e.getMessage();
                    }
                }
            }

            // Each progress value from the upload becomes an error with that value as its code,
            // e.g. 3 becomes error(3, Throwable("3")). It uses the parameter callback, so it
            // reports even before onStart has stored it in the field.
            @Override
            public void onProgress(int s) {
                junkScanCallback.error(s, new Throwable(String.valueOf(s)));
            }
        });
    }

}
