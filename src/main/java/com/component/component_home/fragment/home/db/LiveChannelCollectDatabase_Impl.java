/*
 * Supplies the concrete database behind LiveChannelCollectDatabase. createOpenHelper builds the
 * SQLite open helper, whose delegate creates, drops, opens and checks the liveChannelCollect
 * table. createInvalidationTracker watches that table, and getLiveChannelCollectDao lazily makes
 * one DAO bound to this database. onOpen stores the opened connection in mDatabase before any
 * callback runs, so queries issued from those callbacks use it. clearAllTables empties the table
 * inside a transaction and then compacts the file.
 */
package com.component.component_home.fragment.home.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.component.component_home.fragment.home.db.dao.LiveChannelCollectDao;
import com.component.component_home.fragment.home.db.dao.LiveChannelCollectDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class LiveChannelCollectDatabase_Impl extends LiveChannelCollectDatabase {
  public volatile LiveChannelCollectDao _liveChannelCollectDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The Delegate version 1 must match the @Database version. RoomOpenHelper compares the two
    // strings after the delegate with what room_master_table holds, which is why createAllTables
    // writes the first of them there.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // channelId is the primary key and NOT NULL, so each channel appears at most once, and an
        // insert with REPLACE overwrites the row that has the same id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `liveChannelCollect` (`channelId` TEXT NOT NULL, `channelName` TEXT, `channelJsonUrl` TEXT, `channelLogoImgUrl` TEXT, `saveTime` INTEGER NOT NULL, PRIMARY KEY(`channelId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"38d0950ba2ca3425ad5af57cd0f8d994\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `liveChannelCollect`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsLiveChannelCollect = new HashMap<String, TableInfo.Column>(5);
        // The Column arguments are name, type, not-null flag and position in the primary key, with
        // 0 meaning not part of it. These must equal what TableInfo.read finds in the real table.
        _columnsLiveChannelCollect.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 1));
        _columnsLiveChannelCollect.put("channelName", new TableInfo.Column("channelName", "TEXT", false, 0));
        _columnsLiveChannelCollect.put("channelJsonUrl", new TableInfo.Column("channelJsonUrl", "TEXT", false, 0));
        _columnsLiveChannelCollect.put("channelLogoImgUrl", new TableInfo.Column("channelLogoImgUrl", "TEXT", false, 0));
        _columnsLiveChannelCollect.put("saveTime", new TableInfo.Column("saveTime", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLiveChannelCollect = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLiveChannelCollect = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLiveChannelCollect = new TableInfo("liveChannelCollect", _columnsLiveChannelCollect, _foreignKeysLiveChannelCollect, _indicesLiveChannelCollect);
        final TableInfo _existingLiveChannelCollect = TableInfo.read(_db, "liveChannelCollect");
        // Any difference between the declared and the actual table, such as a missing column or a
        // changed nullability, makes opening fail with both layouts in the message.
        if (! _infoLiveChannelCollect.equals(_existingLiveChannelCollect)) {
          throw new IllegalStateException("Migration didn't properly handle liveChannelCollect(com.component.component_home.fragment.home.db.entity.LiveChannelCollectModel).\n"
                  + " Expected:\n" + _infoLiveChannelCollect + "\n"
                  + " Found:\n" + _existingLiveChannelCollect);
        }
      }
    }, "38d0950ba2ca3425ad5af57cd0f8d994", "b71ff91099050ef27841fd0c0565a3f6");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Only liveChannelCollect is tracked, so observers are told about writes to that one table.
    return new InvalidationTracker(this, "liveChannelCollect");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `liveChannelCollect`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends, so the checkpoint can move all write-ahead log pages into
      // the main file before compacting.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so compacting is skipped while a caller's
      // outer transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public LiveChannelCollectDao getLiveChannelCollectDao() {
    // Fast path without locking; the field is volatile, so a DAO built by another thread is seen
    // fully constructed.
    if (_liveChannelCollectDao != null) {
      return _liveChannelCollectDao;
    } else {
      synchronized(this) {
        if(_liveChannelCollectDao == null) {
          _liveChannelCollectDao = new LiveChannelCollectDao_Impl(this);
        }
        return _liveChannelCollectDao;
      }
    }
  }
}
