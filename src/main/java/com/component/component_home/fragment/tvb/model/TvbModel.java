/*
 * Groups posts into one display row, reusing TvbFeedListModel.DataBean so the same post objects
 * can sit in a feed reply and in a row; putting one list into several rows shares it, since no
 * copy is made.
 */
package com.component.component_home.fragment.tvb.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * One row of the TVB channel page: its title, row layout and feed items.
 */
@Keep
public class TvbModel implements Serializable {

    private String title;
    private String layout;
    private List<TvbFeedListModel.DataBean> feedListBean;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLayout() {
        return layout;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public List<TvbFeedListModel.DataBean> getFeedListBean() {
        return feedListBean;
    }

    public void setFeedListBean(List<TvbFeedListModel.DataBean> feedListBean) {
        this.feedListBean = feedListBean;
    }
}
