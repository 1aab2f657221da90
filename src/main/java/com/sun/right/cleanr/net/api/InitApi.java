/*
 * Builds the init request for app/user/init, carrying a time value set by the caller; InitBean is
 * the reply shape holding the user id and device id.
 */
package com.sun.right.cleanr.net.api;

import com.hjq.http.config.IRequestApi;

import java.io.Serializable;

/**
 * 初始化，获取用户id
 */
public final class InitApi implements IRequestApi, Serializable {

    private long time;

    /**
     * Chainable setter; if it is never called, time stays 0.
     */
    public InitApi setTime(long time) {
        this.time = time;
        return this;
    }

    @Override
    public String getApi() {
        return "app/user/init";
    }

    public static class InitBean implements Serializable {
        private String userId;
        private String deviceId;

        public String getUserId() {
            return userId;
        }

        public String getDeviceId() {
            return deviceId;
        }
    }
}
