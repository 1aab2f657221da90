package com.sun.right.cleanr.ui.videocompress.data;

import com.sun.right.cleanr.util.DateUtil;

import java.io.File;
import java.io.Serializable;

/**
 * One mp4 of the compress lists. It is passed to the detail and play screens as Serializable.
 * The duration is kept in milliseconds, the unit of the player's progress.
 */
public class VideoBean implements Serializable {
    private File file;
    private String path;
    private long size;
    private int duration;
    private String updataTime;

    /**
     * Creates a new, empty bean for one scanned video.
     */
    public static VideoBean getVideo() {
        return new VideoBean();
    }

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

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /**
     * The duration for display, for example "01:05".
     */
    public String getDuration() {
        return DateUtil.ms2HMS(duration);
    }

    public int getDurationInt() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getUpdataTime() {
        return updataTime;
    }

    public void setUpdataTime(String updataTime) {
        this.updataTime = updataTime;
    }
}
