/*
 * Carries out LiveChannelCollectDao against the liveChannelCollect table of the RoomDatabase
 * passed to the constructor. The constructor prepares one adapter each for insert, delete and
 * update, plus a shared DELETE-all statement. The write methods wrap these in beginTransaction,
 * setTransactionSuccessful and endTransaction, so a batch either commits as a whole or rolls back
 * as a whole. The two read methods run a pooled query and copy each cursor row into a new
 * LiveChannelCollectModel through its setters.
 */
package com.component.component_home.fragment.home.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.component.component_home.fragment.home.db.entity.LiveChannelCollectModel;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class LiveChannelCollectDao_Impl implements LiveChannelCollectDao {
  /**
   * Every adapter and query goes through this database, so the DAO holds no state of its own
   * besides the prepared statements.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter __insertionAdapterOfLiveChannelCollectModel;

  public final EntityDeletionOrUpdateAdapter __deletionAdapterOfLiveChannelCollectModel;

  public final EntityDeletionOrUpdateAdapter __updateAdapterOfLiveChannelCollectModel;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LiveChannelCollectDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter compiles the SQL from createQuery once and reuses it, calling bind once per
    // model before each execution.
    this.__insertionAdapterOfLiveChannelCollectModel = new EntityInsertionAdapter<LiveChannelCollectModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `liveChannelCollect`(`channelId`,`channelName`,`channelJsonUrl`,`channelLogoImgUrl`,`saveTime`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LiveChannelCollectModel value) {
        // Placeholders are numbered from 1 in the column order of the INSERT; a null field is
        // written as SQL NULL.
        if (value.getChannelId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getChannelId());
        }
        if (value.getChannelName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChannelName());
        }
        if (value.getChannelJsonUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getChannelJsonUrl());
        }
        if (value.getChannelLogoImgUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getChannelLogoImgUrl());
        }
        // saveTime is a primitive long, so it needs no null branch and fits the NOT NULL INTEGER
        // column.
        stmt.bindLong(5, value.getSaveTime());
      }
    };
    this.__deletionAdapterOfLiveChannelCollectModel = new EntityDeletionOrUpdateAdapter<LiveChannelCollectModel>(__db) {
      @Override
      public String createQuery() {
        // Only the primary key is bound. A model whose channelId is null binds NULL, and channelId
        // = NULL matches no row, so nothing is deleted.
        return "DELETE FROM `liveChannelCollect` WHERE `channelId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LiveChannelCollectModel value) {
        if (value.getChannelId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getChannelId());
        }
      }
    };
    this.__updateAdapterOfLiveChannelCollectModel = new EntityDeletionOrUpdateAdapter<LiveChannelCollectModel>(__db) {
      @Override
      public String createQuery() {
        // Every column is rewritten and the row is found by its current channelId. A model with no
        // stored row changes nothing, since UPDATE never inserts.
        return "UPDATE OR REPLACE `liveChannelCollect` SET `channelId` = ?,`channelName` = ?,`channelJsonUrl` = ?,`channelLogoImgUrl` = ?,`saveTime` = ? WHERE `channelId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LiveChannelCollectModel value) {
        if (value.getChannelId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getChannelId());
        }
        if (value.getChannelName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChannelName());
        }
        if (value.getChannelJsonUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getChannelJsonUrl());
        }
        if (value.getChannelLogoImgUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getChannelLogoImgUrl());
        }
        stmt.bindLong(5, value.getSaveTime());
        // The sixth placeholder is the WHERE key, bound from the same channelId as the first. The
        // key written therefore equals the key searched, so a model with id "a" updates only the
        // row "a".
        if (value.getChannelId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getChannelId());
        }
      }
    };
    // A single compiled DELETE statement, reused across calls through acquire and release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM liveChannelCollect";
        return _query;
      }
    };
  }

  @Override
  public void insert(LiveChannelCollectModel liveChannelCollectModel) {
    // The insert runs inside a transaction; if it throws, endTransaction is reached without
    // setTransactionSuccessful and the insert is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLiveChannelCollectModel.insert(liveChannelCollectModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(LiveChannelCollectModel... liveChannelCollectModels) {
    __db.beginTransaction();
    try {
      // All models are inserted under one transaction, so with three models a failure on the third
      // also undoes the first two.
      __insertionAdapterOfLiveChannelCollectModel.insert(liveChannelCollectModels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(LiveChannelCollectModel liveChannelCollectModel) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfLiveChannelCollectModel.handle(liveChannelCollectModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(LiveChannelCollectModel... liveChannelCollectModels) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the bound DELETE once per model; the count of removed rows it returns
      // is not used here.
      __deletionAdapterOfLiveChannelCollectModel.handleMultiple(liveChannelCollectModels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(LiveChannelCollectModel... liveChannelCollectModels) {
    __db.beginTransaction();
    try {
      // Updates run the same way, once per model, and are committed together only when none
      // throws.
      __updateAdapterOfLiveChannelCollectModel.handleMultiple(liveChannelCollectModels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in the finally block after it
    // ends, so it is handed back even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<LiveChannelCollectModel> getAllChannels() {
    final String _sql = "SELECT * FROM liveChannelCollect";
    // The 0 is the number of bound arguments; the query object comes from a pool and goes back
    // through release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop, and a missing column throws
      // instead of reading the wrong data.
      final int _cursorIndexOfChannelId = _cursor.getColumnIndexOrThrow("channelId");
      final int _cursorIndexOfChannelName = _cursor.getColumnIndexOrThrow("channelName");
      final int _cursorIndexOfChannelJsonUrl = _cursor.getColumnIndexOrThrow("channelJsonUrl");
      final int _cursorIndexOfChannelLogoImgUrl = _cursor.getColumnIndexOrThrow("channelLogoImgUrl");
      final int _cursorIndexOfSaveTime = _cursor.getColumnIndexOrThrow("saveTime");
      // The list is sized from the row count. An empty table gives an empty list, never null, and
      // with no ORDER BY the row order is whatever SQLite returns.
      final List<LiveChannelCollectModel> _result = new ArrayList<LiveChannelCollectModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LiveChannelCollectModel _item;
        _item = new LiveChannelCollectModel();
        final String _tmpChannelId;
        _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
        _item.setChannelId(_tmpChannelId);
        final String _tmpChannelName;
        _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName);
        _item.setChannelName(_tmpChannelName);
        final String _tmpChannelJsonUrl;
        _tmpChannelJsonUrl = _cursor.getString(_cursorIndexOfChannelJsonUrl);
        _item.setChannelJsonUrl(_tmpChannelJsonUrl);
        final String _tmpChannelLogoImgUrl;
        _tmpChannelLogoImgUrl = _cursor.getString(_cursorIndexOfChannelLogoImgUrl);
        _item.setChannelLogoImgUrl(_tmpChannelLogoImgUrl);
        final long _tmpSaveTime;
        _tmpSaveTime = _cursor.getLong(_cursorIndexOfSaveTime);
        _item.setSaveTime(_tmpSaveTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveChannelCollectModel getChannelById(String channelId) {
    final String _sql = "SELECT * FROM liveChannelCollect WHERE channelId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and channelId = NULL is never true in SQL, so the method then returns
    // null.
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfChannelId = _cursor.getColumnIndexOrThrow("channelId");
      final int _cursorIndexOfChannelName = _cursor.getColumnIndexOrThrow("channelName");
      final int _cursorIndexOfChannelJsonUrl = _cursor.getColumnIndexOrThrow("channelJsonUrl");
      final int _cursorIndexOfChannelLogoImgUrl = _cursor.getColumnIndexOrThrow("channelLogoImgUrl");
      final int _cursorIndexOfSaveTime = _cursor.getColumnIndexOrThrow("saveTime");
      final LiveChannelCollectModel _result;
      // Only the first row is read; channelId is the primary key, so at most one row can match.
      if(_cursor.moveToFirst()) {
        _result = new LiveChannelCollectModel();
        final String _tmpChannelId;
        _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
        _result.setChannelId(_tmpChannelId);
        final String _tmpChannelName;
        _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName);
        _result.setChannelName(_tmpChannelName);
        final String _tmpChannelJsonUrl;
        _tmpChannelJsonUrl = _cursor.getString(_cursorIndexOfChannelJsonUrl);
        _result.setChannelJsonUrl(_tmpChannelJsonUrl);
        final String _tmpChannelLogoImgUrl;
        _tmpChannelLogoImgUrl = _cursor.getString(_cursorIndexOfChannelLogoImgUrl);
        _result.setChannelLogoImgUrl(_tmpChannelLogoImgUrl);
        final long _tmpSaveTime;
        _tmpSaveTime = _cursor.getLong(_cursorIndexOfSaveTime);
        _result.setSaveTime(_tmpSaveTime);
      } else {
        // No matching row gives null, which callers must check before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
