/*
 * Holds a list of posts as the whole reply body, with no result or error fields of its own. Each
 * post is a DataBean that extends SimpleBannerInfo, so the list can feed a banner directly, and
 * TvbModel reuses the same DataBean type for its rows.
 */
package com.component.component_home.fragment.tvb.model;

import androidx.annotation.Keep;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

import java.io.Serializable;
import java.util.List;

@Keep
public class TvbFeedListModel implements Serializable {

    /**
     * Null until set; the setter stores the caller's list itself, not a copy.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    @Keep
    public static class DataBean extends SimpleBannerInfo implements Serializable {

        /**
         * A banner shows the post's landscape thumbnail.
         */
        @Override
        public Object getXBannerUrl() {
            // Returns post_thumbnail_image_h and never post_thumbnail_image, so a post that has
            // only the thumbnail without the _h suffix yields a null image source.
            return post_thumbnail_image_h;
        }


        private String post_id;
        private String post_content;
        /**
         * The date-time stays as text and its format is not fixed here, so parse it before any
         * date comparison.
         */
        private String post_datetime;
        private String post_description;
        /**
         * The share URL is passed through untouched.
         */
        private String post_share_url;
        private String post_thumbnail_image;
        private String post_thumbnail_image_h;

        public String getPost_id() {
            return post_id;
        }

        public void setPost_id(String post_id) {
            this.post_id = post_id;
        }

        public String getPost_content() {
            return post_content;
        }

        public void setPost_content(String post_content) {
            this.post_content = post_content;
        }

        public String getPost_datetime() {
            return post_datetime;
        }

        public void setPost_datetime(String post_datetime) {
            this.post_datetime = post_datetime;
        }

        public String getPost_description() {
            return post_description;
        }

        public void setPost_description(String post_description) {
            this.post_description = post_description;
        }

        public String getPost_share_url() {
            return post_share_url;
        }

        public void setPost_share_url(String post_share_url) {
            this.post_share_url = post_share_url;
        }

        public String getPost_thumbnail_image() {
            return post_thumbnail_image;
        }

        public void setPost_thumbnail_image(String post_thumbnail_image) {
            this.post_thumbnail_image = post_thumbnail_image;
        }

        public String getPost_thumbnail_image_h() {
            return post_thumbnail_image_h;
        }

        public void setPost_thumbnail_image_h(String post_thumbnail_image_h) {
            this.post_thumbnail_image_h = post_thumbnail_image_h;
        }
    }
}
