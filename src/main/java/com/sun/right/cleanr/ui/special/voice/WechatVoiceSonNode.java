/*
 * Leaf node for one voice file: it carries the path plus duration, modification time and size
 * already formatted as strings by the presenter, and a selection flag that starts false.
 */
package com.sun.right.cleanr.ui.special.voice;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class WechatVoiceSonNode extends BaseNode {

    private String path;
    private String time_sec;//音频时长
    private String time_create;//音频建立时间
    private String size;//音频大小
    private boolean isSelect=false;

    public WechatVoiceSonNode(String path, String time_sec, String time_create, String size) {
        this.path = path;
        this.time_sec = time_sec;
        this.time_create = time_create;
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public String getTime_sec() {
        return time_sec;
    }

    public String getTime_create() {
        return time_create;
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

    /**
     * Returning null gives it no children, so it is always a leaf row in the node tree.
     */
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
