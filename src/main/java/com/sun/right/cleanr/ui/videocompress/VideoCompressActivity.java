/*
 * Hosts two pages, compressible videos and already compressed ones, in a ViewPager2 that is kept
 * in sync with a two-button radio group. Swiping checks the matching radio button, and checking a
 * button moves the pager, so each control drives the other. When CompressVideoDetailsActivity
 * returns with its delete flag set, the first page's CompressFragment is told to reload through
 * upData.
 */
package com.sun.right.cleanr.ui.videocompress;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.gyf.immersionbar.ImmersionBar;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.base.BaseActivity;
import com.sun.right.cleanr.databinding.ActivityVideoCompressBinding;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class VideoCompressActivity extends BaseActivity<ActivityVideoCompressBinding, VideoCompressPresenter>
    implements RadioGroup.OnCheckedChangeListener {
    /**
     * Index 0 must stay a CompressFragment; onActivityResult refreshes the pager's page 0 as one.
     */
    private final List<Fragment> fragmentList;

    /**
     * The fragments are created once per activity instance and handed to the adapter, which
     * returns them by position.
     */
    public VideoCompressActivity() {
        fragmentList = new ArrayList<Fragment>() {{
            add(new CompressFragment());
            add(new AlreadyFragment());
        }};
    }

    public static void jumpActivity(@NonNull Activity activity) {
        activity.startActivity(new Intent(activity, VideoCompressActivity.class));
    }

    @Override
    protected ActivityVideoCompressBinding getViewBinding() {
        return ActivityVideoCompressBinding.inflate(getLayoutInflater());
    }

    @Override
    protected VideoCompressPresenter getPresenter() {
        return new VideoCompressPresenter();
    }

    @Override
    protected void initView() {
        mBinding.goBack.setOnClickListener(v -> onBackPressed());
        mBinding.radioGroup.setOnCheckedChangeListener(this);

        // 绑定ViewPager2适配器
        mBinding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // setChecked fires onCheckedChanged, which calls setCurrentItem with the page
                // already shown, so the round trip ends there.
                if (position == 0) {
                    mBinding.canCompress.setChecked(true);
                } else {
                    mBinding.alreadyCompress.setChecked(true);
                }
            }
        });
        CompressFragmentStateAdapter adapter = new CompressFragmentStateAdapter(getSupportFragmentManager(), getLifecycle(), fragmentList);
        mBinding.viewPager.setAdapter(adapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (CompressVideoDetailsActivity.REQUEST_CODE == requestCode) {
            if (data == null) {
                return;
            }
            // The flag is true only when the user chose delete and the compression succeeded.
            boolean isDelete = data.getExtras().getBoolean(CompressVideoDetailsActivity.DELETE_FILE, false);
            if (isDelete) {
                // FragmentStateAdapter tags each fragment with "f" plus its item id, and the
                // default item id is the position, so "f0" finds page 0. The instanceof check
                // skips the refresh if that page is not a CompressFragment or has not been created
                // yet.
                Fragment fragment = getSupportFragmentManager().findFragmentByTag("f" + 0);
                if (fragment instanceof CompressFragment) {
                    ((CompressFragment) fragment).upData();
                }
            }
        }
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig()
                .statusBarDarkFont(true)
                .titleBar(R.id.toolbar);
    }

    /**
     * Serves fragments straight from the shared list, and the page count is the list size.
     */
    private static class CompressFragmentStateAdapter extends FragmentStateAdapter {
        private final List<Fragment> mFragmentList;

        public CompressFragmentStateAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List<Fragment> fragmentList) {
            super(fragmentManager, lifecycle);
            mFragmentList = fragmentList;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getItemCount() {
            return mFragmentList.size();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the can_compress button to page 0 and already_compress to page 1. Any other id
        // changes nothing.
        switch (checkedId) {
            case R.id.can_compress:
                mBinding.viewPager.setCurrentItem(0);
                break;
            case R.id.already_compress:
                mBinding.viewPager.setCurrentItem(1);
                break;
        }
    }
}
