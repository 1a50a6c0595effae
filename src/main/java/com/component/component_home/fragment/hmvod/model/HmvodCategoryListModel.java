/*
 * Holds a category list answer in two nested levels. The top model carries result, errorCode and
 * message next to a list of TabListBean tabs, and each tab holds a name and its list of
 * MainListBean categories. Unlike the search models it does not extend BaseModel, so its status
 * fields are declared here. All three classes are @Keep and Serializable, and each list stays null
 * until it is set.
 */
package com.component.component_home.fragment.hmvod.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * HMVOD landing page categories (getDramaLandingPageCategoryList).
 */
@Keep
public class HmvodCategoryListModel implements Serializable {

    private String result;
    /**
     * An int, so it reads 0 when never set. A 0 here cannot be told apart from a missing value.
     */
    private int errorCode;
    private String message;
    /**
     * Null until set; a caller must check it before taking any tab.
     */
    private List<TabListBean> tabList;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<TabListBean> getTabList() {
        return tabList;
    }

    public void setTabList(List<TabListBean> tabList) {
        this.tabList = tabList;
    }

    @Keep
    public static class TabListBean implements Serializable {

        private String tabName;
        /**
         * Each tab owns its own category list. The same category can appear under two tabs as two
         * separate objects.
         */
        private List<MainListBean> mainList;

        public String getTabName() {
            return tabName;
        }

        public void setTabName(String tabName) {
            this.tabName = tabName;
        }

        public List<MainListBean> getMainList() {
            return mainList;
        }

        public void setMainList(List<MainListBean> mainList) {
            this.mainList = mainList;
        }

        @Keep
        public static class MainListBean implements Serializable {

            /**
             * An int that reads 0 when absent; the search result entries hold categoryId as a
             * String.
             */
            private int categoryId;
            private String title;
            private String detailURL;
            /**
             * Text, with no fixed set of values declared here; compare it by string equality.
             */
            private String programClassify;

            public int getCategoryId() {
                return categoryId;
            }

            public void setCategoryId(int categoryId) {
                this.categoryId = categoryId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDetailURL() {
                return detailURL;
            }

            public void setDetailURL(String detailURL) {
                this.detailURL = detailURL;
            }

            public String getProgramClassify() {
                return programClassify;
            }

            public void setProgramClassify(String programClassify) {
                this.programClassify = programClassify;
            }
        }
    }
}
