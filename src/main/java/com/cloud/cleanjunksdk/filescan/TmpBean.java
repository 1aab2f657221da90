/*
 * Mutable holder for one temporary file on external storage. Name and path start as empty strings
 * rather than null, and size starts at zero.
 */
package com.cloud.cleanjunksdk.filescan;

/**
 * 简述：外存储tmp垃圾文件
 */
public class TmpBean {
    private String name = "";
    private String path = "";
    private long size;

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
}
