/*
 * Screen that lists large files grouped by category, with a row of tabs above a pager. On start it
 * asks for storage read and write access and, only when every permission is granted, has the
 * presenter load the grouped files. The presenter then calls onScanFinished, which builds one tab
 * and one ParentFileFragment for each map key and links tab taps and page swipes to each other. A
 * sort popup reorders the current fragment's list in place through the presenter, then tells that
 * fragment to refresh.
 */
package com.sun.right.cleanr.ui.large;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.base.BaseActivity;
import com.sun.right.cleanr.databinding.ActivityLargeFileBinding;
import com.sun.right.cleanr.statistical.Analytics;
import com.sun.right.cleanr.ui.apk.FragmentPagerAdapter;
import com.sun.right.cleanr.ui.apk.adapter.TabAdapter;
import com.sun.right.cleanr.ui.large.data.LargeFileEntity;
import com.sun.right.cleanr.ui.large.view.ScanView;

import java.util.List;
import java.util.Map;

/**
 * 大文件界面
 */
public class LargeFileActivity extends BaseActivity<ActivityLargeFileBinding, LargeFilePresenter> implements PopupMenu.OnMenuItemClickListener, ScanView {

    private final String TAG = "LargeFileActivity";
    private FragmentPagerAdapter<Fragment> mPagerAdapter;
    private TabAdapter mTabAdapter;
    private OnPageChangeListener onPageChangeListener;

    /**
     * Both storage permissions are requested together, and loading starts only when all of them
     * are granted.
     */
    private static final String[] NEEDED_PERMISSIONS = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"}; //检测权限之存储权限，缺一不可

    @Override
    protected ActivityLargeFileBinding getViewBinding() {
        return ActivityLargeFileBinding.inflate(getLayoutInflater());
    }

    @Override
    protected LargeFilePresenter getPresenter() {
        return new LargeFilePresenter(this);
    }

    public static void jumpActivity(Activity activity) {
        Intent intent = new Intent(activity, LargeFileActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig()
                .titleBar(mBinding.toolbar);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Puts the same sort menu that the popup uses into the options menu.
        inflater.inflate(R.menu.sort_menu, menu);
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The pager adapter exists only after onScanFinished has received a non-empty map; before
        // that a sort tap is ignored.
        if (this.mPagerAdapter == null) {
            return false;
        }
        // The cast holds because onScanFinished adds only ParentFileFragment pages.
        ParentFileFragment fragment = (ParentFileFragment) this.mPagerAdapter.getShowFragment();
        if (fragment == null) {
            return false;
        }
        switch (item.getItemId()) {
            case R.id.sort_date_new:
                // The presenter applies DATE_ASCENDING as newest-first by last-modified time,
                // which matches this item's id.
                mPresenter.sortList(fragment.getShowFragmentDataList(), mPresenter.DATE_ASCENDING);
                break;
            case R.id.sort_date_old:
                // DATE_DESCENDING orders the list oldest first.
                mPresenter.sortList(fragment.getShowFragmentDataList(), mPresenter.DATE_DESCENDING);
                break;
            case R.id.sort_size:
                mPresenter.sortList(fragment.getShowFragmentDataList(), mPresenter.SIZE_DESCENDING);
                break;
            case R.id.sort_name:
                mPresenter.sortList(fragment.getShowFragmentDataList(), mPresenter.NAME_ASCENDING);
                break;
            default:
                break;
        }

        // 刷新数据
        fragment.setArguments();

        // Returns false even after sorting, so the click is reported as not consumed.
        return false;
    }

    @Override
    protected void initView() {
        // 权限请求
        XXPermissions.with(this)
                .permission(NEEDED_PERMISSIONS)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            // A partial grant skips loading, which leaves the tabs and pager
                            // empty.
                            mPresenter.getCurrentFiles();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // 被拒绝授权
                    }
                });

        mBinding.back.setOnClickListener(v -> finish());

        mBinding.layoutSort.setOnClickListener(v -> {
            // A fresh popup is built on each tap, anchored to the sort button, with this activity
            // as its item listener.
            PopupMenu popup = new PopupMenu(this, v);
            MenuInflater inflater = popup.getMenuInflater();
            inflater.inflate(R.menu.sort_menu, popup.getMenu());
            popup.setOnMenuItemClickListener(this);
            popup.show();
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onScanStarted() {

    }

    @Override
    public void onScanFinished(Map<String, List<LargeFileEntity>> allIns) {
        Analytics.trackPhoneSlimClick("scanover");
        // A null or empty map builds nothing, so mPagerAdapter stays null and sort taps keep
        // returning early.
        if (allIns != null && allIns.size() > 0) {
            this.mPagerAdapter = new FragmentPagerAdapter<>(this);
            this.mTabAdapter = new TabAdapter(getCurrentActivity(), 1, false);
            if (allIns.size() <= 0) {
                return;
            }
            // Tabs and fragments are added in the same key order, so tab i and page i always refer
            // to the same category.
            for (String str : allIns.keySet()) {
                this.mTabAdapter.addItem(str);
                this.mPagerAdapter.addFragment(ParentFileFragment.newInstance(allIns.get(str)));
            }
            this.mBinding.rvHomeTab.setAdapter(this.mTabAdapter);
            this.mBinding.vpLargeFilePager.setAdapter(this.mPagerAdapter);
            // Tab taps move the pager and page changes move the tab highlight, which keeps the two
            // in step.
            this.mTabAdapter.setOnTabListener(new setOnTabListener());
            this.onPageChangeListener = new OnPageChangeListener();
            this.mBinding.vpLargeFilePager.addOnPageChangeListener(this.onPageChangeListener);
        }
    }

    @Override
    public void onDestroy() {
        // Clearing the adapter and listeners before super.onDestroy lets the pager and tab adapter
        // drop their references back to this activity.
        mBinding.vpLargeFilePager.setAdapter(null);
        mBinding.vpLargeFilePager.removeOnPageChangeListener(onPageChangeListener);
        if (mTabAdapter != null) {
            mTabAdapter.setOnTabListener(null);
        }
        super.onDestroy();
    }

    private class OnPageChangeListener implements ViewPager.OnPageChangeListener {
        public void onPageScrollStateChanged(int state) {
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        /**
         * Runs both on swipes and on setCurrentItem calls that come from tab taps, so the
         * highlight follows either kind of navigation.
         */
        public void onPageSelected(int position) {
            if (mTabAdapter == null) {
                return;
            }
            mTabAdapter.setSelectedPosition(position);
        }
    }

    private class setOnTabListener implements TabAdapter.OnTabListener {
        private setOnTabListener() {
        }

        public boolean onTabSelected(RecyclerView recyclerView, int position) {
            // When the position changes, this fires onPageSelected, which then moves the tab
            // highlight to the same index.
            mBinding.vpLargeFilePager.setCurrentItem(position);
            return true;
        }
    }

}
