/*
 * Holds one scanned file's details as a row for a BaseQuickAdapter multi-item list: name, path,
 * size, modification text, selection state, media-kind flags, duration, document type and the File
 * itself. It can be passed between Android components as a Parcel or through Java serialization.
 * writeToParcel, the Parcel constructor and readFromParcel all use one field order, so a new field
 * must be written and read at the same position in all three. The item type reported to the
 * adapter is fixed at TYPE_LIST, whatever itemType holds.
 */
package com.sun.right.cleanr.ui.large.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.File;
import java.io.Serializable;

public class LargeFileEntity implements MultiItemEntity,Serializable, Parcelable {
    /**
     * View-type codes for MultiItemEntity; getItemType in this class only ever returns TYPE_LIST.
     */
    public static final int TYPE_GRID = 1001;
    public static final int TYPE_LIST = 1002;
    /**
     * Set by setItemType and carried through the parcel, but getItemType never reads it.
     */
    private int itemType;
    private String fileName;

    private String filePath;

    private long fileSize;

    /**
     * Kept as preformatted text, not a timestamp. Both getFileLastModifiedTime and
     * getLastModifiedData read and write this one field.
     */
    private String lastModifiedData;

    /**
     * UI selection state. It travels in the parcel, so a rebuilt entity keeps its checked state.
     */
    private boolean isSelected;

    /**
     * The kind flags are separate booleans, and nothing in this class stops more than one of them
     * from being true.
     */
    private boolean isVideo;

    private boolean isOtherFile;

    private boolean isPicture;

    private boolean isAudio;

    private boolean isApk;

    /**
     * File is Serializable, so the parcel stores it through writeSerializable rather than as a
     * string.
     */
    private File file;

    /**
     * Stays 0 for entities where setDuration is never called.
     */
    private int duration;

    private String documentType;

    public String getDocumentType() {
        return documentType;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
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

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * Second name for the lastModifiedData accessor; it returns the same field as
     * getLastModifiedData.
     */
    public String getFileLastModifiedTime() {
        return lastModifiedData;
    }

    public void setFileLastModifiedTime(String fileTime) {
        this.lastModifiedData = fileTime;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public String getLastModifiedData() {
        return lastModifiedData;
    }

    public void setLastModifiedData(String lastModifiedData) {
        this.lastModifiedData = lastModifiedData;
    }

    public boolean isAudio() {
        return isAudio;
    }

    public void setAudio(boolean audio) {
        isAudio = audio;
    }

    public boolean isOtherFile() {
        return isOtherFile;
    }

    public void setOtherFile(boolean file) {
        isOtherFile = file;
    }

    public boolean isPicture() {
        return isPicture;
    }

    public void setPicture(boolean picture) {
        isPicture = picture;
    }

    public boolean isApk() {
        return isApk;
    }

    public void setApk(boolean apk) {
        isApk = apk;
    }

    @Override
    public String toString() {
        return "LargeFileEntity{" +
                "itemType=" + itemType +
                ", fileName='" + fileName + '\'' +
                ", filePath='" + filePath + '\'' +
                ", fileSize=" + fileSize +
                ", lastModifiedData='" + lastModifiedData + '\'' +
                ", isSelected=" + isSelected +
                ", isVideo=" + isVideo +
                ", isOtherFile=" + isOtherFile +
                ", isPicture=" + isPicture +
                ", isAudio=" + isAudio +
                ", isApk=" + isApk +
                ", duration=" + duration +
                ", file=" + file +
                '}';
    }

    /**
     * 0 means this parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel format: itemType, name, path, size, modified text, six flag
        // bytes, file, duration, documentType. Both readers must take the fields in exactly this
        // sequence, or later fields are misread.
        dest.writeInt(this.itemType);
        dest.writeString(this.fileName);
        dest.writeString(this.filePath);
        dest.writeLong(this.fileSize);
        dest.writeString(this.lastModifiedData);
        // Each flag is written as one byte, 1 for true and 0 for false. The readers treat any
        // non-zero byte as true.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isVideo ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isOtherFile ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPicture ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAudio ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isApk ? (byte) 1 : (byte) 0);
        dest.writeSerializable(this.file);
        dest.writeInt(this.duration);
        dest.writeString(this.documentType);
    }

    /**
     * Refills an existing instance in the same order as the Parcel constructor. It overwrites
     * every field, including the selection state.
     */
    public void readFromParcel(Parcel source) {
        this.itemType = source.readInt();
        this.fileName = source.readString();
        this.filePath = source.readString();
        this.fileSize = source.readLong();
        this.lastModifiedData = source.readString();
        this.isSelected = source.readByte() != 0;
        this.isVideo = source.readByte() != 0;
        this.isOtherFile = source.readByte() != 0;
        this.isPicture = source.readByte() != 0;
        this.isAudio = source.readByte() != 0;
        this.isApk = source.readByte() != 0;
        this.file = (File) source.readSerializable();
        this.duration = source.readInt();
        this.documentType = source.readString();
    }

    /**
     * No-argument constructor for building an entity field by field with the setters. All flags
     * start false and the numbers start at zero.
     */
    public LargeFileEntity() {
    }

    /**
     * Used by CREATOR and reads the fields back in writeToParcel's order. If two string fields
     * were swapped, for example fileName and filePath, their values would change places silently,
     * because both are read with readString.
     */
    protected LargeFileEntity(Parcel in) {
        this.itemType = in.readInt();
        this.fileName = in.readString();
        this.filePath = in.readString();
        this.fileSize = in.readLong();
        this.lastModifiedData = in.readString();
        this.isSelected = in.readByte() != 0;
        this.isVideo = in.readByte() != 0;
        this.isOtherFile = in.readByte() != 0;
        this.isPicture = in.readByte() != 0;
        this.isAudio = in.readByte() != 0;
        this.isApk = in.readByte() != 0;
        this.file = (File) in.readSerializable();
        this.duration = in.readInt();
        this.documentType = in.readString();
    }

    /**
     * Required by Parcelable so the framework can rebuild single entities, and arrays of them,
     * from a parcel.
     */
    public static final Creator<LargeFileEntity> CREATOR = new Creator<LargeFileEntity>() {
        @Override
        public LargeFileEntity createFromParcel(Parcel source) {
            return new LargeFileEntity(source);
        }

        @Override
        public LargeFileEntity[] newArray(int size) {
            return new LargeFileEntity[size];
        }
    };

    /**
     * Returns TYPE_LIST for every instance, so the adapter always picks the list layout;
     * setItemType has no effect on this value.
     */
    @Override
    public int getItemType() {
        return TYPE_LIST;
    }
}
