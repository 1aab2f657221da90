/*
 * Lets the user open the storage and app-usage permission screens and shows whether each is
 * granted. The buttons hand off to AppInfoPermissionManager and PreloadApkFileManager. onResume
 * rereads both states, so the labels change once the user comes back from system settings.
 */
package com.sun.right.cleanr.ui.set;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.base.BaseActivity;
import com.sun.right.cleanr.databinding.ActivityPermissionBinding;
import com.sun.right.cleanr.ui.apk.PreloadApkFileManager;
import com.sun.right.cleanr.util.AppInfoPermissionManager;
import com.sun.right.cleanr.util.Session;

public class PermissionActivity extends BaseActivity<ActivityPermissionBinding, PermissionActivityPresenter> {

    public static void jumpActivity(Activity activity) {
        Intent intent = new Intent(activity, PermissionActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected ActivityPermissionBinding getViewBinding() {
        return ActivityPermissionBinding.inflate(getLayoutInflater());
    }

    @Override
    protected PermissionActivityPresenter getPresenter() {
        return new PermissionActivityPresenter();
    }

    @Override
    protected void initView() {
        mBinding.goBack.setOnClickListener(v -> onBackPressed());
        mBinding.storageBtn.setOnClickListener(v -> {
            // Opens a settings screen instead of asking for the permission in-app; the label is
            // refreshed only in onResume.
            AppInfoPermissionManager.goIntentSetting(getCurrentActivity());
        });
        mBinding.appUsageBtn.setOnClickListener(v -> {
            // Usage access can only be granted from a system settings page, so the request goes
            // through the manager, and the new state shows up on return.
            PreloadApkFileManager.getInstance().requestAppUsagePermission(this);
        });
    }

    @Override
    protected void initData() {
    }

    /**
     * Runs on first show and after each return from a settings screen, so both labels always
     * reflect the current grant state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Checks only WRITE_EXTERNAL_STORAGE, using the context from Session rather than this
        // Activity.
        if (ActivityCompat.checkSelfPermission(Session.getInstance().getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mBinding.storageBtn.setText(getString(R.string.str_open));
        } else {
            mBinding.storageBtn.setText(getString(R.string.str_already_open));
        }

        // Shows the already-open text only when the manager reports usage-stats access; otherwise
        // it shows the open prompt.
        mBinding.appUsageBtn.setText(PreloadApkFileManager.getInstance().hasUsageStatsPermission(this) ? getString(R.string.str_already_open) : getString(R.string.str_open));
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig()
                .statusBarDarkFont(true)
                .titleBar(R.id.toolbar);
    }
}
