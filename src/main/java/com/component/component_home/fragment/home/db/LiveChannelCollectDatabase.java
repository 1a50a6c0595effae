/*
 * Holds the Room database for collected live channels, one liveChannelCollect table of
 * LiveChannelCollectModel rows at schema version 1. getInstance builds a single shared instance on
 * first use, and callers reach the table only through getLiveChannelCollectDao.
 */
package com.component.component_home.fragment.home.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.component.component_home.fragment.home.db.dao.LiveChannelCollectDao;
import com.component.component_home.fragment.home.db.entity.LiveChannelCollectModel;

/**
 * 直播频道收藏
 */
@Database(entities = {LiveChannelCollectModel.class}, version = 1, exportSchema = false)
public abstract class LiveChannelCollectDatabase extends RoomDatabase {

  public static final String DB_NAME ="LiveChannelCollectDatabase.db";
  public static volatile LiveChannelCollectDatabase liveChannelCollectDatabase;
  public abstract LiveChannelCollectDao getLiveChannelCollectDao();
  /**
   * 获取数据库对象
   */
  public static LiveChannelCollectDatabase getInstance(Context context){
      // Double-checked locking: the unlocked check skips the lock once the database is built, and
      // the second check stops two threads that both saw null from building two databases.
      if(liveChannelCollectDatabase==null){
          synchronized (LiveChannelCollectDatabase.class){
              if(liveChannelCollectDatabase==null){
                  // The application context is used so the shared instance keeps no reference to
                  // the caller's context.
                  liveChannelCollectDatabase= Room.databaseBuilder(context.getApplicationContext(),
                          LiveChannelCollectDatabase.class,DB_NAME).build();
              }
          }
      }

      return liveChannelCollectDatabase;
  }
}
