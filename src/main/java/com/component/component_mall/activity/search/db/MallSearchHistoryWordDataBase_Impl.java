/*
 * Implements the Room database for the mallSearchWords table: it tells Room how to create, drop,
 * check and open the table, ties an invalidation tracker to it, empties it on request and lazily
 * builds one DAO. Room calls createOpenHelper when the database is first opened. The open callback
 * creates the tables in a new file and checks the stored schema against the expected one in an
 * existing file. In onOpen it stores the opened connection before table change tracking starts.
 * The DAO is built with this database, so all of its statements share the same connection and
 * transactions.
 */
package com.component.component_mall.activity.search.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.component.component_mall.activity.search.db.dao.MallSearchHistoryWordDao;
import com.component.component_mall.activity.search.db.dao.MallSearchHistoryWordDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public final class MallSearchHistoryWordDataBase_Impl extends MallSearchHistoryWordDataBase {
  public volatile MallSearchHistoryWordDao _mallSearchHistoryWordDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The first hash passed here is the same value createAllTables writes into room_master_table;
    // Room compares the stored value with it on open to decide whether the file matches this
    // schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // name is the primary key, so each search word is stored at most once; saveTime is NOT
        // NULL and is the column the latest-words query sorts on.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mallSearchWords` (`jumpType` TEXT, `specialUrl` TEXT, `searchVolume` TEXT, `isSpecial` TEXT, `jsonUrl` TEXT, `name` TEXT NOT NULL, `id` TEXT, `saveTime` INTEGER NOT NULL, PRIMARY KEY(`name`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"512ad486060ca2719283f412ee791804\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `mallSearchWords`");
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
        // The connection is stored before the invalidation tracker is set up and before any
        // registered callback runs, so both see an open database.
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
        final HashMap<String, TableInfo.Column> _columnsMallsearchwords = new HashMap<String, TableInfo.Column>(8);
        _columnsMallsearchwords.put("jumpType", new TableInfo.Column("jumpType", "TEXT", false, 0));
        _columnsMallsearchwords.put("specialUrl", new TableInfo.Column("specialUrl", "TEXT", false, 0));
        _columnsMallsearchwords.put("searchVolume", new TableInfo.Column("searchVolume", "TEXT", false, 0));
        _columnsMallsearchwords.put("isSpecial", new TableInfo.Column("isSpecial", "TEXT", false, 0));
        _columnsMallsearchwords.put("jsonUrl", new TableInfo.Column("jsonUrl", "TEXT", false, 0));
        _columnsMallsearchwords.put("name", new TableInfo.Column("name", "TEXT", true, 1));
        _columnsMallsearchwords.put("id", new TableInfo.Column("id", "TEXT", false, 0));
        _columnsMallsearchwords.put("saveTime", new TableInfo.Column("saveTime", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMallsearchwords = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMallsearchwords = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMallsearchwords = new TableInfo("mallSearchWords", _columnsMallsearchwords, _foreignKeysMallsearchwords, _indicesMallsearchwords);
        // Reads the table as it exists in the file. Any difference from the expected layout aborts
        // opening with an exception that lists both: a column, a type, nullability or primary key
        // position.
        final TableInfo _existingMallsearchwords = TableInfo.read(_db, "mallSearchWords");
        if (! _infoMallsearchwords.equals(_existingMallsearchwords)) {
          throw new IllegalStateException("Migration didn't properly handle mallSearchWords(com.component.component_mall.activity.search.db.entity.MallSearchHistoryWord).\n"
                  + " Expected:\n" + _infoMallsearchwords + "\n"
                  + " Found:\n" + _existingMallsearchwords);
        }
      }
    }, "512ad486060ca2719283f412ee791804", "08a6adcd2a02a434882dc7ceb2aefa54");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "mallSearchWords");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the delete, checkpoint and VACUUM below block
    // on disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `mallSearchWords`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, even if the delete failed. The checkpoint writes the WAL log back into
      // the main file. VACUUM cannot run inside a transaction, so it runs only when no outer
      // transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public MallSearchHistoryWordDao getSearchHistoryWordDao() {
    // Same double-checked pattern as getInstance: the volatile field is read without locking, and
    // the check under the lock on this database keeps it to a single DAO per database.
    if (_mallSearchHistoryWordDao != null) {
      return _mallSearchHistoryWordDao;
    } else {
      synchronized(this) {
        if(_mallSearchHistoryWordDao == null) {
          _mallSearchHistoryWordDao = new MallSearchHistoryWordDao_Impl(this);
        }
        return _mallSearchHistoryWordDao;
      }
    }
  }
}
