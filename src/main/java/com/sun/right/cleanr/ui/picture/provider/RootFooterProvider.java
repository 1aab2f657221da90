/*
 * Footer row under a picture group, with the layout alone and no data bound. Its type constant
 * ties it to PictureAdapter.
 */
package com.sun.right.cleanr.ui.picture.provider;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.ui.picture.adapter.PictureAdapter;

public class RootFooterProvider extends BaseNodeProvider {
    /**
     * Empty on purpose: the layout has no per-item fields to fill.
     */
    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, BaseNode baseNode) {

    }

    @Override
    public int getItemViewType() {
        return PictureAdapter.NODE_TYPE_BOTTOM;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_picture_bottom_provider_layout;
    }

    /**
     * Adds nothing to the base click handling.
     */
    @Override
    public void onClick(@NonNull BaseViewHolder helper, @NonNull View view, BaseNode data, int position) {
        super.onClick(helper, view, data, position);
    }
}
