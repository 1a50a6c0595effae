/*
 * Holds a rolling list answer: result and errorCode next to a flat list of ListBean entries. Each
 * entry carries a category id, a title, detail and image addresses, a classify value and a select
 * flag. Both classes are @Keep and Serializable, and the list is null until it is set.
 */
package com.component.component_home.fragment.hmvod.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * HMVOD rolling (special) list of a category.
 */
@Keep
public class HmvodCategoryRollingListModel implements Serializable {

    private String result;
    /**
     * An int that reads 0 when never set, unlike result, which reads null.
     */
    private int errorCode;
    private List<ListBean> list;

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

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    @Keep
    public static class ListBean implements Serializable {

        /**
         * An int that reads 0 when never set.
         */
        private int categoryId;
        private String title;
        private String detailURL;
        private String imageURL;
        private String programClassify;
        /**
         * Reads false unless set. setSelect changes only this entry, so keeping a single selected
         * item means clearing the others separately.
         */
        private boolean select;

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

        public String getImageURL() {
            return imageURL;
        }

        public void setImageURL(String imageURL) {
            this.imageURL = imageURL;
        }

        public String getProgramClassify() {
            return programClassify;
        }

        public void setProgramClassify(String programClassify) {
            this.programClassify = programClassify;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
