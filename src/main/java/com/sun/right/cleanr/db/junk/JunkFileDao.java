package com.sun.right.cleanr.db.junk;

import java.util.List;

/**
 * Implemented by JunkFileDao_Impl over the junk_file table.
 */
public interface JunkFileDao {

    void insertJunkFile(JunkFileEntity junkFileEntity);

    List<JunkFileEntity> queryAllJunk(int motherIndex);

    //分类总大小
    long getFileCountSize(int motherIndex);

    //所有垃圾总大小
    long getFileCountSize();

    //按路径删除
    void deleteJunkFile(List<String> paths);

    //按应用名删除应用缓存
    void deleteJunkAppCacheFile(List<String> names);

    void deleteJunkAllFile();
}
