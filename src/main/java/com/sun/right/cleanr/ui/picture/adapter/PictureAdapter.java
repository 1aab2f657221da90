/*
 * Shows a grouped picture list through BaseNodeAdapter, with a title row per group, preview items
 * and a footer. Each node class is mapped to an int type, and the provider registered with the
 * same type inflates and binds that row.
 */
package com.sun.right.cleanr.ui.picture.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.sun.right.cleanr.ui.picture.node.RootFooterNode;
import com.sun.right.cleanr.ui.picture.node.RootTitleNode;
import com.sun.right.cleanr.ui.picture.node.SecondPreviewNode;
import com.sun.right.cleanr.ui.picture.provider.RootFooterProvider;
import com.sun.right.cleanr.ui.picture.provider.RootTitleProvider;
import com.sun.right.cleanr.ui.picture.provider.SecondPreviewProvider;

import java.util.List;

public class PictureAdapter extends BaseNodeAdapter {
    /**
     * These values must equal what each provider returns from getItemViewType, or rows find no
     * provider.
     */
    public static final int NODE_TYPE_TOP = 0;
    public static final int NODE_TYPE_CONTENT = 1;
    public static final int NODE_TYPE_BOTTOM = 2;
    public static final int NODE_TYPE_NO = -1;

    public PictureAdapter() {
        // The title provider is added as full-span, so in a grid its row spans every column. The
        // footer provider is registered as the footer node type.
        addFullSpanNodeProvider(new RootTitleProvider());
        addNodeProvider(new SecondPreviewProvider());
        addFooterNodeProvider(new RootFooterProvider());
    }

    /**
     * Chooses the type by the node's runtime class. Any other node class gets NODE_TYPE_NO, which
     * no registered provider returns.
     */
    @Override
    protected int getItemType(@NonNull List<? extends BaseNode> data, int position) {
        BaseNode o = data.get(position);
        if (o instanceof RootTitleNode) {
            return NODE_TYPE_TOP;
        } else if (o instanceof SecondPreviewNode) {
            return NODE_TYPE_CONTENT;
        } else if (o instanceof RootFooterNode) {
            return NODE_TYPE_BOTTOM;
        } else {
            return NODE_TYPE_NO;
        }
    }
}
