/*
 * Room DAO for the searchWords table, keyed by name. Insert and update replace on conflict, so
 * saving an existing term overwrites its whole row, including saveTime. Reads return either the
 * newest terms first or one term by exact name.
 */
package com.component.component_home.activity.search.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.component.component_home.activity.search.db.entity.SearchHistoryWord;

import java.util.List;

@Dao
public interface SearchHistoryWordDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(SearchHistoryWord... word);

    @Delete
    void delete(SearchHistoryWord... word);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(SearchHistoryWord... word);

    @Query("DELETE FROM searchWords")
    void deleteAll();

    /**
     * At most 16 rows are returned, newest saveTime first; the result is shorter or empty when the
     * table holds fewer rows.
     */
    @Query("SELECT * FROM searchWords ORDER BY saveTime DESC LIMIT 16")
    List<SearchHistoryWord> getLatest16HistoryWords();

    /**
     * Returns null when no row has exactly this name.
     */
    @Query("SELECT * FROM searchWords WHERE name = :name")
    SearchHistoryWord getHistoryWordByName(String name);
}
