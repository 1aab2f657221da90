/*
 * Binds a group header row: the node's title and its description text. PictureAdapter routes
 * NODE_TYPE_TOP nodes here.
 */
package com.sun.right.cleanr.ui.picture.provider;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.ui.picture.adapter.PictureAdapter;
import com.sun.right.cleanr.ui.picture.node.RootTitleNode;

public class RootTitleProvider extends BaseNodeProvider {
    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, BaseNode baseNode) {
        // The cast relies on PictureAdapter sending only RootTitleNode to this type. Any other
        // node type would throw ClassCastException.
        RootTitleNode entity = (RootTitleNode) baseNode;
        baseViewHolder.setText(R.id.tv_title, entity.getTitle());
        // The description goes into the view named for the total size.
        baseViewHolder.setText(R.id.tv_all_size, entity.getDes());
    }

    @Override
    public int getItemViewType() {
        return PictureAdapter.NODE_TYPE_TOP;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_picture_title_provider_layout;
    }
}
