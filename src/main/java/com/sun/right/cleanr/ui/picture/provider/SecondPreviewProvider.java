/*
 * Binds a single preview image inside a picture group by loading the node's file or path with
 * Glide. PictureAdapter routes NODE_TYPE_CONTENT nodes here; the layout is the item preview
 * layout.
 */
package com.sun.right.cleanr.ui.picture.provider;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.ui.picture.adapter.PictureAdapter;
import com.sun.right.cleanr.ui.picture.node.SecondPreviewNode;

public class SecondPreviewProvider extends BaseNodeProvider {
    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, BaseNode baseNode) {
        SecondPreviewNode entity = (SecondPreviewNode) baseNode;
        // findView returns null when the layout lacks this id, so the load is skipped rather than
        // failing.
        AppCompatImageView iv = baseViewHolder.findView(R.id.img_preview);
        if (iv != null) {
            // Like MediumAdapter, a File is preferred over the path. Glide shows a 10% thumbnail
            // first, then a center-cropped full image.
            Glide.with(getContext()).load(entity.getFile() != null ? entity.getFile() : entity.getFilePath())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .thumbnail(0.1f)
                    .into(iv);
        }
    }

    @Override
    public int getItemViewType() {
        return PictureAdapter.NODE_TYPE_CONTENT;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_picture_preview_provider_layout;
    }
}
