/*
 * Builds the request for app/banner/getBanner; the group chosen through setGroup selects which
 * configured content comes back. Banner is the reply shape, a page count plus a list of strings.
 */
package com.sun.right.cleanr.net.api;

import com.hjq.http.config.IRequestApi;

import java.io.Serializable;
import java.util.List;

/**
 * 配置内容，按分组获取，例如customer_service_phone、vipService
 */
public final class BannerApi implements IRequestApi, Serializable {

    private String group;

    /**
     * Returns this so the group can be set while building the request in one chain.
     */
    public BannerApi setGroup(String group) {
        this.group = group;
        return this;
    }

    @Override
    public String getApi() {
        return "app/banner/getBanner";
    }

    public static class Banner implements Serializable {
        private int maxPage;
        private List<String> list;

        public int getMaxPage() {
            return maxPage;
        }

        public List<String> getList() {
            return list;
        }
    }
}
