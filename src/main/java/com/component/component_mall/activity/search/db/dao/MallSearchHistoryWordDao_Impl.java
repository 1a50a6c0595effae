/*
 * Implements the history word DAO on a RoomDatabase. Each write method runs a prebuilt statement
 * adapter inside a database transaction. Each query method binds its arguments, copies the cursor
 * into MallSearchHistoryWord objects column by column, and then releases the cursor and the
 * statement. The adapters and the shared delete statement are built once in the constructor and
 * reused for every call. The binding order in each adapter must match the column order in its SQL
 * text. The seven text fields bind NULL when absent, while saveTime is bound as a number in every
 * case.
 */
package com.component.component_mall.activity.search.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.component.component_mall.activity.search.db.entity.MallSearchHistoryWord;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class MallSearchHistoryWordDao_Impl implements MallSearchHistoryWordDao {
  public final RoomDatabase __db;

  /**
   * Runs INSERT OR REPLACE, so a word whose name is already stored overwrites the old row instead
   * of failing.
   */
  public final EntityInsertionAdapter __insertionAdapterOfMallSearchHistoryWord;

  public final EntityDeletionOrUpdateAdapter __deletionAdapterOfMallSearchHistoryWord;

  public final EntityDeletionOrUpdateAdapter __updateAdapterOfMallSearchHistoryWord;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Each adapter returns its SQL from createQuery, and the adapter compiles that SQL when it is
   * used; nothing is run against the database in this constructor.
   */
  public MallSearchHistoryWordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMallSearchHistoryWord = new EntityInsertionAdapter<MallSearchHistoryWord>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `mallSearchWords`(`jumpType`,`specialUrl`,`searchVolume`,`isSpecial`,`jsonUrl`,`name`,`id`,`saveTime`) VALUES (?,?,?,?,?,?,?,?)";
      }

      // Positions 1 to 8 follow the column list of the INSERT. A null name is bound as NULL, which
      // the NOT NULL primary key column does not accept.
      @Override
      public void bind(SupportSQLiteStatement stmt, MallSearchHistoryWord value) {
        if (value.getJumpType() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getJumpType());
        }
        if (value.getSpecialUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSpecialUrl());
        }
        if (value.getSearchVolume() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSearchVolume());
        }
        if (value.getIsSpecial() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIsSpecial());
        }
        if (value.getJsonUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getJsonUrl());
        }
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
        if (value.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getId());
        }
        // saveTime has no null branch and is bound as a long.
        stmt.bindLong(8, value.getSaveTime());
      }
    };
    // Deletion matches rows by name alone, so the other field values of the passed words are
    // ignored, and a name that is not in the table deletes nothing.
    this.__deletionAdapterOfMallSearchHistoryWord = new EntityDeletionOrUpdateAdapter<MallSearchHistoryWord>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `mallSearchWords` WHERE `name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MallSearchHistoryWord value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
      }
    };
    // The WHERE clause changes only the row whose name matches. Position 6 sets name and position
    // 9 matches it, both from getName, so an update cannot rename a word.
    this.__updateAdapterOfMallSearchHistoryWord = new EntityDeletionOrUpdateAdapter<MallSearchHistoryWord>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `mallSearchWords` SET `jumpType` = ?,`specialUrl` = ?,`searchVolume` = ?,`isSpecial` = ?,`jsonUrl` = ?,`name` = ?,`id` = ?,`saveTime` = ? WHERE `name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MallSearchHistoryWord value) {
        if (value.getJumpType() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getJumpType());
        }
        if (value.getSpecialUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSpecialUrl());
        }
        if (value.getSearchVolume() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSearchVolume());
        }
        if (value.getIsSpecial() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIsSpecial());
        }
        if (value.getJsonUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getJsonUrl());
        }
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
        if (value.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getId());
        }
        stmt.bindLong(8, value.getSaveTime());
        // Position 9 is the WHERE argument, the key of the row being updated.
        if (value.getName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getName());
        }
      }
    };
    // One statement object is shared across deleteAll calls; acquire hands it out and release
    // returns it for reuse.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM mallSearchWords";
        return _query;
      }
    };
  }

  @Override
  public void insert(MallSearchHistoryWord... searchHistoryWords) {
    // All words passed in one call are written in a single transaction. If any row throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back every row: insert(a, b)
    // with b failing leaves a unsaved as well.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMallSearchHistoryWord.insert(searchHistoryWords);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(MallSearchHistoryWord... searchHistoryWords) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the name-keyed delete once for each word, all inside this transaction.
      __deletionAdapterOfMallSearchHistoryWord.handleMultiple(searchHistoryWords);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(MallSearchHistoryWord... searchHistoryWords) {
    __db.beginTransaction();
    try {
      // Each word updates only its own row; a word whose name is not stored changes nothing.
      __updateAdapterOfMallSearchHistoryWord.handleMultiple(searchHistoryWords);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in finally after the
    // transaction ends, so it is returned even if the delete throws.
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
  public List<MallSearchHistoryWord> getLatest16HistoryWords() {
    // Newest first by saveTime, capped at 16 rows. Example: with saveTimes 100, 300 and 200
    // stored, the list is 300, 200, 100; with 20 rows stored, only the 16 largest saveTimes come
    // back.
    final String _sql = "SELECT * FROM mallSearchWords ORDER BY saveTime DESC LIMIT 16";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cursor and the pooled query are both released in finally, even if reading a column
    // throws.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow throws
      // if the result lacks one of these columns.
      final int _cursorIndexOfJumpType = _cursor.getColumnIndexOrThrow("jumpType");
      final int _cursorIndexOfSpecialUrl = _cursor.getColumnIndexOrThrow("specialUrl");
      final int _cursorIndexOfSearchVolume = _cursor.getColumnIndexOrThrow("searchVolume");
      final int _cursorIndexOfIsSpecial = _cursor.getColumnIndexOrThrow("isSpecial");
      final int _cursorIndexOfJsonUrl = _cursor.getColumnIndexOrThrow("jsonUrl");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSaveTime = _cursor.getColumnIndexOrThrow("saveTime");
      // The list is sized from the row count; an empty table gives an empty list, not null.
      final List<MallSearchHistoryWord> _result = new ArrayList<MallSearchHistoryWord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MallSearchHistoryWord _item;
        _item = new MallSearchHistoryWord();
        // A NULL text column comes back from getString as a null string, so absent fields stay
        // null on the returned object.
        _item.setJumpType(_cursor.getString(_cursorIndexOfJumpType));
        _item.setSpecialUrl(_cursor.getString(_cursorIndexOfSpecialUrl));
        _item.setSearchVolume(_cursor.getString(_cursorIndexOfSearchVolume));
        _item.setIsSpecial(_cursor.getString(_cursorIndexOfIsSpecial));
        _item.setJsonUrl(_cursor.getString(_cursorIndexOfJsonUrl));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setSaveTime(_cursor.getLong(_cursorIndexOfSaveTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MallSearchHistoryWord getHistoryWordByName(String name) {
    // Because name is the primary key, at most one row can match.
    final String _sql = "SELECT * FROM mallSearchWords WHERE name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL, and in SQL the test name = NULL is never true, so the method then
    // returns null.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfJumpType = _cursor.getColumnIndexOrThrow("jumpType");
      final int _cursorIndexOfSpecialUrl = _cursor.getColumnIndexOrThrow("specialUrl");
      final int _cursorIndexOfSearchVolume = _cursor.getColumnIndexOrThrow("searchVolume");
      final int _cursorIndexOfIsSpecial = _cursor.getColumnIndexOrThrow("isSpecial");
      final int _cursorIndexOfJsonUrl = _cursor.getColumnIndexOrThrow("jsonUrl");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSaveTime = _cursor.getColumnIndexOrThrow("saveTime");
      final MallSearchHistoryWord _result;
      // Only the first row is read; when no row matches, the result is null, which callers must
      // handle.
      if(_cursor.moveToFirst()) {
        _result = new MallSearchHistoryWord();
        _result.setJumpType(_cursor.getString(_cursorIndexOfJumpType));
        _result.setSpecialUrl(_cursor.getString(_cursorIndexOfSpecialUrl));
        _result.setSearchVolume(_cursor.getString(_cursorIndexOfSearchVolume));
        _result.setIsSpecial(_cursor.getString(_cursorIndexOfIsSpecial));
        _result.setJsonUrl(_cursor.getString(_cursorIndexOfJsonUrl));
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setId(_cursor.getString(_cursorIndexOfId));
        _result.setSaveTime(_cursor.getLong(_cursorIndexOfSaveTime));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
