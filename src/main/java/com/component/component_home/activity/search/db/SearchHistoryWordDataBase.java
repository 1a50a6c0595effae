/*
 * Declares the Room database that holds the single searchWords entity table at schema version 1
 * and hands out one shared instance per process. getInstance builds it lazily with double-checked
 * locking on the class. Room's builder creates the _Impl subclass, whose overrides supply the
 * working open helper, invalidation tracker and DAO.
 */
package com.component.component_home.activity.search.db;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.component.component_home.activity.search.db.dao.SearchHistoryWordDao;
import com.component.component_home.activity.search.db.entity.SearchHistoryWord;

@Database(entities = {SearchHistoryWord.class}, version = 1, exportSchema = false)
public abstract class SearchHistoryWordDataBase extends RoomDatabase {
    // Declared volatile so that a thread passing the unlocked null check sees a fully built
    // instance rather than a partly constructed one.
    public static volatile SearchHistoryWordDataBase searchHistoryWordDataBase;

    public static final String DB_NAME = "SearchHistoryWordDataBase.db";

    public abstract SearchHistoryWordDao getSearchHistoryWordDao();

    public static SearchHistoryWordDataBase getInstance(Context context) {
        if (searchHistoryWordDataBase == null) {
            synchronized (SearchHistoryWordDataBase.class) {
                if (searchHistoryWordDataBase == null) {
                    // The application context is used so the singleton holds no reference to the
                    // Activity or Service that first asked for it.
                    searchHistoryWordDataBase = Room.databaseBuilder(context.getApplicationContext(),
                            SearchHistoryWordDataBase.class, DB_NAME).build();
                }
            }
        }
        return searchHistoryWordDataBase;
    }

    @Override
    public void clearAllTables() {
    }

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
}
