/*
 * One cleanable path for an app: a description, the path to clean, the size found there and a flag
 * for deep searching, on top of what PathBean2 holds. Size and path are set only from this package
 * or subclasses, while the description and deep flag are publicly settable.
 */
package com.cloud.cleanjunksdk.cacheforone;

public class PathBean extends PathBean2 {

    protected String cacheJunkDesc = "";//cache垃圾描述
    protected String cleanPath = "";//清理路径
    protected long size;//路径下的大小
    protected boolean isDeep;//是否需要深度搜索

    public long getSize() {
        return size;
    }

    protected void setSize(long size) {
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

    protected void setCleanPath(String cleanPath) {
        this.cleanPath = cleanPath;
    }

    public boolean isDeep() {
        return isDeep;
    }

    public void setDeep(boolean deep) {
        isDeep = deep;
    }

    /**
     * Reports only this class's four fields; anything inherited from PathBean2 is left out.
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
