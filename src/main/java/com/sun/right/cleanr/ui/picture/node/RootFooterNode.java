package com.sun.right.cleanr.ui.picture.node;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * Footer of a group. The title is the group name, which the footer button uses to open the
 * whole group.
 */
public class RootFooterNode extends BaseNode {
    private String title;

    public RootFooterNode(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
