/*
 * The rows sit three levels deep: data holds a list of comps, each comp holds a list of elements,
 * and each element carries a title, a content string and an integer parental-lock status. Only
 * ElementsBean is Serializable, so a single row can be passed along by Java serialization while
 * the outer levels cannot. Lists and nested objects stay null until set.
 */
package com.component.component_mine.model;

import androidx.annotation.Keep;
import com.component.component_common.BaseModel;
import java.io.Serializable;
import java.util.List;

/**
 * Rows of the Mine tab menu; each ElementsBean is one row (content names the entry, title is shown).
 */
@Keep
public class PersonalCenterModel extends BaseModel {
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
         * Null unless set, so walking the rows needs a null check at this level and at each comp's
         * elements.
         */
        private List<CompsBean> comps;

        public List<CompsBean> getComps() {
            return comps;
        }

        public void setComps(List<CompsBean> comps) {
            this.comps = comps;
        }

        @Keep
        public static class CompsBean {
            private List<ElementsBean> elements;

            public List<ElementsBean> getElements() {
                return elements;
            }

            public void setElements(List<ElementsBean> elements) {
                this.elements = elements;
            }

            /**
             * The only level here that implements Serializable.
             */
            @Keep
            public static class ElementsBean implements Serializable {
                private String title;
                private String content;
                /**
                 * A primitive, so a missing status reads as 0.
                 */
                private int parentalLockStatus;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public int getParentalLockStatus() {
                    return parentalLockStatus;
                }

                public void setParentalLockStatus(int parentalLockStatus) {
                    this.parentalLockStatus = parentalLockStatus;
                }
            }
        }
    }
}
