/*
 * Shows the About screen with a back button and the app version name read at startup. It has no
 * state beyond its binding, and its presenter adds no logic.
 */
package com.sun.right.cleanr.ui.set;

import android.app.Activity;
import android.content.Intent;

import com.gyf.immersionbar.ImmersionBar;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.base.BaseActivity;
import com.sun.right.cleanr.databinding.ActivityAboutBinding;
import com.sun.right.cleanr.util.PackageUtil;

public class AboutActivity extends BaseActivity<ActivityAboutBinding, AboutPresenter> {

    public static void jumpActivity(Activity activity) {
        Intent intent = new Intent(activity, AboutActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected ActivityAboutBinding getViewBinding() {
        return ActivityAboutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected AboutPresenter getPresenter() {
        return new AboutPresenter();
    }

    @Override
    protected void initView() {
        mBinding.goBack.setOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void initData() {
        // Adds a "V" prefix to the version name, so a version name of 2.1 is shown as V2.1.
        mBinding.tvVersion.setText("V" + PackageUtil.getAppVersionName(this));
    }

    /**
     * Dark status bar icons with the toolbar kept below the status bar, the same setup as the
     * other settings screens.
     */
    @Override
    protected ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig()
                .statusBarDarkFont(true)
                .titleBar(R.id.toolbar);
    }
}
