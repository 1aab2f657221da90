/*
 * Room entity for one junk_file row. Its fields are package-private so that JunkFileDao_Impl can
 * set id, motherIndex and cachePaths directly. The list of cache paths is kept packed in one
 * string.
 */
package com.sun.right.cleanr.db.junk;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 扫描出的一条垃圾。motherIndex为分类：0缓存 1日志 2广告 3临时文件 4安装包。
 * 应用缓存(appCache)的path为包名，实际文件路径在cachePaths中
 */
@Entity(tableName = "junk_file")
public class JunkFileEntity {
    @PrimaryKey(autoGenerate = true)
    int id;
    String name;
    String path;
    long size;
    int motherIndex;
    boolean appCache;
    /**
     * 缓存路径以换行符拼接存为一列，没有时为null
     */
    String cachePaths;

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

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setMotherIndex(int motherIndex) {
        this.motherIndex = motherIndex;
    }

    public boolean isAppCache() {
        return appCache;
    }

    public void setAppCache(boolean appCache) {
        this.appCache = appCache;
    }

    public void addCachePath(String cachePath) {
        // The first path is stored as it is and later ones are appended, so adding a and then b
        // leaves a, a newline, then b.
        cachePaths = cachePaths == null ? cachePath : cachePaths + "\n" + cachePath;
    }

    public List<String> getCachePaths() {
        // Arrays.asList returns a fixed-size list, so adding to it throws; only the null case
        // gives a growable list.
        return cachePaths == null ? new ArrayList<>() : Arrays.asList(cachePaths.split("\n"));
    }
}
