package com.component.component_mall.activity.search.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * One group of hot search tags, as https://www.mall.example/api/front/searchtags lists them (the
 * answer is an array of groups); each child's menu title is one tag.
 */
@Keep
public class SearchHotTagsModel implements Serializable {

    private List<ChildrenBean> children;

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    @Keep
    public static class ChildrenBean implements Serializable {

        private MenuBean menu;

        public MenuBean getMenu() {
            return menu;
        }

        public void setMenu(MenuBean menu) {
            this.menu = menu;
        }

        @Keep
        public static class MenuBean implements Serializable {

            private String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
