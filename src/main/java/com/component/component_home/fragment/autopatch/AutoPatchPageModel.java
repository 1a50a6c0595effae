/*
 * Holds the three responses the autopatch page can load: the tab page, the filter conditions and
 * the filter contents. The view model writes each one through its setter when a request returns,
 * and the fragment reads them back through the getters. The constructor starts every field as an
 * empty instance, so a getter returns null only after a setter stores null.
 */
package com.component.component_home.fragment.autopatch;

import com.component.component_home.activity.filter.model.FilterConditionDataModel;
import com.component.component_home.activity.filter.model.FilterContentDataModel;
import com.component.component_home.fragment.home.model.HomeTabModel;
import com.component.module_base.page.PageModel;

public class AutoPatchPageModel implements PageModel {
    /**
     * Set to null by a failed fetchGameData, which is why the fragment null-checks it.
     */
    public HomeTabModel homeTabModel;
    public FilterConditionDataModel filterConditionDataModel;
    public FilterContentDataModel filterContentDataModel;

    public AutoPatchPageModel() {
        this.homeTabModel = new HomeTabModel();
        this.filterConditionDataModel = new FilterConditionDataModel();
        this.filterContentDataModel = new FilterContentDataModel();
    }

    public HomeTabModel getHomeTabModel() {
        return homeTabModel;
    }

    public void setHomeTabModel(HomeTabModel homeTabModel) {
        this.homeTabModel = homeTabModel;
    }

    public FilterConditionDataModel getFilterConditionDataModel() {
        return filterConditionDataModel;
    }

    public void setFilterConditionDataModel(FilterConditionDataModel filterConditionDataModel) {
        this.filterConditionDataModel = filterConditionDataModel;
    }

    public FilterContentDataModel getFilterContentDataModel() {
        return filterContentDataModel;
    }

    public void setFilterContentDataModel(FilterContentDataModel filterContentDataModel) {
        this.filterContentDataModel = filterContentDataModel;
    }
}
