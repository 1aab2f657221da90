package com.alterel.junk.bean;

/**
 * One junk folder found on the card, such as a thumbnail cache, with its total size.
 */
public class SDcardRubbishResult {
    private String mPath;
    private long mSize;

    public SDcardRubbishResult(String path, long size) {
        this.mPath = path;
        this.mSize = size;
    }

    public String getPath() {
        return mPath;
    }

    public long getSize() {
        return mSize;
    }
}
