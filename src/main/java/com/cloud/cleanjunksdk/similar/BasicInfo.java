/*
 * Holds an origin name and a group id in public fields with plain setters and getters, and its
 * compareTo reports every pair of instances as equal.
 */
package com.cloud.cleanjunksdk.similar;

/**
 * 基础信息对象
 */

public class BasicInfo  implements Comparable<BasicInfo> {
    public String mOriginName;
    public long mGroupId;


    public void setOriginName(String originName) {
        this.mOriginName = originName;
    }

    public String getOriginName() {
        return mOriginName;
    }



    public void setGroupId(long groupId) {
        mGroupId = groupId;
    }

    public long getGroupId() {
        return mGroupId;
    }



    @Override
    public int compareTo(BasicInfo basicInfo) {
        return 0;
    }
}
