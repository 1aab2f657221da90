/*
 * Per-photo record for the similar-picture scan. Path, times, media id and size are fixed at
 * construction. The fingerprint and the three flags are set later through setters, and they start
 * as 0 and false.
 */
package com.cloud.cleanjunksdk.similar;

/**
 * 图片信息对象。时间为毫秒或秒的十进制文本，mFingerPrint为8x8平均哈希
 */
public class PicInfo {
    private String mPath;
    private String mAddedTime;
    private String mTakenTime;
    private long mID;// 媒体库id
    private long mSize;
    /**
     * Read only when fingerState is true; until setmFingerPrint runs it holds the default 0.
     */
    private long mFingerPrint;
    private boolean fingerState;// 是否已算出指纹
    private boolean selected;
    private boolean best;// 组内最佳图

    /**
     * Both times are stored as the text given; nothing here parses or checks their unit.
     */
    public PicInfo(String path, String addedTime, String takenTime, long id, long size) {
        this.mPath = path;
        this.mAddedTime = addedTime;
        this.mTakenTime = takenTime;
        this.mID = id;
        this.mSize = size;
    }

    public String getPath() {
        return mPath;
    }

    public String getTakenTime() {
        return mTakenTime;
    }

    public long getmID() {
        return mID;
    }

    public long getSize() {
        return mSize;
    }

    public long getmFingerPrint() {
        return mFingerPrint;
    }

    public void setmFingerPrint(long fingerPrint) {
        this.mFingerPrint = fingerPrint;
    }

    public boolean getFingerState() {
        return fingerState;
    }

    public void setFingerState(boolean fingerState) {
        this.fingerState = fingerState;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isBest() {
        return best;
    }

    public void setBest(boolean best) {
        this.best = best;
    }
}
