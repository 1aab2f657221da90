/*
 * Holds one scanned file together with its content hash, display name, path, size and
 * modified-time text. Every field is filled only through its setter and nothing is checked, so any
 * value that is never set stays null, or 0 for the size.
 */
package com.sun.right.cleanr.ui.duplicate.data;

import java.io.File;

/**
 * One hashed file of the duplicate scan, before it is grouped by md5.
 */
public class MD5File {
    private File file;
    /**
     * Hash text for this file; files are grouped by this string, so equal values put files in the
     * same group.
     */
    private String md5;
    private String name;
    private String path;
    private long fileSize;
    private String updataTime;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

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

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getUpdataTime() {
        return updataTime;
    }

    public void setUpdataTime(String updataTime) {
        this.updataTime = updataTime;
    }
}
