/*
 * Group header node holding a title, a description and the child nodes that BaseNodeAdapter lists
 * under it. The list is stored and returned as given, so later changes to it show through
 * getChildNode.
 */
package com.sun.right.cleanr.ui.picture.node;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.io.Serializable;
import java.util.List;

public class RootTitleNode extends BaseNode implements Serializable {
    private String title;
    private String des;
    private List<BaseNode> childNode;

    public RootTitleNode(String title, String des, List<BaseNode> childNode) {
        this.title = title;
        this.des = des;
        this.childNode = childNode;
    }

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }
}
