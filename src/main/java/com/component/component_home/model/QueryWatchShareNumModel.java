/*
 * Parses a watch-and-share count query into a list of entries. Each entry has an asset id, a
 * channel id and two pairs of counters: the mams pair is used when the asset id is present, the
 * channel pair otherwise. getWatchTimes and getShareTimes make that choice for callers, so callers
 * do not have to read the raw counters.
 */
package com.component.component_home.model;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.component.component_common.BaseModel;

import java.util.List;

/**
 * 查询观看和分享次数
 */
@Keep
public class QueryWatchShareNumModel extends BaseModel {

    /**
     * Null when the response had no list.
     */
    private List<DataBean> data;


    @Keep
    public static class DataBean {

        private String assetId;
        private String  channelId;

        /**
         * Primitive counters, so a count the response leaves out reads as 0.
         */
        private int mamsShareTimes;
        private int mamsWatchTimes;
        private int channelShareTimes;
        private int channelWatchTimes;

        public int getMamsWatchTimes() {
            return mamsWatchTimes;
        }

        public void setMamsWatchTimes(int mamsWatchTimes) {
            this.mamsWatchTimes = mamsWatchTimes;
        }

        public int getMamsShareTimes() {
            return mamsShareTimes;
        }

        public void setMamsShareTimes(int mamsShareTimes) {
            this.mamsShareTimes = mamsShareTimes;
        }

        public String getAssetId() {
            return assetId;
        }

        public void setAssetId(String assetId) {
            this.assetId = assetId;
        }

        public int getChannelWatchTimes() {
            return channelWatchTimes;
        }

        public void setChannelWatchTimes(int channelWatchTimes) {
            this.channelWatchTimes = channelWatchTimes;
        }

        public int getChannelShareTimes() {
            return channelShareTimes;
        }

        public void setChannelShareTimes(int channelShareTimes) {
            this.channelShareTimes = channelShareTimes;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        /**
         * An entry with assetId "a1" returns mamsWatchTimes even if it also has a channelId. With
         * a null or empty assetId it returns channelWatchTimes, so an entry with 5 channel watches
         * returns 5.
         */
        public int getWatchTimes(){
            if(!TextUtils.isEmpty(getAssetId()))
            return getMamsWatchTimes();
            return getChannelWatchTimes();
        }

        /**
         * Uses the same asset-id rule as getWatchTimes, applied to the share counters.
         */
        public int getShareTimes(){
            if(!TextUtils.isEmpty(getAssetId()))
                return getMamsShareTimes();
            return getChannelShareTimes();
        }
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }
}
