/*
 * Keeps one process-wide SQLite connection to the picture table and holds private helpers that
 * insert, delete, update and read its rows. createWritableDatabase opens the connection lazily
 * with the context held in Session and caches it in a field. The other helpers read that field
 * directly, so createWritableDatabase must run before deleteData, updateData or queryData.
 */
package com.sun.right.cleanr.db.old;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.util.Log;

import com.sun.right.cleanr.db.picture.PictureBinDaoEntity;
import com.sun.right.cleanr.util.Session;

public class DatabaseManager {

    private final String TAG = "DatabaseManager";

    /**
     * Holder class idiom: INSTANCE is built when getInstance first touches this class, and JVM
     * class initialization makes that creation happen once even across threads.
     */
    private static class SingletonHolder {
        private static final DatabaseManager INSTANCE = new DatabaseManager();
    }

    public static DatabaseManager getInstance() {
        return DatabaseManager.SingletonHolder.INSTANCE;
    }

    private SQLiteDatabase sqLiteDatabase;

    /**
     * Returns the cached connection and opens it on first use. If Session has no context or
     * opening fails, the error is logged and the field stays null, so callers can receive null.
     */
    public SQLiteDatabase createWritableDatabase() {
        try {
            Context context = Session.getInstance().getContext();
            if (context == null) {
                throw new NullPointerException();
            }
            if (sqLiteDatabase == null) {
                sqLiteDatabase = new DBHelper(context).getWritableDatabase();
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
            Log.e(TAG, " createWritableDatabase err!");
        }
        return sqLiteDatabase;
    }


    // 插入数据
    private void insertData(String fileName, String filePath, byte[] fileContent) {
        // 创建要插入的数据的键值对集合
        ContentValues values = new ContentValues();
        values.put(DBHelper.COLUMN_FILE_NAME, fileName);
        values.put(DBHelper.COLUMN_FILE_PATH, filePath);
        values.put(DBHelper.COLUMN_FILE_CONTENT, fileContent);

        // 执行插入操作
        SQLiteDatabase db = createWritableDatabase();
        // With CONFLICT_IGNORE, a row that breaks a constraint is skipped instead of throwing; a
        // null fileContent against the NOT NULL content column is one such row.
        db.insertWithOnConflict(DBHelper.TABLE_NAME,
                null,
                values,
                SQLiteDatabase.CONFLICT_IGNORE);
    }

    // 删除数据
    private void deleteData() {
        // 构建删除条件
        String whereClause = DBHelper.COLUMN_FILE_NAME + " = ?";
        String[] whereArgs = {"update"};

        // 执行删除操作
        sqLiteDatabase.delete(DBHelper.TABLE_NAME, whereClause, whereArgs);
    }


    // 修改数据
    private void updateData() {
        // 创建要更新的数据的键值对集合
        ContentValues values = new ContentValues();

        // 构建更新条件
        String whereClause = DBHelper.COLUMN_FILE_NAME + " = ?";
        String[] whereArgs = {"lemon"};

        // 执行更新操作
        sqLiteDatabase.update(DBHelper.TABLE_NAME, values, whereClause, whereArgs);
    }

    // 查询数据
    private void queryData() {

        // 执行查询操作
        Cursor cursor = sqLiteDatabase.query(DBHelper.TABLE_NAME,  //表名
                DBHelper.TABLE_COLUMNS,
                null,  // 条件
                null,   // 参数
                null,
                null,
                null);

        // 处理查询结果
        try {
            // The null check guards the loop; each moveToNext advances one row and returns false
            // after the last, which ends the loop.
            while (cursor != null && cursor.moveToNext()) {
                PictureBinDaoEntity picture = new PictureBinDaoEntity();
                picture.setId(cursor.getInt(cursor.getColumnIndex(BaseColumns._ID)));
                picture.setFileName(cursor.getString(cursor.getColumnIndex(DBHelper.COLUMN_FILE_NAME)));
                picture.setFilePath(cursor.getString(cursor.getColumnIndex(DBHelper.COLUMN_FILE_PATH)));
                picture.setBytes(cursor.getBlob(cursor.getColumnIndex(DBHelper.COLUMN_FILE_CONTENT)));
            }
        } catch (SQLException sqlcatch) {
            Log.e(TAG, "queryData exception", sqlcatch);
        } finally {
            // Closing in finally releases the cursor even when reading a column throws.
            if (cursor != null) {
                cursor.close();
            }
        }

    }
}
