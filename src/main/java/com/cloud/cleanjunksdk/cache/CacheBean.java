/*
 * Collects one app's cache junk: its package and display name, the route rules used to find the
 * junk, one PathBean per matched path, and a total byte size. size is stored as given and is not
 * summed from pathBeen here.
 */
package com.cloud.cleanjunksdk.cache;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 一个应用的总的缓存垃圾
 */
public class CacheBean {
    protected String PackageName = "";// 包名
    protected String appName = "";// 应用名字
    protected ArrayList<String> routes = new ArrayList<>();// 规则
    protected String routesS = "";
    protected String MD564Package = "";
    protected ArrayList<PathBean> pathBeen = new ArrayList<>();// 应用下有几个缓存路径
    protected long size;//应用的总缓存大小

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return PackageName;
    }

    public void setPackageName(String PackageName) {
        this.PackageName = PackageName;
    }

    public ArrayList<String> getRoutes() {
        return routes;
    }

    /**
     * Appends to the existing list rather than replacing it, so two calls keep both sets,
     * duplicates included; a null array throws.
     */
    public void setRoutes(String[] routes) {
        Collections.addAll(this.routes, routes);
    }

    public String getMD564Package() {
        return MD564Package;
    }

    public void setMD564Package(String MD564Package) {
        this.MD564Package = MD564Package;
    }

    /**
     * Returns the live list, so a caller that adds to it changes this bean.
     */
    public ArrayList<PathBean> getPathBeen() {
        return pathBeen;
    }

    /**
     * Replaces the list reference, so later changes to the passed list show through here.
     */
    public void setPathBeen(ArrayList<PathBean> pathBeen) {
        this.pathBeen = pathBeen;
    }

    public String getRoutesS() {
        return routesS;
    }

    public void setRoutesS(String routesS) {
        this.routesS = routesS;
    }

    /**
     * Leaves out routes, routesS and MD564Package.
     */
    @Override
    public String toString() {
        return "CacheBean{" +
                "PackageName='" + PackageName + '\'' +
                ", appName='" + appName + '\'' +
                ", pathBeen=" + pathBeen +
                ", size=" + size +
                '}';
    }
}
