/*
 * Hosts three app-management pages, uninstall, app clearing and install packages, as a row of tabs
 * above a ViewPager. Tab labels are added in initView and fragments in initData in the same order,
 * so tab index i maps to page i. Selection stays in step both ways: swiping calls
 * setSelectedPosition on the tab adapter, and tapping a tab sets the pager's current item.
 * onDestroy detaches the pager adapter and both listeners before the base teardown.
 */
package com.sun.right.cleanr.ui.apk;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Px;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.sun.right.cleanr.base.BaseActivity;
import com.sun.right.cleanr.databinding.ActivityAppControlBinding;
import com.sun.right.cleanr.ui.apk.adapter.TabAdapter;
import com.sun.right.cleanr.ui.apk.data.AppPkgInfoEntity;
import com.sun.right.cleanr.ui.apk.view.ScanView;

import java.util.List;

public class AppControlActivity extends BaseActivity<ActivityAppControlBinding, AppControlPresenter> implements ScanView {
    private final String TAG = "AppControlActivity";
    private TabAdapter mTabAdapter;
    private OnPageChangeListener onPageChangeListener;

    @Override
    protected ActivityAppControlBinding getViewBinding() {
        return ActivityAppControlBinding.inflate(getLayoutInflater());
    }

    @Override
    protected AppControlPresenter getPresenter() {
        return new AppControlPresenter(this);
    }

    public static void jumpActivity(Activity activity){
        activity.startActivity(new Intent(activity, AppControlActivity.class));
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig()
                .titleBar(mBinding.toolbar);
    }

    @Override
    protected void initView() {

        mBinding.back.setOnClickListener(v->{
            finish();
        });
        mTabAdapter = new TabAdapter(getCurrentActivity());
        mBinding.rvHomeTab.setAdapter(mTabAdapter);
        // The order must match the fragments added in initData: uninstall, app clearing, install
        // packages.
        mTabAdapter.addItem("卸载");
        mTabAdapter.addItem("应用清空");
        mTabAdapter.addItem("安装包");

        mTabAdapter.setOnTabListener(new setOnTabListener());
    }

    @Override
    protected void initData() {
        // Fragments are added in the same order as the tab labels in initView.
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter<>(this);
        pagerAdapter.setLazyMode(false);
        pagerAdapter.addFragment(new UninstallFragment());
        pagerAdapter.addFragment(new AllDeleteFragment());
        pagerAdapter.addFragment(new PackageFragment());
        mBinding.vpHomePager.setAdapter(pagerAdapter);
        onPageChangeListener = new OnPageChangeListener();
        mBinding.vpHomePager.addOnPageChangeListener(onPageChangeListener);
    }


    /**
     * ScanView callbacks are left empty; this activity does nothing when a scan starts or
     * finishes.
     */
    @Override
    public void onScanFinished(@NonNull List<AppPkgInfoEntity> preloadPackageInfo) {
    }

    @Override
    public void onScanStarted() {

    }

    @Override
    public void onDestroy() {
        // Detached before super so that neither the pager nor the tab row calls back into this
        // activity during teardown.
        mBinding.vpHomePager.setAdapter(null);
        mBinding.vpHomePager.removeOnPageChangeListener(onPageChangeListener);
        mTabAdapter.setOnTabListener(null);
        super.onDestroy();
    }

    /**
     * {@link ViewPager.OnPageChangeListener}
     */
    private class OnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, @Px int positionOffsetPixels) {}

        @Override
        public void onPageSelected(int position) {
            // A page change that arrives while no tab adapter is set is ignored.
            if (mTabAdapter == null) {
                return;
            }
            mTabAdapter.setSelectedPosition(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {}
    }

    /**
     * {@link TabAdapter.OnTabListener}
     */
    private class setOnTabListener implements TabAdapter.OnTabListener {

        @Override
        public boolean onTabSelected(RecyclerView recyclerView, int position) {
            mBinding.vpHomePager.setCurrentItem(position);
            return true;
        }
    }
}
