/*
 * Wraps a BaseModel reply whose data holds a list of BannersBean, each naming a linked object with
 * a display flag and a sort key, all as strings; no logic lives here.
 */
package com.component.component_home.model;

import androidx.annotation.Keep;

import com.component.component_common.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * Logged-in user's channel on/off state (UDS banner/list).
 */
@Keep
public class HomeChannelStatusModel extends BaseModel implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Keep
    public static class DataBean implements Serializable {

        private List<BannersBean> banners;

        public List<BannersBean> getBanners() {
            return banners;
        }

        public void setBanners(List<BannersBean> banners) {
            this.banners = banners;
        }

        @Keep
        public static class BannersBean implements Serializable {

            private String linkObjId;
            /**
             * display is text, not a boolean, so its on or off meaning depends on how the caller
             * compares it.
             */
            private String display;
            /**
             * sort is text, and comparing it as a string puts "10" before "9", so parse it to a
             * number before ordering.
             */
            private String sort;

            public String getLinkObjId() {
                return linkObjId;
            }

            public void setLinkObjId(String linkObjId) {
                this.linkObjId = linkObjId;
            }

            public String getDisplay() {
                return display;
            }

            public void setDisplay(String display) {
                this.display = display;
            }

            public String getSort() {
                return sort;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }
        }
    }
}
