/*
 * Declares the Room database at schema version 1 over the junk_file, wechat_deep and picture_bin
 * entities, with one abstract DAO getter per table that AppDatabase_Impl overrides. exportSchema =
 * false means no schema file is written at build time.
 */
package com.sun.right.cleanr.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.sun.right.cleanr.db.junk.JunkFileDao;
import com.sun.right.cleanr.db.junk.JunkFileEntity;
import com.sun.right.cleanr.db.picture.ImplPictureBinDao;
import com.sun.right.cleanr.db.picture.PictureBinDaoEntity;
import com.sun.right.cleanr.db.wechat.WeChatDeepDao;
import com.sun.right.cleanr.db.wechat.WeChatDeepEntity;

/**
 * The app's Room database; AppDatabase_Impl creates the tables and the DAOs.
 */
@Database(entities = {JunkFileEntity.class, WeChatDeepEntity.class, PictureBinDaoEntity.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public abstract JunkFileDao JunkFileDao();

    public abstract WeChatDeepDao WeChatDeepDao();

    public abstract ImplPictureBinDao PictureBinDao();
}
