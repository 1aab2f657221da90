/*
 * Finds APK files under the external storage root and turns each one into an ApkEntity. The scan
 * runs on a worker thread, reads each archive through PackageManager and reports back to the view
 * on the main thread. It also deletes the files of selected entries and computes the selection
 * summaries the fragment uses for its button. apkEntityList is the one list shared with the
 * fragment: a scan clears and refills it, and a deletion removes entries from it. Control runs
 * scanApkFileForLocal, then the scanner's onScanFinish, then scanApk, then the view's
 * onScanFinished.
 */
package com.sun.right.cleanr.ui.apk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.dhl.filescanner.FileScanner;
import com.sun.right.cleanr.base.BasePresenter;
import com.sun.right.cleanr.ui.apk.data.ApkEntity;
import com.sun.right.cleanr.ui.apk.view.DeleteView;
import com.sun.right.cleanr.ui.core.CoreScanFileManager;
import com.sun.right.cleanr.ui.core.ScanCallBack;
import com.sun.right.cleanr.util.FileUtil;
import com.sun.right.cleanr.util.PackageUtil;
import com.sun.right.cleanr.util.Session;
import com.sun.right.cleanr.util.thread.HandlerManager;
import com.sun.right.cleanr.util.thread.ThreadPoolUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class PackagePresenter extends BasePresenter<PackageFragment> {

    private final String TAG = "PackagePresenter";
    /**
     * Shared by reference with the fragment and changed on worker threads, both by the scan and by
     * deletion.
     */
    public List<ApkEntity> apkEntityList = new ArrayList<>();
    private DeleteView mView;
    /**
     * Set when the scanner reports a start and used only for the elapsed time in the finish log.
     */
    private long mStartTime;

    public PackagePresenter(PackageFragment packageFragment) {
        this.mView = packageFragment;
    }

    public List<ApkEntity> getApkEntityList() {
        return apkEntityList;
    }

    public void scanApkFileForLocal() {
        ThreadPoolUtil.exec(() -> {
            try {
                // Cleared before every scan so that a rescan does not add duplicates.
                apkEntityList.clear();
                String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                String[] inPaths = new String[]{rootPath};
                String[] types = new String[]{"apk"};
                // Searches the storage root path for files of the apk type only; results arrive
                // through the callback below.
                CoreScanFileManager.getInstance().startScanForResult(inPaths, types, true, new ScanCallBack() {
                    @Override
                    public void onScanStarted() {
                        mStartTime = System.currentTimeMillis();
                    }

                    @Override
                    public void onScanFinish(List<FileScanner.FindItem> files, boolean isCancel) {
                        // A missing result is treated as empty, so the view is still notified.
                        if (null == files) files = new ArrayList<>();
                        Log.d(TAG, "onScanFinish: files:" + files.size() + "    time:" + (System.currentTimeMillis() - mStartTime));
                        // Also runs when the scan was cancelled, processing whatever items were
                        // delivered.
                        scanApk(files);
                    }
                });
            } catch (Throwable e) {
                Log.e(TAG, "err! " + e.getMessage());
                e.printStackTrace();
            }
        });
    }

    /**
     * For each found file, parses the archive and adds an entry for it. A null item, an empty path
     * or a missing context returns from the whole method, so later items are skipped and the view
     * is never notified. A file that PackageManager cannot parse is skipped silently.
     */
    private void scanApk(List<FileScanner.FindItem> files) {
        for (FileScanner.FindItem findItem : files) {
            if (null == findItem) return;
            String filePath = findItem.path;
            if (TextUtils.isEmpty(filePath)) return;
            File file = new File(filePath);
            Context context = Session.getInstance().getContext();
            if (null == context) return;
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
            if (null != packageInfo) {
                ApplicationInfo appInfo = packageInfo.applicationInfo;
                // Pointing both source dirs at the archive path lets loadLabel and loadIcon read
                // resources from an APK that is not installed.
                appInfo.sourceDir = filePath;
                appInfo.publicSourceDir = filePath;
                ApkEntity apkEntity = new ApkEntity();
                apkEntity.setFile(file);
                apkEntity.setPath(filePath);
                apkEntity.setLastModified(FileUtil.getLastModifiedData(file));
                apkEntity.setAppSize(findItem.size);
                apkEntity.setAppName((appInfo.loadLabel(pm)).toString());
                apkEntity.setIcon(appInfo.loadIcon(pm));
                apkEntity.setPkg(appInfo.packageName);
                apkEntity.setVersion(packageInfo.versionName);
                // Marks whether a package with the same name is already installed on the device.
                apkEntity.setInstall(PackageUtil.isAppInstalled(context, appInfo.packageName));
                apkEntityList.add(apkEntity);
            }
        }
        // View callbacks are posted to the main thread because the scan runs on a worker thread.
        HandlerManager.mainRun(() -> {
            if (mView != null) {
                mView.onScanFinished();
            }
        });
    }


    /**
     * Deletes the files of selected entries on a worker thread and removes each deleted entry
     * through the iterator, which is the way to remove while looping. It stops at the first failed
     * delete. Example: with A, B and C selected, if A is deleted and B fails, then A is removed, B
     * and C stay, and the result is false.
     */
    public void deleteSelectedAppFile(List<ApkEntity> apkEntityList) {
        if (null == apkEntityList || apkEntityList.size() <= 0) return;
        ThreadPoolUtil.exec(() -> {
            // A mutable holder is needed because a local captured by the lambda must be
            // effectively final.
            AtomicBoolean isSuccess = new AtomicBoolean(true);
            Iterator<ApkEntity> iterator = apkEntityList.iterator();
            while (iterator.hasNext()) {
                ApkEntity charItemEntity = iterator.next();
                if (charItemEntity.isSelected()) {
                    boolean deleteResult = FileUtil.deleteFileSafely(charItemEntity.getFile());
                    if (deleteResult) {
                        iterator.remove();
                    } else {
                        isSuccess.set(false);
                        break;
                    }
                }
            }
            HandlerManager.mainRun(() -> mView.onDeleteSelectionFinished(isSuccess.get()));
        });
    }

    /**
     * Example: selected sizes 10 and 30 with an unselected 20 give 40; a null or empty list gives
     * 0.
     */
    public long getTotalCheckedSize(List<ApkEntity> apkEntityList) {
        long totalChecked = 0;
        if (null == apkEntityList || apkEntityList.size() <= 0) return totalChecked;
        for (ApkEntity apkEntity : apkEntityList) {
            if (apkEntity.isSelected()) totalChecked += apkEntity.getAppSize();
        }
        return totalChecked;
    }

    /**
     * Returns true at the first selected entry; a null or empty list gives false.
     */
    public boolean checkOneOfThem(List<ApkEntity> apkEntityList) {
        if (null == apkEntityList || apkEntityList.size() <= 0) return false;
        for (ApkEntity apkEntity : apkEntityList) {
            if (apkEntity.isSelected()) return true;
        }
        return false;
    }

}
