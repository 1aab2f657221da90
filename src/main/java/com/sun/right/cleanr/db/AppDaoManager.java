package com.sun.right.cleanr.db;

import android.content.Context;

import androidx.room.Room;

/**
 * Builds the database once for the process. Queries are allowed on the main thread, because the
 * scan callbacks and several screens call the DAOs from it.
 */
public final class AppDaoManager {

    private static final String DB_NAME = "cleanr.db";
    private volatile AppDatabase database;

    private static class Holder {
        private static final AppDaoManager INSTANCE = new AppDaoManager();
    }

    public static AppDaoManager Instance() {
        return Holder.INSTANCE;
    }

    private AppDaoManager() {
    }

    public AppDatabase getDB(Context context) {
        if (database == null) {
            synchronized (this) {
                if (database == null) {
                    database = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, DB_NAME)
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return database;
    }
}
