/*
 * Room data-access interface for the collect table, keyed by collectId; CollectionDao_Impl
 * implements each method against a RoomDatabase.
 */
package com.component.component_mine_export.db.collect;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface CollectionDao {
    /**
     * REPLACE means that inserting a model whose collectId already exists overwrites that row
     * instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(CollectionModel collectionModel);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(CollectionModel... collectionModels);

    @Delete
    void delete(CollectionModel collectionModel);

    @Delete
    void delete(CollectionModel... collectionModels);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(CollectionModel... collectionModels);

    @Query("DELETE FROM collect")
    void deleteAll();

    @Query("SELECT * FROM collect")
    List<CollectionModel> getAllCollects();

    /**
     * Returns null when no row has that collectId.
     */
    @Query("SELECT * FROM collect WHERE collectId = :collectId")
    CollectionModel getCollectById(String collectId);

}
