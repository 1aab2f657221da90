package com.sun.right.cleanr.ui.special;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * One row of the QQ/WeChat clean lists and of the deep-clean and preview screens. The item type
 * picks the grid (0) or list (1) layout; fileType is 0 image, 1 audio, 2 video, 5 voice.
 */
public class SpecialBean implements MultiItemEntity {
    private static final AtomicLong NEXT_ID = new AtomicLong();
    /**
     * Identity of this bean, unique within the process.
     */
    private final long id = NEXT_ID.incrementAndGet();
    private int itemType;
    private String name;
    private String path;
    private boolean isSelect;
    private int imgSrc;
    private long size;
    private String date;
    private String img;
    private int fileType;
    /**
     * Absolute paths of the files this row deletes.
     */
    private final List<String> cleanPath = new ArrayList<>();

    public long getId() {
        return id;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public Integer getImgSrc() {
        return imgSrc;
    }

    public void setImgSrc(int imgSrc) {
        this.imgSrc = imgSrc;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void addCleanPath(String path) {
        cleanPath.add(path);
    }

    /**
     * Returns the live list, so deleted paths can be removed through its iterator.
     */
    public List<String> getCleanPath() {
        return cleanPath;
    }
}
