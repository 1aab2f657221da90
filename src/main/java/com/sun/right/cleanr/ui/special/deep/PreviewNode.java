/*
 * Holds the data of one preview cell of a deep-clean section. The size arrives as ready-made text,
 * and count is meant to be shown only on the end cell. An empty item only pads the row.
 */
package com.sun.right.cleanr.ui.special.deep;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * One preview cell of a section. type is 0 image, 1 audio, 2 video, 5 voice; count is the total
 * file count of the type, shown on the end cell. An empty item only fills the row.
 */
public class PreviewNode extends BaseNode {
    private String title;
    private String size;
    private String path;
    private int type;
    private int count;
    private boolean isEnd;
    private boolean isEmptyItem;

    /**
     * Leaves every field at its default: null title, size and path, type 0 (which reads as image),
     * count 0, and both flags false.
     */
    public PreviewNode() {
    }

    /**
     * Takes all seven values in field order. For example, new PreviewNode("a.jpg", "1.50KB", path,
     * 0, 12, true, false) makes an image end cell that shows 12 files.
     */
    public PreviewNode(String title, String size, String path, int type, int count, boolean isEnd, boolean isEmptyItem) {
        this.title = title;
        this.size = size;
        this.path = path;
        this.type = type;
        this.count = count;
        this.isEnd = isEnd;
        this.isEmptyItem = isEmptyItem;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }

    public boolean isEmptyItem() {
        return isEmptyItem;
    }

    public void setEmptyItem(boolean emptyItem) {
        isEmptyItem = emptyItem;
    }

    @Override
    public List<BaseNode> getChildNode() {
        // Null children keep the cell a leaf, so the adapter never expands it.
        return null;
    }
}
