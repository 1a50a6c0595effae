/*
 * Implements PushMsgDao on top of a RoomDatabase. The constructor builds four reusable statement
 * holders on the same database: an insert, a delete and an update adapter, plus a shared
 * DELETE-all statement. Each write method wraps one of them in a transaction. Each read method
 * runs a pooled RoomSQLiteQuery and copies cursor rows into new PushMsgModel objects through their
 * setters. Eight columns travel as nullable text, and clickFlag is stored as the integer 1 or 0.
 */
package com.component.component_mine_export.db.pushMsg;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PushMsgDao_Impl implements PushMsgDao {
  // Shared by every method below; all transactions and queries go through it.
  public final RoomDatabase __db;

  public final EntityInsertionAdapter __insertionAdapterOfPushMsgModel;

  public final EntityDeletionOrUpdateAdapter __deletionAdapterOfPushMsgModel;

  public final EntityDeletionOrUpdateAdapter __updateAdapterOfPushMsgModel;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PushMsgDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Bind positions 1 to 9 must follow the column order in the INSERT text; a reorder on one side
    // only would store values in the wrong columns.
    this.__insertionAdapterOfPushMsgModel = new EntityInsertionAdapter<PushMsgModel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row with an existing msg_id overwrite the old one instead of raising
        // a constraint error.
        return "INSERT OR REPLACE INTO `pushMsg`(`msg_id`,`layout`,`type`,`url`,`img`,`title`,`text`,`timeMills`,`clickFlag`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PushMsgModel value) {
        // A null value is bound as SQL NULL rather than through bindString. For msg_id, a NULL
        // would fail the table's NOT NULL primary key.
        if (value.getMsg_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMsg_id());
        }
        if (value.getLayout() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLayout());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
        if (value.getImg() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImg());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        if (value.getText() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getText());
        }
        // timeMills is a String in the model, so it is stored as TEXT, not as a number.
        if (value.getTimeMills() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTimeMills());
        }
        final int _tmp;
        // Booleans become 1 or 0; the read methods map any nonzero value back to true.
        _tmp = value.isClickFlag() ? 1 : 0;
        stmt.bindLong(9, _tmp);
      }
    };
    this.__deletionAdapterOfPushMsgModel = new EntityDeletionOrUpdateAdapter<PushMsgModel>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on the primary key only, so the model's other fields play no part in
        // which row is removed.
        return "DELETE FROM `pushMsg` WHERE `msg_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PushMsgModel value) {
        if (value.getMsg_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMsg_id());
        }
      }
    };
    this.__updateAdapterOfPushMsgModel = new EntityDeletionOrUpdateAdapter<PushMsgModel>(__db) {
      @Override
      public String createQuery() {
        // Ten placeholders: nine SET values, then msg_id again for the WHERE. Because SET and
        // WHERE share the same msg_id, this cannot rename a key. A model whose msg_id is absent
        // from the table updates zero rows.
        return "UPDATE OR REPLACE `pushMsg` SET `msg_id` = ?,`layout` = ?,`type` = ?,`url` = ?,`img` = ?,`title` = ?,`text` = ?,`timeMills` = ?,`clickFlag` = ? WHERE `msg_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PushMsgModel value) {
        if (value.getMsg_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMsg_id());
        }
        if (value.getLayout() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLayout());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
        if (value.getImg() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImg());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        if (value.getText() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getText());
        }
        if (value.getTimeMills() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTimeMills());
        }
        final int _tmp;
        _tmp = value.isClickFlag() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        // The tenth bind repeats msg_id for the WHERE clause.
        if (value.getMsg_id() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMsg_id());
        }
      }
    };
    // A SharedSQLiteStatement reuses one compiled statement across calls. Every acquire must be
    // matched by a release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM pushMsg";
        return _query;
      }
    };
  }

  @Override
  public void insert(PushMsgModel trackBeans) {
    // On an exception setTransactionSuccessful is skipped, so endTransaction rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPushMsgModel.insert(trackBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(PushMsgModel... trackBeans) {
    __db.beginTransaction();
    try {
      // All items go in one transaction: if the third of five inserts throws, none of the five
      // remain. An empty array just commits an empty transaction.
      __insertionAdapterOfPushMsgModel.insert(trackBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(PushMsgModel trackBeans) {
    __db.beginTransaction();
    try {
      // handle returns the number of deleted rows, but that count is discarded here.
      __deletionAdapterOfPushMsgModel.handle(trackBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(PushMsgModel... trackBeans) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfPushMsgModel.handleMultiple(trackBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(PushMsgModel... trackBeans) {
    __db.beginTransaction();
    try {
      // A model that matches no row is passed over without error.
      __updateAdapterOfPushMsgModel.handleMultiple(trackBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction begins. It is released in finally, after
    // endTransaction, so it goes back to the shared slot even when the delete throws.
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
  public List<PushMsgModel> getAllPushMsg() {
    final String _sql = "SELECT * FROM pushMsg";
    // The pooled query object takes zero bind arguments. It must be released, which the finally
    // block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up once by name before the loop. getColumnIndexOrThrow throws if
      // a column is missing from the result.
      final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msg_id");
      final int _cursorIndexOfLayout = _cursor.getColumnIndexOrThrow("layout");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfImg = _cursor.getColumnIndexOrThrow("img");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfTimeMills = _cursor.getColumnIndexOrThrow("timeMills");
      final int _cursorIndexOfClickFlag = _cursor.getColumnIndexOrThrow("clickFlag");
      // Sized to the row count. An empty table yields an empty list, never null.
      final List<PushMsgModel> _result = new ArrayList<PushMsgModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PushMsgModel _item;
        _item = new PushMsgModel();
        final String _tmpMsg_id;
        _tmpMsg_id = _cursor.getString(_cursorIndexOfMsgId);
        _item.setMsg_id(_tmpMsg_id);
        final String _tmpLayout;
        _tmpLayout = _cursor.getString(_cursorIndexOfLayout);
        _item.setLayout(_tmpLayout);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final String _tmpImg;
        _tmpImg = _cursor.getString(_cursorIndexOfImg);
        _item.setImg(_tmpImg);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        _item.setText(_tmpText);
        final String _tmpTimeMills;
        _tmpTimeMills = _cursor.getString(_cursorIndexOfTimeMills);
        _item.setTimeMills(_tmpTimeMills);
        final boolean _tmpClickFlag;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfClickFlag);
        // Any nonzero value reads as true, for example 1 gives true and 0 gives false.
        _tmpClickFlag = _tmp != 0;
        _item.setClickFlag(_tmpClickFlag);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PushMsgModel getPushMsgById(String msgId) {
    final String _sql = "SELECT * FROM pushMsg WHERE msg_id = ?";
    // One bind argument. A null msgId is bound as NULL, and "msg_id = NULL" never matches in SQL,
    // so the result is null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (msgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msgId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msg_id");
      final int _cursorIndexOfLayout = _cursor.getColumnIndexOrThrow("layout");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfImg = _cursor.getColumnIndexOrThrow("img");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfTimeMills = _cursor.getColumnIndexOrThrow("timeMills");
      final int _cursorIndexOfClickFlag = _cursor.getColumnIndexOrThrow("clickFlag");
      final PushMsgModel _result;
      // Only the first row is read; msg_id is the primary key, so there is at most one.
      if(_cursor.moveToFirst()) {
        _result = new PushMsgModel();
        final String _tmpMsg_id;
        _tmpMsg_id = _cursor.getString(_cursorIndexOfMsgId);
        _result.setMsg_id(_tmpMsg_id);
        final String _tmpLayout;
        _tmpLayout = _cursor.getString(_cursorIndexOfLayout);
        _result.setLayout(_tmpLayout);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _result.setType(_tmpType);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _result.setUrl(_tmpUrl);
        final String _tmpImg;
        _tmpImg = _cursor.getString(_cursorIndexOfImg);
        _result.setImg(_tmpImg);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.setTitle(_tmpTitle);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        _result.setText(_tmpText);
        final String _tmpTimeMills;
        _tmpTimeMills = _cursor.getString(_cursorIndexOfTimeMills);
        _result.setTimeMills(_tmpTimeMills);
        final boolean _tmpClickFlag;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfClickFlag);
        _tmpClickFlag = _tmp != 0;
        _result.setClickFlag(_tmpClickFlag);
      } else {
        // No matching row gives null, so callers must check before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
