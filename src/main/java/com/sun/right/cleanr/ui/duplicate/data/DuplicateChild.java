/*
 * Mutable record for one copy in a duplicate group, set field by field. path is stored separately
 * from file, so nothing here keeps the two in step.
 */
package com.sun.right.cleanr.ui.duplicate.data;

import java.io.File;

/**
 * One copy inside a group of identical files.
 */
public class DuplicateChild {
    private File file;
    private String path;
    private long fileSize;
    /**
     * The time is kept as text as supplied, not parsed.
     */
    private String updataTime;
    /**
     * Starts false; setCheck and isCheck are its only accessors.
     */
    private boolean isCheck;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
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

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
