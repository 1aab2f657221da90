/*
 * Holds the name, absolute path and byte size of one file found on external storage, which the
 * scan task fills in and passes to its progress handler. All three fields start as empty strings
 * and zero, so they are non-null until a setter is given null.
 */
package com.cloud.cleanjunksdk.filescan;

/**
 * 简述：内存卡下文件文件对象
 */
public final class FileBean {
    private String name;
    private String path;
    private long size;

    public FileBean() {
        this.name = "";
        this.path = "";
        this.size = 0L;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getPath() {
        return this.path;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    public final long getSize() {
        return this.size;
    }

    public final void setSize(long size) {
        this.size = size;
    }

    @Override
    public final String toString() {
        return "FileBean{" +
                "name='" + name +
                "', path='" + path +
                "', size=" + size +
                '}';
    }
}
