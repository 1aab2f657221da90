/*
 * Holds one picture or video of a picture group, including its file, name, path, size, time text,
 * media flags, selection state and video length. getChildNode returns null, so in the node tree it
 * is always a leaf.
 */
package com.sun.right.cleanr.ui.picture.node;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.io.File;
import java.io.Serializable;
import java.util.List;

/**
 * One picture or video of a group. A node made with no values is a blank preview slot. It is
 * passed to the single-medium screens as Serializable.
 */
public class SecondPreviewNode extends BaseNode implements Serializable {
    private File file;
    private String fileName;
    private String filePath;
    private long fileSize;
    /**
     * Modified time already formatted as text; it is stored and returned unchanged, never parsed
     * here.
     */
    private String lastModifiedData;
    /**
     * isPicture and isVideo are separate setters and nothing keeps them exclusive, so a node can
     * have both or neither set.
     */
    private boolean isPicture;
    private boolean isVideo;
    /**
     * Mutable selection state of the row; the setter changes only this flag and nothing else.
     */
    private boolean isSelected;
    private int duration;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getLastModifiedData() {
        return lastModifiedData;
    }

    public void setLastModifiedData(String lastModifiedData) {
        this.lastModifiedData = lastModifiedData;
    }

    public boolean isPicture() {
        return isPicture;
    }

    public void setPicture(boolean picture) {
        isPicture = picture;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Video length in milliseconds, 0 for pictures.
     */
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public List<BaseNode> getChildNode() {
        // Null means no children, so the tree adapter never expands this node.
        return null;
    }
}
