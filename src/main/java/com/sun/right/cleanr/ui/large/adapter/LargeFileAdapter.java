/*
 * Binds LargeFileEntity rows in either a grid or a list layout, chosen by each entity's item type.
 * Each row shows a Glide preview, a small type icon, the name, the size and a selection mark. List
 * rows also show a short path and the last-modified value. The marks are first hidden and then
 * shown again by file type, so a reused view does not keep the previous row's state.
 */
package com.sun.right.cleanr.ui.large.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.ui.large.data.LargeFileEntity;
import com.sun.right.cleanr.util.FileUtil;

/**
 * 大文件列表适配器
 */
public class LargeFileAdapter extends BaseMultiItemQuickAdapter<LargeFileEntity, BaseViewHolder> {

    public LargeFileAdapter() {
        //1001：网格样式，1002：列表样式
        addItemType(1001, R.layout.item_grid_large_file_layout);
        addItemType(1002, R.layout.item_list_large_file_layout);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LargeFileEntity largeFileEntity) {
        int itemType = largeFileEntity.getItemType();
        AppCompatImageView imageViewFileType = baseViewHolder.findView(R.id.img_file_type);

        // For /storage/emulated/0/DCIM/Camera/a.mp4 the split has 7 parts, so indexes 3 and 5 give
        // "/0/Camera/"; the file's own folder plus the one two levels above it.
        if (itemType == 1002) {
            String[] arr = largeFileEntity.getFilePath().split("/");
            String documentType = "/" + arr[arr.length - 4] + "/" + arr[arr.length - 2] + "/";
            baseViewHolder.setText(R.id.tv_large_file_path, documentType);
            baseViewHolder.setText(R.id.tv_large_file_date, String.valueOf(largeFileEntity.getFileLastModifiedTime()));
        }

        // Each view lookup is null-checked because the two layouts need not hold the same views;
        // the preview loads the File when set, else the path, showing a 10%-size thumbnail first.
        if (imageViewFileType != null) {
            //预览文件
            Glide.with(getContext())
                    .load(largeFileEntity.getFile() != null ? largeFileEntity.getFile() : largeFileEntity.getFilePath())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .thumbnail(0.1f)
                    .into(imageViewFileType);
        }

        // Resets the marks to their default state before the type checks below turn the right ones
        // back on.
        AppCompatImageView imgMark = baseViewHolder.findView(R.id.img_mark_file_type);
        if (imgMark != null) {
            imgMark.setVisibility(View.GONE);
        }
        AppCompatImageView imgOther = baseViewHolder.findView(R.id.img_other_file_type);
        if (imgOther != null && imageViewFileType != null) {
            imgOther.setVisibility(View.GONE);
            imageViewFileType.setVisibility(View.VISIBLE);
        }

        // Videos show the video mark and icon, pictures keep the preview, and anything else, audio
        // included, swaps the preview for the generic file icon.
        if (largeFileEntity.isVideo()) {
            baseViewHolder.setImageResource(R.id.img_small_icon, R.mipmap.ic_large_video);
            AppCompatImageView imgVideo = baseViewHolder.findView(R.id.img_mark_file_type);
            if (imgVideo != null) {
                imgVideo.setVisibility(View.VISIBLE);
            }
        } else if (largeFileEntity.isPicture()) {
            baseViewHolder.setImageResource(R.id.img_small_icon, R.mipmap.ic_large_picture);
        } else {
            AppCompatImageView imgOtherFile = baseViewHolder.findView(R.id.img_other_file_type);
            if (imgOtherFile != null && imageViewFileType != null) {
                imgOtherFile.setVisibility(View.VISIBLE);
                imageViewFileType.setVisibility(View.GONE);
            }
            baseViewHolder.setImageResource(R.id.img_small_icon, R.mipmap.ic_large_small_file);
        }

        baseViewHolder.setText(R.id.tv_large_file_name, largeFileEntity.getFileName());
        // Only the first two entries of the returned array are joined for display.
        String[] fileSize = FileUtil.getFileSize(largeFileEntity.getFileSize());
        String size = fileSize[0] + fileSize[1];
        baseViewHolder.setText(R.id.tv_large_file_size, size);

        // The mark reflects isSelected at bind time, so a change to the flag shows only after the
        // row is bound again.
        baseViewHolder.setImageResource(R.id.img_large_file_chose, largeFileEntity.isSelected() ? R.mipmap.ic_selected : R.mipmap.chose);
    }
}
