/*
 * Provides one process-wide Room database, stored in the file CollectionDatabase.db, that holds
 * the CollectionModel table and exposes its DAO. Callers go through getInstance, which builds the
 * database on first use and returns that same object on every later call.
 */
package com.component.component_mine_export.db.collect;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

@Database(entities = {CollectionModel.class},version = 1,exportSchema = false)
public abstract class CollectionDatabase extends RoomDatabase {

    public static final String DB_NAME="CollectionDatabase.db";

    public static volatile CollectionDatabase collectDatabase;

    // Double-checked locking on the volatile field: the first check keeps later calls free of the
    // lock, and the second check inside the lock stops two threads that both saw null from
    // building two databases. The application context is used so that no Activity is retained.
    public static CollectionDatabase getInstance(Context context){
        if (collectDatabase==null){
            synchronized (CollectionDatabase.class){
                if (collectDatabase==null){
                    collectDatabase= Room.databaseBuilder(context.getApplicationContext(),
                            CollectionDatabase.class,DB_NAME).build();
                }
            }
        }
        return collectDatabase;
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

    public abstract CollectionDao getCollectionDao();
}
