/*
 * Supplies the concrete database that Room builds for PushMsgDatabase. createOpenHelper wires a
 * RoomOpenHelper delegate that creates, drops and validates the pushMsg table and forwards create
 * and open events to the registered callbacks. The invalidation tracker watches pushMsg.
 * clearAllTables empties the table and compacts the file. getPushMsgDao lazily builds one
 * PushMsgDao_Impl that is shared by all callers.
 */
package com.component.component_mine_export.db.pushMsg;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PushMsgDatabase_Impl extends PushMsgDatabase {
  // volatile supports the double-checked locking in getPushMsgDao.
  public volatile PushMsgDao _pushMsgDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version 1 matches @Database(version = 1).
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Only msg_id (the primary key) and clickFlag are NOT NULL, which matches the DAO binding
        // NULL for the other seven columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pushMsg` (`msg_id` TEXT NOT NULL, `layout` TEXT, `type` TEXT, `url` TEXT, `img` TEXT, `title` TEXT, `text` TEXT, `timeMills` TEXT, `clickFlag` INTEGER NOT NULL, PRIMARY KEY(`msg_id`))");
        // RoomOpenHelper later compares the hash stored in this table with the hash passed below.
        // INSERT OR REPLACE keeps a single row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"03e88c34fa8eb1919c525aa4b4509ab5\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only pushMsg; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `pushMsg`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker is initialised on this database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        // The expected schema. The last Column argument is the primary-key position: 1 for msg_id
        // and 0 for the non-key columns.
        final HashMap<String, TableInfo.Column> _columnsPushMsg = new HashMap<String, TableInfo.Column>(9);
        _columnsPushMsg.put("msg_id", new TableInfo.Column("msg_id", "TEXT", true, 1));
        _columnsPushMsg.put("layout", new TableInfo.Column("layout", "TEXT", false, 0));
        _columnsPushMsg.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsPushMsg.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsPushMsg.put("img", new TableInfo.Column("img", "TEXT", false, 0));
        _columnsPushMsg.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsPushMsg.put("text", new TableInfo.Column("text", "TEXT", false, 0));
        _columnsPushMsg.put("timeMills", new TableInfo.Column("timeMills", "TEXT", false, 0));
        _columnsPushMsg.put("clickFlag", new TableInfo.Column("clickFlag", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPushMsg = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPushMsg = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPushMsg = new TableInfo("pushMsg", _columnsPushMsg, _foreignKeysPushMsg, _indicesPushMsg);
        final TableInfo _existingPushMsg = TableInfo.read(_db, "pushMsg");
        // Any difference between the expected and the actual table throws, and the message
        // includes both descriptions.
        if (! _infoPushMsg.equals(_existingPushMsg)) {
          throw new IllegalStateException("Migration didn't properly handle pushMsg(com.component.component_mine_export.db.pushMsg.PushMsgModel).\n"
                  + " Expected:\n" + _infoPushMsg + "\n"
                  + " Found:\n" + _existingPushMsg);
        }
      }
    }, "03e88c34fa8eb1919c525aa4b4509ab5", "367b2e07673d0ca24721fcd0b4843289");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Observers of pushMsg are notified when writes touch that table.
    return new InvalidationTracker(this, "pushMsg");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `pushMsg`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the delete is committed, a FULL WAL checkpoint runs, then VACUUM shrinks the file.
      // VACUUM runs only when no transaction is still open, since SQLite rejects it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public PushMsgDao getPushMsgDao() {
    // Fast path without the lock once the DAO exists.
    if (_pushMsgDao != null) {
      return _pushMsgDao;
    } else {
      synchronized(this) {
        if(_pushMsgDao == null) {
          _pushMsgDao = new PushMsgDao_Impl(this);
        }
        return _pushMsgDao;
      }
    }
  }
}
