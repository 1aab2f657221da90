/*
 * Pairs a mount point with a target directory and a package name. The fields are public and
 * mutable, and toString prints all three in a parenthesized keyword form.
 */
package com.cloud.cleanjunksdk.cache;

import java.io.File;

public final class MountEntry {
    public MountEntry(File mountPoint, File target, String packageName) {
        this.mountPoint = mountPoint;
        this.target = target;
        this.packageName = packageName;
    }

    public File mountPoint;
    public File target;
    public String packageName;

    @Override
    public final String toString() {
        return String.format("(:CMBOX_ENTRY :mount-point %s :target %s :packageName %s)", mountPoint, target, packageName);
    }
}
