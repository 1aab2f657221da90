/*
 * Mutable record for one downloaded file, filled through setters. It keeps the size both as
 * display text and as a long, plus a select flag that starts false.
 */
package com.sun.right.cleanr.ui.download;

/**
 * One downloaded file: name, path, modified date, type icon, formatted and raw size, selection.
 */
public class DownloadBean {
    private String name;
    private String path;
    private String date;
    /**
     * An int identifier for the type icon, not an image object.
     */
    private int img;
    private String size;
    /**
     * The numeric size is kept beside the text, so byte counts can be added without parsing size.
     */
    private long sizeL;
    private boolean select;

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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public long getSizeL() {
        return sizeL;
    }

    public void setSizeL(long sizeL) {
        this.sizeL = sizeL;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
