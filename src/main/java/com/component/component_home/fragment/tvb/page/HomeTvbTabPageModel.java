/*
 * Holds the TVB user-list and feed-list models for the page, each created empty and replaceable
 * through its setter; HomeTvbTabPageViewModel receives it as pageModel and publishes it through
 * LiveData after each fetch.
 */
package com.component.component_home.fragment.tvb.page;

import com.component.component_home.fragment.tvb.model.TvbFeedListModel;
import com.component.component_home.fragment.tvb.model.TvbUserListModel;
import com.component.module_base.page.PageModel;

public class HomeTvbTabPageModel implements PageModel {

    public TvbUserListModel tvbUserListModel = new TvbUserListModel();
    public TvbFeedListModel tvbFeedListModel = new TvbFeedListModel();

    public TvbUserListModel getTvbUserListModel() {
        return tvbUserListModel;
    }

    public void setTvbUserListModel(TvbUserListModel tvbUserListModel) {
        this.tvbUserListModel = tvbUserListModel;
    }

    public TvbFeedListModel getTvbFeedListModel() {
        return tvbFeedListModel;
    }

    public void setTvbFeedListModel(TvbFeedListModel tvbFeedListModel) {
        this.tvbFeedListModel = tvbFeedListModel;
    }
}
