/*
 * One group of similar photos. The list can be swapped through setmList, while baseFinger and
 * selected are set after construction and start as 0 and false.
 */
package com.cloud.cleanjunksdk.similar;

import java.util.List;

/**
 * 一组相似图片。baseFinger为组内第一张的指纹，selected表示组内有图片被选中
 */
public class PicSimilarInfo {
    private String mTakenTime;
    private List<PicInfo> mList;
    private long baseFinger;
    private boolean selected;

    public PicSimilarInfo(String takenTime, List<PicInfo> list) {
        this.mTakenTime = takenTime;
        this.mList = list;
    }

    public List<PicInfo> getmList() {
        return mList;
    }

    /**
     * Replaces the list reference only; the old list is neither copied nor cleared.
     */
    public void setmList(List<PicInfo> list) {
        this.mList = list;
    }

    public void setBaseFinger(long baseFinger) {
        this.baseFinger = baseFinger;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
