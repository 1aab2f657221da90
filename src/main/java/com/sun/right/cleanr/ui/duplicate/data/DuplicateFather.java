package com.sun.right.cleanr.ui.duplicate.data;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of files with the same md5. The first file supplies the name and time, and fileSize is
 * the sum of every copy.
 */
public class DuplicateFather {
    private String md5;
    private String name;
    private long fileSize;
    private String updataTime;
    private boolean isCheck;
    private final List<DuplicateChild> childList = new ArrayList<>();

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

    /**
     * Returns the live list: callers add and remove children through it.
     */
    public List<DuplicateChild> getChildList() {
        return childList;
    }
}
