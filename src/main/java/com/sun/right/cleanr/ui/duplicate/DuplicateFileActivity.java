/*
 * Lists groups of duplicate files found on shared storage and lets the user select, sort, open or
 * delete them. Once storage permissions are granted, the presenter asks the shared manager for
 * groups. The returned list becomes data and is shown by a freshly built adapter, either as a list
 * or as a two-column grid. While a scan is pending, the isFinishing flag blocks deletion, relayout
 * and sorting. Selection changes come back through the adapter listener to updateUI, which
 * rebuilds the delete button from the checked groups.
 */
package com.sun.right.cleanr.ui.duplicate;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.base.BaseActivity;
import com.sun.right.cleanr.databinding.ActivityDuplicateFileBinding;
import com.sun.right.cleanr.statistical.Analytics;
import com.sun.right.cleanr.statistical.Constant;
import com.sun.right.cleanr.ui.dialog.CommonDialog;
import com.sun.right.cleanr.ui.duplicate.data.DuplicateFather;
import com.sun.right.cleanr.util.FileUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@SuppressLint ("NonConstantResourceId")
public class DuplicateFileActivity extends BaseActivity<ActivityDuplicateFileBinding, DuplicateFilePresenter> implements PopupMenu.OnMenuItemClickListener {

    private final String TAG = DuplicateFileActivity.class.getSimpleName ();
    private boolean isGrid = false;
    // Starts empty and is later replaced by the list the manager returns, which is the same object
    // the manager keeps. Check flags and removals made here therefore show up in the manager's
    // copy too. The presenter removes items while iterating over this list, which works because a
    // CopyOnWriteArrayList iterates over a snapshot.
    private List<DuplicateFather> data = new CopyOnWriteArrayList<> ();
    private DuplicateAdapter adapter;
    // Set true when loading starts and false once a non-empty result has been assigned. While it
    // is true, deleteFiles, changeLayout and onMenuItemClick return at once, so nothing acts on
    // data before the scan result is in place.
    private volatile boolean isFinishing = false;

    public static void jumpActivity(Activity activity) {
        activity.startActivity (new Intent (activity, DuplicateFileActivity.class));
    }

    @Override
    protected ActivityDuplicateFileBinding getViewBinding() {
        return ActivityDuplicateFileBinding.inflate (getLayoutInflater ());
    }

    @Override
    protected DuplicateFilePresenter getPresenter() {
        return new DuplicateFilePresenter ();
    }

    @Override
    protected void initView() {
        mBinding.goBack.setOnClickListener (v -> onBackPressed ());

        mBinding.duplicateTipKnow.setOnClickListener (v -> mBinding.duplicateTipLayout.setVisibility (View.GONE));

        mBinding.layoutList.setOnClickListener (v -> {
            // Each tap flips between list and grid mode, and changeLayout then rebuilds the
            // adapter for the new mode.
            isGrid = !isGrid;
            changeLayout ();
        });

        // Until anything is checked, the button shows a zero size.
        mBinding.btnDelete.setText (getString (R.string.str_delete, "0B"));
        mBinding.btnDelete.setOnClickListener (v -> deleteFiles ());

        mBinding.allChose.setOnClickListener (v -> {
            // The checkbox has already toggled when the click fires, so its new state is copied
            // onto every group.
            boolean check = mBinding.allChose.isChecked ();
            mPresenter.isAllCheckchageData (data, check);
            updateUI ();
        });

        mBinding.layoutSort.setOnClickListener (v -> {
            PopupMenu popupMenu = new PopupMenu (this, v);
            popupMenu.getMenuInflater ().inflate (R.menu.sort_menu, popupMenu.getMenu ());
            popupMenu.setOnMenuItemClickListener (this);
            popupMenu.show ();
        });
    }

    // Does nothing during a scan or when the checked size is zero. Otherwise it asks for
    // confirmation, with the number of checked groups in the dialog title.
    private void deleteFiles() {
        if (isFinishing) return;
        long totalCheckedSize = mPresenter.getTotalCheckedSize (data);
        if (0 == totalCheckedSize) return;
        CommonDialog build = new CommonDialog.Builder (this)
                .setTitle (getString (R.string.str_delete_num_file, String.valueOf (mPresenter.getTotalCheckedNum (data))))
                .setDesc (getString (R.string.str_delete_later))
                .setClickListener (new CommonDialog.ClickListener () {
                    @Override
                    public void onConfirmClick(CommonDialog dialog) {
                        // Removes the checked groups from data and deletes their files in the
                        // background. It then refreshes the screen and stores the trimmed list in
                        // the manager, so a later request returns that list without rescanning.
                        mPresenter.deleteFile (data);
                        dialog.dismiss ();
                        updateUI ();
                        //更新相同文件存储
                        DuplicateFileManager.get ().update (data);
                        Analytics.trackSameFileClick ("finish");
                    }

                    @Override
                    public void onCancelClick(CommonDialog dialog) {
                        dialog.dismiss ();
                    }
                }).build ();
        build.show ();
    }

    // Returns early until the first adapter exists. When the checked size is above zero, the
    // button gets active colours and a label built from that total; for example, checked groups of
    // 3 MB and 1 MB give a label from 4 MB. Otherwise the button turns grey and shows "0B".
    private void updateUI() {
        if (null == adapter) return;
        adapter.setList (data);
        mBinding.duplicateValue.setText (getString (R.string.str_duplicate_value, String.valueOf (data.size ())));
        long totalCheckedSize = mPresenter.getTotalCheckedSize (data);
        if ((totalCheckedSize > 0)) {
            mBinding.btnDelete.setBackgroundResource (R.drawable.shape_ff646cf6_20);
            mBinding.btnDelete.setTextColor (getResources ().getColor (R.color.white));
            // getFileSize returns two parts, which are concatenated for the label.
            String[] size = FileUtil.getFileSize (totalCheckedSize);
            mBinding.btnDelete.setText (getString (R.string.str_delete, size[0] + size[1]));
        } else {
            mBinding.btnDelete.setBackgroundResource (R.drawable.shape_f8f8f8_20);
            mBinding.btnDelete.setTextColor (getResources ().getColor (R.color.black0));
            mBinding.btnDelete.setText (getString (R.string.str_delete, "0B"));
        }
    }

    @Override
    protected void initData() {
        // The scan starts only when every requested permission is granted. A partial grant or a
        // denial leaves the screen unscanned.
        XXPermissions.with (this)
                .permission (Constant.NEEDED_PERMISSIONS)
                .request (new OnPermissionCallback () {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            getFile ();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {

                    }
                });
    }

    private void getFile() {
        mPresenter.getData (new DuplicateFilePresenter.DuplicateCallBack () {
            @Override
            public void start() {
                isFinishing = true;
            }

            @Override
            public void finish(List<DuplicateFather> list) {
                // An empty result, or an activity that can no longer be used, shows the empty view
                // and returns with isFinishing still true, so delete, relayout and sort stay
                // inert.
                if (!isActivityEnable () || list.size () < 1) {
                    mBinding.recycler.setVisibility (View.GONE);
                    mBinding.emptyView.setVisibility (View.VISIBLE);
                    return;
                }
                mBinding.recycler.setVisibility (View.VISIBLE);
                mBinding.emptyView.setVisibility (View.GONE);
                // Cleared before changeLayout runs, because changeLayout's first check would
                // otherwise return without building the adapter.
                isFinishing = false;
                data = list;
                changeLayout ();
                Analytics.trackSameFileClick ("scanover");
            }
        });
    }

    // Builds a new adapter on every call, so the listeners below are attached again each time the
    // mode changes.
    private void changeLayout() {
        if (isFinishing) return;
        mBinding.duplicateAllChoseLayout.setVisibility (View.VISIBLE);
        RecyclerView.LayoutManager manager;
        if (isGrid) {
            adapter = new DuplicateAdapter (true);
            // Grid mode uses two columns. The toolbar icon shows the mode that the next tap
            // switches to.
            manager = new GridLayoutManager (getCurrentActivity (), 2);
            mBinding.recycler.setLayoutManager (manager);
            mBinding.icGrid.setImageResource (R.mipmap.ic_list);
        } else {
            adapter = new DuplicateAdapter (false);
            manager = new LinearLayoutManager (getCurrentActivity ());
            mBinding.recycler.setLayoutManager (manager);
            mBinding.icGrid.setImageResource (R.mipmap.ic_grid);
        }
        // Fires when a selection changes inside the adapter. The select-all box is worked out
        // again, so it is ticked only when every group is checked.
        adapter.setListener (() -> {
            boolean isAllCheck = mPresenter.isAllCheck (data);
            mBinding.allChose.setChecked (isAllCheck);
            updateUI ();
        });
        // Only the adapter position is passed to the details screen, so it refers to data in its
        // current sort order.
        adapter.setOnItemClickListener ((adapter, view, position) -> DuplicateDetailsActivity.jumpActivity(getCurrentActivity (), position));
        mBinding.recycler.setAdapter (adapter);
        updateUI ();
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig ().statusBarDarkFont (true).titleBar (R.id.toolbar);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Always returns false. During a scan, sorting is ignored.
        if (this.isFinishing) return false;
        switch (item.getItemId ()) {
            case R.id.sort_date_new:
                // The "newest" item maps to DATE_ASCENDING, which the presenter sorts with later
                // update times first.
                mPresenter.sortList (data, DuplicateFilePresenter.DATE_ASCENDING);
                break;
            case R.id.sort_date_old:
                mPresenter.sortList (data, DuplicateFilePresenter.DATE_DESCENDING);
                break;
            case R.id.sort_name:
                mPresenter.sortList (data, DuplicateFilePresenter.NAME_ASCENDING);
                break;
            case R.id.sort_size:
                mPresenter.sortList (data, DuplicateFilePresenter.SIZE_DESCENDING);
                break;
        }
        if (null != adapter) {
            adapter.setList (data);
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult (requestCode, resultCode, data);
        // For request code 1 with a non-null intent, data is reloaded from the manager's stored
        // list. A result without an intent leaves data unchanged.
        if (1 == requestCode) {
            if (null == data) return;
            //更新数据
            this.data = DuplicateFileManager.get ().getDuplicateListSyn ();
            updateUI ();
        }
    }
}
