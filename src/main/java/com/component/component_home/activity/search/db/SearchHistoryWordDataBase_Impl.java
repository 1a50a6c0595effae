/*
 * Concrete database behind SearchHistoryWordDataBase. It creates and validates the searchWords
 * table, attaches Room's invalidation tracker to it, and lazily supplies one
 * SearchHistoryWordDao_Impl. createOpenHelper wraps a RoomOpenHelper delegate in the configured
 * SQLite helper factory. On first creation the delegate builds the tables, and on every open it
 * records the connection and starts invalidation tracking. On a version change it compares the
 * table against the expected column layout. clearAllTables empties the table off the main thread
 * and then compacts the file.
 */
package com.component.component_home.activity.search.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.component.component_home.activity.search.db.dao.SearchHistoryWordDao;
import com.component.component_home.activity.search.db.dao.SearchHistoryWordDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class SearchHistoryWordDataBase_Impl extends SearchHistoryWordDataBase {
  public volatile SearchHistoryWordDao _searchHistoryWordDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version 1 must match the @Database version. RoomOpenHelper compares the two
    // identity hashes passed below with the one stored in room_master_table to detect a schema
    // mismatch.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // name is the primary key, so there is at most one row per search term. saveTime is NOT
        // NULL because it maps to a primitive long.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `searchWords` (`jumpType` TEXT, `specialUrl` TEXT, `searchVolume` TEXT, `isSpecial` TEXT, `jsonUrl` TEXT, `name` TEXT NOT NULL, `id` TEXT, `saveTime` INTEGER NOT NULL, PRIMARY KEY(`name`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This stores the identity hash that the helper checks on later opens.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"6f7c3d475a63f6ddc51082259e15d613\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `searchWords`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks stays null when no callbacks were added on the builder, hence the guard.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored before the tracker is initialized, so tracking is set up on the
        // same database that later queries use.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each Column holds name, type, NOT NULL flag and primary-key position. name is the only
        // key column (position 1), and saveTime is the only other NOT NULL column.
        final HashMap<String, TableInfo.Column> _columnsSearchWords = new HashMap<String, TableInfo.Column>(8);
        _columnsSearchWords.put("jumpType", new TableInfo.Column("jumpType", "TEXT", false, 0));
        _columnsSearchWords.put("specialUrl", new TableInfo.Column("specialUrl", "TEXT", false, 0));
        _columnsSearchWords.put("searchVolume", new TableInfo.Column("searchVolume", "TEXT", false, 0));
        _columnsSearchWords.put("isSpecial", new TableInfo.Column("isSpecial", "TEXT", false, 0));
        _columnsSearchWords.put("jsonUrl", new TableInfo.Column("jsonUrl", "TEXT", false, 0));
        _columnsSearchWords.put("name", new TableInfo.Column("name", "TEXT", true, 1));
        _columnsSearchWords.put("id", new TableInfo.Column("id", "TEXT", false, 0));
        _columnsSearchWords.put("saveTime", new TableInfo.Column("saveTime", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchWords = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchWords = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchWords = new TableInfo("searchWords", _columnsSearchWords, _foreignKeysSearchWords, _indicesSearchWords);
        final TableInfo _existingSearchWords = TableInfo.read(_db, "searchWords");
        // Any difference in columns, foreign keys or indices fails the open. The message shows
        // both the expected and the found layouts.
        if (! _infoSearchWords.equals(_existingSearchWords)) {
          throw new IllegalStateException("Migration didn't properly handle searchWords(com.component.component_home.activity.search.db.entity.SearchHistoryWord).\n"
                  + " Expected:\n" + _infoSearchWords + "\n"
                  + " Found:\n" + _existingSearchWords);
        }
      }
    }, "6f7c3d475a63f6ddc51082259e15d613", "ba3d871f85a14b672973b8282227f3eb");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "searchWords");
  }

  @Override
  public void clearAllTables() {
    // This must run off the main thread because it does blocking writes and a VACUUM.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `searchWords`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The write-ahead log is checkpointed first so that VACUUM can reclaim space. VACUUM cannot
      // run inside a transaction, so it is skipped if an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SearchHistoryWordDao getSearchHistoryWordDao() {
    // This is double-checked locking on this instance over the volatile field, so concurrent
    // callers share one DAO.
    if (_searchHistoryWordDao != null) {
      return _searchHistoryWordDao;
    } else {
      synchronized(this) {
        if(_searchHistoryWordDao == null) {
          _searchHistoryWordDao = new SearchHistoryWordDao_Impl(this);
        }
        return _searchHistoryWordDao;
      }
    }
  }
}
