/*
 * Lists the bin entries read from the database in a three-column grid and lets the user select
 * them, delete them or hand them to replySelectionMedium. The presenter loads rows through
 * findAllPictureFormDatabase and returns them in onDatabaseData, which replaces databaseData.
 * Selection flags live on each PictureBinDaoEntity. The select-all checkbox, the per-item toggle
 * and the presenter's delete callback all end in notifyDataSetChanged, which recomputes the
 * counter and the delete button from databaseData.
 */
package com.sun.right.cleanr.ui.picture;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.base.BaseActivity;
import com.sun.right.cleanr.databinding.ActivityRecyclePictureBinding;
import com.sun.right.cleanr.db.picture.PictureBinDaoEntity;
import com.sun.right.cleanr.ui.dialog.CommonDialog;
import com.sun.right.cleanr.ui.picture.adapter.BinAdapter;
import com.sun.right.cleanr.ui.picture.view.RecycleBinView;
import com.sun.right.cleanr.util.FileUtil;
import com.sun.right.cleanr.util.ToastUtils;

import java.util.List;

public class PictureRecycleBinActivity extends BaseActivity<ActivityRecyclePictureBinding, PictureRecycleBinPresenter> implements RecycleBinView {

    private final String TAG = PictureRecycleBinActivity.class.getSimpleName();

    private BinAdapter binAdapter;
    /**
     * Null until onDatabaseData delivers rows; the button handlers pass it to the presenter as it
     * stands.
     */
    private List<PictureBinDaoEntity> databaseData;

    public static void jumpActivity(Activity activity) {
        activity.startActivity(new Intent(activity, PictureRecycleBinActivity.class));
    }

    @Override
    protected ActivityRecyclePictureBinding getViewBinding() {
        return ActivityRecyclePictureBinding.inflate(getLayoutInflater());
    }

    @Override
    protected PictureRecycleBinPresenter getPresenter() {
        return new PictureRecycleBinPresenter(this);
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig()
                .statusBarDarkFont(true)
                .titleBar(R.id.toolbar);
    }

    @Override
    protected void initView() {
        mBinding.back.setOnClickListener(v -> finish());
        // Tapping the layoutOpen panel only hides it.
        mBinding.layoutOpen.setOnClickListener(v -> mBinding.layoutOpen.setVisibility(View.GONE));

        //删除按钮
        mBinding.btDelete.setOnClickListener(v -> {
            //show dialog
            new CommonDialog.Builder(this)
                    .setTitle(getString(
                            R.string.str_delete_num_file,
                            String.valueOf(
                                    mPresenter.getTotalCheckedNum(databaseData))))
                    .setDesc(getString(R.string.picture_title_delete_no))
                    .setClickListener(new CommonDialog.ClickListener() {
                        @Override
                        public void onConfirmClick(CommonDialog dialog) {
                            dialog.dismiss();
                            // Confirming hands the current list to the presenter; the dialog title
                            // counted the checked entries at the moment the button was tapped.
                            mPresenter.deleteSelectionMedium(databaseData);
                        }

                        @Override
                        public void onCancelClick(CommonDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .build()
                    .show();
        });

        //全选
        mBinding.allChose.setOnClickListener(v -> {
            // Applies the checkbox's new state to every entry, then redraws.
            mPresenter.setAllSelected(databaseData, mBinding.allChose.isChecked());
            notifyDataSetChanged();
        });

        //恢复按钮
        mBinding.btReply.setOnClickListener(v -> {
            // Unlike delete, this passes the list to the presenter with no confirmation dialog.
            mPresenter.replySelectionMedium(databaseData);
        });
    }

    /**
     * isSuccess is not used; the screen always redraws from databaseData.
     */
    @Override
    public void onDeleteSelectionMediumFinished(boolean isSuccess) {
        notifyDataSetChanged();
    }

    @Override
    public void onDatabaseData(List<PictureBinDaoEntity> data) {
        // Replaces the list reference, so later selection, delete and restore calls act on these
        // rows.
        databaseData = data;
        notifyDataSetChanged();
    }

    @Override
    public void onRecycleSuccess() {
        ToastUtils.showLong(getString(R.string.picture_title_delete_recycle_title));
    }

    @Override
    protected void initData() {
        // The adapter is created before the load is requested because onDatabaseData ends in
        // binAdapter.setList.
        binAdapter = new BinAdapter();
        GridLayoutManager gr = new GridLayoutManager(getCurrentActivity(), 3);
        mBinding.recyclerMedium.setLayoutManager(gr);
        mBinding.recyclerMedium.setAdapter(binAdapter);
        mPresenter.findAllPictureFormDatabase();

        binAdapter.setOnItemClickListener((adapter, view, position) -> {
        });

        binAdapter.addChildClickViewIds(R.id.img_chose);
        binAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.img_chose) {
                // 设置是否选中
                PictureBinDaoEntity picture = (PictureBinDaoEntity) adapter.getData().get(position);
                picture.setSelected(!picture.isSelected());
                // After each toggle, the select-all box is set from the presenter's isSelectAll
                // result for the whole list.
                mBinding.allChose.setChecked(mPresenter.isSelectAll(databaseData));
                notifyDataSetChanged();
            }
        });

    }

    public void notifyDataSetChanged() {
        // A null list returns early, so the counter, button and grid keep what they last
        // showed.
        if (databaseData == null)
            return;

        long checkedSize = mPresenter.getTotalCheckedSize(databaseData);
        int num = mPresenter.getTotalCheckedNum(databaseData);
        // The counter shows how many entries are checked, while the button below shows their total
        // size, built the same way as on the detail screen.
        mBinding.tvLargeFileSize.setText(String.format("%s张图片", num));

        if (checkedSize > 0) {
            mBinding.btDelete.getShapeDrawableBuilder()
                    .setSolidColor(getResources().getColor(R.color.purple_646))
                    .intoBackground();
            String[] fileSize = FileUtil.getFileSize(checkedSize);
            mBinding.btDelete.setText(getString(R.string.str_delete, fileSize[0] + fileSize[1]));
        } else {
            mBinding.btDelete.getShapeDrawableBuilder()
                    .setSolidColor(getResources().getColor(R.color.color_B1B5FA))
                    .intoBackground();
            mBinding.btDelete.setText(getString(R.string.str_delete, "0B"));
        }
        binAdapter.setList(databaseData);
    }
}
