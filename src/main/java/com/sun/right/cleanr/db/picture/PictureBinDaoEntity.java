/*
 * Room entity for one picture_bin row, with private fields reached through getters and setters,
 * plus a selected flag that exists only in memory.
 */
package com.sun.right.cleanr.db.picture;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * 回收站中的一张图片：原文件名、原路径、压缩后的图片数据、原大小和删除时间
 */
@Entity(tableName = "picture_bin")
public class PictureBinDaoEntity {
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String fileName;
    private String filePath;
    /**
     * Stored as a BLOB, so each row carries its whole image inside the database.
     */
    private byte[] bytes;
    private long fileSize;
    private long time;
    @Ignore
    private boolean selected;//是否选中，不存库

    /**
     * Room builds rows through this constructor and the setters.
     */
    public PictureBinDaoEntity() {
    }

    @Ignore
    public PictureBinDaoEntity(String fileName, String filePath, byte[] bytes, long fileSize, boolean selected, long time) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.bytes = bytes;
        this.fileSize = fileSize;
        this.selected = selected;
        this.time = time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
