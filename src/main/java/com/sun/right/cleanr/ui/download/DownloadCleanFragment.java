/*
 * Shows the files found in one download folder, or in all of them, as a list the user can select
 * from and delete, and keeps the list, title, button and select-all checkbox in step with the
 * presenter. initData takes the path from the arguments and starts the presenter's scan on a pool
 * thread. The presenter changes its own list and selection flags, then calls back through the
 * DownloadCleanFragmentView methods here to refresh the screen. Each deleted file also sends a
 * local broadcast carrying this page's path.
 */
package com.sun.right.cleanr.ui.download;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.sun.right.cleanr.R;
import com.sun.right.cleanr.base.BaseFragment;
import com.sun.right.cleanr.databinding.DownloadCleanFragmentBinding;
import com.sun.right.cleanr.util.thread.HandlerManager;
import com.sun.right.cleanr.util.thread.ThreadPoolUtil;

import java.util.List;

/**
 * 下载清理页面
 */
public class DownloadCleanFragment
        extends BaseFragment<DownloadCleanFragmentBinding,DownloadCleanFragmentPresenter> implements
        DownloadCleanFragmentView {

    /**
     * Created in initView, so initView must run before any presenter callback reaches this
     * fragment.
     */
    private DownloadCleanAdapter cleanAdapter;
    /**
     * Either "all" or a path such as "/Download" that the presenter appends to the external
     * storage root; it is also the extra in the update broadcast.
     */
    private String rootPath;
    /**
     * Extra key under which the update broadcast carries the path of the page that deleted files.
     */
    public static final String KEY_REFRESH = "RefreshPage";
    public static final String FLAG_BROADCAST_TO_UPDATE = "time_to_update_data";

    public DownloadCleanFragment() {
    }

    public String getRootPath() {
        return rootPath;
    }

    /**
     * 一个工厂方法,便于创建DownloadCleanFragment实例
     */
    public static DownloadCleanFragment newInstance(String rootPath){
        // The key must match the one initData reads, or the fragment never loads anything.
        Bundle bundle = new Bundle();
        bundle.putString("rootPath",rootPath);
        DownloadCleanFragment fragment = new DownloadCleanFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected DownloadCleanFragmentPresenter getPresenter() {
        return new DownloadCleanFragmentPresenter(this);
    }

    @Override
    protected DownloadCleanFragmentBinding getViewBinding(LayoutInflater inflater,
                                                          ViewGroup container,
                                                          boolean attachToRoot) {

        return DownloadCleanFragmentBinding.inflate(inflater,null,false);
    }

    @Override
    protected void initView() {

        // 创建一个线性排列的布局管理器
        mBinding.downloadCleanRecyclerview.setLayoutManager(new LinearLayoutManager(getCurrentActivity()));

        cleanAdapter = new DownloadCleanAdapter();
        mBinding.downloadCleanRecyclerview.setAdapter(cleanAdapter);

        ((SimpleItemAnimator) mBinding.downloadCleanRecyclerview.getItemAnimator()).setSupportsChangeAnimations(false);

        // The click listener runs after the checkbox has toggled, so isChecked gives the new state
        // to apply to every item.
        mBinding.downloadCleanSelectAllCheckbox.setOnClickListener(v -> mPresenter.setAllItem(mBinding.downloadCleanSelectAllCheckbox.isChecked()));

        // 设置子控件的点击事件
        cleanAdapter.addChildClickViewIds(R.id.download_clean_select_checkbox);
        // The position is used as an index into the presenter's list, so the adapter must show the
        // items in that list's order.
        cleanAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.download_clean_select_checkbox) {
                mPresenter.setClickItemSelect(position);
            }
        });

        mBinding.downloadCleanBtn.setOnClickListener(v -> mPresenter.deleteFiles());

        // The empty layout appears whenever the adapter's list is empty, such as before a scan
        // finishes or after every file is deleted.
        cleanAdapter.setEmptyView(R.layout.empty_layout);
        cleanAdapter.setUseEmpty(true);
    }

    @Override
    protected void initData() {
        //先获取传递过来的路径，不能为null啊，不然要不起作用。
        Bundle arguments = getArguments();
        // Without arguments rootPath stays null and no scan starts.
        if(arguments == null)
            return;
        rootPath = arguments.getString("rootPath");

        if(rootPath != null && !TextUtils.isEmpty(rootPath)){
            if (!isActivityEnable()) {
                return;
            }
            // The scan runs off the main thread; the presenter is checked because the task may run
            // after the fragment lost it.
            ThreadPoolUtil.exec(() -> {
                if (mPresenter != null) {
                    //在子线程中加载该路径的数据
                    mPresenter.initData(rootPath);
                }
            });
        }
    }

    @Override
    public void onCreateData(List<DownloadBean> _downloads) {
        if (!isActivityEnable()) {
            return;
        }
        // Posted to the main thread because this method is called from the scan callback, whose
        // thread is not assumed to be the main one.
        HandlerManager.mainRun(() -> {
            cleanAdapter.setList(_downloads);
            mBinding.downloadCleanCountTitle.setText(getString(R.string.download_clean_del, String.valueOf(_downloads.size())));
            // Recomputes the delete button's size text from the selection in the new list.
            mPresenter.setCleanBtnSize();
        });
    }

    @Override
    public void onSetAllItem() {

        // A full refresh, since select-all may change every row's checkbox.
        cleanAdapter.notifyDataSetChanged();
        mBinding.downloadCleanBtn.setEnabled(mPresenter.checkAllHasTrue());
        mPresenter.setCleanBtnSize();
    }

    @Override
    public void onSetClickItemSelect(int position) {
        cleanAdapter.notifyItemChanged(position);
        // The button is enabled when at least one item is selected; select-all is checked only
        // when every item is selected.
        mBinding.downloadCleanBtn.setEnabled(mPresenter.checkAllHasTrue());
        mBinding.downloadCleanSelectAllCheckbox.setChecked(mPresenter.checkAllItem());
        mPresenter.setCleanBtnSize();
    }

    @Override
    public void onCleanBtnSizeChange(String size) {
        mBinding.downloadCleanBtn.setText(getString(R.string.download_clean_del_btn, size));
    }

    @Override
    public void onFilesDel(DownloadBean downloadBean) {
        // Removed from both the adapter and the presenter's list; deleteFiles calls this once per
        // deleted file while it is still looping over that list.
        cleanAdapter.remove(downloadBean);
        mPresenter.downloads.remove(downloadBean);
        //删除之后, 各种设置状态状态需要回归默认.
        mBinding.downloadCleanBtn.setEnabled(false);
        mBinding.downloadCleanSelectAllCheckbox.setChecked(false);
        //设置标题.
        mBinding.downloadCleanCountTitle.setText(getString(R.string.download_clean_del,
                String.valueOf(mPresenter.downloads.size())));
        //然后发送一个广播出去, 让各个界面回旋状态.
        sendLocalBroadCastToUpdate(rootPath);
    }

    @Override
    public void onSortListDone(List<DownloadBean> data) {
        cleanAdapter.setList(data);
    }

    /**
     * Unlike initData, this starts the scan on the calling thread.
     */
    public void refreshData(){
        mPresenter.initData(rootPath);
    }

    /**
     * 发送本地广播通知
     */
    private void sendLocalBroadCastToUpdate(String rootPath){
        Intent intent = new Intent();
        intent.setAction(FLAG_BROADCAST_TO_UPDATE);
        intent.putExtra(KEY_REFRESH,rootPath);
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
                .getInstance(getCurrentActivity());
        localBroadcastManager.sendBroadcast(intent);
    }

    /**
     * For the meaning of each type code, see the presenter's sortList.
     */
    public void sortList(int type) {
        mPresenter.sortList(type);
    }

}
