/*
 * Declares the operations on the history word table: insert, delete and update, with delete and
 * update matching rows by word name, plus clearing the whole table and two read queries.
 */
package com.component.component_mall.activity.search.db.dao;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.component.component_mall.activity.search.db.entity.MallSearchHistoryWord;

import java.util.List;

/**
 * Inserting a name that already exists replaces its row, so saving a word again with a newer
 * saveTime moves it to the front of getLatest16HistoryWords.
 */
@Dao
public interface MallSearchHistoryWordDao {

    /**
     * 保存一个搜索词
     */
    @Insert(onConflict = REPLACE)
    void insert(MallSearchHistoryWord ...searchHistoryWords);

    /**
     * 删除搜索词
     */
    @Delete
    void delete(MallSearchHistoryWord ...searchHistoryWords);

    /**
     * 更新搜索词
     */
    @Update(onConflict = REPLACE)
    void update(MallSearchHistoryWord ...searchHistoryWords);

    /**
     * 删除所有搜索词
     */
    @Query("DELETE FROM mallSearchWords")
    void deleteAll();

    /**
     * 查询最近的16个搜索词
     */
    @Query("SELECT * FROM mallSearchWords ORDER BY saveTime DESC LIMIT 16")
    List<MallSearchHistoryWord> getLatest16HistoryWords();

    /**
     * 按名称查询历史搜索词
     */
    @Query("SELECT * FROM mallSearchWords WHERE name = :name")
    MallSearchHistoryWord getHistoryWordByName(String name);
}
