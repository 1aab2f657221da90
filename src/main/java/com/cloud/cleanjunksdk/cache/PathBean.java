/*
 * Records one junk path found for an app under one rule: its description, the path to clean, its
 * byte size and a deep flag, added on top of PathQueryBase. Instances are gathered in CacheBean's
 * pathBeen list.
 */
package com.cloud.cleanjunksdk.cache;

/**
 * 一个应用扫描出来的某一个规则下的垃圾
 */
public class PathBean extends PathQueryBase {
    protected String cacheJunkDesc = "";//缓存垃圾描述
    protected String cleanPath = "";//缓存垃圾路径
    /**
     * Bytes as set by the caller; nothing here measures cleanPath.
     */
    protected long size;//占用大小
    protected boolean isDeep;

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }


    public String getCacheJunkDesc() {
        return cacheJunkDesc;
    }

    public void setCacheJunkDesc(String cacheJunkDesc) {
        this.cacheJunkDesc = cacheJunkDesc;
    }

    public String getCleanPath() {
        return cleanPath;
    }

    public void setCleanPath(String cleanPath) {
        this.cleanPath = cleanPath;
    }

    public boolean isDeep() {
        return isDeep;
    }

    public void setDeep(boolean deep) {
        isDeep = deep;
    }

    /**
     * Prints only the fields declared in this class.
     */
    @Override
    public String toString() {
        return "PathBean{" +
                "cacheJunkDesc='" + cacheJunkDesc + '\'' +
                ", cleanPath='" + cleanPath + '\'' +
                ", size=" + size +
                ", isDeep=" + isDeep +
                '}';
    }
}
