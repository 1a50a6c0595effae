/*
 * Defines the Room database that holds the history table at schema version 2, builds one shared
 * instance on first request, and upgrades version 1 files by adding the categoryId column.
 */
package com.component.component_mine_export.db.history;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Version 2 needs an upgrade path from version 1, which MIGRATION_1_2 supplies.
 */
@Database(entities = {HistoryModel.class}, version = 2, exportSchema = false)
public abstract class HistoryDatabase extends RoomDatabase {
    public static final String DB_NAME = "HistoryDatabase.db";
    // Marked volatile so that a thread reading it outside the lock sees a fully built instance,
    // which the double check in getInstance relies on.
    public static volatile HistoryDatabase historyDatabase;

    // Rows that already exist get NULL in the new column, so models read after the upgrade have a
    // null categoryId.
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Add the new categoryId column to the history table
            database.execSQL("ALTER TABLE history ADD COLUMN categoryId TEXT");
        }
    };

    public static HistoryDatabase getInstance(Context context) {
        if (historyDatabase == null) {
            synchronized (HistoryDatabase.class) {
                if (historyDatabase == null) {
                    // Keeps the application context rather than the caller's; the context passed
                    // on later calls is ignored once the instance is built.
                    historyDatabase = Room.databaseBuilder(context.getApplicationContext(), HistoryDatabase.class, DB_NAME)
                            .addMigrations(MIGRATION_1_2)
                            .build();
                }
            }
        }
        return historyDatabase;
    }

    @Override
    public void clearAllTables() {}

    @Override
    @NonNull
    public InvalidationTracker createInvalidationTracker() {
        return null;
    }

    @Override
    @NonNull
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        return null;
    }

    public abstract HistoryDao getHistoryDao();
}
