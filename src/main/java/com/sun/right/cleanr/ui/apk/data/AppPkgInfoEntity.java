/*
 * Mutable record for one installed app, filled field by field through setters without validation.
 * Sizes appear twice: appSize as a number, and the app, cache and data sizes as preformatted
 * strings, so the two forms are not kept in step by this class.
 */
package com.sun.right.cleanr.ui.apk.data;

import android.graphics.drawable.Drawable;

/**
 * One installed app: label, icon, package, install times and its storage sizes (bytes and
 * formatted text).
 */
public class AppPkgInfoEntity {
    private Drawable icon;
    private String name;
    private String pkg;
    /**
     * Both times are plain long values stored exactly as the caller gives them; nothing here
     * converts or checks them.
     */
    private long firstInstallTime;
    private long lastUpdateTime;
    private long appSize;
    private String appBytes;
    private String cacheBytes;
    /**
     * dataBytes can be set but has no getter, so it cannot be read back from this class.
     */
    private String dataBytes;
    /**
     * Starts false until setSelected is called.
     */
    private boolean selected;

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPkg() {
        return pkg;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public long getFirstInstallTime() {
        return firstInstallTime;
    }

    public void setFirstInstallTime(long firstInstallTime) {
        this.firstInstallTime = firstInstallTime;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public long getAppSize() {
        return appSize;
    }

    public void setAppSize(long appSize) {
        this.appSize = appSize;
    }

    public String getAppBytes() {
        return appBytes;
    }

    public void setAppBytes(String appBytes) {
        this.appBytes = appBytes;
    }

    public String getCacheBytes() {
        return cacheBytes;
    }

    public void setCacheBytes(String cacheBytes) {
        this.cacheBytes = cacheBytes;
    }

    public void setDataBytes(String dataBytes) {
        this.dataBytes = dataBytes;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
