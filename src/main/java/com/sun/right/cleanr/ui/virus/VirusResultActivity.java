/*
 * Result screen shown after cleaning: both the back control and the commit button only close it,
 * and initData does nothing.
 */
package com.sun.right.cleanr.ui.virus;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.sun.right.cleanr.base.BaseActivity;
import com.sun.right.cleanr.databinding.ActivityVirusResultBinding;

public class VirusResultActivity extends BaseActivity<ActivityVirusResultBinding, VirusResultPresenter> {
    public static void jumpActivity(Activity activity) {
        activity.startActivity(new Intent(activity, VirusResultActivity.class));
    }

    @Override
    protected VirusResultPresenter getPresenter() {
        return new VirusResultPresenter();
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        // Passing the toolbar to titleBar makes ImmersionBar keep it clear of the status bar,
        // matching the scan screen.
        return super.createStatusBarConfig().titleBar(mBinding.toolbar);
    }


    @Override
    protected void initView() {
        mBinding.back.setOnClickListener(view -> {
            finish();
        });
        mBinding.btCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected ActivityVirusResultBinding getViewBinding() {
        return ActivityVirusResultBinding.inflate(getLayoutInflater());
    }
}
