/*
 * Binds each DownloadBean to one list row: the title, the date, and a checkbox showing the size
 * and selection state. The preview image is chosen by the item's img code. Picture and video codes
 * go through Glide from the file path, and audio and other files get fixed icons. APK files show
 * the package icon and replace the title with the package name plus ".apk".
 */
package com.sun.right.cleanr.ui.download;

import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.util.FileUtil;

public class DownloadCleanAdapter extends BaseQuickAdapter<DownloadBean, BaseViewHolder> {

    public DownloadCleanAdapter() {
        super(R.layout.item_download_clean_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, DownloadBean item) {
        holder.setText(R.id.download_clean_item_title, item.getName());
        holder.setText(R.id.download_clean_item_date, item.getDate());
        AppCompatCheckBox downloadCleanSelect = holder.getView(R.id.download_clean_select_checkbox);

        downloadCleanSelect.setText(item.getSize());
        downloadCleanSelect.setChecked(item.isSelect());
        ShapeableImageView previewImg = holder.getView(R.id.download_clean_preview_img);
        // Codes outside 0 to 4 leave the preview image as the recycled row last set it.
        switch (item.getImg()){
            //0、2：加载预览图，音频：1，安装包：3，其他文件：4
            case 0:
            case 2:
                // Glide first shows a 0.1-scale thumbnail and caches both source and result on
                // disk, cropping to fill the rounded view.
                RequestBuilder<Drawable> requestBuilder = Glide.with(getContext())
                        .load(item.getPath());
                requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .thumbnail(0.1f)
                        .into(previewImg);
                break;
            case 1:
                previewImg.setImageResource(R.mipmap.ic_download_audio);
                break;
            case 3:
                // The row title set above is overwritten with the APK's name. When no icon can be
                // read, the generic file icon is used instead.
                Drawable icon = FileUtil.getApkIcon(getContext(), item.getPath());
                String name = FileUtil.getApkName(getContext(), item.getPath())+".apk";
                holder.setText(R.id.download_clean_item_title, name);
                if(icon != null)
                    previewImg.setImageDrawable(icon);
                else
                    previewImg.setImageResource(R.mipmap.ic_download_file);
                break;
            case 4:
                previewImg.setImageResource(R.mipmap.ic_download_file);
                break;
        }

    }
}
