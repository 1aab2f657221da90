/*
 * Implements ImplPictureBinDao on Room for the picture_bin table. The constructor builds two
 * statement adapters from the SQL and binding code below. insertPicture and deletePicture run
 * those adapters inside a transaction on the shared RoomDatabase. queryPicture reads every row
 * into new PictureBinDaoEntity objects. Each call asserts it is not inside a suspending
 * transaction before touching the database.
 */
package com.sun.right.cleanr.db.picture;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ImplPictureBinDao_Impl implements ImplPictureBinDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PictureBinDaoEntity> __insertionAdapterOfPictureBinDaoEntity;

  private final EntityDeletionOrUpdateAdapter<PictureBinDaoEntity> __deletionAdapterOfPictureBinDaoEntity;

  public ImplPictureBinDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPictureBinDaoEntity = new EntityInsertionAdapter<PictureBinDaoEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next row id. An entity
        // with id 0 gets a fresh id, while one with id 7 is stored as 7; OR ABORT makes that
        // insert throw if row 7 already exists.
        return "INSERT OR ABORT INTO `picture_bin` (`id`,`fileName`,`filePath`,`bytes`,`fileSize`,`time`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PictureBinDaoEntity value) {
        stmt.bindLong(1, value.getId());
        // Nullable object fields bind NULL explicitly, while the primitive id, fileSize and time
        // are bound directly.
        if (value.getFileName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFileName());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFilePath());
        }
        if (value.getBytes() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindBlob(4, value.getBytes());
        }
        stmt.bindLong(5, value.getFileSize());
        stmt.bindLong(6, value.getTime());
      }
    };
    this.__deletionAdapterOfPictureBinDaoEntity = new EntityDeletionOrUpdateAdapter<PictureBinDaoEntity>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on id alone, so the other field values of the passed entity do not
        // matter.
        return "DELETE FROM `picture_bin` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PictureBinDaoEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insertPicture(final PictureBinDaoEntity pictureBinDaoEntity) {
    __db.assertNotSuspendingTransaction();
    // The transaction is marked successful only after the insert returns; if the insert throws,
    // endTransaction in finally rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPictureBinDaoEntity.insert(pictureBinDaoEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePicture(final PictureBinDaoEntity... pictureBinDaoEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the delete once per entity inside this single transaction,
      // so a failure part-way also undoes the earlier deletes. An id with no matching row deletes
      // nothing.
      __deletionAdapterOfPictureBinDaoEntity.handleMultiple(pictureBinDaoEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<PictureBinDaoEntity> queryPicture() {
    final String _sql = "SELECT * FROM picture_bin";
    // Acquired from Room's statement pool with zero bind arguments and returned by release in
    // finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once before the loop; getColumnIndexOrThrow throws if the
      // table lacks one of these names.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "bytes");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // Presized to the row count; an empty table yields an empty list, never null.
      final List<PictureBinDaoEntity> _result = new ArrayList<PictureBinDaoEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PictureBinDaoEntity _item = new PictureBinDaoEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpFileName;
        // Text and blob columns are checked for SQL NULL so the entity gets a Java null instead of
        // a converted value.
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _item.setFileName(_tmpFileName);
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _item.setFilePath(_tmpFilePath);
        final byte[] _tmpBytes;
        if (_cursor.isNull(_cursorIndexOfBytes)) {
          _tmpBytes = null;
        } else {
          _tmpBytes = _cursor.getBlob(_cursorIndexOfBytes);
        }
        _item.setBytes(_tmpBytes);
        _item.setFileSize(_cursor.getLong(_cursorIndexOfFileSize));
        _item.setTime(_cursor.getLong(_cursorIndexOfTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
