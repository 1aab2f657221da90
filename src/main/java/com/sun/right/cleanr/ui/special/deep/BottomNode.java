package com.sun.right.cleanr.ui.special.deep;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * Last row of a section: the button that opens the cleaner of that category.
 */
public class BottomNode extends BaseNode {
    private String title;

    public BottomNode(String title) {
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
