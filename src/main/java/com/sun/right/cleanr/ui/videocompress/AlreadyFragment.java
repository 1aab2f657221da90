/*
 * Shows the videos found by AlreadyFragmentPresenter in a three-column grid and opens a player for
 * the tapped one. The list is not loaded in initData but reloaded on every onResume, so it
 * reflects files added while the screen was away. Each result either fills the grid or, when
 * empty, swaps in the empty view.
 */
package com.sun.right.cleanr.ui.videocompress;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.sun.right.cleanr.base.BaseFragment;
import com.sun.right.cleanr.databinding.AlreadyFragmentLayoutBinding;
import com.sun.right.cleanr.ui.videocompress.data.VideoBean;

import java.util.List;

public class AlreadyFragment extends BaseFragment<AlreadyFragmentLayoutBinding, AlreadyFragmentPresenter> {

    private VideoAdapter adapter;

    @Override
    protected AlreadyFragmentPresenter getPresenter() {
        return new AlreadyFragmentPresenter();
    }

    @Override
    protected AlreadyFragmentLayoutBinding getViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return AlreadyFragmentLayoutBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView() {
        adapter = new VideoAdapter();
        final GridLayoutManager layoutManager = new GridLayoutManager(getCurrentActivity(), 3);
        mBinding.recycler.setLayoutManager(layoutManager);
        mBinding.recycler.setAdapter(adapter);
        // The position indexes the adapter's current data, which is the list last passed to
        // setList.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            VideoBean videoBean = (VideoBean) adapter.getData().get(position);
            VideoPlayActivity.jumpActivity(getActivity(), videoBean);
        });
    }

    @Override
    protected void initData() {
        // ignoring
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.getData(getContext(), new VideoCallBack() {
            @Override
            public void start() {
            }

            @Override
            public void finish(List<VideoBean> videoBeans) {
                // The result arrives on the main thread after background work; if the host
                // activity is gone by then, it is dropped.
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
                adapter.setList(videoBeans);
            }
        });
    }

    /**
     * Inverts the base setting for this fragment.
     */
    @Override
    public boolean isStatusBarEnabled() {
        return !super.isStatusBarEnabled();
    }
}
