/*
 * Request object asking for the user's membership; EasyHelper.isVip sets the stored user id and a
 * timestamp. VipInfo is the reply data: date strings and long times for the start and end, plus an
 * isVip flag. It has only getters, so it is filled by JSON parsing.
 */
package com.sun.right.cleanr.net.api;

import com.hjq.http.config.IRequestApi;

import java.io.Serializable;

public final class UserVipApi implements IRequestApi, Serializable {

    private String userId;
    private long time;

    public UserVipApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public UserVipApi setTime(long time) {
        this.time = time;
        return this;
    }

    @Override
    public String getApi() {
        return "app/user/getUserVip";
    }

    public static class VipInfo {

        private String startData;
        private String endData;
        private long startTime;
        private long endTime;
        /**
         * Read through isVip(); it stays false when the reply omits it.
         */
        private boolean isVip;

        public String getStartData() {
            return startData;
        }

        public String getEndData() {
            return endData;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public boolean isVip() {
            return isVip;
        }

        @Override
        public String toString() {
            return "VipInfo{" +
                    "startData='" + startData + '\'' +
                    ", endData='" + endData + '\'' +
                    ", startTime=" + startTime +
                    ", endTime=" + endTime +
                    ", isVip=" + isVip +
                    '}';
        }
    }

}
