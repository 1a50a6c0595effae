/*
 * Holds a hot-words answer as nested beans. The outer model carries a DataBean, which carries a
 * list of HotwordsBean entries, and each entry is a set of String fields with a getter and a
 * setter. All three classes are @Keep, so shrinking keeps the classes and their field names. Each
 * also implements Serializable, so it can be put in a Bundle or an Intent. No getter checks for
 * null: any field that is never set stays null, the list included.
 */
package com.component.component_home.activity.search.model;

import androidx.annotation.Keep;

import com.component.component_common.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * Hot words of the search page (mHotwords). A special word (isSpecial "1") jumps by jumpType to specialUrl.
 */
@Keep
public class SearchHotWordsModel extends BaseModel implements Serializable {

    /**
     * Null until setData is called, so callers must check each step of getData().getHotwords()
     * before reading entries.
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
         * Not initialised: an answer without hot words leaves this null rather than an empty list.
         */
        private List<HotwordsBean> hotwords;

        public List<HotwordsBean> getHotwords() {
            return hotwords;
        }

        public void setHotwords(List<HotwordsBean> hotwords) {
            this.hotwords = hotwords;
        }

        @Keep
        public static class HotwordsBean implements Serializable {

            private String id;
            private String name;
            /**
             * Held as text, not as a boolean, so test it by string equality, e.g.
             * "1".equals(getIsSpecial()); that test also gives false for null.
             */
            private String isSpecial;
            private String jumpType;
            private String specialUrl;
            /**
             * A number held as text, so parse it before sorting or comparing, since string order
             * puts "9" after "10".
             */
            private String searchVolume;
            private String jsonUrl;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIsSpecial() {
                return isSpecial;
            }

            public void setIsSpecial(String isSpecial) {
                this.isSpecial = isSpecial;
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

            public String getJsonUrl() {
                return jsonUrl;
            }

            public void setJsonUrl(String jsonUrl) {
                this.jsonUrl = jsonUrl;
            }
        }
    }
}
