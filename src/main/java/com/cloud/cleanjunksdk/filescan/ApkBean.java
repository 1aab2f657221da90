/*
 * Mutable holder for one APK file found on external storage. Name, path and appName default to
 * empty strings and size defaults to zero.
 */
package com.cloud.cleanjunksdk.filescan;

import android.graphics.drawable.Drawable;

/**
 * 简述：外存储apk垃圾文件，带安装包的图标和应用名
 */
public class ApkBean {
    private String name = "";
    private String path = "";
    private long size;
    /**
     * Stays null until setAppIcon is called; unlike the other fields, it has no empty default.
     */
    private Drawable appIcon;
    private String appName = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
