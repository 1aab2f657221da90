/*
 * Pairs a taken-time label with the photos of one time group. The list is held by reference, so
 * later changes to it show through getPicInfoList.
 */
package com.cloud.cleanjunksdk.similar;

import java.util.List;

/**
 * 拍摄时间相近的一组图片，以组内第一张的拍摄时间为准
 */
public class PicItemInfo {
    private String mTakenTime;
    private List<PicInfo> mPicInfoList;

    public PicItemInfo(String takenTime, List<PicInfo> picInfoList) {
        this.mTakenTime = takenTime;
        this.mPicInfoList = picInfoList;
    }

    public List<PicInfo> getPicInfoList() {
        return mPicInfoList;
    }
}
