/*
 * Plain mutable record for one apk file, filled field by field through setters that do no
 * checking. An unset String, File or Drawable stays null, and the size and the two flags stay 0
 * and false until set.
 */
package com.sun.right.cleanr.ui.apk.data;

import android.graphics.drawable.Drawable;

import java.io.File;

/**
 * One apk file found on storage, with the label, icon and version read from the archive.
 */
public class ApkEntity {
    private File file;
    /**
     * path and pkg have setters but no getters, so they cannot be read back through this class.
     */
    private String path;
    private String pkg;
    private String appName;
    private Drawable icon;
    private String version;
    /**
     * Kept as text as supplied, not as a timestamp, so it cannot be compared or sorted numerically
     * here.
     */
    private String lastModified;
    private long appSize;
    private boolean install;
    /**
     * The only field holding selection state; it starts false.
     */
    private boolean selected;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getLastModified() {
        return lastModified;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    public long getAppSize() {
        return appSize;
    }

    public void setAppSize(long appSize) {
        this.appSize = appSize;
    }

    public boolean isInstall() {
        return install;
    }

    public void setInstall(boolean install) {
        this.install = install;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
