package com.sun.right.cleanr.ui.virus.data;

import android.graphics.drawable.Drawable;

/**
 * One scanned app: its icon, name, package and apk path. isApk marks an installed app (path under
 * /data).
 */
public class PkgInfoEntity {
    private Drawable icon;
    private String name;
    private String pkg;
    private String path;
    private boolean isApk;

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

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setApk(boolean apk) {
        isApk = apk;
    }
}
