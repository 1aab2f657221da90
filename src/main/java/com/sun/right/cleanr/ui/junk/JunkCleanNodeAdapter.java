/*
 * Node adapter that shows junk categories and their items, using one provider for each node kind.
 */
package com.sun.right.cleanr.ui.junk;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class JunkCleanNodeAdapter extends BaseNodeAdapter {
    public JunkCleanNodeAdapter() {
        addFullSpanNodeProvider(new JunkMotherProvider());
        addFullSpanNodeProvider(new JunkSonProvider());
    }

    /**
     * Mother nodes map to view type 0 and son nodes to type 1; any other node gives -1.
     */
    @Override
    protected int getItemType(@NonNull List<? extends BaseNode> list, int position) {
        BaseNode baseNode = list.get(position);
        if (baseNode instanceof JunkMotherNode) {
            return 0;
        }
        if (baseNode instanceof JunkSonNode) {
            return 1;
        }
        return -1;
    }
}
