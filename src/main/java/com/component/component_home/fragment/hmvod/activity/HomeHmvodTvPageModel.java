/*
 * Holds the page data for the TV detail page: one season detail object, created empty at
 * construction and replaced after each fetch, where a failed fetch stores null.
 */
package com.component.component_home.fragment.hmvod.activity;

import com.component.component_home.fragment.hmvod.model.HmvodSeasonDetailModel;
import com.component.module_base.page.PageModel;

public class HomeHmvodTvPageModel implements PageModel {

    public HmvodSeasonDetailModel seasonDetailModel;

    public HomeHmvodTvPageModel() {
        seasonDetailModel = new HmvodSeasonDetailModel();
    }

    public HmvodSeasonDetailModel getSeasonDetailModel() {
        return seasonDetailModel;
    }

    public void setSeasonDetailModel(HmvodSeasonDetailModel seasonDetailModel) {
        this.seasonDetailModel = seasonDetailModel;
    }
}
