/*
 * Holds the uninstall screen's logic that works on the fragment's app list: it reads the list from
 * the preload manager's memory cache, sums and checks the selected entries, starts an uninstall
 * for each selected app and, when a removal broadcast arrives, drops the matching selected entry
 * and tells the view to redraw. Permission checks and requests go straight to
 * PreloadApkFileManager. Every list method works on the list the fragment passes in, so removals
 * change the fragment's own list.
 */
package com.sun.right.cleanr.ui.apk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sun.right.cleanr.base.BasePresenter;
import com.sun.right.cleanr.ui.apk.data.AppPkgInfoEntity;
import com.sun.right.cleanr.ui.apk.view.InstalledView;
import com.sun.right.cleanr.util.Logger;
import com.sun.right.cleanr.util.PackageUtil;

import java.util.Iterator;
import java.util.List;

/**
 * 卸载
 */
public class UninstallPresenter extends BasePresenter<UninstallFragment> {
    private final String TAG ="UninstallPresenter";
    private InstalledView mView;

    public UninstallPresenter(UninstallFragment fragment) {
        // The fragment is kept as an InstalledView, the interface used to reach the activity and
        // to report finished removals.
        this.mView = fragment;
    }

    public List<AppPkgInfoEntity> getApkList () {
        return PreloadApkFileManager.getInstance().getPackageInfoFormMemoryCache();
    }

    /**
     * 计算选中的文件字节总大小
     * @param appPkgInfoData appPkgInfoData 应用数据
     * @return 字节总大小
     */
    public long getTotalCheckedSize(List<AppPkgInfoEntity> appPkgInfoData) {
        long totalSize = 0l;
        // A null or empty list gives 0, which the fragment shows as the plain button label.
        if (appPkgInfoData == null || appPkgInfoData.size() <= 0) return totalSize;
        for (AppPkgInfoEntity bean : appPkgInfoData) {
            if (bean.isSelected()) {
                // Only selected entries count, e.g. selected sizes of 3 MB and 5 MB with an
                // unselected 2 MB give 8 MB in bytes.
                totalSize = bean.getAppSize() + totalSize;
            }
        }
        return totalSize;
    }

    /**
     * 检测是否至少有一个选中的item
     * @param appPkgInfoData 应用数据
     * @return true：至少有一个
     */
    public boolean checkOneOfThem(List<AppPkgInfoEntity> appPkgInfoData) {
        boolean result = false;
        //检测是否选中的item
        if (appPkgInfoData == null || appPkgInfoData.size() <= 0) return result;
        for (AppPkgInfoEntity bean : appPkgInfoData) {
            if (bean.isSelected()) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * 卸载应用
     */
    public void uninstallApp(List<AppPkgInfoEntity> appPkgInfoData) {
        if (appPkgInfoData == null || appPkgInfoData.size() <=0) return;
        for (AppPkgInfoEntity bean : appPkgInfoData) {
            if (bean.isSelected()) {
                // A missing view or activity ends the whole loop, so no later selected app is
                // uninstalled either.
                if (mView == null) return;
                Activity currentActivity = mView.getCurrentActivity();
                if (currentActivity == null) return;
                // This only starts the uninstall; the entry stays in the list until the removal
                // broadcast arrives.
                PackageUtil.uninstallApp(currentActivity,bean.getPkg());
            }
        }
    }

    /**
     * 应用安装/卸载广播接收者
     * @param intent intent
     */
    public void packageInstalledReceiver(Intent intent, List<AppPkgInfoEntity> appPkgInfoData) {
        try {
            if (appPkgInfoData== null || appPkgInfoData.size() <= 0) return;
            // The data string looks like "package:com.example.app", and splitting on ":" gives
            // ["package", "com.example.app"], so index 1 is the package name.
            String actionString = intent.getDataString();
            /** 包名,"package:com.example.app"*/
            if (TextUtils.isEmpty(actionString) || !actionString.contains(":")) {
                return;
            }
            String[] split = actionString.split(":");
            if (split.length <= 1) return;
            String packageName = split[1];
            if (TextUtils.isEmpty(packageName)) return;
            Logger.e(packageName);
            //移除该数据
            Iterator<AppPkgInfoEntity> iterator = appPkgInfoData.iterator();
            while (iterator.hasNext()) {
                AppPkgInfoEntity bean = iterator.next();
                //只移除选中且已卸载的数据
                if (TextUtils.equals(packageName, bean.getPkg()) && bean.isSelected()) {
                    iterator.remove();
                }
            }
            // The view is told to redraw even when no entry matched.
            if (mView != null) mView.onPackageInstalledFinished();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public boolean hasUsageStatsPermission(Context context) {
        // A null context reads as no permission, which keeps the permission banner visible.
        if (context == null) return false;
        return PreloadApkFileManager.getInstance().hasUsageStatsPermission(context);
    }

    /**
     * 申请应用应用列表(统计)权限
     * @param context 上下文
     */
    public void requestAppUsagePermission(Context context) {
        if (context == null) return;
        PreloadApkFileManager.getInstance().requestAppUsagePermission(context);
    }

}
