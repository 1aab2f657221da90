/*
 * Expandable parent row for the junk tree adapter. It holds a category's label resource, icon
 * resource, total size and tick state, and it owns the child rows that the adapter shows when the
 * row is expanded. Children are appended with addSonNode, and getSonNodeIndex reports the position
 * of the last one added.
 */
package com.sun.right.cleanr.ui.junk;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.List;

public class JunkMotherNode extends BaseExpandNode {

    private int index;
    private Integer name;
    private long size;
    private Integer imgSrc;
    private boolean isSelect;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public Integer getName() {
        return name;
    }

    public void setName(Integer name) {
        this.name = name;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public Integer getImgSrc() {
        return imgSrc;
    }

    public void setImgSrc(Integer imgSrc) {
        this.imgSrc = imgSrc;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * getChildNode returns this same list, so nodes added through addSonNode are seen by the
     * adapter without any copying.
     */
    private final List<BaseNode> baseNodeList = new ArrayList<>();

    public JunkMotherNode() {
        // Starts collapsed, so a new category shows only its header until it is tapped.
        setExpanded(false);
    }

    public void addSonNode(JunkSonNode junkSonNode) {
        baseNodeList.add(junkSonNode);
    }

    public int getSonNodeIndex() {
        // Yields -1 while no child has been added; after the first addSonNode it yields 0.
        return baseNodeList.size() - 1;
    }

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        return baseNodeList;
    }
}
