/*
 * Provides one process-wide Room database that holds the search history word table, and hands out
 * its DAO. Callers get the database through getInstance and then call getSearchHistoryWordDao to
 * read and write history words. The database is built on the first request and reused after that.
 */
package com.component.component_mall.activity.search.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.component.component_mall.activity.search.db.dao.MallSearchHistoryWordDao;
import com.component.component_mall.activity.search.db.entity.MallSearchHistoryWord;

@Database(entities = {MallSearchHistoryWord.class}, version = 1, exportSchema = false)
public abstract class MallSearchHistoryWordDataBase extends RoomDatabase{

    /**
     * 数据库实例
     */
    public volatile static MallSearchHistoryWordDataBase searchHistoryWordDataBase;

    /**
     * 数据库名称
     */
    public final static String DB_NAME = "MallSearchHistoryWordDataBase.db";

    /**
     * 获取MallSearchHistoryWordDataBase实例
     */
    public static MallSearchHistoryWordDataBase getInstance(Context context){
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second null check inside the lock stops two threads that both saw null from building two
        // databases.
        if(searchHistoryWordDataBase == null){
            synchronized (MallSearchHistoryWordDataBase.class){
                if(searchHistoryWordDataBase == null){
                    // The application context is passed so the long-lived instance does not keep
                    // the caller's own context alive.
                    searchHistoryWordDataBase = Room
                            .databaseBuilder(context.getApplicationContext(), MallSearchHistoryWordDataBase.class, DB_NAME)
                            .build();
                }
            }
        }
        return searchHistoryWordDataBase;
    }

    /**
     * 获取搜索历史词Dao
     */
    public abstract MallSearchHistoryWordDao getSearchHistoryWordDao();
}
