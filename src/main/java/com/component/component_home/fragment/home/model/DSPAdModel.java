/*
 * Holds one ad response: a status, a message, a field named dc and a list of result entries, each
 * describing one creative with its image, destination, download and monitor URLs. Every class here
 * is a plain holder with getters and setters and no logic. @Keep stops the code shrinker from
 * removing or renaming these classes and their members, so the field names stay as written in
 * release builds for anything that looks them up by name.
 */
package com.component.component_home.fragment.home.model;

import androidx.annotation.Keep;

import com.component.component_common.BaseModel;

import java.util.List;

@Keep
public class DSPAdModel extends BaseModel {

    private String dc;
    private String message;
    private String status;
    /**
     * Null until set, so callers must check it before iterating.
     */
    private List<ResultsBean> results;

    public String getDc() {
        return dc;
    }

    public void setDc(String dc) {
        this.dc = dc;
    }

    /**
     * Overrides BaseModel's accessors, so calls made through a BaseModel reference read and write
     * this class's own message field.
     */
    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<ResultsBean> getResults() {
        return results;
    }

    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }

    /**
     * One creative in the results list. Its field names keep their underscores exactly as written,
     * and every string stays null until it is set.
     */
    @Keep
    public static class ResultsBean {

        private String creative_id;
        private String creative_type;
        private String img_path;
        private String dest_url;
        /**
         * Held apart from monitor_url; the class treats both only as opaque strings.
         */
        private String click_monitor_url;
        private String user_define;
        private String download_url;
        /**
         * A primitive boolean, so it reads false when it was never set; it can't tell "false" from
         * "missing".
         */
        private boolean hunt;
        private String monitor_url;

        public String getClick_monitor_url() {
            return click_monitor_url;
        }

        public void setClick_monitor_url(String click_monitor_url) {
            this.click_monitor_url = click_monitor_url;
        }

        public String getCreative_id() {
            return creative_id;
        }

        public void setCreative_id(String creative_id) {
            this.creative_id = creative_id;
        }

        public String getCreative_type() {
            return creative_type;
        }

        public void setCreative_type(String creative_type) {
            this.creative_type = creative_type;
        }

        public String getDest_url() {
            return dest_url;
        }

        public void setDest_url(String dest_url) {
            this.dest_url = dest_url;
        }

        public String getDownload_url() {
            return download_url;
        }

        public void setDownload_url(String download_url) {
            this.download_url = download_url;
        }

        public boolean isHunt() {
            return hunt;
        }

        public void setHunt(boolean hunt) {
            this.hunt = hunt;
        }

        public String getImg_path() {
            return img_path;
        }

        public void setImg_path(String img_path) {
            this.img_path = img_path;
        }

        public String getMonitor_url() {
            return monitor_url;
        }

        public void setMonitor_url(String monitor_url) {
            this.monitor_url = monitor_url;
        }

        public String getUser_define() {
            return user_define;
        }

        public void setUser_define(String user_define) {
            this.user_define = user_define;
        }
    }
}
