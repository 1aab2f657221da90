package com.sun.right.cleanr.ui.apk;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over a fixed list of fragments. It remembers the page being shown, and in
 * non-lazy mode keeps every page alive.
 */
public class FragmentPagerAdapter<F extends Fragment> extends androidx.fragment.app.FragmentPagerAdapter {

    private final List<F> mFragmentSet = new ArrayList<>();
    private F mShowFragment;
    private ViewPager mViewPager;
    /**
     * Lazy mode keeps only the neighbouring pages; otherwise all pages are created up front.
     */
    private boolean mLazyMode = true;

    public FragmentPagerAdapter(FragmentActivity activity) {
        this(activity.getSupportFragmentManager());
    }

    public FragmentPagerAdapter(Fragment fragment) {
        this(fragment.getChildFragmentManager());
    }

    private FragmentPagerAdapter(FragmentManager manager) {
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public F getItem(int position) {
        return mFragmentSet.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentSet.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        mShowFragment = (F) object;
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        super.startUpdate(container);
        if (mViewPager == null && container instanceof ViewPager) {
            mViewPager = (ViewPager) container;
            // Posted: changing the page limit here would re-enter the pager's populate.
            mViewPager.post(this::refreshLazyMode);
        }
    }

    public void addFragment(F fragment) {
        mFragmentSet.add(fragment);
        refreshLazyMode();
    }

    public F getShowFragment() {
        return mShowFragment;
    }

    public void setLazyMode(boolean lazy) {
        mLazyMode = lazy;
        refreshLazyMode();
    }

    private void refreshLazyMode() {
        if (mViewPager == null) {
            return;
        }
        mViewPager.setOffscreenPageLimit(mLazyMode ? 1 : Math.max(1, getCount()));
    }
}
