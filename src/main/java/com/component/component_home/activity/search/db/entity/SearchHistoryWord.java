/*
 * Room entity for one saved search word in the table searchWords, keyed by its name, so a table
 * holds at most one row per name. The repository orders rows newest first by saveTime. The other
 * string fields are stored as plain columns and are not read by the code here.
 */
package com.component.component_home.activity.search.db.entity;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Keep
@Entity(tableName = "searchWords")
public class SearchHistoryWord {
    private String jumpType;
    private String specialUrl;
    private String searchVolume;
    private String isSpecial;
    private String jsonUrl;
    /**
     * Must not be null, as Room requires of a String primary key; the name alone identifies the
     * row.
     */
    @NonNull
    @PrimaryKey
    private String name;
    private String id;
    /**
     * Sort key for SearchHistoryWordRepository.sortRecord: larger values are placed first.
     */
    private long saveTime;

    /**
     * Room builds rows it reads through this constructor and then fills the private fields through
     * the setters.
     */
    public SearchHistoryWord() {

    }

    @Ignore
    public SearchHistoryWord(String jumpType, String specialUrl, String searchVolume
            , String isSpecial, String jsonUrl, @NonNull String name
            , String id, long saveTime) {
        this.jumpType = jumpType;
        this.specialUrl = specialUrl;
        this.searchVolume = searchVolume;
        this.isSpecial = isSpecial;
        this.jsonUrl = jsonUrl;
        this.name = name;
        this.id = id;
        this.saveTime = saveTime;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getSpecialUrl() {
        return specialUrl;
    }

    public void setSpecialUrl(String specialUrl) {
        this.specialUrl = specialUrl;
    }

    public String getSearchVolume() {
        return searchVolume;
    }

    public void setSearchVolume(String searchVolume) {
        this.searchVolume = searchVolume;
    }

    public String getIsSpecial() {
        return isSpecial;
    }

    public void setIsSpecial(String isSpecial) {
        this.isSpecial = isSpecial;
    }

    public String getJsonUrl() {
        return jsonUrl;
    }

    public void setJsonUrl(String jsonUrl) {
        this.jsonUrl = jsonUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }
}
