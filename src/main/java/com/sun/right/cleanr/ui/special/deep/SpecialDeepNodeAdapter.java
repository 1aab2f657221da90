package com.sun.right.cleanr.ui.special.deep;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * Node adapter of the deep-clean overview: a title, five preview cells and a bottom button per
 * section. The types returned here are the providers' getItemViewType values.
 */
public class SpecialDeepNodeAdapter extends BaseNodeAdapter {

    public SpecialDeepNodeAdapter() {
        // Title and bottom button fill a whole grid row; previews take one cell each.
        addFullSpanNodeProvider(new TitleNodeProvider());
        addNodeProvider(new PreviewNodeProvider());
        addFullSpanNodeProvider(new BottomNodeProvider());
    }

    @Override
    protected int getItemType(@NonNull List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof TitleNode) {
            return 0;
        } else if (node instanceof PreviewNode) {
            return 1;
        } else if (node instanceof BottomNode) {
            return 2;
        }
        return -1;
    }
}
