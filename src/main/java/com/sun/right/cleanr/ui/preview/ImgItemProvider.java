/*
 * Image page for the preview pager, drawing SpecialBean.getImg() into the preview ImageView. It
 * serves items whose getFileType returns 0.
 */
package com.sun.right.cleanr.ui.preview;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.ui.special.SpecialBean;

public class ImgItemProvider extends BaseItemProvider<SpecialBean> {
    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, SpecialBean specialBean) {
        // fitCenter shows the whole image scaled to fit, unlike the list tiles, which crop. A 10%
        // thumbnail is drawn first.
        Glide.with(getContext()).load(specialBean.getImg())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
                .thumbnail(0.1f)
                .into((ImageView) baseViewHolder.getView(R.id.preview_img));

    }

    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.preview_img_item;
    }
}
