/*
 * Thin presenter for AllDeleteFragment that forwards app-list and usage-access calls to the
 * PreloadApkFileManager singleton and totals the sizes of selected apps.
 */
package com.sun.right.cleanr.ui.apk;

import android.content.Context;

import com.sun.right.cleanr.base.BasePresenter;
import com.sun.right.cleanr.ui.apk.data.AppPkgInfoEntity;

import java.util.List;

public class AllDeletePresenter extends BasePresenter<AllDeleteFragment> {

    private final String TAG = "AllDeletePresenter";

    public List<AppPkgInfoEntity> getApkList(){
        return PreloadApkFileManager.getInstance().getPackageInfoFormMemoryCache();
    }


    /**
     * Adds getAppSize over selected items only: selected sizes 10 and 20 with an unselected 5 give
     * 30, and an empty list gives 0.
     */
    public long getTotalCheckedSize(List<AppPkgInfoEntity> appSystemPkgs) {
        long totalCheckedSize = 0;
        for (AppPkgInfoEntity item : appSystemPkgs) {
            if(item.isSelected()){
                totalCheckedSize += item.getAppSize();
            }
        }

        return totalCheckedSize;
    }

    //是否已获取使用记录权限
    public boolean hasUsageStatsPermission(Context context) {
        // A null context returns false without consulting the manager.
        if (context == null) {
            return false;
        }
        PreloadApkFileManager instance = PreloadApkFileManager.getInstance();
        return instance.hasUsageStatsPermission(context);
    }

    public void requestAppUsagePermission(Context context){
        if (context == null) {
            return;
        }

        PreloadApkFileManager instance = PreloadApkFileManager.getInstance();
        instance.requestAppUsagePermission(context);
    }

}
