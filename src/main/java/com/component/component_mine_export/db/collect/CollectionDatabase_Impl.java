/*
 * Supplies the concrete Room wiring behind CollectionDatabase: the schema SQL for the collect
 * table, the create and open callbacks, schema validation, table clearing and the DAO, which is
 * built on first request. Room calls createOpenHelper while building the database. Its callback
 * creates the table on the first open and, on later opens, checks the table on disk against the
 * expected layout. createInvalidationTracker watches the collect table, and getCollectionDao hands
 * out one CollectionDao_Impl bound to this instance.
 */
package com.component.component_mine_export.db.collect;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CollectionDatabase_Impl extends CollectionDatabase {
  public volatile CollectionDao _collectionDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) carries schema version 1, matching the @Database version. RoomOpenHelper
    // compares the hash strings passed after the delegate with the value stored in
    // room_master_table to detect a changed schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each primitive field of CollectionModel becomes an INTEGER NOT NULL column, including
        // the boolean isSelected. String fields become nullable TEXT, except collectId, which is
        // the primary key and NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `collect` (`collectId` TEXT NOT NULL, `coverImg` TEXT, `assetFrom` INTEGER NOT NULL, `collectName` TEXT, `collectImg` TEXT, `layout2` TEXT, `userId` TEXT, `assetType` TEXT, `layout` TEXT, `actualSiteId` INTEGER NOT NULL, `itemNum` INTEGER NOT NULL, `collectType` INTEGER NOT NULL, `layoutUrl` TEXT, `siteId` INTEGER NOT NULL, `localz` TEXT, `isSelected` INTEGER NOT NULL, `collectTime` TEXT, PRIMARY KEY(`collectId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the identity hash given to RoomOpenHelper. INSERT OR REPLACE keeps
        // a single row in room_master_table when creation runs again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"44ca0c63baa74ef65293b5a7313a241f\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `collect`");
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
        // mDatabase and the invalidation tracker are set up before the user callbacks run, so
        // those callbacks see a database that is ready to use.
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
        // Expected layout of collect. Each Column takes a name, a type affinity, a not-null flag
        // and a primary-key position; position 1 marks collectId as the first key column, and 0
        // means the column is not part of the key.
        final HashMap<String, TableInfo.Column> _columnsCollect = new HashMap<String, TableInfo.Column>(17);
        _columnsCollect.put("collectId", new TableInfo.Column("collectId", "TEXT", true, 1));
        _columnsCollect.put("coverImg", new TableInfo.Column("coverImg", "TEXT", false, 0));
        _columnsCollect.put("assetFrom", new TableInfo.Column("assetFrom", "INTEGER", true, 0));
        _columnsCollect.put("collectName", new TableInfo.Column("collectName", "TEXT", false, 0));
        _columnsCollect.put("collectImg", new TableInfo.Column("collectImg", "TEXT", false, 0));
        _columnsCollect.put("layout2", new TableInfo.Column("layout2", "TEXT", false, 0));
        _columnsCollect.put("userId", new TableInfo.Column("userId", "TEXT", false, 0));
        _columnsCollect.put("assetType", new TableInfo.Column("assetType", "TEXT", false, 0));
        _columnsCollect.put("layout", new TableInfo.Column("layout", "TEXT", false, 0));
        _columnsCollect.put("actualSiteId", new TableInfo.Column("actualSiteId", "INTEGER", true, 0));
        _columnsCollect.put("itemNum", new TableInfo.Column("itemNum", "INTEGER", true, 0));
        _columnsCollect.put("collectType", new TableInfo.Column("collectType", "INTEGER", true, 0));
        _columnsCollect.put("layoutUrl", new TableInfo.Column("layoutUrl", "TEXT", false, 0));
        _columnsCollect.put("siteId", new TableInfo.Column("siteId", "INTEGER", true, 0));
        _columnsCollect.put("localz", new TableInfo.Column("localz", "TEXT", false, 0));
        _columnsCollect.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0));
        _columnsCollect.put("collectTime", new TableInfo.Column("collectTime", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCollect = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCollect = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCollect = new TableInfo("collect", _columnsCollect, _foreignKeysCollect, _indicesCollect);
        final TableInfo _existingCollect = TableInfo.read(_db, "collect");
        // Opening is aborted if the table read from disk differs in any column, type, nullability,
        // key, foreign key or index. The error message includes both descriptions.
        if (! _infoCollect.equals(_existingCollect)) {
          throw new IllegalStateException("Migration didn't properly handle collect(com.component.component_mine_export.db.collect.CollectionModel).\n"
                  + " Expected:\n" + _infoCollect + "\n"
                  + " Found:\n" + _existingCollect);
        }
      }
    }, "44ca0c63baa74ef65293b5a7313a241f", "be0d2836d8717373ffcc06b4c460b651");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "collect");
  }

  @Override
  public void clearAllTables() {
    // Room throws here when this is called on the main thread, so clearing must run on a
    // background thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `collect`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the delete commits, a full WAL checkpoint writes pending pages back to the main
      // file, and VACUUM then shrinks that file. VACUUM is skipped while an outer transaction is
      // still open, because SQLite refuses VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CollectionDao getCollectionDao() {
    // Uses the same double-checked pattern as the database singleton. The volatile field makes the
    // fast path read a fully built DAO, and the lock ensures that each database instance creates
    // only one CollectionDao_Impl.
    if (_collectionDao != null) {
      return _collectionDao;
    } else {
      synchronized(this) {
        if(_collectionDao == null) {
          _collectionDao = new CollectionDao_Impl(this);
        }
        return _collectionDao;
      }
    }
  }
}
