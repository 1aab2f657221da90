/*
 * Shows the files of one folder and one file type as a selectable grid or list, loading them page
 * by page in the background and deleting the chosen files after a confirmation dialog. initData
 * reads the folder and type from the arguments and starts the first load and the file count on the
 * thread pool; load-more asks for the following pages the same way. The presenter answers through
 * the DeepCleanFragmentView callbacks, and those fed by background work move to the main thread
 * before they touch views. After a selection or list change, the delete button's label and enabled
 * state and the select-all box are recomputed from the adapter data.
 */
package com.sun.right.cleanr.ui.special.clean;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.base.BaseFragment;
import com.sun.right.cleanr.databinding.DeepCleanFragmentBinding;
import com.sun.right.cleanr.ui.dialog.CommonDialog;
import com.sun.right.cleanr.ui.preview.PreviewAllActivity;
import com.sun.right.cleanr.ui.special.SpecialBean;
import com.sun.right.cleanr.ui.special.deep.WechatDeepFileManager;
import com.sun.right.cleanr.util.SizeUtil;
import com.sun.right.cleanr.util.thread.HandlerManager;
import com.sun.right.cleanr.util.thread.ThreadPoolUtil;

import java.util.List;

/**
 * 深度清理图片或者列表分栏
 */
public class DeepCleanFragment extends BaseFragment<DeepCleanFragmentBinding, DeepCleanFragmentPresenter> implements View.OnClickListener,
        DeepCleanFragmentView {

    /**
     * Both are set from the arguments in initData, and every load, count and preview is keyed by
     * them.
     */
    private String folderName;
    private int type;
    private DeepCleanAdapter deepCleanAdapter;
    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager linearLayoutManager;

    /**
     * The values go into arguments so that they survive when the pager's state adapter recreates
     * the fragment.
     */
    public static DeepCleanFragment newInstance(String folderName, int type) {
        Bundle bundle = new Bundle();
        bundle.putString("folderName", folderName);
        bundle.putInt("type", type);
        DeepCleanFragment fragment = new DeepCleanFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected DeepCleanFragmentPresenter getPresenter() {
        return new DeepCleanFragmentPresenter(this, getCurrentActivity());
    }

    @Override
    protected DeepCleanFragmentBinding getViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // attachToRoot is not passed on: the fragment manager adds the returned view itself.
        return DeepCleanFragmentBinding.inflate(inflater, container, false);
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig().statusBarDarkFont(true);
    }

    @Override
    protected void initView() {
        // Both managers are kept so that onLayoutChange can swap them; the three-column grid is
        // used first, matching the activity's grid default.
        gridLayoutManager = new GridLayoutManager(getCurrentActivity(), 3);
        linearLayoutManager = new LinearLayoutManager(getCurrentActivity());
        mBinding.deepCleanRecyclerview.setLayoutManager(gridLayoutManager);
        deepCleanAdapter = new DeepCleanAdapter();
        mBinding.deepCleanRecyclerview.setAdapter(deepCleanAdapter);
        mBinding.deepCleanSelectAllCheckbox.setOnClickListener(this);
        mBinding.deepCleanBtn.setOnClickListener(this);
        deepCleanAdapter.setDiffCallback(new DeepDiffCallBack());
        // The empty layout shows whenever the data list is empty, which includes the time before
        // the first load returns.
        deepCleanAdapter.setEmptyView(R.layout.empty_layout);
        deepCleanAdapter.setUseEmpty(true);
        deepCleanAdapter.addChildClickViewIds(R.id.deep_clean_preview_img, R.id.deep_clean_select_checkbox);
        deepCleanAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.deep_clean_preview_img:
                    // The preview receives the folder, type, tapped path, the presenter's current
                    // page and the adapter's item count.
                    PreviewAllActivity.startMe(getCurrentActivity(), folderName, type,
                            deepCleanAdapter.getItem(position).getPath(), mPresenter.getPage(),
                            deepCleanAdapter.getItemCount());
                    break;
                case R.id.deep_clean_select_checkbox:
                    // The bean and its adapter position go to the presenter; that position is what
                    // onSetClickItemSelect later rebinds.
                    mPresenter.setClickItemSelect(deepCleanAdapter.getItem(position), position);
                    break;
            }
        });
        // The load-more callback arrives on the main thread, so the query moves to the thread
        // pool; false marks a follow-up page rather than the first load, and the null check covers
        // a presenter that is gone by the time the task runs.
        deepCleanAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> ThreadPoolUtil.exec(() -> {
            if (mPresenter != null) {
                mPresenter.findTargetFile(folderName, type, false);
            }
        }));
        // Starts at a zero size, the same label that onDelAllFile restores.
        mBinding.deepCleanBtn.setText(getString(R.string.download_clean_del_btn, "0.00KB"));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.deep_clean_select_all_checkbox:
                // The checkbox has already toggled when the click arrives, so its new state is the
                // value applied to every item.
                mPresenter.setAllItem(mBinding.deepCleanSelectAllCheckbox.isChecked(), deepCleanAdapter.getData());
                break;
            case R.id.deep_clean_btn:
                List<SpecialBean> dataList = deepCleanAdapter.getData();
                // The same list object feeds both the dialog title and the deletion on confirm.
                List<SpecialBean> selectCount = mPresenter.getSelectCount(dataList);
                // Example: 3 of 10 items selected gives the count title with "3", while all 10
                // selected gives the delete-all title.
                new CommonDialog.Builder(getCurrentActivity())
                        .setTitle(selectCount.size() == dataList.size() ?
                                getString(R.string.sp_clean_wechat_deep_delete_all_file) :
                                getString(R.string.str_delete_num_file, String.valueOf(selectCount.size())))
                        .setDesc(getString(R.string.str_delete_later))
                        .setClickListener(new CommonDialog.ClickListener() {
                            @Override
                            public void onConfirmClick(CommonDialog commonDialog) {
                                commonDialog.dismiss();
                                mPresenter.deleteFiles(selectCount);
                            }

                            @Override
                            public void onCancelClick(CommonDialog commonDialog) {
                                commonDialog.dismiss();
                            }
                        }).build().show();
                break;
        }
    }

    public void onLayoutManagerChange(int position) {
        mPresenter.setLayoutChange(position);
    }

    public void onSortRankingChange(int sortType) {
        mPresenter.sortDeepList(sortType, deepCleanAdapter.getData());
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        // With no arguments or an empty folder name nothing is loaded, and the list stays empty.
        if (arguments == null) {
            return;
        }
        folderName = arguments.getString("folderName");
        type = arguments.getInt("type");
        if (TextUtils.isEmpty(folderName)) {
            return;
        }
        // The first page (true) and the count run one after the other in a single background task.
        ThreadPoolUtil.exec(() -> {
            if (mPresenter != null) {
                mPresenter.findTargetFile(folderName, type, true);
                mPresenter.getFileCount(getCurrentActivity(), folderName, type);
            }
        });

    }

    /**
     * Runs on the caller's thread, which is the main thread when called from the activity's
     * receiver; the item count and page come from the broadcast extras.
     */
    public void refreshItems(int countItem, int currentPage) {
        mPresenter.getFileItems(folderName, type, countItem, currentPage);
        mPresenter.getFileCount(getCurrentActivity(), folderName, type);
    }


    @Override
    public void onFindFile(List<SpecialBean> results) {
        // Skips the update once the host activity is no longer usable; otherwise the list is
        // replaced on the main thread and the button, the select-all box and the size label are
        // recomputed from it.
        if (!isActivityEnable()) {
            return;
        }
        HandlerManager.mainRun(() -> {
            deepCleanAdapter.setList(results);
            mBinding.deepCleanBtn.setEnabled(mPresenter.checkAllHasTrue(deepCleanAdapter.getData()));
            mBinding.deepCleanSelectAllCheckbox.setChecked(mPresenter.checkAllItem(deepCleanAdapter.getData()));
            mPresenter.setSelectSize(deepCleanAdapter.getData());
        });
    }

    @Override
    public void onNextPage(List<SpecialBean> specialBeans) {
        if (!isActivityEnable()) {
            return;
        }
        HandlerManager.mainRun(() -> {
            // An empty page ends load-more so no further requests are made; otherwise the items
            // are appended and loading can continue.
            if (specialBeans.size() == 0) {
                deepCleanAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                deepCleanAdapter.addData(specialBeans);
                deepCleanAdapter.getLoadMoreModule().loadMoreComplete();
            }
        });
    }

    @Override
    public void onFileCount(String fileCount) {
        HandlerManager.mainRun(() -> {
            mBinding.deepCleanCountTitle.setText(fileCount);
        });
    }

    @Override
    public void onSetClickItemSelect(int position) {
        // The payload makes the adapter rebind only that row's checkbox.
        deepCleanAdapter.notifyItemChanged(position, DeepCleanAdapter.ITEM_0_PAYLOAD);
        mBinding.deepCleanBtn.setEnabled(mPresenter.checkAllHasTrue(deepCleanAdapter.getData()));
        mBinding.deepCleanSelectAllCheckbox.setChecked(mPresenter.checkAllItem(deepCleanAdapter.getData()));
        mPresenter.setSelectSize(deepCleanAdapter.getData());
    }

    @Override
    public void onSetAllItem() {
        // A full refresh, since every item may have changed; the select-all box is left as the
        // user just set it.
        deepCleanAdapter.notifyDataSetChanged();
        mBinding.deepCleanBtn.setEnabled(mPresenter.checkAllHasTrue(deepCleanAdapter.getData()));
        mPresenter.setSelectSize(deepCleanAdapter.getData());
    }

    @Override
    public void onSelectSizeChange(long selectSize) {
        mBinding.deepCleanBtn.setText(getString(R.string.download_clean_del_btn, SizeUtil.formatSize3(selectSize)));
    }

    @Override
    public void onSortDeepList(List<SpecialBean> specialBeans) {
        deepCleanAdapter.setList(specialBeans);
    }

    @Override
    public void onFileDel(SpecialBean specialBean) {
        // Removes only this bean's row from the adapter.
        deepCleanAdapter.remove(specialBean);
    }

    @Override
    public void onDelAllFile() {
        // Resets the footer to the no-selection state, recounts in the background and tells the
        // shared WechatDeepFileManager which type lost files.
        mBinding.deepCleanBtn.setText(getString(R.string.download_clean_del_btn, "0.00KB"));
        mBinding.deepCleanBtn.setEnabled(false);
        mBinding.deepCleanSelectAllCheckbox.setChecked(false);
        ThreadPoolUtil.exec(() -> mPresenter.getFileCount(getCurrentActivity(), folderName, type));
        WechatDeepFileManager.Instance(getContext()).onFileDelete(getCurrentActivity(), type);
    }

    @Override
    public void onLayoutChange(boolean isChecked) {
        // Item types change before the layout manager is swapped, so the full rebind gives every
        // item the matching cell or row layout; true means list.
        for (SpecialBean bean : deepCleanAdapter.getData()) {
            bean.setItemType(isChecked ? DeepCleanAdapter.ITEM_LIST : DeepCleanAdapter.ITEM_IMG);
        }
        mBinding.deepCleanRecyclerview.setLayoutManager(isChecked ? linearLayoutManager :
                gridLayoutManager);
        deepCleanAdapter.notifyDataSetChanged();
    }
}
