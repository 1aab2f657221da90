/*
 * Reads and writes junk_file rows for AppDatabase. Inserts go through a cached insertion adapter.
 * The deletes share executeIn and execute, which run one statement and then close it, and both
 * size sums share queryLong. Every read closes its cursor and releases its pooled statement in a
 * finally block. Each public method refuses to run inside a suspending transaction.
 */
package com.sun.right.cleanr.db.junk;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO over the junk_file table, written in generated form. Each write runs in its own
 * transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class JunkFileDao_Impl implements JunkFileDao {
  private final RoomDatabase __db;

  // Holds the INSERT statement from createQuery and fills it through bind for each entity.
  private final EntityInsertionAdapter<JunkFileEntity> __insertionAdapterOfJunkFileEntity;

  public JunkFileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfJunkFileEntity = new EntityInsertionAdapter<JunkFileEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) lets SQLite assign the id of a new entity.
        return "INSERT OR ABORT INTO `junk_file` (`id`,`name`,`path`,`size`,`motherIndex`,`appCache`,`cachePaths`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, JunkFileEntity value) {
        // A nonzero id is inserted as given. OR ABORT then makes a clash with an existing row fail
        // with a constraint error instead of replacing that row.
        stmt.bindLong(1, value.id);
        bindString(stmt, 2, value.getName());
        bindString(stmt, 3, value.getPath());
        stmt.bindLong(4, value.getSize());
        stmt.bindLong(5, value.motherIndex);
        // Booleans are stored as 1 or 0, and queryAllJunk reads them back with != 0.
        stmt.bindLong(6, value.isAppCache() ? 1 : 0);
        bindString(stmt, 7, value.cachePaths);
      }
    };
  }

  // Binds SQL NULL for a null string, since bindString takes only non-null values; name, path and
  // cachePaths may each be null.
  private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public void insertJunkFile(final JunkFileEntity junkFileEntity) {
    // Room's check that this blocking call is not made inside a coroutine transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfJunkFileEntity.insert(junkFileEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<JunkFileEntity> queryAllJunk(final int motherIndex) {
    final String _sql = "SELECT * FROM junk_file WHERE motherIndex = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, motherIndex);
    __db.assertNotSuspendingTransaction();
    // A category with no rows gives an empty list, not null.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are resolved once by name, so SELECT * stays correct even if the column
      // order differs.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfMotherIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "motherIndex");
      final int _cursorIndexOfAppCache = CursorUtil.getColumnIndexOrThrow(_cursor, "appCache");
      final int _cursorIndexOfCachePaths = CursorUtil.getColumnIndexOrThrow(_cursor, "cachePaths");
      final List<JunkFileEntity> _result = new ArrayList<JunkFileEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final JunkFileEntity _item = new JunkFileEntity();
        // id and motherIndex are written straight into the package-private fields.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        _item.setPath(_cursor.isNull(_cursorIndexOfPath) ? null : _cursor.getString(_cursorIndexOfPath));
        _item.setSize(_cursor.getLong(_cursorIndexOfSize));
        _item.motherIndex = _cursor.getInt(_cursorIndexOfMotherIndex);
        _item.setAppCache(_cursor.getInt(_cursorIndexOfAppCache) != 0);
        _item.cachePaths = _cursor.isNull(_cursorIndexOfCachePaths) ? null : _cursor.getString(_cursorIndexOfCachePaths);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to Room's pool, and this also happens
      // when reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long getFileCountSize(final int motherIndex) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT SUM(size) FROM junk_file WHERE motherIndex = ?", 1);
    _statement.bindLong(1, motherIndex);
    // For example, two rows of category 3 with sizes 100 and 250 give 350, and a category with no
    // rows gives 0.
    return queryLong(_statement);
  }

  @Override
  public long getFileCountSize() {
    return queryLong(RoomSQLiteQuery.acquire("SELECT SUM(size) FROM junk_file", 0));
  }

  /**
   * The first column of the first row. SUM over no rows is NULL, read as 0.
   */
  private long queryLong(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getLong(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteJunkFile(final List<String> paths) {
    // Deletes every row whose path is in the list, whatever its category.
    executeIn("DELETE FROM junk_file WHERE path IN (", paths);
  }

  @Override
  public void deleteJunkAppCacheFile(final List<String> names) {
    // appCache = 1 limits this to app cache rows, so an ordinary junk row that has one of these
    // names is kept.
    executeIn("DELETE FROM junk_file WHERE appCache = 1 AND name IN (", names);
  }

  /**
   * Appends one placeholder per value and the closing bracket, binds the values and runs it.
   */
  private void executeIn(final String _sqlStart, final List<String> values) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(_sqlStart);
    // One ? per value, so three values give IN (?,?,?). Each value takes one bound parameter,
    // which means a very long list can exceed SQLite's parameter limit.
    StringUtil.appendPlaceholders(_stringBuilder, values.size());
    _stringBuilder.append(")");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    // Parameters are numbered from 1, in list order.
    int _argIndex = 1;
    for (String _item : values) {
      bindString(_stmt, _argIndex, _item);
      _argIndex++;
    }
    execute(_stmt);
  }

  @Override
  public void deleteJunkAllFile() {
    __db.assertNotSuspendingTransaction();
    execute(__db.compileStatement("DELETE FROM junk_file"));
  }

  // Runs one update or delete inside a transaction. The statement is closed after the transaction
  // ends, and any failure to close it is ignored.
  private void execute(final SupportSQLiteStatement _stmt) {
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      try {
        _stmt.close();
      } catch (IOException ignored) {
      }
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // junk_file needs no type converters.
    return Collections.emptyList();
  }
}
