/*
 * Lists large files handed over in the fragment arguments, filters them by category tabs, and lets
 * the user select and bulk-delete them or open one by its type. dataList keeps the full list; tab
 * filtering and checkbox toggles pass a subset to notifyDataSetChanged. That method redraws the
 * list and sets the count, empty view and delete button, whose size comes from the selection in
 * dataList. Bulk deletes go through ParentFilePresenter, and the DeleteView callback refreshes on
 * success. A video deleted in LargeVideoPlayActivity comes back through onActivityResult, which
 * drops the clicked entity from dataList and from PreloadLargeFileManager.
 */
package com.sun.right.cleanr.ui.large;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.right.cleanr.R;
import com.sun.right.cleanr.base.BaseFragment;
import com.sun.right.cleanr.databinding.FragmentParentLargeFileBinding;
import com.sun.right.cleanr.statistical.Analytics;
import com.sun.right.cleanr.ui.apk.adapter.TabAdapter;
import com.sun.right.cleanr.ui.dialog.CommonDialog;
import com.sun.right.cleanr.ui.large.adapter.LargeFileAdapter;
import com.sun.right.cleanr.ui.large.data.LargeFileEntity;
import com.sun.right.cleanr.ui.large.view.DeleteView;
import com.sun.right.cleanr.util.FileUtil;
import com.sun.right.cleanr.util.PackageUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ParentFileFragment extends BaseFragment<FragmentParentLargeFileBinding, ParentFilePresenter> implements DeleteView {

    private static final String TAG = "ParentFileFragment";
    /**
     * Argument key for the file list written by newInstance and read in initData.
     */
    public static final String LARGER_FILE = "largeFileList";
    /**
     * Extra key under which LargeVideoPlayActivity receives the entity.
     */
    public static final String MEDIUM = "larger_mediums";
    /**
     * Boolean extra set to true by the player activity after it deletes the file.
     */
    public static final String IS_DELETE_SUCCESS_KEY = "delete";
    /**
     * Used both as the request code and as the player activity's result code.
     */
    public static final int REQUEST_CODE = 1;
    /**
     * Tab labels in display order; the tapped index is passed to configurationData.
     */
    private final String[] secondLabel = {"全部", "视频文件", "音频文件", "图片", "其他"};
    /**
     * Full, unfiltered list; initData replaces it with a copy of the arguments.
     */
    private List<LargeFileEntity> dataList = new CopyOnWriteArrayList<>();
    private LargeFileAdapter adapter;
    /**
     * Last clicked item. onActivityResult uses it to know which file the player deleted.
     */
    public LargeFileEntity entity;
    private boolean isDelete = false;

    private OnTransferListener onTransferListener;

    public ParentFileFragment() {
        super();
    }

    /**
     * The list is cast to ArrayList, so callers must pass an ArrayList of Parcelable entities,
     * otherwise the cast throws ClassCastException.
     */
    public static ParentFileFragment newInstance(List<LargeFileEntity> fileList) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(LARGER_FILE, (ArrayList<? extends Parcelable>) fileList);
        ParentFileFragment fragment = new ParentFileFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Returns the live list itself, not a copy.
     */
    public List<LargeFileEntity> getShowFragmentDataList() {
        return dataList;
    }

    public void setOnTransferListener(OnTransferListener listener) {
        this.onTransferListener = listener;
    }

    /**
     * Redraws the view with the full list, dropping any tab filter.
     */
    public void setArguments() {
        notifyDataSetChanged(dataList);
    }

    @Override
    protected ParentFilePresenter getPresenter() {
        return new ParentFilePresenter(this);
    }

    @Override
    protected FragmentParentLargeFileBinding getViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        return FragmentParentLargeFileBinding.inflate(inflater, container, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e(TAG, "onHiddenChanged: " + hidden);
    }

    @Override
    public boolean isStatusBarEnabled() {
        // Inverts the base class's status-bar setting for this fragment.
        return !super.isStatusBarEnabled();
    }

    @Override
    protected void initView() {
        mSecondTabAdapter = new TabAdapter(getCurrentActivity(), -1, false);
        for (String path : secondLabel) {
            mSecondTabAdapter.addItem(path);
        }
        mBinding.rvParentFileTab.setAdapter(mSecondTabAdapter);
        mSecondTabAdapter.setOnTabListener(new setSecondOnTabListener());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mBinding.recycle.setLayoutManager(manager);
        adapter = new LargeFileAdapter();
        mBinding.recycle.setAdapter(adapter);
        // The title's count is computed from dataList when the button is clicked.
        mBinding.btDelete.setOnClickListener(view -> new CommonDialog.Builder(ParentFileFragment.this.getContext())
                .setTitle(getString(R.string.str_delete_num_file, String.valueOf(mPresenter.getSelectedNum(dataList))))
                .setDesc(getString(R.string.picture_title_delete_late_1))
                .setClickListener(new CommonDialog.ClickListener() {

                    @Override
                    public void onConfirmClick(CommonDialog dialog) {
                        dialog.dismiss();
                        // The presenter performs the deletion; the UI refresh comes later through
                        // onDeleteSelectionFinished.
                        mPresenter.deleteSelected(dataList);
                        Analytics.trackPhoneSlimClick("finish");
                    }

                    @Override
                    public void onCancelClick(CommonDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build()
                .show());
        mBinding.allChose.setOnClickListener(view -> {
            // Applies the checkbox state to every entry in dataList, including entries hidden by
            // the current tab.
            mPresenter.setAllSelected(dataList, mBinding.allChose.isChecked());
            notifyDataSetChanged(dataList);
        });
        adapter.addChildClickViewIds(R.id.chose_layout);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.chose_layout) {
                // The item comes from the adapter's shown data, which may be a filtered subset.
                LargeFileEntity dateItem = ((LargeFileAdapter) adapter).getData().get(position);
                dateItem.setSelected(!dateItem.isSelected());
                boolean isAllSelected = mPresenter.isSelectAll(dataList);
                mBinding.allChose.setChecked(isAllSelected);
                // Redraws only the currently shown subset, so the tab filter stays in place after
                // a toggle.
                notifyDataSetChanged(new ArrayList<>(((LargeFileAdapter) adapter).getData()));

            }
        });
        // Each type check is independent. Files matching none of them, or only isOtherFile, do
        // nothing.
        adapter.setOnItemClickListener((adapter, v, position) -> {
            entity = ((LargeFileAdapter) adapter).getData().get(position);
            if (entity.isVideo()) {
                LargeVideoPlayActivity.jumpActivity(this, entity);
            }
            if (entity.isPicture()) {
                LargePhotoActivity.jumpActivity(this, entity);
            }
            if (entity.isApk()) {
                PackageUtil.installAPK(getContext(), entity.getFile());
            }
            if (entity.isOtherFile()) {

            }
        });

    }

    @Override
    public void onDeleteSelectionFinished(boolean success) {
        // On failure the list and button are left unchanged.
        if (!success) {
            return;
        }
        notifyDataSetChanged(dataList);
    }

    private TabAdapter mSecondTabAdapter;

    private class setSecondOnTabListener implements TabAdapter.OnTabListener {

        @Override
        public boolean onTabSelected(RecyclerView parent, int position) {
            // Shows the subset for the tapped tab while dataList stays whole; returning true
            // accepts the selection.
            notifyDataSetChanged(mPresenter.configurationData(position, dataList));
            return true;
        }
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        dataList = new CopyOnWriteArrayList<>(bundle.getParcelableArrayList(LARGER_FILE));
        // An empty list returns before any redraw, so the layout stays as inflated.
        if (dataList.size() <= 0) return;
        mBinding.tvLargeFileSize.setText(String.format("%s个文件", dataList.size()));
        notifyDataSetChanged(dataList);
    }


    /**
     * Shows collatedData, but the delete button's size always comes from the selection in
     * dataList, so files selected under another tab still count. With any selection the button
     * turns purple with white text and shows the total size; with none it turns light with black
     * text and reads "0B".
     */
    public void notifyDataSetChanged(List<LargeFileEntity> collatedData) {
        // Null or empty input hides the delete button, shows the empty view and empties the list.
        if (collatedData == null || collatedData.size() <= 0) {
            mBinding.btDelete.setVisibility(View.GONE);
            mBinding.emptyView.setVisibility(View.VISIBLE);
            mBinding.tvLargeFileSize.setText(String.format("%s个文件", 0));
            adapter.setList(collatedData);
        } else {
            mBinding.btDelete.setVisibility(View.VISIBLE);
            mBinding.emptyView.setVisibility(View.GONE);
            mBinding.tvLargeFileSize.setText(String.format("%s个文件", collatedData.size()));

            long selectSize = mPresenter.getTotalCheckedSize(dataList);

            if (selectSize > 0) {
                mBinding.btDelete.getShapeDrawableBuilder()
                        .setSolidColor(getResources().getColor(R.color.purple_646))
                        .intoBackground();
                mBinding.btDelete.getTextColorBuilder()
                        .setTextColor(getResources().getColor(R.color.white))
                        .intoTextColor();

                // The number and unit parts are joined into the button text.
                String[] selectSizeStrings = FileUtil.getFileSize(selectSize);
                mBinding.btDelete.setText(getString(R.string.str_delete, selectSizeStrings[0] + selectSizeStrings[1]));

            } else {
                mBinding.btDelete.getShapeDrawableBuilder()
                        .setSolidColor(getResources().getColor(R.color.color_fff8f8f8))
                        .intoBackground();
                mBinding.btDelete.getTextColorBuilder()
                        .setTextColor(getResources().getColor(R.color.black0))
                        .intoTextColor();
                mBinding.btDelete.setText(getString(R.string.str_delete, "0B"));
            }
            adapter.setList(collatedData);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUEST_CODE is handled, and the result code is not checked; only the boolean extra
        // decides.
        if (REQUEST_CODE == requestCode) {
            if (data == null) return;
            Bundle bundle = data.getExtras();
            boolean isDelete = bundle.getBoolean(IS_DELETE_SUCCESS_KEY, false);
            if (isDelete) {
                if ((dataList == null) || (dataList.size() < 1)) return;
                if (entity != null) {
                    // Removes the entity by equality and also drops it from the preloaded cache.
                    // The list is redrawn only if the entity was actually in dataList.
                    boolean success = dataList.remove(entity);
                    PreloadLargeFileManager.getInstance().removeLargeFile(entity);
                    if (success) notifyDataSetChanged(dataList);
                }
            }
        }
    }

    public interface OnTransferListener {
        void notifyDataSetChanged(long select);
    }
}
