/*
 * Opens and creates the SQLite file holding the picture table through Android's SQLiteOpenHelper,
 * which runs onCreate the first time the file is opened. The public constants give other classes
 * the table name, column names and a ready projection, so their SQL matches the schema that
 * onCreate builds.
 */
package com.sun.right.cleanr.db.old;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import androidx.annotation.Nullable;

public class DBHelper extends SQLiteOpenHelper {
    private static final String TAG = "DBHelper";
    public static final String TABLE_NAME = "picture";
    public static final String COLUMN_FILE_NAME = "name";
    public static final String COLUMN_FILE_PATH = "path";
    public static final String COLUMN_FILE_CONTENT = "content";
    public static final String COLUMN_FILE_OTHER = "other";

    /**
     * Projection in table order, starting with the row id column; DatabaseManager passes it to
     * query so every schema column comes back.
     */
    public static final String[] TABLE_COLUMNS = {BaseColumns._ID,
            COLUMN_FILE_NAME,
            COLUMN_FILE_PATH,
            COLUMN_FILE_CONTENT,
            COLUMN_FILE_OTHER};

    private static final String DATABASE_NAME = "picture.db";
    /**
     * SQLiteOpenHelper compares this with the version stored in the file and calls onUpgrade when
     * the stored one is lower.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Uses the default cursor factory (null) together with the fixed file name and version
     * constants.
     */
    public DBHelper(Context context) {
        this(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, DATABASE_NAME, factory, DATABASE_VERSION);
    }


    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version,
                    @Nullable DatabaseErrorHandler errorHandler) {
        super(context, DATABASE_NAME, factory, DATABASE_VERSION, errorHandler);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS keeps this from failing when the table is already there; the content
        // column is NOT NULL, so a row without content bytes is rejected.
        db.execSQL("CREATE TABLE IF NOT EXISTS "
                + TABLE_NAME
                + " ( "
                + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_FILE_NAME + " TEXT,"
                + COLUMN_FILE_PATH + " TEXT, "
                + COLUMN_FILE_CONTENT + " BLOB not null, "
                + COLUMN_FILE_OTHER + " INTEGER"
                + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
