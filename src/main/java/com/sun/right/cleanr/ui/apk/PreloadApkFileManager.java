/*
 * Builds an in-memory list of installed apps that are not system apps and are not this app. Each
 * entry holds the icon, label, package name, install and update times and, where possible, storage
 * sizes. preloadApkList runs on a worker thread, clears and refills the single list returned by
 * getPackageInfoFormMemoryCache, and then notifies the listener on the main thread. A read of that
 * list before the callback can therefore see it empty or part-filled. On Android O and later,
 * sizes come from StorageStatsManager, but only when usage access appears granted. Older versions
 * call getPackageSizeInfo by reflection, and that path only logs the sizes.
 */
package com.sun.right.cleanr.ui.apk;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Build;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.sun.right.cleanr.ui.apk.data.AppPkgInfoEntity;
import com.sun.right.cleanr.util.thread.HandlerManager;
import com.sun.right.cleanr.util.thread.ThreadPoolUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PreloadApkFileManager {

    private final String TAG = "PreloadApkFileManager";
    private List<AppPkgInfoEntity> preloadAppPkgInfoData;

    /**
     * Holder idiom: the shared instance is created on the first getInstance call, and class
     * initialisation makes that creation thread-safe. The constructor is public, so other separate
     * instances with their own lists can still be made.
     */
    private static class Holder {
        private static final PreloadApkFileManager INSTANCE = new PreloadApkFileManager();
    }

    public static PreloadApkFileManager getInstance() {
        return PreloadApkFileManager.Holder.INSTANCE;
    }

    public PreloadApkFileManager() {
        this.preloadAppPkgInfoData = new ArrayList<>();
    }

    public List<AppPkgInfoEntity> getPackageInfoFormMemoryCache() {
        return preloadAppPkgInfoData;
    }

    public void preloadApkList(Context context, PreloadApkFileListener apkFileListener) {
        if(null==context)return;
        ThreadPoolUtil.exec(()->{
            try {
                // Emptied at the start of each preload so that a repeated call does not duplicate
                // apps.
                preloadAppPkgInfoData.clear();
                PackageManager pm = context.getPackageManager();
                for (PackageInfo packageInfo : pm.getInstalledPackages(0)) {
                    String pkgName = packageInfo.applicationInfo.packageName;
                    boolean isSystemApp = (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                    // Skips apps with FLAG_SYSTEM set and the running app's own package.
                    if(!isSystemApp&&!isWhiteList(context,pkgName)){
                        AppPkgInfoEntity appPkgInfoEntity = new AppPkgInfoEntity();
                        // Fills size fields on O and later only, and only when usage access is
                        // granted; otherwise they stay unset.
                        getInstallApkSize(context, pkgName,appPkgInfoEntity);
                        appPkgInfoEntity.setIcon(packageInfo.applicationInfo.loadIcon(pm));
                        appPkgInfoEntity.setName(pm.getApplicationLabel(packageInfo.applicationInfo).toString());
                        appPkgInfoEntity.setPkg(pkgName);
                        long firstInstallTime = packageInfo.firstInstallTime;
                        long lastUpdateTime = packageInfo.lastUpdateTime;
                        appPkgInfoEntity.setFirstInstallTime(firstInstallTime);
                        appPkgInfoEntity.setLastUpdateTime(lastUpdateTime);
                        preloadAppPkgInfoData.add(appPkgInfoEntity);
                    }
                }
                if (apkFileListener != null) {
                    // Notified only when the loop completes; any exception is logged instead, and
                    // the listener is never called.
                    HandlerManager.mainRun(apkFileListener::onScanFinished);
                }
            } catch (Throwable e){
                Log.d(TAG, "preloadApkFile err: ");
                e.printStackTrace();
            }

        });
    }


    public interface PreloadApkFileListener {
        void onScanFinished();
    }

    /**
     * Only this app's own package name counts as white-listed.
     */
    public boolean isWhiteList(Context context, String pkgName) {
        return TextUtils.equals(context.getPackageName(), pkgName);
    }

    public void getInstallApkSize(Context context, String pckName,AppPkgInfoEntity bean) {
        // StorageStatsManager exists only from API 26, so older versions use the reflective path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getAppSize(context, pckName,bean);
        } else {
            handlePackageSizeInfo(context, pckName);
        }
    }

    /**
     * Opens the system usage-access settings screen; if no activity handles it, the failure is
     * only logged.
     */
    public void requestAppUsagePermission(Context context) {
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("AppLog", "Start usage access settings activity fail!", e);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void getAppSize(Context context, String packageName,AppPkgInfoEntity bean) {
        // Without usage access the entity is left without sizes.
        if(!hasUsageStatsPermission(context))return;
        StorageStatsManager storageStatsManager = (StorageStatsManager)context.getSystemService(Context.STORAGE_STATS_SERVICE);
        StorageManager storageManager = (StorageManager)context.getSystemService(Context.STORAGE_SERVICE);
        List<StorageVolume> storageVolumes = storageManager.getStorageVolumes();
        UUID uuid = null;
        UserHandle userHandle = android.os.Process.myUserHandle();
        try{
            // Queries every storage volume, and each pass overwrites the entity's fields, so the
            // last volume that answers wins. Any throwable ends the loop and keeps the values from
            // earlier volumes.
            for (StorageVolume volume:storageVolumes) {
                String id = volume.getUuid();
                if (id == null) {
                    // A volume with no UUID string is mapped to UUID_DEFAULT.
                    uuid = StorageManager.UUID_DEFAULT;
                } else {
                    uuid = UUID.fromString(id);
                }
                StorageStats storageStats = storageStatsManager.queryStatsForPackage(uuid, packageName,userHandle);
                // The raw app byte count is kept as a number; the app, cache and data sizes are
                // also stored as short human-readable strings.
                bean.setAppSize(storageStats.getAppBytes());
                bean.setAppBytes(Formatter.formatShortFileSize(context,storageStats.getAppBytes()));
                bean.setCacheBytes(Formatter.formatShortFileSize(context,storageStats.getCacheBytes()));
                bean.setDataBytes(Formatter.formatShortFileSize(context,storageStats.getDataBytes()));
            }
        } catch (Throwable e){
            e.printStackTrace();
        }

    }

    /**
     * Treats access as granted when daily usage stats for the last 120000 ms (1000 * 60 * 2) come
     * back non-empty. A null service, an empty or null result, or any exception counts as not
     * granted.
     */
    public boolean hasUsageStatsPermission(Context context) {
        try{
            boolean granted = false;
            UsageStatsManager usageStatsManager = (UsageStatsManager)context.getSystemService(Context.USAGE_STATS_SERVICE);
            if(null==usageStatsManager)return false;
            long currentTimeMillis = System.currentTimeMillis();
            List<UsageStats> queryUsageStats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY,
                    currentTimeMillis - 1000 * 60 * 2, currentTimeMillis);
            if (queryUsageStats == null || queryUsageStats.size() <= 0) {
                return false;
            } else {
                granted = true;
            }
            return granted;
        } catch (Throwable e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Looks up getPackageSizeInfo by reflection; if it is missing, or the call throws, nothing
     * further happens. Results arrive asynchronously in the observer.
     */
    public void handlePackageSizeInfo(Context context,String pckName) {
        PackageManager pm = context.getPackageManager();
        Method getPackageSizeInfoMethod = null;
        try {
            getPackageSizeInfoMethod = pm.getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        MyPackageStatsObserver mMyPackageStatsObserver = new MyPackageStatsObserver();
        if (getPackageSizeInfoMethod != null) {
            //关闭该方法的访问检查
            getPackageSizeInfoMethod.setAccessible(true);

            try {
                getPackageSizeInfoMethod.invoke(pm, pckName, mMyPackageStatsObserver);
            } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Only logs the sizes and stores nothing. Example: cache 1000, code 5000 and data 2000 are
     * logged with totalSize = 8000.
     */
    private class MyPackageStatsObserver extends IPackageStatsObserver.Stub {//观察者
        @Override
        public void onGetStatsCompleted(PackageStats pStats, boolean succeeded){
            long cacheSize = pStats.cacheSize;

            long codeSize = pStats.codeSize;

            long dataSize = pStats.dataSize;

            Log.d("AppLog",succeeded + " cacheSize = " + cacheSize + "; appSize = " + codeSize + "; dataSize = " + dataSize + "; totalSize = " + (cacheSize + codeSize + dataSize ));
        }
    }

}
