/*
 * Implements SearchHistoryWordDao against the searchWords table using prepared SQL and column
 * binding. The constructor builds three entity adapters and one shared statement, and they are
 * reused for every call. Each write method runs inside a database transaction, so a varargs call
 * commits all of its rows or none. Each read acquires a pooled query, maps the cursor rows into
 * SearchHistoryWord objects, and releases the cursor and query in finally. The binding order in
 * every adapter must match the column order in its SQL.
 */
package com.component.component_home.activity.search.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.component.component_home.activity.search.db.entity.SearchHistoryWord;

import java.util.ArrayList;
import java.util.List;

public final class SearchHistoryWordDao_Impl implements SearchHistoryWordDao {
  /**
   * Every read, write and transaction in this class goes through this database.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter __insertionAdapterOfSearchHistoryWord;

  public final EntityDeletionOrUpdateAdapter __deletionAdapterOfSearchHistoryWord;

  public final EntityDeletionOrUpdateAdapter __updateAdapterOfSearchHistoryWord;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SearchHistoryWordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE removes any existing row with the same name before inserting, so re-saving
    // a term refreshes every column.
    this.__insertionAdapterOfSearchHistoryWord = new EntityInsertionAdapter<SearchHistoryWord>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `searchWords`(`jumpType`,`specialUrl`,`searchVolume`,`isSpecial`,`jsonUrl`,`name`,`id`,`saveTime`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistoryWord value) {
        // Each nullable String field is bound as SQL NULL when null and as text otherwise.
        // Positions 1 to 8 follow the column list in the INSERT.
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
        // name is declared NOT NULL in the table, so an entity with a null name cannot be stored.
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
        // saveTime is a primitive and is always bound as a number.
        stmt.bindLong(8, value.getSaveTime());
      }
    };
    // Deletion matches only on the primary key name; the entity's other fields are ignored.
    this.__deletionAdapterOfSearchHistoryWord = new EntityDeletionOrUpdateAdapter<SearchHistoryWord>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `searchWords` WHERE `name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistoryWord value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
      }
    };
    // Positions 1 to 8 take the new values and position 9 the WHERE key. Both positions 6 and 9
    // come from getName, so an update never changes a row's key. It overwrites the row with the
    // same name, or changes nothing if no such row exists.
    this.__updateAdapterOfSearchHistoryWord = new EntityDeletionOrUpdateAdapter<SearchHistoryWord>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `searchWords` SET `jumpType` = ?,`specialUrl` = ?,`searchVolume` = ?,`isSpecial` = ?,`jsonUrl` = ?,`name` = ?,`id` = ?,`saveTime` = ? WHERE `name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistoryWord value) {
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
        if (value.getName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getName());
        }
      }
    };
    // The compiled DELETE is shared and reused across deleteAll calls through acquire and release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM searchWords";
        return _query;
      }
    };
  }

  @Override
  public void insert(SearchHistoryWord... word) {
    // The transaction spans all entities passed in. If inserting the second of two words throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back the first as well.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearchHistoryWord.insert(word);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(SearchHistoryWord... word) {
    __db.beginTransaction();
    try {
      // handleMultiple binds and executes once per entity. Entities with no matching row are
      // skipped without error.
      __deletionAdapterOfSearchHistoryWord.handleMultiple(word);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(SearchHistoryWord... word) {
    __db.beginTransaction();
    try {
      __updateAdapterOfSearchHistoryWord.handleMultiple(word);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in finally, so it returns to
    // the shared slot even when the delete throws.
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
  public List<SearchHistoryWord> getLatest16HistoryWords() {
    final String _sql = "SELECT * FROM searchWords ORDER BY saveTime DESC LIMIT 16";
    // The query has no bind arguments, so 0 is passed as the argument count.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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
      // The list is sized from the row count, which the LIMIT caps at 16.
      final List<SearchHistoryWord> _result = new ArrayList<SearchHistoryWord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchHistoryWord _item;
        _item = new SearchHistoryWord();
        _item.setJumpType(_cursor.getString(_cursorIndexOfJumpType));
        _item.setSpecialUrl(_cursor.getString(_cursorIndexOfSpecialUrl));
        _item.setSearchVolume(_cursor.getString(_cursorIndexOfSearchVolume));
        _item.setIsSpecial(_cursor.getString(_cursorIndexOfIsSpecial));
        _item.setJsonUrl(_cursor.getString(_cursorIndexOfJsonUrl));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setId(_cursor.getString(_cursorIndexOfId));
        // Cursor.getString returns null for NULL columns, so nullable fields keep their null
        // values. saveTime is read as a long.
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
  public SearchHistoryWord getHistoryWordByName(String name) {
    final String _sql = "SELECT * FROM searchWords WHERE name = ?";
    // The query has one bind argument, the name at position 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name is bound as NULL. Since name = NULL never matches in SQL, the method then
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
      final SearchHistoryWord _result;
      // Only the first row is read; name is the primary key, so there is at most one.
      if(_cursor.moveToFirst()) {
        _result = new SearchHistoryWord();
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
