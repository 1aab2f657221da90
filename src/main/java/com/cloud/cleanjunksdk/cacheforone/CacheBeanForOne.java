/*
 * Plain data holder for one app's cache information: package name, app name, a list of routes plus
 * a single routes string, a hash value of the package, a total size and a list of PathBean
 * entries. Getters for the displayed values are public, but every setter is protected, so only
 * this package or subclasses can fill an instance; toString reports only package name, app name
 * and size.
 */
package com.cloud.cleanjunksdk.cacheforone;

import java.util.ArrayList;
import java.util.Collections;

public class CacheBeanForOne {

    protected String PackageName = "";//包名(Android/data/包名)
    protected String appName = "";//app名
    protected ArrayList<String> routes = new ArrayList<String>();
    protected String routesS = "";
    protected String MD564Package = "";//包名的MD5值
    protected long size;//app总大小
    protected ArrayList<PathBean> pathBeen = new ArrayList<PathBean>();

    public long getSize() {
        return size;
    }

    protected void setSize(long size) {
        this.size = size;
    }

    public String getAppName() {
        return appName;
    }

    protected void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return PackageName;
    }

    protected void setPackageName(String packageName) {
        PackageName = packageName;
    }

    /**
     * Returns the live list, so callers that change it change this bean.
     */
    protected ArrayList<String> getRoutes() {
        return routes;
    }

    /**
     * Appends to the existing list instead of replacing it, so calling twice with the same array
     * leaves duplicates; a null array throws NullPointerException.
     */
    protected void setRoutes(String[] routesPackage) {
        Collections.addAll(routes, routesPackage);
    }


    protected String getMD564Package() {
        return MD564Package;
    }

    protected void setMD564Package(String MD564Package) {
        this.MD564Package = MD564Package;
    }

    public ArrayList<PathBean> getPathBeen() {
        return pathBeen;
    }

    /**
     * Stores the caller's list by reference, so later changes to that list show through
     * getPathBeen.
     */
    protected void setPathBeen(ArrayList<PathBean> pathBeen) {
        this.pathBeen = pathBeen;
    }

    protected String getRoutesS() {
        return routesS;
    }

    protected void setRoutesS(String routesS) {
        this.routesS = routesS;
    }

    @Override
    public String toString() {
        return "CacheBeanForOne{" +
                "PackageName='" + PackageName + '\'' +
                ", appName='" + appName + '\'' +
                ", size=" + size +
                '}';
    }

}
