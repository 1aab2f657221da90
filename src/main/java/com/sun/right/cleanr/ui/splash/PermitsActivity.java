/*
 * Asks the user for the permissions in Constant.NEEDED_PERMISSIONS and remembers a refusal across
 * launches. A saved "denied" flag, read in initView, decides what the open button does. Before any
 * refusal, the button runs the runtime request through XXPermissions. After a refusal, it sends
 * the user to the app's system settings and then to StorageGuidePage. The screen finishes once
 * every permission is granted, or right away when the settings route is taken.
 */
package com.sun.right.cleanr.ui.splash;

import android.app.Activity;
import android.content.Intent;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.base.BaseActivity;
import com.sun.right.cleanr.databinding.ActivityPermissBinding;
import com.sun.right.cleanr.statistical.Analytics;
import com.sun.right.cleanr.statistical.Constant;
import com.sun.right.cleanr.util.AppInfoPermissionManager;
import com.sun.right.cleanr.util.SharedPreferencesUtils;
import com.sun.right.cleanr.util.StorageGuidePage;
import com.sun.right.cleanr.util.thread.HandlerManager;

import java.util.List;

public class PermitsActivity extends BaseActivity<ActivityPermissBinding, PermitsPresenter> {

    /**
     * Preference key that records a refusal; it is read again each time this screen opens.
     */
    public static final String DENIED = "denied";
    private boolean denied;

    public static void jumpActivity(Activity activity) {
        activity.startActivity(new Intent(activity, PermitsActivity.class));
    }

    @Override
    protected ActivityPermissBinding getViewBinding() {
        return ActivityPermissBinding.inflate(getLayoutInflater());
    }

    @Override
    protected PermitsPresenter getPresenter() {
        return new PermitsPresenter();
    }

    @Override
    protected void initView() {
        mBinding.goBack.setOnClickListener(view -> onBackPressed());
        // Defaults to false, so a first visit keeps the layout's own description and takes the
        // runtime-request path.
        denied = (boolean) SharedPreferencesUtils.getParam(this, DENIED, false);
        if (denied){
            mBinding.desc.setText(getString(R.string.str_permiss_never,getString(R.string.app_name)));
        }
        mBinding.btnOpen.setOnClickListener(view -> {
            // Tracked on every tap, on both the settings route and the request route.
            Analytics.trackAuDiaShow();
            if (denied){
                AppInfoPermissionManager.goIntentSetting(this);
                // Runs 500 ms later, after finish() below has already closed this screen.
                HandlerManager.controllerRun(() -> {
                    Intent intent = new Intent(this, StorageGuidePage.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                },500);
                finish();
                return;
            }
            XXPermissions.with(this).permission(Constant.NEEDED_PERMISSIONS).request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    // A partial grant leaves the screen open, so the user can tap again.
                    if (all) {
                        Analytics.trackAuDiaConfirm();
                        finish();
                    }
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    // Any refusal, permanent or not, is kept in the field and in preferences. The
                    // next tap here, and the next visit, then take the settings route instead.
                    denied = true;
                    mBinding.desc.setText(getString(R.string.str_permiss_never, getString(R.string.app_name)));
                    SharedPreferencesUtils.setParam(PermitsActivity.this, DENIED, true);
                }
            });
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig().statusBarDarkFont(true).titleBar(R.id.toolbar);
    }

}
