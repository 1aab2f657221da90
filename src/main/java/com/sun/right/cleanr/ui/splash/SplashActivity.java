/*
 * Entry screen that gates the app on a one-time agreement. On each start, and on each new intent,
 * it reads the "isReadAgreement" preference. If the flag is unset, it shows StartDialog: confirm
 * saves the flag and continues, while cancel closes the screen. If the flag is set, it continues
 * straight away. Continuing asks SplashPresenter to set up the SDKs, then opens MainActivity and
 * finishes.
 */
package com.sun.right.cleanr.ui.splash;

import android.content.Intent;

import com.gyf.immersionbar.ImmersionBar;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.base.BaseActivity;
import com.sun.right.cleanr.databinding.ActivitySplashBinding;
import com.sun.right.cleanr.net.EasyHelper;
import com.sun.right.cleanr.statistical.Analytics;
import com.sun.right.cleanr.ui.dialog.StartDialog;
import com.sun.right.cleanr.ui.main.MainActivity;
import com.sun.right.cleanr.util.SharedPreferencesUtils;

public class SplashActivity extends BaseActivity<ActivitySplashBinding, SplashPresenter> {

    @Override
    protected ActivitySplashBinding getViewBinding() {
        return ActivitySplashBinding.inflate(getLayoutInflater());
    }

    @Override
    protected SplashPresenter getPresenter() {
        return new SplashPresenter();
    }

    @Override
    protected void initView() {

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        isFirstOpen();
    }

    @Override
    protected void initData() {
        isFirstOpen();
    }

    private void isFirstOpen() {
        // Defaults to false, so the dialog appears until a confirm saves true. Cancelling saves
        // nothing, so the dialog comes back on the next launch.
        boolean boo = (boolean) SharedPreferencesUtils.getParam(SplashActivity.this, "isReadAgreement", false);
        if (!boo)
            showDialog();
        else
            toMainActivity();
    }

    private void showDialog() {
        StartDialog mDialog = new StartDialog.Builder(this).setClickListener(new StartDialog.ClickListener() {
            @Override
            public void onConfirmClick(StartDialog dialog) {
                dialog.dismiss();
                SharedPreferencesUtils.setParam(SplashActivity.this, "isReadAgreement", true);
                toMainActivity();
            }

            @Override
            public void onCancelClick(StartDialog dialog) {
                dialog.dismiss();
                finish();
            }
        }).build();
        mDialog.show();
    }

    /**
     * Open and splash events are tracked on every pass, including relaunches through onNewIntent.
     * The SDKs are set up only after consent; the main screen does not wait for them. Once HTTP is
     * set up and the user id known, the entitlement list is refreshed.
     */
    private void toMainActivity() {
        // The method reference binds EasyHelper.getInstance() right now. success() then calls
        // getFunctionalAuthority on that same instance when the presenter's chain ends, which can
        // be after this screen has finished.
        mPresenter.init(getApplicationContext(), EasyHelper.getInstance()::getFunctionalAuthority);
        Analytics.trackAppOpen();
        Analytics.trackAppSplash();
        MainActivity.jumpActivity(SplashActivity.this);
        // Removes the splash so that Back from the main screen does not return here.
        finish();
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig().statusBarDarkFont(true).titleBar(R.id.toolbar);
    }
}
