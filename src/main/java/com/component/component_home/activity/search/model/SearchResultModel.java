/*
 * Holds a search answer in three nested levels. The model wraps a DataBean, the DataBean holds a
 * list of ResultBean groups, and each group holds a total and a list of ListBean entries. To read
 * one entry you walk getData(), getResult(), a group and then getList(), and any of these can be
 * null because nothing is initialised. All four classes are @Keep and Serializable, so their field
 * names survive shrinking and the whole tree can be passed in a Bundle.
 */
package com.component.component_home.activity.search.model;

import androidx.annotation.Keep;

import com.component.component_common.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * Search results (mSearch): result groups, each with its list of assets.
 */
@Keep
public class SearchResultModel extends BaseModel implements Serializable {

    /**
     * Null until setData is called, so it must be checked before getResult().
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
         * Each element is a separate group with its own total and list, so a caller iterates
         * groups first and entries second.
         */
        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        @Keep
        public static class ResultBean implements Serializable {

            /**
             * Held as text and never derived from list.size(), so the two can differ, e.g. a total
             * of "40" alongside 10 entries in list.
             */
            private String total;
            /**
             * Null until set, and independent of total; check it before iterating.
             */
            private List<ListBean> list;

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            @Keep
            public static class ListBean implements Serializable {

                private String name;
                private String image;
                private String jsonUrl;
                private String layout;
                /**
                 * The only int field in the entry. It reads 0 when never set, while the String
                 * fields read null.
                 */
                private int assetFrom;
                /**
                 * A String here, while the HMVOD category models hold categoryId as an int, so
                 * moving a value between them needs a conversion.
                 */
                private String categoryId;
                private String categoryName;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public String getJsonUrl() {
                    return jsonUrl;
                }

                public void setJsonUrl(String jsonUrl) {
                    this.jsonUrl = jsonUrl;
                }

                public String getLayout() {
                    return layout;
                }

                public void setLayout(String layout) {
                    this.layout = layout;
                }

                public int getAssetFrom() {
                    return assetFrom;
                }

                public void setAssetFrom(int assetFrom) {
                    this.assetFrom = assetFrom;
                }

                public String getCategoryId() {
                    return categoryId;
                }

                public void setCategoryId(String categoryId) {
                    this.categoryId = categoryId;
                }

                public String getCategoryName() {
                    return categoryName;
                }

                public void setCategoryName(String categoryName) {
                    this.categoryName = categoryName;
                }
            }
        }
    }
}
