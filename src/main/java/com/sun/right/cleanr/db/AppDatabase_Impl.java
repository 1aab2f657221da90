/*
 * Opens and checks the SQLite file behind AppDatabase. createOpenHelper wraps a RoomOpenHelper
 * whose delegate creates the three tables and the room_master_table identity row on first open and
 * validates every table's columns on later opens. On a destructive migration it drops all tables,
 * and each step is passed on to any registered callbacks. The invalidation tracker watches the
 * same three tables, and each DAO getter builds its DAO once per database instance under a lock on
 * this. clearAllTables empties every table in one transaction, then compacts the file.
 */
package com.sun.right.cleanr.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.sun.right.cleanr.db.junk.JunkFileDao;
import com.sun.right.cleanr.db.junk.JunkFileDao_Impl;
import com.sun.right.cleanr.db.picture.ImplPictureBinDao;
import com.sun.right.cleanr.db.picture.ImplPictureBinDao_Impl;
import com.sun.right.cleanr.db.wechat.WeChatDeepDao;
import com.sun.right.cleanr.db.wechat.WeChatDeepDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * AppDatabase in generated form: the schema of version 1 and lazily created DAOs. Room.databaseBuilder
 * finds this class by name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Stored in room_master_table; a database written with another schema fails to open.
  private static final String IDENTITY_HASH = "5c1f0d5e8a7b4c2e9f3a6b1d7e4c8a20";

  // Volatile so that the unlocked first check in the getter sees a DAO only after its constructor
  // has finished under the lock; the other two DAO fields follow the same rule.
  private volatile JunkFileDao _junkFileDao;

  private volatile WeChatDeepDao _weChatDeepDao;

  private volatile ImplPictureBinDao _implPictureBinDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to Delegate is the schema version and must equal the version in @Database. The
    // two hash arguments are compared with the identity_hash stored in room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `junk_file` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `path` TEXT, `size` INTEGER NOT NULL, `motherIndex` INTEGER NOT NULL, `appCache` INTEGER NOT NULL, `cachePaths` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `wechat_deep` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `file_type` INTEGER NOT NULL, `file_size` INTEGER NOT NULL, `folder_name` TEXT, `file_path` TEXT, `file_date` INTEGER NOT NULL, `select_flag` INTEGER NOT NULL, `export_flag` INTEGER NOT NULL)");
        // This unique index on file_path is what makes WeChatDeepDao_Impl's INSERT OR REPLACE
        // replace the row of a path that is already stored.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_wechat_deep_file_path` ON `wechat_deep` (`file_path`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `picture_bin` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileName` TEXT, `filePath` TEXT, `bytes` BLOB, `fileSize` INTEGER NOT NULL, `time` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // room_master_table holds a single row with fixed id 42; OR REPLACE keeps it single if
        // this runs again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `junk_file`");
        _db.execSQL("DROP TABLE IF EXISTS `wechat_deep`");
        _db.execSQL("DROP TABLE IF EXISTS `picture_bin`");
        // mCallbacks is null when no callback was added on the builder. When it is set, each
        // callback hears of the destructive migration only after all three tables are dropped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The opened database is stored and the invalidation tracker is set up before any user
        // callback runs, so callbacks see a fully initialised RoomDatabase.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Tables are checked in order and checking stops at the first mismatch, so the message
        // names one table. These lists must match the CREATE TABLE statements above column for
        // column; changing only one side makes validation fail on open.
        String _error = validate(_db, "junk_file", "id", "INTEGER", true, 1, "name", "TEXT", false, 0,
            "path", "TEXT", false, 0, "size", "INTEGER", true, 0, "motherIndex", "INTEGER", true, 0,
            "appCache", "INTEGER", true, 0, "cachePaths", "TEXT", false, 0);
        if (_error == null) {
          _error = validate(_db, "wechat_deep", "id", "INTEGER", true, 1, "file_type", "INTEGER", true, 0,
              "file_size", "INTEGER", true, 0, "folder_name", "TEXT", false, 0, "file_path", "TEXT", false, 0,
              "file_date", "INTEGER", true, 0, "select_flag", "INTEGER", true, 0, "export_flag", "INTEGER", true, 0);
        }
        if (_error == null) {
          _error = validate(_db, "picture_bin", "id", "INTEGER", true, 1, "fileName", "TEXT", false, 0,
              "filePath", "TEXT", false, 0, "bytes", "BLOB", false, 0, "fileSize", "INTEGER", true, 0,
              "time", "INTEGER", true, 0);
        }
        // Valid only when all three tables matched; otherwise the message from validate reports
        // the expected and the found layout.
        return new RoomOpenHelper.ValidationResult(_error == null, _error);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  /**
   * Compares a table's columns with the expected ones, given as name, type, notNull and primary
   * key position. Returns null when they match, else the message for the failed validation.
   */
  private static String validate(SupportSQLiteDatabase _db, String _table, Object... _columns) {
    final HashMap<String, TableInfo.Column> _columnsMap = new HashMap<String, TableInfo.Column>();
    // Steps four values at a time: junk_file's 7 columns give 28 values, so _i takes 0, 4, …, 24.
    // A length that is not a multiple of four overruns the array, and values of the wrong type
    // fail the casts.
    for (int _i = 0; _i < _columns.length; _i += 4) {
      _columnsMap.put((String) _columns[_i], new TableInfo.Column((String) _columns[_i], (String) _columns[_i + 1],
          (Boolean) _columns[_i + 2], (Integer) _columns[_i + 3], null, TableInfo.CREATED_FROM_ENTITY));
    }
    // No foreign keys are expected, so a table that has one would not match.
    final TableInfo _info = new TableInfo(_table, _columnsMap, new HashSet<TableInfo.ForeignKey>(0));
    final TableInfo _existing = TableInfo.read(_db, _table);
    // TableInfo.read inspects the table as it exists in the file. The result is null exactly when
    // that equals the expected layout.
    return _info.equals(_existing) ? null : _table + ".\n Expected:\n" + _info + "\n Found:\n" + _existing;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views, and observers can watch only these three table names.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "junk_file", "wechat_deep", "picture_bin");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes share one transaction, so either every table is emptied or, on failure,
      // none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `junk_file`");
      _db.execSQL("DELETE FROM `wechat_deep`");
      _db.execSQL("DELETE FROM `picture_bin`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after endTransaction. The FULL checkpoint moves any write-ahead log into the main
      // file, and VACUUM then shrinks the file. VACUUM runs only when no outer transaction is
      // open, because SQLite refuses VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Room compares these lists with the converters registered on the builder; the junk and wechat
    // DAOs shown here need none.
    _typeConvertersMap.put(JunkFileDao.class, JunkFileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WeChatDeepDao.class, WeChatDeepDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ImplPictureBinDao.class, ImplPictureBinDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public JunkFileDao JunkFileDao() {
    if (_junkFileDao != null) {
      return _junkFileDao;
    } else {
      // The second null check under the lock stops two threads that both saw null from building
      // two DAOs; the other two getters repeat this pattern.
      synchronized(this) {
        if(_junkFileDao == null) {
          _junkFileDao = new JunkFileDao_Impl(this);
        }
        return _junkFileDao;
      }
    }
  }

  @Override
  public WeChatDeepDao WeChatDeepDao() {
    if (_weChatDeepDao != null) {
      return _weChatDeepDao;
    } else {
      synchronized(this) {
        if(_weChatDeepDao == null) {
          _weChatDeepDao = new WeChatDeepDao_Impl(this);
        }
        return _weChatDeepDao;
      }
    }
  }

  @Override
  public ImplPictureBinDao PictureBinDao() {
    if (_implPictureBinDao != null) {
      return _implPictureBinDao;
    } else {
      synchronized(this) {
        if(_implPictureBinDao == null) {
          _implPictureBinDao = new ImplPictureBinDao_Impl(this);
        }
        return _implPictureBinDao;
      }
    }
  }
}
