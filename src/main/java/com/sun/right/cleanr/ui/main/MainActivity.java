/*
 * Hosts the home and mine tabs in a ViewPager2 with swiping turned off, so only the two tab
 * buttons change pages. On creation it stores the cold-start time, attaches the pager adapter,
 * initializes the virus cloud SDK and logs activation. When reopened through a new intent, it
 * fetches function authority again if DateUtil.isSameData says the stored start time and the
 * current time differ, and logs activation again. On destroy it calls deleteAll on
 * JunkCleanManager.
 */
package com.sun.right.cleanr.ui.main;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.sun.right.cleanr.base.BaseActivity;
import com.sun.right.cleanr.databinding.ActivityMainBinding;
import com.sun.right.cleanr.net.EasyHelper;
import com.sun.right.cleanr.statistical.Analytics;
import com.sun.right.cleanr.ui.junk.JunkCleanManager;
import com.sun.right.cleanr.ui.virus.cloud.TrustLookSdk;
import com.sun.right.cleanr.util.DateUtil;
import com.sun.right.cleanr.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<ActivityMainBinding, MainActivityPresenter> {
    private final String TAG = MainActivity.class.getSimpleName();
    /**
     * Preferences key under which the cold-start time is stored in milliseconds.
     */
    private final String COLD_START_TIME = "coldStartTime";
    /**
     * Both fragments are created once with the activity, and the adapter hands out these same
     * instances. Index 0 is home and 1 is mine, which matches the tab handlers.
     */
    private final List<Fragment> fragmentList = new ArrayList<Fragment>() {
        {
            add(new HomePageFragment());
            add(new MineFragment());
        }
    };

    public static void jumpActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    @Override
    protected ActivityMainBinding getViewBinding() {
        return ActivityMainBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // If no start time has been stored yet, the current time is used as the default, so the
        // comparison is between now and now.
        long coldStartTime = (long) SharedPreferencesUtils.getParam(this, COLD_START_TIME, System.currentTimeMillis());
        // The stored value is not updated here, so every later new intent still compares against
        // the same cold start.
        if (!DateUtil.isSameData(String.valueOf(System.currentTimeMillis()), String.valueOf(coldStartTime))) {
            EasyHelper.getInstance().getFunctionalAuthority();
        }
        Analytics.trackAppActive();
    }

    @Override
    protected MainActivityPresenter getPresenter() {
        return new MainActivityPresenter();
    }

    @Override
    protected void initView() {
        // The home tab starts selected to match the pager's first page, 0.
        mBinding.tabHome.setSelected(true);
        // Each tab handler sets both selected states itself, because the pager cannot be swiped
        // and so never changes the tabs.
        mBinding.tabHome.setOnClickListener(view -> {
            mBinding.tabHome.setSelected(true);
            mBinding.tabMine.setSelected(false);
            mBinding.viewPager.setCurrentItem(0);
        });
        mBinding.tabMine.setOnClickListener(view -> {
            mBinding.tabMine.setSelected(true);
            mBinding.tabHome.setSelected(false);
            mBinding.viewPager.setCurrentItem(1);
        });
        // Swiping is turned off, so only the tab buttons move the pager.
        mBinding.viewPager.setUserInputEnabled(false);
    }

    @Override
    protected void initData() {
        // Records this cold start time, which onNewIntent compares against. The splash refreshes
        // the authority once HTTP is set up.
        SharedPreferencesUtils.setParam(this,COLD_START_TIME,System.currentTimeMillis());
        // Uses this activity's fragment manager and lifecycle, so the pager's fragments are tied
        // to this activity.
        mBinding.viewPager.setAdapter(new MainFragmentStateAdapter(getSupportFragmentManager(),
                                                               getLifecycle(),fragmentList));
        TrustLookSdk.getInstance().initTl(this);
        Analytics.trackAppActive();
    }
    @Override
    protected void onDestroy() {
        // Called before the base class teardown runs.
        JunkCleanManager.Instance(this).deleteAll();
        super.onDestroy();
    }

    //MainFragmentStateAdapter is a child class of FragmentStateAdapter
    private static class MainFragmentStateAdapter extends FragmentStateAdapter {

        /**
         * Holds the activity's own list instance, not a copy.
         */
        @NonNull
        private final List<Fragment> mFragmentList;

        public MainFragmentStateAdapter(@NonNull FragmentManager fragmentManager,
                                        @NonNull Lifecycle lifecycle, List<Fragment> list) {
            super(fragmentManager, lifecycle);
            this.mFragmentList = list;
        }

        /**
         * Returns the prebuilt instance instead of creating a new one; position must be below the
         * list size.
         */
        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return mFragmentList.get(position);
        }

        /**
         * Returns 2 while the list holds home and mine.
         */
        @Override
        public int getItemCount() {
            return mFragmentList.size();
        }
    }

}
