/*
 * Lists grouped photos and videos in a five-column grid and opens the detail and recycle-bin
 * screens from it. initData sets up PictureAdapter, and notifyDataSetChanged fills it with nodes
 * from PicturePresenter and shows the size and count totals. Tapping bt_to_medium on a
 * RootFooterNode opens PictureDetailActivity with that group's title and data. When a result with
 * request code 1 comes back with "delete" true, the list and totals are reloaded from the
 * presenter.
 */
package com.sun.right.cleanr.ui.picture;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.gyf.immersionbar.ImmersionBar;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.base.BaseActivity;
import com.sun.right.cleanr.databinding.ActivityPictureBinding;
import com.sun.right.cleanr.statistical.Analytics;
import com.sun.right.cleanr.ui.picture.adapter.PictureAdapter;
import com.sun.right.cleanr.ui.picture.node.RootFooterNode;
import com.sun.right.cleanr.util.FileUtil;
import com.sun.right.cleanr.util.Logger;

import java.util.List;

public class PictureActivity
        extends BaseActivity<ActivityPictureBinding, PicturePresenter> {
    private final String TAG = "PictureActivity";
    private static final String[] NEEDED_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private PictureAdapter pictureAdapter;

    public static void jumpActivity(Activity activity) {
        activity.startActivity(new Intent(activity, PictureActivity.class));
    }

    @Override
    protected ActivityPictureBinding getViewBinding() {
        return ActivityPictureBinding.inflate(getLayoutInflater());
    }

    @Override
    protected PicturePresenter getPresenter() {
        return new PicturePresenter();
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig().statusBarDarkFont(true).titleBar(R.id.toolbar);
    }

    @Override
    protected void initView() {
        mBinding.back.setOnClickListener(v -> {
            finish();
        });
        mBinding.btRecycleBin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureRecycleBinActivity.jumpActivity(getCurrentActivity());
            }
        });

    }

    @Override
    protected void initData() {
        GridLayoutManager layoutManager = new GridLayoutManager(getCurrentActivity(), 5);
        mBinding.recyclerPicture.setLayoutManager(layoutManager);
        pictureAdapter = new PictureAdapter();
        mBinding.recyclerPicture.setAdapter(pictureAdapter);
        pictureAdapter.addChildClickViewIds(R.id.bt_to_medium);
        // Ignores taps on positions the list no longer holds. Only footer nodes react: their title
        // is logged as the media type and passed along with that group's data from the presenter.
        pictureAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (adapter.getData().size() < 1 || position >= adapter.getData().size())
                return;

            BaseNode node = (BaseNode) adapter.getData().get(position);
            if (node instanceof RootFooterNode) {
                String mediumPreviewName = ((RootFooterNode) node).getTitle();
                Logger.d(TAG, "当前媒体类型: ", mediumPreviewName);
                PictureDetailActivity.jumpActivity(getCurrentActivity(), mediumPreviewName,
                        mPresenter.getItemMediumData(mediumPreviewName));
            }
        });
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        // Sends the "scanover" event on every load, including each reload after a delete.
        Analytics.trackImgCleanClick("scanover");
        List<BaseNode> previewPictureList = mPresenter.getPreviewPictureList();
        // A null or empty list returns early, leaving the adapter contents and the total texts as
        // they were.
        if (previewPictureList == null || previewPictureList.size() <= 0)
            return;
        pictureAdapter.setList(previewPictureList);

        /**根据添加的子结点show ui*/
        String[] totalPictureAndVideoSize = mPresenter.getTotalPictureAndVideoSize();
        // When getFileSize returns anything, its first two entries fill the two %s in the
        // storage-used text.
        String[] totalSize = FileUtil.getFileSize(mPresenter.getTotalFileSizeToShowUi());
        if (totalSize.length > 0)
            mBinding.tvShowTotalSize.setText(String.format("共占用%s%s存储空间", totalSize[0], totalSize[1]));
        // Entry 0 of the presenter's array goes to the picture count view and entry 1 to the video
        // count view.
        mBinding.tvPictureNum.setText(String.valueOf(totalPictureAndVideoSize[0]));
        mBinding.tvVideoNum.setText(String.valueOf(totalPictureAndVideoSize[1]));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the one used by the medium screens' jumpActivity. A missing
        // Intent or a false "delete" means nothing was removed, so no reload happens.
        if (1 == requestCode) {
            if (data == null)
                return;

            Bundle extras = data.getExtras();
            boolean delete = extras.getBoolean("delete", false);
            if (delete) {
                notifyDataSetChanged();
            }
        }
    }
}
