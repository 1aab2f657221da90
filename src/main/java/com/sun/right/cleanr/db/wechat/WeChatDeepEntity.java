/*
 * Room entity mapping one file row in the wechat_deep table, with its type, size, folder, path,
 * date and its selected and exported flags. DayCount is a separate result holder for per-day
 * grouped queries.
 */
package com.sun.right.cleanr.db.wechat;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * The unique index on file_path lets the table hold only one row per path; a second insert of the
 * same path hits a constraint conflict.
 */
@Entity(tableName = "wechat_deep", indices = {@Index(value = "file_path", unique = true)})
public class WeChatDeepEntity {
    // With autoGenerate and 0 as the default, Room lets SQLite assign the id on insert; the
    // constructor leaves it at 0.
    @PrimaryKey(autoGenerate = true)
    int id = 0;
    @ColumnInfo(name = "file_type")
    int fileType;
    @ColumnInfo(name = "file_size")
    long fileSize;
    @ColumnInfo(name = "folder_name")
    String folderName;
    @ColumnInfo(name = "file_path")
    String filePath;
    @ColumnInfo(name = "file_date")
    long date;
    @ColumnInfo(name = "select_flag")
    boolean isSelect;//是否选中
    @ColumnInfo(name = "export_flag")
    boolean isExport;//是否导出

    public WeChatDeepEntity(int fileType, long fileSize, String folderName, String filePath, long date, boolean isSelect, boolean isExport) {
        this.fileType = fileType;
        this.fileSize = fileSize;
        this.folderName = folderName;
        this.filePath = filePath;
        this.date = date;
        this.isSelect = isSelect;
        this.isExport = isExport;
    }

    public int getFileType() {
        return fileType;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getFolderName() {
        return folderName;
    }

    public String getFilePath() {
        return filePath;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public boolean isExport() {
        return isExport;
    }


   // Not an entity: Room fills it from query results by matching columns to the field names day,
   // day_count and list, so the SQL column aliases must keep these names.
   public static class DayCount{
        String day;
        int day_count;
        String list;

       public String getList() {
           return list;
       }

       public void setList(String list) {
           this.list = list;
       }

       public String getDay() {
           return day;
       }

        public void setDay(String day) {
            this.day = day;
        }

        public int getDay_count() {
            return day_count;
        }

        public void setDay_count(int day_count) {
            this.day_count = day_count;
        }
    }
}
