/*
 * Full-screen preview of one large image file, with a delete action. A fragment starts it for a
 * result and passes the file entity serialized inside a nested bundle; initData unpacks the entity
 * and loads the image with Glide, from the File when there is one and otherwise from the path.
 * Confirming the delete removes the file on a pool thread and, if that succeeds, returns result
 * code 1 with a delete flag and then finishes.
 */
package com.sun.right.cleanr.ui.large;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gyf.immersionbar.ImmersionBar;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.base.BaseActivity;
import com.sun.right.cleanr.databinding.ActivityLargePhotoBinding;
import com.sun.right.cleanr.ui.dialog.CommonDialog;
import com.sun.right.cleanr.ui.large.data.LargeFileEntity;
import com.sun.right.cleanr.util.FileUtil;
import com.sun.right.cleanr.util.thread.HandlerManager;
import com.sun.right.cleanr.util.thread.ThreadPoolUtil;

public class LargePhotoActivity extends BaseActivity<ActivityLargePhotoBinding, LargePhotoPresenter> {

    private final String TAG = "LargePhotoActivity";

    /**
     * Key of the outer bundle, which holds the entity under "larger_mediums"; jumpActivity and
     * initData must use the same two keys.
     */
    private static final String BUNDLE = "bundle";
    private LargeFileEntity bean;

    public static void jumpActivity(Fragment fragment, LargeFileEntity bean) {
        Intent intent = new Intent(fragment.getContext(), LargePhotoActivity.class);
        /// 设置预览图片
        Bundle bundle = new Bundle();
        bundle.putSerializable("larger_mediums", bean);
        intent.putExtra(BUNDLE, bundle);
        // Started for a result with request code 1, so the calling fragment receives the delete
        // outcome.
        fragment.startActivityForResult(intent, 1);
    }

    @Override
    protected ActivityLargePhotoBinding getViewBinding() {
        return ActivityLargePhotoBinding.inflate(getLayoutInflater());
    }

    @Override
    protected LargePhotoPresenter getPresenter() {
        return new LargePhotoPresenter();
    }

    @Override
    protected void initView() {

        mBinding.goBack.setOnClickListener(v -> onBackPressed());

        mBinding.delete.setOnClickListener(v -> {
            // bean stays null when initData found no entity, and then the delete button does
            // nothing.
            if (bean == null) {
                return;
            }

            CommonDialog dialog = new CommonDialog.Builder(this)
                    .setTitle(getString(R.string.picture_title_delete_late_2))
                    .setDesc(getString(R.string.picture_title_delete_late_1))
                    .setClickListener(new CommonDialog.ClickListener() {
                        @Override
                        public void onConfirmClick(CommonDialog dialog) {
                            // The dialog is dismissed first, so it is already gone while the file
                            // is deleted in the background.
                            dialog.dismiss();
                            ThreadPoolUtil.exec(() -> {
                                // If the deletion fails, nothing is posted, and the screen stays
                                // open with no result set.
                                if (FileUtil.deleteFileSafely(bean.getFile())) {
                                    HandlerManager.mainRun(() -> {
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        bundle.putBoolean("delete", true);
                                        intent.putExtras(bundle);
                                        // Result code 1 together with delete=true tells the caller
                                        // that the file was removed.
                                        setResult(1, intent);
                                        finish();
                                    });
                                }
                            });
                        }

                        @Override
                        public void onCancelClick(CommonDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .build();
            dialog.show();

        });

    }

    @Override
    protected void initData() {

        Bundle bundleExtra = this.getIntent().getBundleExtra(BUNDLE);
        if (bundleExtra == null) {
            return;
        }
        bean = (LargeFileEntity) bundleExtra.getSerializable("larger_mediums");
        if (bean == null) {
            return;
        }

        RequestBuilder<Drawable> requestBuilder;
        if (bean.getFile() != null) {
            requestBuilder = Glide.with(this).load(bean.getFile()).diskCacheStrategy(DiskCacheStrategy.ALL);
        } else {
            requestBuilder = Glide.with(this).load(bean.getFilePath()).diskCacheStrategy(DiskCacheStrategy.ALL);
        }
        // thumbnail(0.1f) shows a version at one tenth of the size while the full image loads, and
        // centerCrop fills the view by cropping the edges.
        requestBuilder.centerCrop().thumbnail(0.1f).into(mBinding.imgPhoto);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig().statusBarDarkFont(false).titleBar(R.id.toolbar);
    }

}
