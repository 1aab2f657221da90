/*
 * Describes one large file found by a scan: its path, name and byte size, plus a category code
 * worked out from the name's extension when the object is built. The private no-arg setType does
 * that work, and setType(int) can later replace the result.
 */
package com.cloud.cleanjunksdk.bigfile;

/**
 * 大文件对象
 */
public class BigFile {
    private String name;//文件名
    private String path;//文件路径
    private long size;//文件大小
    /**
     * Holds one of the constants below, 0 through 8, set by the constructor from the name.
     */
    public int type;//文件类型

    public final int OTHER = 0;//其他类型
    public final int IMAGE = 1;//图片
    public final int MUSIC = 2;//音乐
    public final int VIDEO = 3;//视频
    public final int WORD = 4;//word文档
    public final int PSD = 5;//psd
    public final int PDF = 6;//pdf
    public final int ZIP = 7;//zip
    public final int APK = 8;//apk


    /**
     * The name must be non-null, since setType reads it at once to fill type.
     */
    public BigFile(String path, String name, long size) {
        this.name = name;
        this.path = path;
        this.size = size;
        setType();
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

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * 根据文件名获取文件类型
     */
    private void setType() {
        // Takes the text after the last dot, lower-cased, so "Clip.MP4" gives "mp4". A name with
        // no dot yields the whole name, because lastIndexOf returns -1 and the substring then
        // starts at 0.
        String post = this.name.substring(this.name.lastIndexOf(".") + 1, this.name.length()).toLowerCase();
        switch (post) {
            case "jpg":
            case "jpeg":
            case "png":
            case "gif":
            case "GIF":
                type = IMAGE;
                break;
            case "mp3":
            case "wma":
            case "ape":
            case "cd":
            case "wav":
                type = MUSIC;
                break;
            case "3gp":
            case "avi":
            case "rm":
            case "rmvb":
            case "mp4":
            case "mov":
                type = VIDEO;
                break;
            case "doc":
            case "docx":
            case "txt":
                type = WORD;
                break;
            case "psd":
                type = PSD;
                break;
            case "pdf":
                type = PDF;
                break;
            case "zip":
                type = ZIP;
                break;
            case "apk":
                type = APK;
                break;
            // Any unlisted extension maps to OTHER, including the empty one from a name that ends
            // in a dot.
            default:
                type = OTHER;
                break;
        }
    }

    @Override
    public String toString() {
        return "BigFile{" +
                "type=" + type +
                ", name='" + name + '\'' +
                ", path='" + path + '\'' +
                ", size=" + size +
                '}';
    }
}
