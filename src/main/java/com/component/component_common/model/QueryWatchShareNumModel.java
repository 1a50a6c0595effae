/*
 * Holds the watch and share counts returned for a batch of items. Each DataBean carries two pairs
 * of counts, one for a live channel and one for an on-demand or recorded asset. getWatchTimes and
 * getShareTimes pick the pair to use from whether assetId is set.
 */
package com.component.component_common.model;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.component.component_common.BaseModel;

import java.util.List;

/**
 * 功能描述：根据资产ID、channelId获取点播、录制的收看、分享次数
 */
@Keep
public class QueryWatchShareNumModel extends BaseModel {
    /**
     * One entry per queried asset or channel; the order is whatever the server returned.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    @Keep
    public static class DataBean {
        /**
         * Selects which pair of counters the combined getters read.
         */
        private String assetId;//点播、录制资产id，为空时取直播频道的次数
        private int channelWatchTimes;//直播频道收看次数
        private int channelShareTimes;//直播频道分享次数
        private String channelId;
        private int mamsWatchTimes;//点播、录制收看次数
        private int mamsShareTimes;//点播、录制分享次数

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
         * Returns mamsWatchTimes when assetId is non-empty and channelWatchTimes otherwise.
         * TextUtils.isEmpty treats both null and "" as empty, so a missing assetId falls back to
         * the channel count. Example: assetId "a1", mamsWatchTimes 7 and channelWatchTimes 3 give
         * 7; the same values with a null assetId give 3.
         */
        public int getWatchTimes() {
            if (!TextUtils.isEmpty(getAssetId())) {
                return getMamsWatchTimes();
            } else {
                return getChannelWatchTimes();
            }
        }

        /**
         * Applies the same assetId test as getWatchTimes to the share counters, so both results
         * for one entry always come from the same source.
         */
        public int getShareTimes() {
            if (!TextUtils.isEmpty(getAssetId())) {
                return getMamsShareTimes();
            } else {
                return getChannelShareTimes();
            }
        }
    }
}
