/*
 * Shows one photo passed in the launching Intent and lets the user move it to the recycle bin.
 * initData reads the SecondPreviewNode and loads its image with Glide. The delete button asks for
 * confirmation first. Then, on a pool thread, it re-encodes the picture through
 * MediumPhotoPresenter, inserts the bytes into the picture bin table and deletes the file. Only if
 * the deletion succeeds does it post a result carrying "delete" back to the main thread and
 * finish. The click handler returns early while bean is null, so nothing happens until initData
 * has set it.
 */
package com.sun.right.cleanr.ui.picture;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gyf.immersionbar.ImmersionBar;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.base.BaseActivity;
import com.sun.right.cleanr.databinding.ActivityMediumPhotoBinding;
import com.sun.right.cleanr.db.AppDaoManager;
import com.sun.right.cleanr.db.picture.PictureBinDaoEntity;
import com.sun.right.cleanr.ui.dialog.CommonDialog;
import com.sun.right.cleanr.ui.picture.node.SecondPreviewNode;
import com.sun.right.cleanr.util.FileUtil;
import com.sun.right.cleanr.util.thread.HandlerManager;
import com.sun.right.cleanr.util.thread.ThreadPoolUtil;

public class MediumPhotoActivity
        extends BaseActivity<ActivityMediumPhotoBinding, MediumPhotoPresenter> {
    private final String TAG = "MediumPhotoActivity";
    private SecondPreviewNode bean;

    /**
     * Starts this screen with request code 1 and the node under the "mediums" key.
     * PictureActivity.onActivityResult checks that same code and reads the "delete" flag this
     * screen returns.
     */
    public static void jumpActivity(Activity activity, SecondPreviewNode pictureNOde) {
        Intent intent = new Intent(activity, MediumPhotoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("mediums", pictureNOde);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected ActivityMediumPhotoBinding getViewBinding() {
        return ActivityMediumPhotoBinding.inflate(getLayoutInflater());
    }

    @Override
    protected MediumPhotoPresenter getPresenter() {
        return new MediumPhotoPresenter();
    }

    @Override
    protected void initView() {
        mBinding.goBack.setOnClickListener(v -> {
            onBackPressed();
        });

        // Nothing is deleted until the user confirms in the dialog. Cancelling only dismisses it.
        mBinding.delete.setOnClickListener(v -> {
            if (bean == null)
                return;

            new CommonDialog.Builder(this).setTitle(getString(R.string.picture_title_delete_late_2))
                    .setDesc(getString(R.string.picture_title_delete_later)).setClickListener(new CommonDialog.ClickListener() {
                @Override
                public void onConfirmClick(CommonDialog dialog) {
                    dialog.dismiss();
                    // The file read, bitmap decoding, compression, database insert and file
                    // deletion all run off the main thread. Only setResult and finish are posted
                    // back through HandlerManager.mainRun.
                    ThreadPoolUtil.exec(() -> {
                        String filePath = bean.getFilePath();
                        if (TextUtils.isEmpty(filePath))
                            return;

                        // getPicture decodes the file and re-encodes it as JPEG at quality 80. An
                        // empty array means the file could not be decoded, in which case nothing
                        // is stored and the file is kept.
                        byte[] originallyPicture = mPresenter.getPicture(filePath);
                        if (originallyPicture == null || originallyPicture.length <= 0)
                            return;
                        // imageTransform keeps scaling the JPEG down until it is at most 2 MB, or
                        // returns its last pass if decoding fails. An empty result stops the
                        // delete the same way.
                        byte[] compressed = mPresenter.imageTransform(originallyPicture);
                        if (compressed == null || compressed.length <= 0)
                            return;

                        /**插入数据库*/
                        AppDaoManager.Instance().getDB(MediumPhotoActivity.this).PictureBinDao()
                                .insertPicture(new PictureBinDaoEntity(bean.getFileName(), filePath, compressed, bean.getFileSize(), false,
                                        System.currentTimeMillis()));

                        // delete file
                        final boolean deleteFileSafely = FileUtil.deleteFileSafely(bean.getFile());
                        // The bin row is already inserted at this point. A failed deletion just
                        // leaves the screen open with no result set.
                        if (deleteFileSafely)
                            HandlerManager.mainRun(() -> {
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("delete", deleteFileSafely);
                                intent.putExtras(bundle);
                                setResult(1, intent);
                                finish();
                            });
                    });
                }

                @Override
                public void onCancelClick(CommonDialog dialog) {
                    dialog.dismiss();
                }
            }).build().show();
        });
    }

    @Override
    protected void initData() {
        // Reads the node jumpActivity stored under "mediums". With no node, the image is never
        // loaded and delete does nothing.
        bean = (SecondPreviewNode) getIntent().getExtras().getSerializable("mediums");
        if (bean == null)
            return;

            // Loads the File when present, otherwise the path string; casting both to Object lets
            // one load call take either. A 10% thumbnail shows first, and DiskCacheStrategy.ALL
            // caches both the source and the transformed image.
            Glide.with(this)
                    .load(bean.getFile() != null ? (Object) bean.getFile() : (Object) bean.getFilePath())
                    .diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().thumbnail(0.1f)
                    .into(mBinding.imgPhoto);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        // Uses light status-bar icons over the toolbar, unlike the video and list screens, which
        // use dark font.
        return super.createStatusBarConfig().statusBarDarkFont(false).titleBar(R.id.toolbar);
    }
}
