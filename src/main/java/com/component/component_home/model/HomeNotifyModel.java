/*
 * Carries the home notification and config response: the base response fields plus a data block of
 * per-type ad strings, per-type preview time strings and a rolling message. HomeServiceImpl reads
 * this data block back from the disk cache under config_data and picks a preview time by asset
 * type.
 */
package com.component.component_home.model;

import androidx.annotation.Keep;

import com.component.component_common.BaseModel;

import java.io.Serializable;

/**
 * 首页通知
 */
@Keep
public class HomeNotifyModel extends BaseModel {

    /**
     * Null when the response had no data block.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Keep
    public static class DataBean implements Serializable {
        /**
         * Ad strings exist for movie, series, news and column, while preview times also cover
         * live.
         */
        private String movieAd;
        /**
         * The five Ptime fields are what getPreViewTimeByAssetType returns for NEWS, Movie,
         * Column, Series and Live; no other asset type has a preview time.
         */
        private String newsPtime;
        private String seriesAd;
        private String rollingMessage;
        private String newsAd;
        private String moviePtime;
        private String columnPtime;
        private String seriesPtime;
        private String columnAd;
        private String livePtime;

        public String getMovieAd() {
            return movieAd;
        }

        public void setMovieAd(String movieAd) {
            this.movieAd = movieAd;
        }

        public String getNewsPtime() {
            return newsPtime;
        }

        public void setNewsPtime(String newsPtime) {
            this.newsPtime = newsPtime;
        }

        public String getSeriesAd() {
            return seriesAd;
        }

        public void setSeriesAd(String seriesAd) {
            this.seriesAd = seriesAd;
        }

        public String getRollingMessage() {
            return rollingMessage;
        }

        public void setRollingMessage(String rollingMessage) {
            this.rollingMessage = rollingMessage;
        }

        public String getNewsAd() {
            return newsAd;
        }

        public void setNewsAd(String newsAd) {
            this.newsAd = newsAd;
        }

        public String getMoviePtime() {
            return moviePtime;
        }

        public void setMoviePtime(String moviePtime) {
            this.moviePtime = moviePtime;
        }

        public String getColumnPtime() {
            return columnPtime;
        }

        public void setColumnPtime(String columnPtime) {
            this.columnPtime = columnPtime;
        }

        public String getSeriesPtime() {
            return seriesPtime;
        }

        public void setSeriesPtime(String seriesPtime) {
            this.seriesPtime = seriesPtime;
        }

        public String getColumnAd() {
            return columnAd;
        }

        public void setColumnAd(String columnAd) {
            this.columnAd = columnAd;
        }

        public String getLivePtime() {
            return livePtime;
        }

        public void setLivePtime(String livePtime) {
            this.livePtime = livePtime;
        }
    }
}
