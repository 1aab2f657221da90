package com.sun.right.cleanr.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.gyf.immersionbar.ImmersionBar;
import com.sun.right.cleanr.util.FinishActivityManager;

/**
 * Activity base: binds the layout, creates the presenter, applies the status bar config,
 * then calls initView and initData.
 */
public abstract class BaseActivity<VB extends ViewBinding, P extends BasePresenter> extends AppCompatActivity {

    protected VB mBinding;
    protected P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FinishActivityManager.getManager().addActivity(this);
        mBinding = getViewBinding();
        setContentView(mBinding.getRoot());
        mPresenter = getPresenter();
        // Subclasses extend the builder returned by super, so init is applied here.
        createStatusBarConfig().init();
        initView();
        initData();
    }

    protected abstract VB getViewBinding();

    protected abstract P getPresenter();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Transparent status bar; subclasses add dark font and title bar.
     */
    protected ImmersionBar createStatusBarConfig() {
        return ImmersionBar.with(this);
    }

    public Activity getCurrentActivity() {
        return this;
    }

    public boolean isActivityEnable() {
        return !isFinishing() && !isDestroyed();
    }

    @Override
    protected void onDestroy() {
        FinishActivityManager.getManager().removeActivity(this);
        super.onDestroy();
    }
}
