/*
 * Holds what is known about a single file (path, size, modify time, media type code and where the
 * size came from) and can also order such records by path. MediaTypeByMimeStr turns a MIME string
 * into one of the media type codes stored in mediaType.
 */
package com.alterel.junk.bean;

import android.text.TextUtils;

import java.util.Comparator;

public class FilePathInfo implements Comparator<FilePathInfo> {
    public static int MEDIATYPE_AUDIO = 11;
    public static int MEDIATYPE_IMAGE = 13;
    private static int MEDIATYPE_UNKNOWN = 0;
    public static int MEDIATYPE_VIDEO = 12;
    public static byte SIZEINFO_SRC_MEDIASTORE = (byte) 1;
    private static byte SIZEINFO_SRC_UNKNOWN = (byte) 0;
    public String format;
    public int mediaType = MEDIATYPE_UNKNOWN;
    /**
     * Starts at -1 until a constructor or caller sets it.
     */
    public long modifyTime = -1;
    public String path;
    public long size = -1;
    public byte sizeInfoSrc = SIZEINFO_SRC_UNKNOWN;

    public FilePathInfo() {
    }

    public FilePathInfo(String path) {
        this.path = path;
    }

    public FilePathInfo(String pathVal, long sizeVal, long modifyTimeVal, int mediaTypeVal, byte sizeInfoSrcVal) {
        this.path = pathVal;
        this.size = sizeVal;
        this.modifyTime = modifyTimeVal;
        this.mediaType = mediaTypeVal;
        this.sizeInfoSrc = sizeInfoSrcVal;
    }

    /**
     * Matches on prefix and is case-sensitive: "image/png" gives 13, "video/mp4" gives 12, and
     * "Image/png" or "text/plain" give 0.
     */
    public static int MediaTypeByMimeStr(String mimeStr) {
        if (TextUtils.isEmpty(mimeStr)) {
            return MEDIATYPE_UNKNOWN;
        }
        if (mimeStr.startsWith("image/")) {
            return MEDIATYPE_IMAGE;
        }
        if (mimeStr.startsWith("audio/")) {
            return MEDIATYPE_AUDIO;
        }
        if (mimeStr.startsWith("video/")) {
            return MEDIATYPE_VIDEO;
        }
        return MEDIATYPE_UNKNOWN;
    }

    /**
     * Orders by plain String comparison of paths; a null path on the left throws
     * NullPointerException.
     */
    public int compare(FilePathInfo lhs, FilePathInfo rhs) {
        return lhs.path.compareTo(rhs.path);
    }
}
