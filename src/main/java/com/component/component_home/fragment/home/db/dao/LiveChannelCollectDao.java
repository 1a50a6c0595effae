/*
 * Declares the reads and writes on the liveChannelCollect table; LiveChannelCollectDao_Impl
 * implements them with SQL against the shared database.
 */
package com.component.component_home.fragment.home.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.component.component_home.fragment.home.db.entity.LiveChannelCollectModel;

import java.util.List;

/**
 * 直播频道-收藏
 * <p>
 * REPLACE ：如果冲突了，就直接替换旧数据
 * ABORT ：如果冲突了，就放弃插入
 * ROLLBACK ：如果冲突了，就回滚当前事务
 * IGNORE：如果冲突了，就直接忽略
 * FAIL ：如果冲突了，就使当前操作失败，已经执行完成的操作不会回滚
 */
@Dao
public interface LiveChannelCollectDao {
    /**
     * With REPLACE, saving a channel whose channelId already exists removes the old row and stores
     * this one, so collecting a channel again refreshes it instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(LiveChannelCollectModel liveChannelCollectModel);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(LiveChannelCollectModel... liveChannelCollectModels);

    /**
     * Rows are matched by channelId alone; the other fields of the passed model are ignored.
     */
    @Delete
    void delete(LiveChannelCollectModel liveChannelCollectModel);

    @Delete
    void delete(LiveChannelCollectModel... liveChannelCollectModels);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(LiveChannelCollectModel... liveChannelCollectModels);

    //全部清空表
    @Query("DELETE FROM liveChannelCollect")
    void deleteAll();

    @Query("SELECT * FROM liveChannelCollect")
    List<LiveChannelCollectModel> getAllChannels();

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM liveChannelCollect WHERE channelId = :channelId")
    LiveChannelCollectModel getChannelById(String channelId);
}
