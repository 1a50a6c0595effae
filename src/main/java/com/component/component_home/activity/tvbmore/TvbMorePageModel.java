/*
 * Page model for the TVB more screen. It holds the TvbMoreDataModel that
 * TvbMorePageViewModel.fetchMoreData replaces and TvbMoreActivity reads.
 */
package com.component.component_home.activity.tvbmore;

import com.component.component_home.activity.tvbmore.model.TvbMoreDataModel;
import com.component.module_base.page.PageModel;

public class TvbMorePageModel implements PageModel {
    public TvbMoreDataModel tvbMoreDataModel;

    /**
     * Starts with an empty data model, so getTvbMoreDataModel returns a non-null value before any
     * fetch.
     */
    public TvbMorePageModel() {
        tvbMoreDataModel = new TvbMoreDataModel();
    }

    public TvbMoreDataModel getTvbMoreDataModel() {
        return tvbMoreDataModel;
    }

    public void setTvbMoreDataModel(TvbMoreDataModel tvbMoreDataModel) {
        this.tvbMoreDataModel = tvbMoreDataModel;
    }
}
