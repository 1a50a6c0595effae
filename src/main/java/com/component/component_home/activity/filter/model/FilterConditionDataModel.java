/*
 * Holds a category's filter conditions in three levels. data carries a jsonUrl and a list of
 * groups (ListBeanX); each group has a code, a name and its own list of options (ListBean). All
 * levels are Serializable. The options are also Parcelable, written and read field by field in one
 * fixed order. Getters hand back the stored lists themselves, and nothing here checks or fills any
 * field.
 */
package com.component.component_home.activity.filter.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.component.component_common.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * Filter conditions of a category (mCategorys): groups of conditions, each with its code and options.
 */
@Keep
public class FilterConditionDataModel extends BaseModel implements Serializable {

    /**
     * Null until set; callers reach every group through it.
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

        private String jsonUrl;
        /**
         * May be null or empty; nothing here puts an empty list in place of a missing one.
         */
        private List<ListBeanX> list;

        public String getJsonUrl() {
            return jsonUrl;
        }

        public void setJsonUrl(String jsonUrl) {
            this.jsonUrl = jsonUrl;
        }

        public List<ListBeanX> getList() {
            return list;
        }

        public void setList(List<ListBeanX> list) {
            this.list = list;
        }

        @Keep
        public static class ListBeanX implements Serializable {

            /**
             * Each group has a categoryCode, while the options inside it are identified by
             * categoryId instead.
             */
            private String categoryCode;
            private String categoryName;
            /**
             * The options of this group, in the order they were set.
             */
            private List<ListBean> list;

            public String getCategoryCode() {
                return categoryCode;
            }

            public void setCategoryCode(String categoryCode) {
                this.categoryCode = categoryCode;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * Parcelable as well as Serializable, so an option can go into a Bundle either way;
             * the Parcelable path uses the explicit write and read below.
             */
            @Keep
            public static class ListBean implements Serializable, Parcelable {

                private String categoryId;
                private String categoryName;
                private String jsonUrl;
                /**
                 * Part of both the serialized and the parcelled form, so a copy carries its
                 * selection state with it; it defaults to false.
                 */
                private boolean selected;

                /**
                 * A no-argument constructor for building options directly; the Parcel constructor
                 * below is used only through CREATOR.
                 */
                public ListBean() {
                }

                /**
                 * Reads in exactly the order writeToParcel writes: categoryId, categoryName,
                 * jsonUrl, then one byte. Moving or adding a field on one side without the other
                 * misreads every field that follows.
                 */
                protected ListBean(Parcel in) {
                    categoryId = in.readString();
                    categoryName = in.readString();
                    jsonUrl = in.readString();
                    // Any non-zero byte reads as true, and writeToParcel only ever writes 1 or 0.
                    selected = in.readByte() != 0;
                }

                /**
                 * Android looks up this static CREATOR by name to rebuild options from a Parcel;
                 * newArray only allocates an empty array of the requested size.
                 */
                public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                    @Override
                    public ListBean createFromParcel(Parcel in) {
                        return new ListBean(in);
                    }

                    @Override
                    public ListBean[] newArray(int size) {
                        return new ListBean[size];
                    }
                };

                /**
                 * Returns 0 because no file descriptors are written.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(categoryId);
                    dest.writeString(categoryName);
                    dest.writeString(jsonUrl);
                    dest.writeByte((byte) (selected ? 1 : 0));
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

                public String getJsonUrl() {
                    return jsonUrl;
                }

                public void setJsonUrl(String jsonUrl) {
                    this.jsonUrl = jsonUrl;
                }

                public boolean isSelected() {
                    return selected;
                }

                public void setSelected(boolean selected) {
                    this.selected = selected;
                }
            }
        }
    }
}
