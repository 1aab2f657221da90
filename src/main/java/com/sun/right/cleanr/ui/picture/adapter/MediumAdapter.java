/*
 * Fills a grid of picture or video tiles from BaseNode items. Only SecondPreviewNode items are
 * bound; every view is set on each bind so reused holders carry nothing over from a previous row.
 * Each tile shows a thumbnail, a size label, a selection icon and a mask, plus a duration and
 * video icon for videos.
 */
package com.sun.right.cleanr.ui.picture.adapter;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.ui.picture.node.SecondPreviewNode;
import com.sun.right.cleanr.util.DateUtil;
import com.sun.right.cleanr.util.FileUtil;

public class MediumAdapter extends BaseQuickAdapter<BaseNode, BaseViewHolder> {
    public MediumAdapter() {
        super(R.layout.item_mediu_layout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, BaseNode o) {

        // Items of any other node type leave the holder exactly as it was.
        if (o instanceof SecondPreviewNode) {
            SecondPreviewNode entity = (SecondPreviewNode) o;
            AppCompatImageView iv = baseViewHolder.getView(R.id.video_bg);
            boolean is = entity.isSelected();
            baseViewHolder.setImageResource(R.id.img_chose, is ? R.mipmap.ic_selected : R.mipmap.chose);
            String[] strings = FileUtil.getFileSize(entity.getFileSize());
            baseViewHolder.setText(R.id.tv_size, strings[0] + strings[1]);
            // A File object is preferred; the path string is used only when getFile returns null.
            Glide.with(getContext()).load(entity.getFile() != null ? entity.getFile() : entity.getFilePath())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .thumbnail(0.1f)
                    .into(iv);
            // Videos show the icon and a duration formatted by DateUtil.ms2HMS. Other items hide
            // both views, so a reused holder never keeps a previous video's duration.
            if (entity.isVideo()) {
                baseViewHolder.setText(R.id.tv_duration, DateUtil.ms2HMS(entity.getDuration()));
                baseViewHolder.setVisible(R.id.img_video_icon, true);
                baseViewHolder.setVisible(R.id.tv_duration, true);
                baseViewHolder.setVisible(R.id.img_mask, is);
            } else {
                baseViewHolder.setVisible(R.id.img_video_icon, false);
                baseViewHolder.setVisible(R.id.tv_duration, false);
                // The selection mask is set for both media types.
                baseViewHolder.setVisible(R.id.img_mask, is);
            }
        }
    }
}
