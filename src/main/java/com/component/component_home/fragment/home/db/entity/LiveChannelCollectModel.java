/*
 * Defines the Room row for one saved live channel: a channel id, name, JSON URL, logo URL and save
 * timestamp, stored in the table liveChannelCollect. Room builds rows through the empty
 * constructor and the public fields, while app code can fill every column at once with the full
 * constructor. LiveChannelCollectRepository orders these rows newest first by saveTime.
 */
package com.component.component_home.fragment.home.db.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "liveChannelCollect")
public class LiveChannelCollectModel {

    /**
     * Primary key, so two rows can never share a channelId, and it may not be null; what happens
     * on a clash is left to the DAO's insert strategy.
     */
    @NonNull
    @PrimaryKey
    public String channelId;
    public String channelName;
    public String channelJsonUrl;
    public String channelLogoImgUrl;
    /**
     * Sort key for LiveChannelCollectRepository.sortRecord, where larger values come first.
     */
    public long saveTime;

    @Ignore
    public LiveChannelCollectModel(@NonNull String channelId, String channelName, String channelJsonUrl, String channelLogoImgUrl, long saveTime) {
        this.channelId = channelId;
        this.channelName = channelName;
        this.channelJsonUrl = channelJsonUrl;
        this.channelLogoImgUrl = channelLogoImgUrl;
        this.saveTime = saveTime;
    }

    public LiveChannelCollectModel() {
    }

    @NonNull
    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(@NonNull String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelJsonUrl() {
        return channelJsonUrl;
    }

    public void setChannelJsonUrl(String channelJsonUrl) {
        this.channelJsonUrl = channelJsonUrl;
    }

    public String getChannelLogoImgUrl() {
        return channelLogoImgUrl;
    }

    public void setChannelLogoImgUrl(String channelLogoImgUrl) {
        this.channelLogoImgUrl = channelLogoImgUrl;
    }

    public long getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }
}
