/*
 * Leaf row of the junk tree, holding one junk entry: its display name, the path that is shown, its
 * size, a selection flag, an app-cache flag and a list of the paths it covers. motherIndex records
 * which parent category it belongs to. getChildNode returns null, so the adapter treats the node
 * as having no children.
 */
package com.sun.right.cleanr.ui.junk;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.List;

public class JunkSonNode extends BaseNode {
    private int index;
    private int motherIndex;
    private String name;
    private String path;
    private long size;
    /**
     * New entries start ticked; a caller must clear the flag explicitly to leave an entry out.
     */
    private boolean isSelect = true;
    private boolean isAppCache = false;
    /**
     * Kept apart from path: path is the single string the child row displays, while this list can
     * hold several paths.
     */
    private final List<String> paths = new ArrayList<>();

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMotherIndex(int motherIndex) {
        this.motherIndex = motherIndex;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getIndex() {
        return index;
    }

    public int getMotherIndex() {
        return motherIndex;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isAppCache() {
        return isAppCache;
    }

    public void setAppCache(boolean appCache) {
        isAppCache = appCache;
    }

    public List<String> getPathList() {
        // Returns the live list, not a copy, so a caller that edits it changes this node.
        return paths;
    }

    public void addAllPath(List<String> path) {
        // Replaces instead of appending: paths from any earlier call are dropped before the new
        // ones are added.
        paths.clear();
        paths.addAll(path);
    }

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }

}
