/*
 * Opens the SQLite database behind HistoryDatabase and keeps its single `history` table in step
 * with HistoryModel. createOpenHelper wraps a RoomOpenHelper delegate whose callbacks build the
 * table on first creation, drop it on destructive resets, check its shape after a migration, and,
 * on open, store the handle and start the invalidation tracker before running registered
 * callbacks. clearAllTables and getHistoryDao work on top of the helper returned there, and the
 * tracker created here watches that same table.
 */
package com.component.component_mine_export.db.history;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("all")
public final class HistoryDatabase_Impl extends HistoryDatabase {
  /**
   * Set lazily by getHistoryDao; volatile so a thread that reads a non-null value also sees a
   * fully built HistoryDao_Impl.
   */
  public volatile HistoryDao _historyDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 given to the delegate is the schema version; the two strings after the delegate are
    // identity hashes that RoomOpenHelper compares with the one stored in room_master_table to
    // decide whether the file on disk matches this schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types follow HistoryModel's fields: each String becomes nullable TEXT, each int
        // and the boolean isSelected become INTEGER NOT NULL, and historyId is the only primary
        // key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `history` (`historyId` TEXT NOT NULL, `coverImg` TEXT, `historyImg` TEXT, `assetFrom` INTEGER NOT NULL, `historyName` TEXT, `episode` INTEGER NOT NULL, `itemLength` INTEGER NOT NULL, `layout2` TEXT, `userId` TEXT, `assetType` TEXT, `playurl` TEXT, `layout` TEXT, `actualSiteId` INTEGER NOT NULL, `itemNum` INTEGER NOT NULL, `itemId` TEXT, `itemName` TEXT, `historyType` INTEGER NOT NULL, `layoutUrl` TEXT, `coverImage` TEXT, `siteId` INTEGER NOT NULL, `localz` TEXT, `watchTime` INTEGER NOT NULL, `historyTime` TEXT, `isSelected` INTEGER NOT NULL, `categoryId` TEXT, PRIMARY KEY(`historyId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash; it must equal the first hash passed to RoomOpenHelper
        // below, or the next open treats the schema as changed.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"a994c85ceeae328ee651cd3bc605c410\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // room_master_table is not dropped here; createAllTables later replaces its row with
        // INSERT OR REPLACE.
        _db.execSQL("DROP TABLE IF EXISTS `history`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // The null check covers a database built without extra callbacks; registered callbacks run
        // in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored before the tracker is initialised and before user callbacks run, so
        // code reached from onOpen can already use this database.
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
        // Each Column gives name, declared type, whether it is NOT NULL, and its position in the
        // primary key: 1 for historyId, 0 for every other column. With no foreign keys or indices
        // expected, an index added outside this schema also fails the check.
        final HashMap<String, TableInfo.Column> _columnsHistory = new HashMap<String, TableInfo.Column>(25);
        _columnsHistory.put("historyId", new TableInfo.Column("historyId", "TEXT", true, 1));
        _columnsHistory.put("coverImg", new TableInfo.Column("coverImg", "TEXT", false, 0));
        _columnsHistory.put("historyImg", new TableInfo.Column("historyImg", "TEXT", false, 0));
        _columnsHistory.put("assetFrom", new TableInfo.Column("assetFrom", "INTEGER", true, 0));
        _columnsHistory.put("historyName", new TableInfo.Column("historyName", "TEXT", false, 0));
        _columnsHistory.put("episode", new TableInfo.Column("episode", "INTEGER", true, 0));
        _columnsHistory.put("itemLength", new TableInfo.Column("itemLength", "INTEGER", true, 0));
        _columnsHistory.put("layout2", new TableInfo.Column("layout2", "TEXT", false, 0));
        _columnsHistory.put("userId", new TableInfo.Column("userId", "TEXT", false, 0));
        _columnsHistory.put("assetType", new TableInfo.Column("assetType", "TEXT", false, 0));
        _columnsHistory.put("playurl", new TableInfo.Column("playurl", "TEXT", false, 0));
        _columnsHistory.put("layout", new TableInfo.Column("layout", "TEXT", false, 0));
        _columnsHistory.put("actualSiteId", new TableInfo.Column("actualSiteId", "INTEGER", true, 0));
        _columnsHistory.put("itemNum", new TableInfo.Column("itemNum", "INTEGER", true, 0));
        _columnsHistory.put("itemId", new TableInfo.Column("itemId", "TEXT", false, 0));
        _columnsHistory.put("itemName", new TableInfo.Column("itemName", "TEXT", false, 0));
        _columnsHistory.put("historyType", new TableInfo.Column("historyType", "INTEGER", true, 0));
        _columnsHistory.put("layoutUrl", new TableInfo.Column("layoutUrl", "TEXT", false, 0));
        _columnsHistory.put("coverImage", new TableInfo.Column("coverImage", "TEXT", false, 0));
        _columnsHistory.put("siteId", new TableInfo.Column("siteId", "INTEGER", true, 0));
        _columnsHistory.put("localz", new TableInfo.Column("localz", "TEXT", false, 0));
        _columnsHistory.put("watchTime", new TableInfo.Column("watchTime", "INTEGER", true, 0));
        _columnsHistory.put("historyTime", new TableInfo.Column("historyTime", "TEXT", false, 0));
        _columnsHistory.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0));
        _columnsHistory.put("categoryId", new TableInfo.Column("categoryId", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistory = new TableInfo("history", _columnsHistory, _foreignKeysHistory, _indicesHistory);
        // TableInfo.read inspects the live table; any difference in columns, types, nullability,
        // key position, foreign keys or indices throws, which stops the database from opening
        // instead of letting queries run against a mismatched table.
        final TableInfo _existingHistory = TableInfo.read(_db, "history");
        if (!_infoHistory.equals(_existingHistory)) {
          throw new IllegalStateException("Migration didn't properly handle history(com.component.component_mine_export.db.history.HistoryModel).\n"
                  + " Expected:\n" + _infoHistory + "\n"
                  + " Found:\n" + _existingHistory);
        }
      }
    }, "a994c85ceeae328ee651cd3bc605c410", "ac54838eadbbda50f0962acdf947a321");
    // Only the file name and the callback come from the configuration here; the factory it carries
    // decides which SupportSQLiteOpenHelper implementation is built.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "history");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the configuration allows main-thread queries, because the
    // delete, checkpoint and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs inside a transaction so a failure rolls it back; endTransaction in finally
      // closes the transaction on both paths.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `history`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full checkpoint moves WAL contents into the main file so the VACUUM that follows can
      // reclaim freed pages; the cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside an open transaction, so it is skipped when an outer
      // transaction opened by the caller is still active.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public HistoryDao getHistoryDao() {
    // Double-checked locking: the unlocked read serves every call after the first, and the second
    // check inside the lock keeps two racing threads from building two DAOs.
    if (_historyDao != null) {
      return _historyDao;
    } else {
      synchronized(this) {
        if(_historyDao == null) {
          _historyDao = new HistoryDao_Impl(this);
        }
        return _historyDao;
      }
    }
  }
}
