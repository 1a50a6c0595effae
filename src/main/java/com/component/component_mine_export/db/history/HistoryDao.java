/*
 * Declares the operations on the history table: replace-on-conflict inserts, deletes and updates
 * matched on the row key, a full wipe, a read of every row and a lookup by historyId.
 */
package com.component.component_mine_export.db.history;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface HistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(HistoryModel historyModel);
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(HistoryModel... historyModels);
    @Delete
    void delete(HistoryModel historyModel);
    @Delete
    void delete(HistoryModel... historyModels);
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(HistoryModel... historyModels);
    @Query("DELETE FROM history")
    void deleteAll();
    @Query("SELECT * FROM history")
    List<HistoryModel> getAllHistories();
    /**
     * Gives back at most one model; HistoryDao_Impl returns null when no row has this id.
     */
    @Query("SELECT * FROM history WHERE historyId = :historyId")
    HistoryModel getHistoryById(String historyId);
}
