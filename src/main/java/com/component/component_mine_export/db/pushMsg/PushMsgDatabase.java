/*
 * Declares the Room database that holds the single pushMsg entity table at schema version 1,
 * shared process-wide through a lazily built singleton. Room.databaseBuilder(...).build()
 * instantiates the PushMsgDatabase_Impl subclass, and callers reach the table through
 * getPushMsgDao.
 */
package com.component.component_mine_export.db.pushMsg;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

@Database(entities = {PushMsgModel.class}, version = 1, exportSchema = false)
public abstract class PushMsgDatabase extends RoomDatabase {
    public static final String DB_NAME = "PushMsgDatabase.db";
    // volatile lets other threads see a fully built instance under double-checked locking.
    public static volatile PushMsgDatabase pushMsgDatabase;

    public static PushMsgDatabase getInstance(Context context){
        // The outer check skips the lock once the instance is set. The inner check stops two
        // threads that both passed the outer one from building twice.
        if (pushMsgDatabase == null) {
            synchronized (PushMsgDatabase.class) {
                if (pushMsgDatabase == null) {
                    // The application context avoids holding on to an Activity. Only the first
                    // caller's context is used.
                    pushMsgDatabase = Room.databaseBuilder(context.getApplicationContext(),
                            PushMsgDatabase.class, DB_NAME).build();
                }
            }
        }
        return pushMsgDatabase;
    }

    // Placeholder overrides; the generated implementation supplies the real ones.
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

    public abstract PushMsgDao getPushMsgDao();
}
