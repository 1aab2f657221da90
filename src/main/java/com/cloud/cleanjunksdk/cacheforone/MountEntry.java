/*
 * Pairs a mount point with its target directory and a package name, as three public mutable
 * fields.
 */
package com.cloud.cleanjunksdk.cacheforone;

import java.io.File;

public final class MountEntry {

    public File mountPoint = null;
    public File target = null;
    public String packageName = "";

    public MountEntry(File mountPoint, File target, String packageName) {
        this.mountPoint = mountPoint;
        this.target = target;
        this.packageName = packageName;
    }

    @Override
    public final String toString() {
        // Example output: (:CMBOX_ENTRY :mount-point /a :target /b :packageName p), with null
        // shown for unset files.
        return String.format("(:CMBOX_ENTRY :mount-point %s :target %s :packageName %s)",
                this.mountPoint, this.target, this.packageName);
    }

}
