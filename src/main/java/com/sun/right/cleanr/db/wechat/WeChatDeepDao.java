/*
 * Declares the data access operations for the wechat_deep table of WeChatDeepEntity rows. The
 * operations are keyed by file path, file type, folder name and page number, and return counts,
 * sizes, entity pages or per-day DayCount groups.
 */
package com.sun.right.cleanr.db.wechat;

import java.util.List;

public interface WeChatDeepDao {

    void insertDeepFile(WeChatDeepEntity weChatDeepEntity);

    /**
     * file_path is a unique column in WeChatDeepEntity, so a path identifies at most one row.
     */
    void updateDeepFile(String file_path, boolean select);

    //批量更新
    void updateDeepFiles(List<String> list, boolean select);

    //batch update all file
    void updateDeepAllFile(boolean select);

    void deleteDeepFile(String file_path);

    long getFileCountSize(int fileType);

    int getFileCount(int fileType);

    /**
     * Overload of the count above that also takes a folder name.
     */
    int getFileCount(int fileType, String folder_name);

    List<String> queryFolderTabs(int fileType);

    List<WeChatDeepEntity> queryPage(int fileType, String folderName, int page);

    List<WeChatDeepEntity> queryItems(int fileType, String folderName, int page);

    List<WeChatDeepEntity> query5Item(int fileType);

    List<WeChatDeepEntity> queryVoiceBigAndExport(int fileType,boolean isExport);

    List<WeChatDeepEntity> queryVoiceMonthBigAndExport(int fileType,boolean isExport);

    List<WeChatDeepEntity> queryVoiceHafYearBigAndExport(int fileType,boolean isExport);

    List<WeChatDeepEntity> queryVoiceWeekBigAndExport(int fileType,boolean isExport);


    /**
     * Returns DayCount rows, each holding a day string, its count and a list string; the Desc and
     * Asc variants below come in pairs for each period.
     */
    List<WeChatDeepEntity.DayCount> queryVoicePageDesc(int page);

    List<WeChatDeepEntity.DayCount> queryVoicePageAsc(int page);


    List<WeChatDeepEntity.DayCount> queryVoicePageMonthDesc(int page);

    List<WeChatDeepEntity.DayCount> queryVoicePageMonthAsc(int page);

    List<WeChatDeepEntity.DayCount> queryVoicePageHafYearDesc(int page);


    List<WeChatDeepEntity.DayCount> queryVoicePageHafYearAsc(int page);


    List<WeChatDeepEntity.DayCount> queryVoicePageWeekDesc(int page);

    List<WeChatDeepEntity.DayCount> queryVoicePageWeekAsc(int page);




}
