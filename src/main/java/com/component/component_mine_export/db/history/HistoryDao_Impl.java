/*
 * Implements HistoryDao over a RoomDatabase by turning HistoryModel objects into rows of the
 * history table and back. The constructor builds four reusable statement holders, one each for
 * insert, delete, update and delete-all. Every write method drives one of them inside its own
 * transaction on the shared db. The bind positions in each adapter follow the column order written
 * in that adapter's SQL string, so a column added to the table needs the string, the bind code and
 * both read methods changed together. The two read methods run a pooled query, look up column
 * positions by name, copy each row into a new HistoryModel, and always close the cursor and
 * release the query.
 */
package com.component.component_mine_export.db.history;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class HistoryDao_Impl implements HistoryDao {
    /**
     * Database handle shared by every method: each write opens and ends its transaction on it, and
     * each read queries through it.
     */
    public final RoomDatabase db;

    /**
     * Holds the INSERT OR REPLACE statement and fills it from a HistoryModel through bind, once
     * for each model inserted.
     */
    public final EntityInsertionAdapter insertionAdapter;

    /**
     * Deletes rows keyed on historyId; only the model's historyId is read, and its other fields
     * play no part.
     */
    public final EntityDeletionOrUpdateAdapter deletionAdapter;

    /**
     * Rewrites every column of the row whose historyId matches the model's, using 26 bind slots
     * where the last one is the WHERE key.
     */
    public final EntityDeletionOrUpdateAdapter updateAdapter;

    /**
     * One compiled DELETE reused across calls; deleteAll must release what it acquires so that
     * later calls can acquire it again.
     */
    public final SharedSQLiteStatement preparedStmtDeleteAll;

    /**
     * No SQL runs in the constructor itself; each anonymous class only supplies query text and
     * bind logic to its holder.
     */
    public HistoryDao_Impl(RoomDatabase db) {
        this.db = db;
        this.insertionAdapter = new EntityInsertionAdapter<HistoryModel>(db) {
            // With INSERT OR REPLACE, a row that clashes with a stored row on a unique or primary
            // key column replaces it instead of failing, matching the REPLACE strategy on the
            // interface. The 25 placeholders line up with the 25 columns listed.
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `history`(`historyId`,`coverImg`,`historyImg`,`assetFrom`,`historyName`,`episode`,`itemLength`,`layout2`,`userId`,`assetType`,`playurl`,`layout`,`actualSiteId`,`itemNum`,`itemId`,`itemName`,`historyType`,`layoutUrl`,`coverImage`,`siteId`,`localz`,`watchTime`,`historyTime`,`isSelected`,`categoryId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills placeholders 1 to 25 in the same order as the column list; a shifted index
            // would store values in the wrong column rather than stop with an error.
            @Override
            public void bind(SupportSQLiteStatement stmt, HistoryModel value) {
                // Nullable string fields take the bindNull branch when absent, so a missing value
                // is stored as SQL NULL.
                if (value.getHistoryId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getHistoryId());
                }
                if (value.getCoverImg() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCoverImg());
                }
                if (value.getHistoryImg() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getHistoryImg());
                }
                // Numeric fields have no null branch and are bound through bindLong; a zero is
                // stored as 0, not as NULL.
                stmt.bindLong(4, value.getAssetFrom());
                if (value.getHistoryName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getHistoryName());
                }
                stmt.bindLong(6, value.getEpisode());
                stmt.bindLong(7, value.getItemLength());
                if (value.getLayout2() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getLayout2());
                }
                if (value.getUserId() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getUserId());
                }
                if (value.getAssetType() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getAssetType());
                }
                if (value.getPlayurl() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getPlayurl());
                }
                if (value.getLayout() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getLayout());
                }
                stmt.bindLong(13, value.getActualSiteId());
                stmt.bindLong(14, value.getItemNum());
                if (value.getItemId() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getItemId());
                }
                if (value.getItemName() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getItemName());
                }
                stmt.bindLong(17, value.getHistoryType());
                if (value.getLayoutUrl() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getLayoutUrl());
                }
                if (value.getCoverImage() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getCoverImage());
                }
                stmt.bindLong(20, value.getSiteId());
                if (value.getLocalz() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getLocalz());
                }
                stmt.bindLong(22, value.getWatchTime());
                if (value.getHistoryTime() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getHistoryTime());
                }
                // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false;
                // both read methods turn any nonzero value back into true.
                stmt.bindLong(24, value.isSelected() ? 1 : 0);
                if (value.getCategoryId() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getCategoryId());
                }
            }
        };
        // Used by both delete methods; it matches rows by historyId alone.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<HistoryModel>(db) {
            @Override
            public String createQuery() {
                // If historyId is null, the bound value is NULL, and because = NULL is never true
                // in SQL, such a delete removes no rows.
                return "DELETE FROM `history` WHERE `historyId` = ?";
            }

            // Only historyId is bound, so a model whose id alone is set is enough to delete its
            // row.
            @Override
            public void bind(SupportSQLiteStatement stmt, HistoryModel value) {
                if (value.getHistoryId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getHistoryId());
                }
            }
        };
        // Used by update; each model rewrites the full row found by its own historyId.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<HistoryModel>(db) {
            @Override
            public String createQuery() {
                // historyId appears both in SET and in WHERE, and both take it from the same
                // getter, so the key value of the row stays as it was. OR REPLACE lets the update
                // remove another row that would clash with the new values on a unique constraint.
                // A model whose id has no row changes nothing.
                return "UPDATE OR REPLACE `history` SET `historyId` = ?,`coverImg` = ?,`historyImg` = ?,`assetFrom` = ?,`historyName` = ?,`episode` = ?,`itemLength` = ?,`layout2` = ?,`userId` = ?,`assetType` = ?,`playurl` = ?,`layout` = ?,`actualSiteId` = ?,`itemNum` = ?,`itemId` = ?,`itemName` = ?,`historyType` = ?,`layoutUrl` = ?,`coverImage` = ?,`siteId` = ?,`localz` = ?,`watchTime` = ?,`historyTime` = ?,`isSelected` = ?,`categoryId` = ? WHERE `historyId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HistoryModel value) {
                // Slots 1 to 25 repeat the insert adapter's binding exactly; only slot 26 is
                // added.
                if (value.getHistoryId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getHistoryId());
                }
                if (value.getCoverImg() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCoverImg());
                }
                if (value.getHistoryImg() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getHistoryImg());
                }
                stmt.bindLong(4, value.getAssetFrom());
                if (value.getHistoryName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getHistoryName());
                }
                stmt.bindLong(6, value.getEpisode());
                stmt.bindLong(7, value.getItemLength());
                if (value.getLayout2() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getLayout2());
                }
                if (value.getUserId() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getUserId());
                }
                if (value.getAssetType() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getAssetType());
                }
                if (value.getPlayurl() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getPlayurl());
                }
                if (value.getLayout() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getLayout());
                }
                stmt.bindLong(13, value.getActualSiteId());
                stmt.bindLong(14, value.getItemNum());
                if (value.getItemId() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getItemId());
                }
                if (value.getItemName() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getItemName());
                }
                stmt.bindLong(17, value.getHistoryType());
                if (value.getLayoutUrl() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getLayoutUrl());
                }
                if (value.getCoverImage() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getCoverImage());
                }
                stmt.bindLong(20, value.getSiteId());
                if (value.getLocalz() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getLocalz());
                }
                stmt.bindLong(22, value.getWatchTime());
                if (value.getHistoryTime() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getHistoryTime());
                }
                stmt.bindLong(24, value.isSelected() ? 1 : 0);
                if (value.getCategoryId() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getCategoryId());
                }
                // Slot 26 feeds the WHERE clause; a null id binds NULL, which matches no row, so
                // the update then changes nothing.
                if (value.getHistoryId() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.getHistoryId());
                }
            }
        };
        // Statement behind deleteAll; its text is the same as the @Query on the interface.
        this.preparedStmtDeleteAll = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM history";
                return _query;
            }
        };
    }

    /**
     * Writes all 25 fields of the model, replacing any stored row it clashes with on a key.
     */
    @Override
    public void insert(HistoryModel historyModel) {
        // The insert runs inside a transaction so that a failure leaves the table untouched: if
        // setTransactionSuccessful is not reached, endTransaction rolls back.
        db.beginTransaction();
        try {
            insertionAdapter.insert(historyModel);
            db.setTransactionSuccessful();
        } finally {
            // Runs whether or not the insert threw, so the transaction is not left open on the
            // shared db.
            db.endTransaction();
        }
    }

    /**
     * Varargs form; with an empty array the adapter has nothing to write, and the transaction
     * commits with no change.
     */
    @Override
    public void insert(HistoryModel... historyModels) {
        db.beginTransaction();
        try {
            // All models go in under one transaction; for example, with three models where the
            // third fails, the first two are rolled back as well.
            insertionAdapter.insert(historyModels);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Removes the row whose historyId equals this model's id; a model with no stored row deletes
     * nothing.
     */
    @Override
    public void delete(HistoryModel historyModel) {
        db.beginTransaction();
        try {
            // handle binds this model's historyId and runs the DELETE; the count of removed rows
            // it yields is dropped, because the method returns void.
            deletionAdapter.handle(historyModel);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void delete(HistoryModel... historyModels) {
        db.beginTransaction();
        try {
            // Runs one DELETE per model inside the single transaction, so either all of the
            // matched rows are removed or none are.
            deletionAdapter.handleMultiple(historyModels);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Replaces the stored columns of each model's row with the model's current field values.
     */
    @Override
    public void update(HistoryModel... historyModels) {
        db.beginTransaction();
        try {
            // Each model rewrites its own matching row; all of them commit together or none do.
            updateAdapter.handleMultiple(historyModels);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Empties the history table but keeps the table itself; an already empty table just deletes
     * zero rows.
     */
    @Override
    public void deleteAll() {
        // Acquired before the transaction and released in the finally block, so the shared
        // statement is handed back even when the delete fails.
        final SupportSQLiteStatement _stmt = preparedStmtDeleteAll.acquire();
        db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            preparedStmtDeleteAll.release(_stmt);
        }
    }

    /**
     * Reads every row into a new list of models.
     */
    @Override
    public List<HistoryModel> getAllHistories() {
        // There is no ORDER BY, so callers cannot rely on any particular row order.
        final String _sql = "SELECT * FROM history";
        // Takes a pooled query object declared with 0 bind arguments; it must be released after
        // use, which the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The query runs outside any transaction opened by this class.
        final Cursor _cursor = db.query(_statement);
        try {
            // Column positions are found by name once, before the loop, so each row only does
            // index reads; if a column is missing, for example categoryId on a table that lacks
            // it, getColumnIndexOrThrow throws IllegalArgumentException.
            final int _cursorIndexOfHistoryId = _cursor.getColumnIndexOrThrow("historyId");
            final int _cursorIndexOfCoverImg = _cursor.getColumnIndexOrThrow("coverImg");
            final int _cursorIndexOfHistoryImg = _cursor.getColumnIndexOrThrow("historyImg");
            final int _cursorIndexOfAssetFrom = _cursor.getColumnIndexOrThrow("assetFrom");
            final int _cursorIndexOfHistoryName = _cursor.getColumnIndexOrThrow("historyName");
            final int _cursorIndexOfEpisode = _cursor.getColumnIndexOrThrow("episode");
            final int _cursorIndexOfItemLength = _cursor.getColumnIndexOrThrow("itemLength");
            final int _cursorIndexOfLayout2 = _cursor.getColumnIndexOrThrow("layout2");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
            final int _cursorIndexOfAssetType = _cursor.getColumnIndexOrThrow("assetType");
            final int _cursorIndexOfPlayurl = _cursor.getColumnIndexOrThrow("playurl");
            final int _cursorIndexOfLayout = _cursor.getColumnIndexOrThrow("layout");
            final int _cursorIndexOfActualSiteId = _cursor.getColumnIndexOrThrow("actualSiteId");
            final int _cursorIndexOfItemNum = _cursor.getColumnIndexOrThrow("itemNum");
            final int _cursorIndexOfItemId = _cursor.getColumnIndexOrThrow("itemId");
            final int _cursorIndexOfItemName = _cursor.getColumnIndexOrThrow("itemName");
            final int _cursorIndexOfHistoryType = _cursor.getColumnIndexOrThrow("historyType");
            final int _cursorIndexOfLayoutUrl = _cursor.getColumnIndexOrThrow("layoutUrl");
            final int _cursorIndexOfCoverImage = _cursor.getColumnIndexOrThrow("coverImage");
            final int _cursorIndexOfSiteId = _cursor.getColumnIndexOrThrow("siteId");
            final int _cursorIndexOfLocalz = _cursor.getColumnIndexOrThrow("localz");
            final int _cursorIndexOfWatchTime = _cursor.getColumnIndexOrThrow("watchTime");
            final int _cursorIndexOfHistoryTime = _cursor.getColumnIndexOrThrow("historyTime");
            final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("isSelected");
            final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
            // Sized from the row count so that adding rows does not regrow the list; an empty
            // table gives an empty list, never null.
            final List<HistoryModel> _result = new ArrayList<HistoryModel>(_cursor.getCount());
            // The cursor starts before the first row, so the first moveToNext lands on row one and
            // the loop stops after the last row.
            while(_cursor.moveToNext()) {
                final HistoryModel _item;
                // A fresh model for each row; its fields are copied one at a time through setters,
                // in the table's column order.
                _item = new HistoryModel();
                final String _tmpHistoryId;
                // getString gives null for a NULL column, so nullable string fields come back as
                // null, just as the bind code stored them.
                _tmpHistoryId = _cursor.getString(_cursorIndexOfHistoryId);
                _item.setHistoryId(_tmpHistoryId);
                final String _tmpCoverImg;
                _tmpCoverImg = _cursor.getString(_cursorIndexOfCoverImg);
                _item.setCoverImg(_tmpCoverImg);
                final String _tmpHistoryImg;
                _tmpHistoryImg = _cursor.getString(_cursorIndexOfHistoryImg);
                _item.setHistoryImg(_tmpHistoryImg);
                final int _tmpAssetFrom;
                // Integer columns are read with getInt to feed the model's int setters.
                _tmpAssetFrom = _cursor.getInt(_cursorIndexOfAssetFrom);
                _item.setAssetFrom(_tmpAssetFrom);
                final String _tmpHistoryName;
                _tmpHistoryName = _cursor.getString(_cursorIndexOfHistoryName);
                _item.setHistoryName(_tmpHistoryName);
                final int _tmpEpisode;
                _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
                _item.setEpisode(_tmpEpisode);
                final int _tmpItemLength;
                _tmpItemLength = _cursor.getInt(_cursorIndexOfItemLength);
                _item.setItemLength(_tmpItemLength);
                final String _tmpLayout2;
                _tmpLayout2 = _cursor.getString(_cursorIndexOfLayout2);
                _item.setLayout2(_tmpLayout2);
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                _item.setUserId(_tmpUserId);
                final String _tmpAssetType;
                _tmpAssetType = _cursor.getString(_cursorIndexOfAssetType);
                _item.setAssetType(_tmpAssetType);
                final String _tmpPlayurl;
                _tmpPlayurl = _cursor.getString(_cursorIndexOfPlayurl);
                _item.setPlayurl(_tmpPlayurl);
                final String _tmpLayout;
                _tmpLayout = _cursor.getString(_cursorIndexOfLayout);
                _item.setLayout(_tmpLayout);
                final int _tmpActualSiteId;
                _tmpActualSiteId = _cursor.getInt(_cursorIndexOfActualSiteId);
                _item.setActualSiteId(_tmpActualSiteId);
                final int _tmpItemNum;
                _tmpItemNum = _cursor.getInt(_cursorIndexOfItemNum);
                _item.setItemNum(_tmpItemNum);
                final String _tmpItemId;
                _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
                _item.setItemId(_tmpItemId);
                final String _tmpItemName;
                _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
                _item.setItemName(_tmpItemName);
                final int _tmpHistoryType;
                _tmpHistoryType = _cursor.getInt(_cursorIndexOfHistoryType);
                _item.setHistoryType(_tmpHistoryType);
                final String _tmpLayoutUrl;
                _tmpLayoutUrl = _cursor.getString(_cursorIndexOfLayoutUrl);
                _item.setLayoutUrl(_tmpLayoutUrl);
                final String _tmpCoverImage;
                _tmpCoverImage = _cursor.getString(_cursorIndexOfCoverImage);
                _item.setCoverImage(_tmpCoverImage);
                final int _tmpSiteId;
                _tmpSiteId = _cursor.getInt(_cursorIndexOfSiteId);
                _item.setSiteId(_tmpSiteId);
                final String _tmpLocalz;
                _tmpLocalz = _cursor.getString(_cursorIndexOfLocalz);
                _item.setLocalz(_tmpLocalz);
                final int _tmpWatchTime;
                _tmpWatchTime = _cursor.getInt(_cursorIndexOfWatchTime);
                _item.setWatchTime(_tmpWatchTime);
                final String _tmpHistoryTime;
                _tmpHistoryTime = _cursor.getString(_cursorIndexOfHistoryTime);
                _item.setHistoryTime(_tmpHistoryTime);
                final boolean _tmpIsSelected;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
                // Any nonzero stored value reads as true; for example, 1 gives true and 0 gives
                // false.
                _tmpIsSelected = _tmp != 0;
                _item.setSelected(_tmpIsSelected);
                final String _tmpCategoryId;
                _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
                _item.setCategoryId(_tmpCategoryId);
                // Models are appended in cursor order, so the list keeps the order in which the
                // query returned the rows.
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query returned even if reading a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up a single model by its historyId.
     */
    @Override
    public HistoryModel getHistoryById(String historyId) {
        // One placeholder, filled below; the id is bound as a parameter rather than joined into
        // the SQL text.
        final String _sql = "SELECT * FROM history WHERE historyId = ?";
        // Pooled query declared with 1 bind argument, matching the single placeholder.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id binds NULL, and = never matches NULL, so in that case the lookup returns null.
        if (historyId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, historyId);
        }
        final Cursor _cursor = db.query(_statement);
        try {
            final int _cursorIndexOfHistoryId = _cursor.getColumnIndexOrThrow("historyId");
            final int _cursorIndexOfCoverImg = _cursor.getColumnIndexOrThrow("coverImg");
            final int _cursorIndexOfHistoryImg = _cursor.getColumnIndexOrThrow("historyImg");
            final int _cursorIndexOfAssetFrom = _cursor.getColumnIndexOrThrow("assetFrom");
            final int _cursorIndexOfHistoryName = _cursor.getColumnIndexOrThrow("historyName");
            final int _cursorIndexOfEpisode = _cursor.getColumnIndexOrThrow("episode");
            final int _cursorIndexOfItemLength = _cursor.getColumnIndexOrThrow("itemLength");
            final int _cursorIndexOfLayout2 = _cursor.getColumnIndexOrThrow("layout2");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
            final int _cursorIndexOfAssetType = _cursor.getColumnIndexOrThrow("assetType");
            final int _cursorIndexOfPlayurl = _cursor.getColumnIndexOrThrow("playurl");
            final int _cursorIndexOfLayout = _cursor.getColumnIndexOrThrow("layout");
            final int _cursorIndexOfActualSiteId = _cursor.getColumnIndexOrThrow("actualSiteId");
            final int _cursorIndexOfItemNum = _cursor.getColumnIndexOrThrow("itemNum");
            final int _cursorIndexOfItemId = _cursor.getColumnIndexOrThrow("itemId");
            final int _cursorIndexOfItemName = _cursor.getColumnIndexOrThrow("itemName");
            final int _cursorIndexOfHistoryType = _cursor.getColumnIndexOrThrow("historyType");
            final int _cursorIndexOfLayoutUrl = _cursor.getColumnIndexOrThrow("layoutUrl");
            final int _cursorIndexOfCoverImage = _cursor.getColumnIndexOrThrow("coverImage");
            final int _cursorIndexOfSiteId = _cursor.getColumnIndexOrThrow("siteId");
            final int _cursorIndexOfLocalz = _cursor.getColumnIndexOrThrow("localz");
            final int _cursorIndexOfWatchTime = _cursor.getColumnIndexOrThrow("watchTime");
            final int _cursorIndexOfHistoryTime = _cursor.getColumnIndexOrThrow("historyTime");
            final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("isSelected");
            final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
            final HistoryModel _result;
            // Only the first row is read; if no row matches, the result is null rather than an
            // exception, so callers must check for null.
            if(_cursor.moveToFirst()) {
                _result = new HistoryModel();
                final String _tmpHistoryId;
                _tmpHistoryId = _cursor.getString(_cursorIndexOfHistoryId);
                _result.setHistoryId(_tmpHistoryId);
                final String _tmpCoverImg;
                _tmpCoverImg = _cursor.getString(_cursorIndexOfCoverImg);
                _result.setCoverImg(_tmpCoverImg);
                final String _tmpHistoryImg;
                _tmpHistoryImg = _cursor.getString(_cursorIndexOfHistoryImg);
                _result.setHistoryImg(_tmpHistoryImg);
                final int _tmpAssetFrom;
                _tmpAssetFrom = _cursor.getInt(_cursorIndexOfAssetFrom);
                _result.setAssetFrom(_tmpAssetFrom);
                final String _tmpHistoryName;
                _tmpHistoryName = _cursor.getString(_cursorIndexOfHistoryName);
                _result.setHistoryName(_tmpHistoryName);
                final int _tmpEpisode;
                _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
                _result.setEpisode(_tmpEpisode);
                final int _tmpItemLength;
                _tmpItemLength = _cursor.getInt(_cursorIndexOfItemLength);
                _result.setItemLength(_tmpItemLength);
                final String _tmpLayout2;
                _tmpLayout2 = _cursor.getString(_cursorIndexOfLayout2);
                _result.setLayout2(_tmpLayout2);
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                _result.setUserId(_tmpUserId);
                final String _tmpAssetType;
                _tmpAssetType = _cursor.getString(_cursorIndexOfAssetType);
                _result.setAssetType(_tmpAssetType);
                final String _tmpPlayurl;
                _tmpPlayurl = _cursor.getString(_cursorIndexOfPlayurl);
                _result.setPlayurl(_tmpPlayurl);
                final String _tmpLayout;
                _tmpLayout = _cursor.getString(_cursorIndexOfLayout);
                _result.setLayout(_tmpLayout);
                final int _tmpActualSiteId;
                _tmpActualSiteId = _cursor.getInt(_cursorIndexOfActualSiteId);
                _result.setActualSiteId(_tmpActualSiteId);
                final int _tmpItemNum;
                _tmpItemNum = _cursor.getInt(_cursorIndexOfItemNum);
                _result.setItemNum(_tmpItemNum);
                final String _tmpItemId;
                _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
                _result.setItemId(_tmpItemId);
                final String _tmpItemName;
                _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
                _result.setItemName(_tmpItemName);
                final int _tmpHistoryType;
                _tmpHistoryType = _cursor.getInt(_cursorIndexOfHistoryType);
                _result.setHistoryType(_tmpHistoryType);
                final String _tmpLayoutUrl;
                _tmpLayoutUrl = _cursor.getString(_cursorIndexOfLayoutUrl);
                _result.setLayoutUrl(_tmpLayoutUrl);
                final String _tmpCoverImage;
                _tmpCoverImage = _cursor.getString(_cursorIndexOfCoverImage);
                _result.setCoverImage(_tmpCoverImage);
                final int _tmpSiteId;
                _tmpSiteId = _cursor.getInt(_cursorIndexOfSiteId);
                _result.setSiteId(_tmpSiteId);
                final String _tmpLocalz;
                _tmpLocalz = _cursor.getString(_cursorIndexOfLocalz);
                _result.setLocalz(_tmpLocalz);
                final int _tmpWatchTime;
                _tmpWatchTime = _cursor.getInt(_cursorIndexOfWatchTime);
                _result.setWatchTime(_tmpWatchTime);
                final String _tmpHistoryTime;
                _tmpHistoryTime = _cursor.getString(_cursorIndexOfHistoryTime);
                _result.setHistoryTime(_tmpHistoryTime);
                final boolean _tmpIsSelected;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
                _tmpIsSelected = _tmp != 0;
                _result.setSelected(_tmpIsSelected);
                final String _tmpCategoryId;
                _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
                _result.setCategoryId(_tmpCategoryId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Same cleanup as in getAllHistories: the cursor is closed and the query released on
            // every path, including the null result.
            _cursor.close();
            _statement.release();
        }
    }
}
