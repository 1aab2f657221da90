package com.sun.right.cleanr.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Fragment base: binds the layout and creates the presenter in onCreateView, calls initView
 * and initData once the view exists. Fragments that own the status bar apply their config.
 */
public abstract class BaseFragment<VB extends ViewBinding, P extends BasePresenter> extends Fragment {

    protected VB mBinding;
    protected P mPresenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = getViewBinding(inflater, container, false);
        mPresenter = getPresenter();
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applied on every resume, since sibling pages share the activity's status bar.
        if (isStatusBarEnabled()) {
            createStatusBarConfig().init();
        }
    }

    protected abstract VB getViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot);

    protected abstract P getPresenter();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Whether this fragment sets the status bar; pages nested in a host screen return false.
     */
    public boolean isStatusBarEnabled() {
        return true;
    }

    protected ImmersionBar createStatusBarConfig() {
        return ImmersionBar.with(this);
    }

    public Activity getCurrentActivity() {
        return getActivity();
    }

    public boolean isActivityEnable() {
        Activity activity = getActivity();
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
