/*
 * Settings menu that links to the personal-information and third-party lists in a WebView, to the
 * permission screen, and to the revoke-privacy dialog. The link URLs come from SharedPreferences,
 * with constants as fallbacks. Each tap also logs an Analytics event.
 */
package com.sun.right.cleanr.ui.set;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.base.BaseActivity;
import com.sun.right.cleanr.databinding.ActivitySettingBinding;
import com.sun.right.cleanr.statistical.Analytics;
import com.sun.right.cleanr.statistical.Constant;
import com.sun.right.cleanr.ui.dialog.RevokePrivacyDialog;
import com.sun.right.cleanr.util.SharedPreferencesUtils;

public class SettingActivity extends BaseActivity<ActivitySettingBinding, SettingPresenter> {

    public static void jumpActivity(Activity activity) {
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivity(intent);
    }


    @Override
    protected SettingPresenter getPresenter() {
        return new SettingPresenter();
    }

    @Override
    protected ActivitySettingBinding getViewBinding() {
        return ActivitySettingBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        mBinding.goBack.setOnClickListener(v -> onBackPressed());

        mBinding.layoutPersonalInformationList.setOnClickListener(v -> {
            // Reads the stored URL and falls back to the built-in constant when none is saved; the
            // cast assumes the stored value is a String.
            String url = (String) SharedPreferencesUtils.getParam(SettingActivity.this, Constant.PERSONAL_INFORMATION_EXPRESS_URL, Constant.PERSONAL_INFORMATION_HTML);
            // An empty URL skips navigation, but the click is still tracked below.
            if (!TextUtils.isEmpty(url)) {
                WebViewActivity.jumpActivity(SettingActivity.this, url);
            }
            Analytics.trackSettingInfoListClick();
        });

        mBinding.layoutThirdInformationList.setOnClickListener(v -> {
            // Same lookup as above but for the third-party list, with its own key and fallback.
            String url = (String) SharedPreferencesUtils.getParam(SettingActivity.this, Constant.TRIPARTITE_MESSAGE_EXPRESS_URL, Constant.THIRD_INFORMATION_HTML);
            if (!TextUtils.isEmpty(url)) {
                WebViewActivity.jumpActivity(SettingActivity.this, url);
            }
            Analytics.trackSettingSdkListClick();
        });

        // The privacy-settings row opens the permission screen, not a policy page.
        mBinding.layoutPrivateSet.setOnClickListener(v -> {
            PermissionActivity.jumpActivity(SettingActivity.this);
            Analytics.trackSettingPrivacyPolicyClick();
        });

        mBinding.layoutRevocationPrivate.setOnClickListener(v -> {
            // The click is logged before the dialog opens, so it counts even if the user then
            // cancels.
            Analytics.trackSettingPrivacyCancelClick();
            new RevokePrivacyDialog(SettingActivity.this).show();
        });
    }


    @Override
    protected void initData() {
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig()
                .statusBarDarkFont(true)
                .titleBar(R.id.toolbar);
    }
}
