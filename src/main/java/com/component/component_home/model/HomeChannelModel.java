/*
 * Holds a home channel response: the base response fields plus a data object with one detail block
 * and a list of navigation bar entries. The detail block carries the category's id, name, colours
 * and background image. The classes are plain getter/setter beans marked @Keep, so code shrinking
 * does not remove or rename them. Navbar entries are Serializable and count as equal when their
 * link object ids match, whatever their other fields hold.
 */
package com.component.component_home.model;

import androidx.annotation.Keep;

import com.component.component_common.BaseModel;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * 首页频道
 */
@Keep
public class HomeChannelModel extends BaseModel {

    /**
     * Null when the response carried no data object, so check it before reading detail or navbar.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Keep
    public static class DataBean {

        /**
         * DetailBean and DataBean are not Serializable; only the navbar entries are.
         */
        private DetailBean detail;
        private List<NavbarBean> navbar;

        public DetailBean getDetail() {
            return detail;
        }

        public void setDetail(DetailBean detail) {
            this.detail = detail;
        }

        public List<NavbarBean> getNavbar() {
            return navbar;
        }

        public void setNavbar(List<NavbarBean> navbar) {
            this.navbar = navbar;
        }

        @Keep
        public static class DetailBean {

            /**
             * A primitive, so a missing value reads as 0 rather than null.
             */
            private int catId;
            private String bgColor;
            private String nameColor;
            private String catName;
            private String bgImage;

            public int getCatId() {
                return catId;
            }

            public void setCatId(int catId) {
                this.catId = catId;
            }

            public String getBgColor() {
                return bgColor;
            }

            public void setBgColor(String bgColor) {
                this.bgColor = bgColor;
            }

            public String getNameColor() {
                return nameColor;
            }

            public void setNameColor(String nameColor) {
                this.nameColor = nameColor;
            }

            public String getCatName() {
                return catName;
            }

            public void setCatName(String catName) {
                this.catName = catName;
            }

            public String getBgImage() {
                return bgImage;
            }

            public void setBgImage(String bgImage) {
                this.bgImage = bgImage;
            }
        }

        @Keep
        public static class NavbarBean implements Serializable {

            private String layout;
            private String iconImage;
            private String jsonUrl;
            private String contentTopImage;
            private String bgImage2;
            private String bgImage3;
            private String contentImage;
            /**
             * An int code that defaults to 0 when absent; this class does not interpret its
             * values.
             */
            private int linkType;
            private String title;
            private String linkObjId;
            private String tagImage;
            /**
             * The three numbered background images are independent fields; nothing here relates or
             * orders them.
             */
            private String bgImage1;

            public String getLayout() {
                return layout;
            }

            public void setLayout(String layout) {
                this.layout = layout;
            }

            public String getIconImage() {
                return iconImage;
            }

            public void setIconImage(String iconImage) {
                this.iconImage = iconImage;
            }

            public String getJsonUrl() {
                return jsonUrl;
            }

            public void setJsonUrl(String jsonUrl) {
                this.jsonUrl = jsonUrl;
            }

            public String getContentTopImage() {
                return contentTopImage;
            }

            public void setContentTopImage(String contentTopImage) {
                this.contentTopImage = contentTopImage;
            }

            public String getBgImage2() {
                return bgImage2;
            }

            public void setBgImage2(String bgImage2) {
                this.bgImage2 = bgImage2;
            }

            public String getBgImage3() {
                return bgImage3;
            }

            public void setBgImage3(String bgImage3) {
                this.bgImage3 = bgImage3;
            }

            public String getContentImage() {
                return contentImage;
            }

            public void setContentImage(String contentImage) {
                this.contentImage = contentImage;
            }

            public int getLinkType() {
                return linkType;
            }

            public void setLinkType(int linkType) {
                this.linkType = linkType;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getLinkObjId() {
                return linkObjId;
            }

            public void setLinkObjId(String linkObjId) {
                this.linkObjId = linkObjId;
            }

            public String getTagImage() {
                return tagImage;
            }

            public void setTagImage(String tagImage) {
                this.tagImage = tagImage;
            }

            public String getBgImage1() {
                return bgImage1;
            }

            public void setBgImage1(String bgImage1) {
                this.bgImage1 = bgImage1;
            }

            /**
             * Equality uses only linkObjId. Two entries with id "12" but different titles or
             * images are equal, and two entries whose ids are both null are equal too.
             */
            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                // Uses getClass rather than instanceof, so an instance of a subclass never equals
                // a NavbarBean.
                if (o == null || getClass() != o.getClass()) return false;
                NavbarBean that = (NavbarBean) o;
                return Objects.equals(linkObjId, that.linkObjId);
            }

            @Override
            public int hashCode() {
                // Hashes the same single field that equals compares, which keeps hash-based sets
                // and maps consistent. A null id hashes to 31, the result of Objects.hash for one
                // null value.
                return Objects.hash(linkObjId);
            }
        }
    }
}
