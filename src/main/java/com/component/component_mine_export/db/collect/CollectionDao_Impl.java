/*
 * Implements CollectionDao over a RoomDatabase by binding CollectionModel fields into SQL
 * statements and mapping cursor rows back into models. The constructor builds one adapter per kind
 * of write, each pairing an SQL string with a bind method that fills its placeholders. Every write
 * method then runs its adapter inside a database transaction. The two read methods look up column
 * indexes by name, copy each column into a fresh model, and close the cursor and release the
 * statement in finally. Delete, update and lookup all identify rows by collectId.
 */
package com.component.component_mine_export.db.collect;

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
public final class CollectionDao_Impl implements CollectionDao {
  // Database that every statement here is prepared against and whose transactions wrap each write.
  public final RoomDatabase __db;

  // Writes a whole model with INSERT OR REPLACE; both insert overloads share it.
  public final EntityInsertionAdapter __insertionAdapterOfCollectionModel;

  // Deletes by collectId only; the other fields of the passed model are ignored.
  public final EntityDeletionOrUpdateAdapter __deletionAdapterOfCollectionModel;

  // Updates every column of the row whose collectId matches the model's.
  public final EntityDeletionOrUpdateAdapter __updateAdapterOfCollectionModel;

  // Reusable DELETE statement; deleteAll acquires and releases it around each use.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Adapters are built once per DAO instance, each tied to __db, and every call reuses them.
  public CollectionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Placeholders are filled in the order of the column list, 1 to 17; a column added to the
    // table needs a matching entry in both the query and bind.
    this.__insertionAdapterOfCollectionModel = new EntityInsertionAdapter<CollectionModel>(__db) {
      @Override
      public String createQuery() {
        // Example: inserting a model with collectId c1 when c1 already exists removes the old row
        // and writes the new one, so the row count stays the same.
        return "INSERT OR REPLACE INTO `collect`(`collectId`,`coverImg`,`assetFrom`,`collectName`,`collectImg`,`layout2`,`userId`,`assetType`,`layout`,`actualSiteId`,`itemNum`,`collectType`,`layoutUrl`,`siteId`,`localz`,`isSelected`,`collectTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CollectionModel value) {
        // Reference fields are checked for null and bound as SQL NULL, since bindString rejects
        // null.
        if (value.getCollectId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCollectId());
        }
        if (value.getCoverImg() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCoverImg());
        }
        // Primitive int fields cannot be null, so they are bound directly as long values.
        stmt.bindLong(3, value.getAssetFrom());
        if (value.getCollectName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCollectName());
        }
        if (value.getCollectImg() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCollectImg());
        }
        if (value.getLayout2() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLayout2());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUserId());
        }
        if (value.getAssetType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAssetType());
        }
        if (value.getLayout() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLayout());
        }
        stmt.bindLong(10, value.getActualSiteId());
        stmt.bindLong(11, value.getItemNum());
        stmt.bindLong(12, value.getCollectType());
        if (value.getLayoutUrl() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLayoutUrl());
        }
        stmt.bindLong(14, value.getSiteId());
        if (value.getLocalz() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLocalz());
        }
        final int _tmp;
        // SQLite has no boolean type, so isSelected is stored as 1 for true and 0 for false.
        _tmp = value.isSelected() ? 1 : 0;
        stmt.bindLong(16, _tmp);
        if (value.getCollectTime() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCollectTime());
        }
      }
    };
    // Only placeholder 1 is bound, from collectId; a model whose id matches no row deletes nothing
    // and raises no error.
    this.__deletionAdapterOfCollectionModel = new EntityDeletionOrUpdateAdapter<CollectionModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `collect` WHERE `collectId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CollectionModel value) {
        if (value.getCollectId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCollectId());
        }
      }
    };
    this.__updateAdapterOfCollectionModel = new EntityDeletionOrUpdateAdapter<CollectionModel>(__db) {
      @Override
      public String createQuery() {
        // The SET list rewrites every column, and the WHERE clause uses the same collectId as
        // placeholder 18, so an update keeps the row's key. OR REPLACE lets an update that
        // collides with a unique constraint replace the conflicting row instead of aborting.
        return "UPDATE OR REPLACE `collect` SET `collectId` = ?,`coverImg` = ?,`assetFrom` = ?,`collectName` = ?,`collectImg` = ?,`layout2` = ?,`userId` = ?,`assetType` = ?,`layout` = ?,`actualSiteId` = ?,`itemNum` = ?,`collectType` = ?,`layoutUrl` = ?,`siteId` = ?,`localz` = ?,`isSelected` = ?,`collectTime` = ? WHERE `collectId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CollectionModel value) {
        if (value.getCollectId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCollectId());
        }
        if (value.getCoverImg() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCoverImg());
        }
        stmt.bindLong(3, value.getAssetFrom());
        if (value.getCollectName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCollectName());
        }
        if (value.getCollectImg() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCollectImg());
        }
        if (value.getLayout2() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLayout2());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUserId());
        }
        if (value.getAssetType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAssetType());
        }
        if (value.getLayout() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLayout());
        }
        stmt.bindLong(10, value.getActualSiteId());
        stmt.bindLong(11, value.getItemNum());
        stmt.bindLong(12, value.getCollectType());
        if (value.getLayoutUrl() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLayoutUrl());
        }
        stmt.bindLong(14, value.getSiteId());
        if (value.getLocalz() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLocalz());
        }
        final int _tmp;
        _tmp = value.isSelected() ? 1 : 0;
        stmt.bindLong(16, _tmp);
        if (value.getCollectTime() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCollectTime());
        }
        // Placeholder 18 is the WHERE key. Example: a model with collectId c1 gives SET collectId
        // = c1 ... WHERE collectId = c1; if no row has c1, nothing changes.
        if (value.getCollectId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCollectId());
        }
      }
    };
    // One compiled statement that Room reuses between calls instead of preparing it each time.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM collect";
      }
    };
  }

  @Override
  public void insert(CollectionModel collectionModel) {
    // Every write below follows this pattern: the work runs between beginTransaction and
    // endTransaction, and setTransactionSuccessful is reached only if nothing threw, so a failure
    // rolls the change back.
    __db.beginTransaction();
    try {
      // insert acquires the adapter's statement, binds the model and executes it.
      __insertionAdapterOfCollectionModel.insert(collectionModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(CollectionModel... collectionModels) {
    __db.beginTransaction();
    try {
      // All models go into one transaction, so if any insert throws, none of them is kept.
      // Duplicate collectIds in the array leave the last one written.
      __insertionAdapterOfCollectionModel.insert(collectionModels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(CollectionModel collectionModel) {
    __db.beginTransaction();
    try {
      // handle deletes this one model's row by collectId; the affected-row count it returns is not
      // passed on.
      __deletionAdapterOfCollectionModel.handle(collectionModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(CollectionModel... collectionModels) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per model inside the same transaction; ids not in the
      // table are skipped without error.
      __deletionAdapterOfCollectionModel.handleMultiple(collectionModels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(CollectionModel... collectionModels) {
    __db.beginTransaction();
    try {
      // Each model is updated by its own collectId; the summed count of changed rows is not passed
      // on to the caller.
      __updateAdapterOfCollectionModel.handleMultiple(collectionModels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is acquired before the transaction and released only after it ends, so
    // no other call reuses it while it runs.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; on an empty table it simply affects zero rows.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<CollectionModel> getAllCollects() {
    // Reads run outside a transaction; the statement takes 0 arguments because the query has no
    // placeholders.
    final String _sql = "SELECT * FROM collect";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cursor covers the whole table and must be closed, which the finally block does.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are looked up by column name once before the loop, so the SELECT * column order
      // does not matter; a missing column throws IllegalArgumentException.
      final int _cursorIndexOfCollectId = _cursor.getColumnIndexOrThrow("collectId");
      final int _cursorIndexOfCoverImg = _cursor.getColumnIndexOrThrow("coverImg");
      final int _cursorIndexOfAssetFrom = _cursor.getColumnIndexOrThrow("assetFrom");
      final int _cursorIndexOfCollectName = _cursor.getColumnIndexOrThrow("collectName");
      final int _cursorIndexOfCollectImg = _cursor.getColumnIndexOrThrow("collectImg");
      final int _cursorIndexOfLayout2 = _cursor.getColumnIndexOrThrow("layout2");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfAssetType = _cursor.getColumnIndexOrThrow("assetType");
      final int _cursorIndexOfLayout = _cursor.getColumnIndexOrThrow("layout");
      final int _cursorIndexOfActualSiteId = _cursor.getColumnIndexOrThrow("actualSiteId");
      final int _cursorIndexOfItemNum = _cursor.getColumnIndexOrThrow("itemNum");
      final int _cursorIndexOfCollectType = _cursor.getColumnIndexOrThrow("collectType");
      final int _cursorIndexOfLayoutUrl = _cursor.getColumnIndexOrThrow("layoutUrl");
      final int _cursorIndexOfSiteId = _cursor.getColumnIndexOrThrow("siteId");
      final int _cursorIndexOfLocalz = _cursor.getColumnIndexOrThrow("localz");
      final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("isSelected");
      final int _cursorIndexOfCollectTime = _cursor.getColumnIndexOrThrow("collectTime");
      // Sized to the row count up front; an empty table yields an empty list, never null.
      final List<CollectionModel> _result = new ArrayList<CollectionModel>(_cursor.getCount());
      // moveToNext starts before the first row, so each pass handles exactly one row, including
      // the first.
      while (_cursor.moveToNext()) {
        final CollectionModel _item;
        // A fresh model per row, so list entries never share state.
        _item = new CollectionModel();
        final String _tmpCollectId;
        _tmpCollectId = _cursor.getString(_cursorIndexOfCollectId);
        _item.setCollectId(_tmpCollectId);
        final String _tmpCoverImg;
        _tmpCoverImg = _cursor.getString(_cursorIndexOfCoverImg);
        _item.setCoverImg(_tmpCoverImg);
        final int _tmpAssetFrom;
        _tmpAssetFrom = _cursor.getInt(_cursorIndexOfAssetFrom);
        _item.setAssetFrom(_tmpAssetFrom);
        final String _tmpCollectName;
        _tmpCollectName = _cursor.getString(_cursorIndexOfCollectName);
        _item.setCollectName(_tmpCollectName);
        final String _tmpCollectImg;
        _tmpCollectImg = _cursor.getString(_cursorIndexOfCollectImg);
        _item.setCollectImg(_tmpCollectImg);
        final String _tmpLayout2;
        _tmpLayout2 = _cursor.getString(_cursorIndexOfLayout2);
        _item.setLayout2(_tmpLayout2);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpAssetType;
        _tmpAssetType = _cursor.getString(_cursorIndexOfAssetType);
        _item.setAssetType(_tmpAssetType);
        final String _tmpLayout;
        _tmpLayout = _cursor.getString(_cursorIndexOfLayout);
        _item.setLayout(_tmpLayout);
        final int _tmpActualSiteId;
        _tmpActualSiteId = _cursor.getInt(_cursorIndexOfActualSiteId);
        _item.setActualSiteId(_tmpActualSiteId);
        final int _tmpItemNum;
        _tmpItemNum = _cursor.getInt(_cursorIndexOfItemNum);
        _item.setItemNum(_tmpItemNum);
        final int _tmpCollectType;
        _tmpCollectType = _cursor.getInt(_cursorIndexOfCollectType);
        _item.setCollectType(_tmpCollectType);
        final String _tmpLayoutUrl;
        _tmpLayoutUrl = _cursor.getString(_cursorIndexOfLayoutUrl);
        _item.setLayoutUrl(_tmpLayoutUrl);
        final int _tmpSiteId;
        _tmpSiteId = _cursor.getInt(_cursorIndexOfSiteId);
        _item.setSiteId(_tmpSiteId);
        final String _tmpLocalz;
        _tmpLocalz = _cursor.getString(_cursorIndexOfLocalz);
        _item.setLocalz(_tmpLocalz);
        final boolean _tmpIsSelected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
        // Any nonzero value reads as true, matching the 1/0 written by bind: a stored 1 gives
        // true, and 0 gives false.
        _tmpIsSelected = _tmp != 0;
        _item.setSelected(_tmpIsSelected);
        final String _tmpCollectTime;
        _tmpCollectTime = _cursor.getString(_cursorIndexOfCollectTime);
        _item.setCollectTime(_tmpCollectTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query in finally happens even if mapping
      // throws, so neither is left open.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CollectionModel getCollectById(final String collectId) {
    final String _sql = "SELECT * FROM collect WHERE collectId = ?";
    // Acquired with 1 argument for the single collectId placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as NULL, and collectId = NULL is never true in SQL, so a null id always
    // returns null.
    if (collectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, collectId);
    }
    // The mapping below matches getAllCollects field for field, with the same column-index lookup.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCollectId = _cursor.getColumnIndexOrThrow("collectId");
      final int _cursorIndexOfCoverImg = _cursor.getColumnIndexOrThrow("coverImg");
      final int _cursorIndexOfAssetFrom = _cursor.getColumnIndexOrThrow("assetFrom");
      final int _cursorIndexOfCollectName = _cursor.getColumnIndexOrThrow("collectName");
      final int _cursorIndexOfCollectImg = _cursor.getColumnIndexOrThrow("collectImg");
      final int _cursorIndexOfLayout2 = _cursor.getColumnIndexOrThrow("layout2");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfAssetType = _cursor.getColumnIndexOrThrow("assetType");
      final int _cursorIndexOfLayout = _cursor.getColumnIndexOrThrow("layout");
      final int _cursorIndexOfActualSiteId = _cursor.getColumnIndexOrThrow("actualSiteId");
      final int _cursorIndexOfItemNum = _cursor.getColumnIndexOrThrow("itemNum");
      final int _cursorIndexOfCollectType = _cursor.getColumnIndexOrThrow("collectType");
      final int _cursorIndexOfLayoutUrl = _cursor.getColumnIndexOrThrow("layoutUrl");
      final int _cursorIndexOfSiteId = _cursor.getColumnIndexOrThrow("siteId");
      final int _cursorIndexOfLocalz = _cursor.getColumnIndexOrThrow("localz");
      final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("isSelected");
      final int _cursorIndexOfCollectTime = _cursor.getColumnIndexOrThrow("collectTime");
      final CollectionModel _result;
      // Only the first row is read; collectId is the key, so at most one row matches.
      if(_cursor.moveToFirst()) {
        _result = new CollectionModel();
        final String _tmpCollectId;
        _tmpCollectId = _cursor.getString(_cursorIndexOfCollectId);
        _result.setCollectId(_tmpCollectId);
        final String _tmpCoverImg;
        _tmpCoverImg = _cursor.getString(_cursorIndexOfCoverImg);
        _result.setCoverImg(_tmpCoverImg);
        final int _tmpAssetFrom;
        _tmpAssetFrom = _cursor.getInt(_cursorIndexOfAssetFrom);
        _result.setAssetFrom(_tmpAssetFrom);
        final String _tmpCollectName;
        _tmpCollectName = _cursor.getString(_cursorIndexOfCollectName);
        _result.setCollectName(_tmpCollectName);
        final String _tmpCollectImg;
        _tmpCollectImg = _cursor.getString(_cursorIndexOfCollectImg);
        _result.setCollectImg(_tmpCollectImg);
        final String _tmpLayout2;
        _tmpLayout2 = _cursor.getString(_cursorIndexOfLayout2);
        _result.setLayout2(_tmpLayout2);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final String _tmpAssetType;
        _tmpAssetType = _cursor.getString(_cursorIndexOfAssetType);
        _result.setAssetType(_tmpAssetType);
        final String _tmpLayout;
        _tmpLayout = _cursor.getString(_cursorIndexOfLayout);
        _result.setLayout(_tmpLayout);
        final int _tmpActualSiteId;
        _tmpActualSiteId = _cursor.getInt(_cursorIndexOfActualSiteId);
        _result.setActualSiteId(_tmpActualSiteId);
        final int _tmpItemNum;
        _tmpItemNum = _cursor.getInt(_cursorIndexOfItemNum);
        _result.setItemNum(_tmpItemNum);
        final int _tmpCollectType;
        _tmpCollectType = _cursor.getInt(_cursorIndexOfCollectType);
        _result.setCollectType(_tmpCollectType);
        final String _tmpLayoutUrl;
        _tmpLayoutUrl = _cursor.getString(_cursorIndexOfLayoutUrl);
        _result.setLayoutUrl(_tmpLayoutUrl);
        final int _tmpSiteId;
        _tmpSiteId = _cursor.getInt(_cursorIndexOfSiteId);
        _result.setSiteId(_tmpSiteId);
        final String _tmpLocalz;
        _tmpLocalz = _cursor.getString(_cursorIndexOfLocalz);
        _result.setLocalz(_tmpLocalz);
        final boolean _tmpIsSelected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmpIsSelected = _tmp != 0;
        _result.setSelected(_tmpIsSelected);
        final String _tmpCollectTime;
        _tmpCollectTime = _cursor.getString(_cursorIndexOfCollectTime);
        _result.setCollectTime(_tmpCollectTime);
      } else {
        // No matching row gives null, so callers must check the result before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
