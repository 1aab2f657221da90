/*
 * Stores and queries wechat_deep rows, one per file path. Writes go through the insertion adapter
 * or through execute, each in its own transaction. Reads build their SQL from the VOICE,
 * VOICE_DAYS and date-filter fragments and bind their arguments through query. Rows are mapped by
 * queryLong, queryEntities or queryDays, which close the cursor and release the statement.
 * export_flag separates exported rows from the rest, select_flag holds each row's selection, and
 * the paged queries return ten rows or ten days per call.
 */
package com.sun.right.cleanr.db.wechat;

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
 * Room DAO over the wechat_deep table, written in generated form. file_path is unique, so a
 * rescanned file replaces its row. Voice messages are file_type 5. file_date is in milliseconds;
 * the week/month/half-year filters compare it with the current time, and days are local dates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WeChatDeepDao_Impl implements WeChatDeepDao {
  // Its ? is the export flag and is always the first bound argument; date filters and ORDER BY are
  // appended after it.
  private static final String VOICE = "SELECT * FROM wechat_deep WHERE file_type = 5 AND export_flag = ?";

  // file_date / 1000 turns milliseconds into seconds for date(), which yields a local YYYY-MM-DD
  // text. That format sorts as text in the same order as the dates, so ORDER BY day is
  // chronological.
  private static final String VOICE_DAYS = "SELECT date(file_date / 1000, 'unixepoch', 'localtime') AS day, COUNT(*) AS day_count, group_concat(file_path) AS list FROM wechat_deep WHERE file_type = 5 AND export_flag = ?";

  // strftime('%s') yields epoch seconds as text, which * 1000 turns into a number of milliseconds.
  // The window is the last 7 × 24 hours, not a calendar week.
  private static final String WEEK = " AND file_date >= strftime('%s', 'now', '-7 days') * 1000";

  // Unlike WEEK, this keeps the older rows: only those dated more than a month before now.
  private static final String MONTH_AGO = " AND file_date < strftime('%s', 'now', '-1 month') * 1000";

  // Same as MONTH_AGO, with a six-month cutoff.
  private static final String HALF_YEAR_AGO = " AND file_date < strftime('%s', 'now', '-6 months') * 1000";

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WeChatDeepEntity> __insertionAdapterOfWeChatDeepEntity;

  public WeChatDeepDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWeChatDeepEntity = new EntityInsertionAdapter<WeChatDeepEntity>(__db) {
      @Override
      public String createQuery() {
        // On a file_path clash, REPLACE deletes the old row and inserts this one. With id 0 the
        // file therefore gets a new id, and its stored flags are overwritten.
        return "INSERT OR REPLACE INTO `wechat_deep` (`id`,`file_type`,`file_size`,`folder_name`,`file_path`,`file_date`,`select_flag`,`export_flag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WeChatDeepEntity value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.fileType);
        stmt.bindLong(3, value.fileSize);
        bindString(stmt, 4, value.folderName);
        bindString(stmt, 5, value.filePath);
        // The entity's date field is written to file_date.
        stmt.bindLong(6, value.date);
        stmt.bindLong(7, value.isSelect ? 1 : 0);
        stmt.bindLong(8, value.isExport ? 1 : 0);
      }
    };
  }

  private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public void insertDeepFile(final WeChatDeepEntity weChatDeepEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWeChatDeepEntity.insert(weChatDeepEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDeepFile(final String file_path, final boolean select) {
    __db.assertNotSuspendingTransaction();
    // A path that has no row updates nothing and raises no error.
    final SupportSQLiteStatement _stmt = __db.compileStatement("UPDATE wechat_deep SET select_flag = ? WHERE file_path = ?");
    _stmt.bindLong(1, select ? 1 : 0);
    bindString(_stmt, 2, file_path);
    execute(_stmt);
  }

  @Override
  public void updateDeepFiles(final List<String> list, final boolean select) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE wechat_deep SET select_flag = ? WHERE file_path IN (");
    StringUtil.appendPlaceholders(_stringBuilder, list.size());
    _stringBuilder.append(")");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    // The flag is parameter 1, so the paths start at 2: two paths give IN (?,?), bound as
    // parameters 2 and 3.
    _stmt.bindLong(1, select ? 1 : 0);
    int _argIndex = 2;
    for (String _item : list) {
      bindString(_stmt, _argIndex, _item);
      _argIndex++;
    }
    execute(_stmt);
  }

  @Override
  public void updateDeepAllFile(final boolean select) {
    __db.assertNotSuspendingTransaction();
    // There is no WHERE clause, so every row, exported or not, gets the flag.
    final SupportSQLiteStatement _stmt = __db.compileStatement("UPDATE wechat_deep SET select_flag = ?");
    _stmt.bindLong(1, select ? 1 : 0);
    execute(_stmt);
  }

  @Override
  public void deleteDeepFile(final String file_path) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM wechat_deep WHERE file_path = ?");
    bindString(_stmt, 1, file_path);
    execute(_stmt);
  }

  // Same pattern as in JunkFileDao_Impl: one statement per transaction, closed afterwards with
  // close errors ignored.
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

  @Override
  public long getFileCountSize(final int fileType) {
    // Only rows with export_flag 0 are summed, and when there are none the result is 0.
    return queryLong(query("SELECT SUM(file_size) FROM wechat_deep WHERE file_type = ? AND export_flag = ?", fileType, 0));
  }

  @Override
  public int getFileCount(final int fileType) {
    // COUNT(*) comes back as a long and is narrowed to int.
    return (int) queryLong(query("SELECT COUNT(*) FROM wechat_deep WHERE file_type = ? AND export_flag = ?", fileType, 0));
  }

  @Override
  public int getFileCount(final int fileType, final String folder_name) {
    // Unlike the one-argument version, this count has no export filter. A null folder_name binds
    // NULL, and folder_name = NULL matches no row.
    return (int) queryLong(query("SELECT COUNT(*) FROM wechat_deep WHERE file_type = ? AND folder_name = ?", fileType, folder_name));
  }

  @Override
  public List<String> queryFolderTabs(final int fileType) {
    // There is no export filter and no ORDER BY, so the tab order is whatever SQLite returns, and
    // a row with no folder adds a null entry.
    final RoomSQLiteQuery _statement = query("SELECT DISTINCT folder_name FROM wechat_deep WHERE file_type = ?", fileType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Ten rows of a folder, newest first, starting at row offset.
   */
  @Override
  public List<WeChatDeepEntity> queryPage(final int fileType, final String folderName, final int offset) {
    // offset counts rows. With pages numbered from 0, pass 10 × n, so page 2 is offset 20 and
    // returns rows 21 to 30.
    return queryEntities(query("SELECT * FROM wechat_deep WHERE file_type = ? AND folder_name = ? ORDER BY file_date DESC LIMIT 10 OFFSET ?", fileType, folderName, offset));
  }

  /**
   * The first count rows of a folder in queryPage's order, i.e. every page loaded so far.
   */
  @Override
  public List<WeChatDeepEntity> queryItems(final int fileType, final String folderName, final int count) {
    // For example, after three pages a count of 30 returns the same 30 rows in one call.
    return queryEntities(query("SELECT * FROM wechat_deep WHERE file_type = ? AND folder_name = ? ORDER BY file_date DESC LIMIT ?", fileType, folderName, count));
  }

  @Override
  public List<WeChatDeepEntity> query5Item(final int fileType) {
    // The five newest files of the given type that are not exported.
    return queryEntities(query("SELECT * FROM wechat_deep WHERE file_type = ? AND export_flag = ? ORDER BY file_date DESC LIMIT 5", fileType, 0));
  }

  /**
   * Voice messages by size, largest first, ten from row offset; isExport picks exported copies or
   * the others.
   */
  @Override
  public List<WeChatDeepEntity> queryVoiceBigAndExport(final int offset, final boolean isExport) {
    // Arguments bind in SQL order: first the export flag for VOICE, then the offset.
    return queryEntities(query(VOICE + " ORDER BY file_size DESC LIMIT 10 OFFSET ?", isExport ? 1 : 0, offset));
  }

  @Override
  public List<WeChatDeepEntity> queryVoiceMonthBigAndExport(final int offset, final boolean isExport) {
    // Only voice files older than one month, still largest first and ten per call.
    return queryEntities(query(VOICE + MONTH_AGO + " ORDER BY file_size DESC LIMIT 10 OFFSET ?", isExport ? 1 : 0, offset));
  }

  @Override
  public List<WeChatDeepEntity> queryVoiceHafYearBigAndExport(final int offset, final boolean isExport) {
    // Only voice files older than six months.
    return queryEntities(query(VOICE + HALF_YEAR_AGO + " ORDER BY file_size DESC LIMIT 10 OFFSET ?", isExport ? 1 : 0, offset));
  }

  @Override
  public List<WeChatDeepEntity> queryVoiceWeekBigAndExport(final int offset, final boolean isExport) {
    // Only voice files from the last seven days.
    return queryEntities(query(VOICE + WEEK + " ORDER BY file_size DESC LIMIT 10 OFFSET ?", isExport ? 1 : 0, offset));
  }

  /**
   * Ten days of voice messages from day offset, each with its count and comma-joined paths.
   */
  @Override
  public List<WeChatDeepEntity.DayCount> queryVoicePageDesc(final int offset) {
    // offset counts days, not rows. Offset 10 skips the ten newest days that have voice files, and
    // each returned day lists all of its files however many there are.
    return queryDays(VOICE_DAYS + " GROUP BY day ORDER BY day DESC LIMIT 10 OFFSET ?", offset);
  }

  @Override
  public List<WeChatDeepEntity.DayCount> queryVoicePageAsc(final int offset) {
    // Oldest day first, so offset 0 starts at the earliest day.
    return queryDays(VOICE_DAYS + " GROUP BY day ORDER BY day ASC LIMIT 10 OFFSET ?", offset);
  }

  @Override
  public List<WeChatDeepEntity.DayCount> queryVoicePageMonthDesc(final int offset) {
    // The cutoff filters files before they are grouped, so a day that straddles it lists only its
    // older files.
    return queryDays(VOICE_DAYS + MONTH_AGO + " GROUP BY day ORDER BY day DESC LIMIT 10 OFFSET ?", offset);
  }

  @Override
  public List<WeChatDeepEntity.DayCount> queryVoicePageMonthAsc(final int offset) {
    return queryDays(VOICE_DAYS + MONTH_AGO + " GROUP BY day ORDER BY day ASC LIMIT 10 OFFSET ?", offset);
  }

  @Override
  public List<WeChatDeepEntity.DayCount> queryVoicePageHafYearDesc(final int offset) {
    return queryDays(VOICE_DAYS + HALF_YEAR_AGO + " GROUP BY day ORDER BY day DESC LIMIT 10 OFFSET ?", offset);
  }

  @Override
  public List<WeChatDeepEntity.DayCount> queryVoicePageHafYearAsc(final int offset) {
    return queryDays(VOICE_DAYS + HALF_YEAR_AGO + " GROUP BY day ORDER BY day ASC LIMIT 10 OFFSET ?", offset);
  }

  @Override
  public List<WeChatDeepEntity.DayCount> queryVoicePageWeekDesc(final int offset) {
    // Days within the last seven days; the ascending and descending versions differ only in ORDER
    // BY.
    return queryDays(VOICE_DAYS + WEEK + " GROUP BY day ORDER BY day DESC LIMIT 10 OFFSET ?", offset);
  }

  @Override
  public List<WeChatDeepEntity.DayCount> queryVoicePageWeekAsc(final int offset) {
    return queryDays(VOICE_DAYS + WEEK + " GROUP BY day ORDER BY day ASC LIMIT 10 OFFSET ?", offset);
  }

  /**
   * Acquires the statement and binds one argument per "?", in order: a String, null, or a number.
   */
  private static RoomSQLiteQuery query(final String _sql, final Object... args) {
    // args.length must equal the number of ? in _sql. Integers such as 0 bind as longs. A Boolean
    // is neither a String nor a Number and fails the cast, so callers pass 1 or 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, args.length);
    for (int i = 0; i < args.length; i++) {
      if (args[i] == null) {
        _statement.bindNull(i + 1);
      } else if (args[i] instanceof String) {
        _statement.bindString(i + 1, (String) args[i]);
      } else {
        _statement.bindLong(i + 1, ((Number) args[i]).longValue());
      }
    }
    return _statement;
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

  private List<WeChatDeepEntity> queryEntities(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
      final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_name");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "file_date");
      final int _cursorIndexOfIsSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "select_flag");
      final int _cursorIndexOfIsExport = CursorUtil.getColumnIndexOrThrow(_cursor, "export_flag");
      final List<WeChatDeepEntity> _result = new ArrayList<WeChatDeepEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // Row values go through the constructor in the order type, size, folder, path, date,
        // select, export. id is not a constructor argument and is set afterwards.
        final WeChatDeepEntity _item = new WeChatDeepEntity(
            _cursor.getInt(_cursorIndexOfFileType),
            _cursor.getLong(_cursorIndexOfFileSize),
            _cursor.isNull(_cursorIndexOfFolderName) ? null : _cursor.getString(_cursorIndexOfFolderName),
            _cursor.isNull(_cursorIndexOfFilePath) ? null : _cursor.getString(_cursorIndexOfFilePath),
            _cursor.getLong(_cursorIndexOfDate),
            _cursor.getInt(_cursorIndexOfIsSelect) != 0,
            _cursor.getInt(_cursorIndexOfIsExport) != 0);
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private List<WeChatDeepEntity.DayCount> queryDays(final String _sql, final int offset) {
    // The 0 is the export flag in VOICE_DAYS, so the day views list only files that are not
    // exported; offset fills the ? after LIMIT.
    final RoomSQLiteQuery _statement = query(_sql, 0, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfDayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "day_count");
      final int _cursorIndexOfList = CursorUtil.getColumnIndexOrThrow(_cursor, "list");
      final List<WeChatDeepEntity.DayCount> _result = new ArrayList<WeChatDeepEntity.DayCount>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WeChatDeepEntity.DayCount _item = new WeChatDeepEntity.DayCount();
        _item.setDay(_cursor.isNull(_cursorIndexOfDay) ? null : _cursor.getString(_cursorIndexOfDay));
        _item.setDay_count(_cursor.getInt(_cursorIndexOfDayCount));
        // list holds the day's file_path values joined by commas, in no fixed order.
        _item.setList(_cursor.isNull(_cursorIndexOfList) ? null : _cursor.getString(_cursorIndexOfList));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // wechat_deep needs no type converters.
    return Collections.emptyList();
  }
}
