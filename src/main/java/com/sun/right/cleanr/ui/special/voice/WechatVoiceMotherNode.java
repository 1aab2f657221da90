/*
 * Day row of the voice list: holds the day label, a size text, a selection flag and the file rows
 * that expand under it.
 */
package com.sun.right.cleanr.ui.special.voice;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.List;

public class WechatVoiceMotherNode extends BaseExpandNode {

    private String time;
    private String size;
    private boolean isSelect = false;
    /**
     * getChildNode returns this list itself, not a copy, so removals made through it show here and
     * in the day's displayed count.
     */
    private final List<BaseNode> childNodeList = new ArrayList<>();

    public WechatVoiceMotherNode(String time, String size) {
        this.time = time;
        this.size = size;
        // Starts collapsed, so only the day row shows until it is tapped.
        this.setExpanded(false);
    }

    public String getTime() {
        return time;
    }

    public String getSize() {
        return size;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void addChildNode(BaseNode node) {
        childNodeList.add(node);
    }

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        return childNodeList;
    }
}
