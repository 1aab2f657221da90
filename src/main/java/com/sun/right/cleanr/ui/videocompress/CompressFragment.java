/*
 * Lists videos for compression in a three-column grid once the needed permissions are granted, and
 * opens a details screen for the tapped video. The scan goes through CompressFragmentPresenter.
 * The fragment keeps the returned list and the last tapped item so that upData can later drop that
 * item from the grid.
 */
package com.sun.right.cleanr.ui.videocompress;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.sun.right.cleanr.base.BaseFragment;
import com.sun.right.cleanr.databinding.CompressFragmentLayoutBinding;
import com.sun.right.cleanr.statistical.Analytics;
import com.sun.right.cleanr.statistical.Constant;
import com.sun.right.cleanr.ui.videocompress.data.VideoBean;

import java.util.List;

public class CompressFragment extends BaseFragment<CompressFragmentLayoutBinding, CompressFragmentPresenter> {

    private final String TAG = CompressFragment.class.getSimpleName();
    private VideoAdapter adapter;
    private List<VideoBean> data;
    /**
     * Last tapped video; upData removes exactly this item.
     */
    private VideoBean videoBean;
    private volatile boolean isFinishing = false;

    @Override
    protected CompressFragmentPresenter getPresenter() {
        return new CompressFragmentPresenter();
    }

    @Override
    protected CompressFragmentLayoutBinding getViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return CompressFragmentLayoutBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView() {
        adapter = new VideoAdapter();
        final GridLayoutManager layoutManager = new GridLayoutManager(getCurrentActivity(), 3);
        mBinding.recycler.setLayoutManager(layoutManager);
        mBinding.recycler.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            videoBean = (VideoBean) adapter.getData().get(position);
            CompressVideoDetailsActivity.jumpActivity(getActivity(), videoBean);
        });
    }

    /**
     * Loading happens only when every requested permission is granted; a partial grant or a denial
     * leaves the grid and empty view untouched.
     */
    @Override
    protected void initData() {
        XXPermissions.with(this).permission(Constant.NEEDED_PERMISSIONS).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    load();
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                // do nothing
            }
        });
    }

    private void load() {
        mPresenter.getData(new VideoCallBack() {
            @Override
            public void start() {
                // Set when the scan starts and cleared only after a non-empty result, so it stays
                // true after an empty one.
                isFinishing = true;
            }

            @Override
            public void finish(List<VideoBean> videoBeans) {
                if (!isActivityEnable()) {
                    return;
                }

                if (videoBeans.size() < 1) {
                    mBinding.emptyView.setVisibility(View.VISIBLE);
                    mBinding.recycler.setVisibility(View.GONE);
                    return;
                }

                mBinding.emptyView.setVisibility(View.GONE);
                mBinding.recycler.setVisibility(View.VISIBLE);
                // Keeps a reference to the delivered list; upData removes from it in place.
                data = videoBeans;
                isFinishing = false;
                adapter.setList(videoBeans);

                // Recorded only for non-empty results, since the empty branch returns before it.
                Analytics.trackVideoZipClick("scanover");
            }
        });
    }

    /**
     * Removes the last tapped video from the kept list and refreshes the grid; does nothing before
     * a non-empty load, without a tapped item, or when remove finds no equal item in the list.
     */
    public void upData() {
        if (!isActivityEnable()) {
            return;
        }

        if (data == null || data.size() < 1) {
            return;
        }

        if (videoBean == null) {
            return;
        }
        if(data.remove(videoBean)){
            adapter.setList(data);
        }
    }

    @Override
    public boolean isStatusBarEnabled() {
        return !super.isStatusBarEnabled();
    }
}
