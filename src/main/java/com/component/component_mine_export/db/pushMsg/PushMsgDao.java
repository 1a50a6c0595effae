/*
 * Declares the Room data-access contract for the pushMsg table: single and batch insert, delete
 * and update of PushMsgModel rows, clearing the table, listing every row, and looking up one row
 * by msg_id. Inserts and updates replace rather than fail on a key conflict.
 */
package com.component.component_mine_export.db.pushMsg;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface PushMsgDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert (PushMsgModel trackBeans);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert (PushMsgModel ... trackBeans);

    @Delete
    void delete (PushMsgModel trackBeans);

    @Delete
    void delete (PushMsgModel ... trackBeans);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(PushMsgModel ... trackBeans);

    /**
     * Removes every row in one statement without needing any model objects.
     */
    @Query("DELETE FROM pushMsg")
    void deleteAll();

    @Query("SELECT * FROM pushMsg")
    List<PushMsgModel> getAllPushMsg();

    /**
     * Returns null when no row has this msg_id.
     */
    @Query("SELECT * FROM pushMsg WHERE msg_id = :msgId")
    PushMsgModel getPushMsgById(String msgId);
}
