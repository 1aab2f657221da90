/*
 * Binds one recycle-bin entry per row from its stored image bytes, with a selection state and a
 * size label. BaseQuickAdapter calls convert for each visible row with the entity at that
 * position.
 */
package com.sun.right.cleanr.ui.picture.adapter;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.db.picture.PictureBinDaoEntity;
import com.sun.right.cleanr.util.FileUtil;

public class BinAdapter extends BaseQuickAdapter<PictureBinDaoEntity, BaseViewHolder> {
    public BinAdapter() {
        super(R.layout.item_bin_layout);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, PictureBinDaoEntity pictureBinDaoEntity) {
        AppCompatImageView iv = baseViewHolder.getView(R.id.video_bg);
        boolean is = pictureBinDaoEntity.isSelected();
        // The selection flag drives two views: the check icon here and the mask overlay below.
        // Both must be set on every bind because holders are reused between rows.
        baseViewHolder.setImageResource(R.id.img_chose, is ? R.mipmap.ic_selected : R.mipmap.chose);
        // The label joins the first two elements of the array FileUtil.getFileSize returns for the
        // entity's size.
        String[] strings = FileUtil.getFileSize(pictureBinDaoEntity.getFileSize());
        baseViewHolder.setText(R.id.tv_size, strings[0] + strings[1]);
        // The image comes from the byte array held in the entity, not from a path. Glide shows a
        // 10% thumbnail first, then the full center-cropped image.
        Glide.with(getContext()).load(pictureBinDaoEntity.getBytes())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .thumbnail(0.1f)
                .into(iv);
        baseViewHolder.setVisible(R.id.img_mask, is);
    }
}
