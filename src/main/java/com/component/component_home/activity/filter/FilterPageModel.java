/*
 * Holds the most recent filter-condition and filter-content responses, which the view model writes
 * and the activity reads back in its callbacks. Both fields start as empty instances, so the
 * getters do not return null until a setter stores null.
 */
package com.component.component_home.activity.filter;

import com.component.component_home.activity.filter.model.FilterConditionDataModel;
import com.component.component_home.activity.filter.model.FilterContentDataModel;
import com.component.module_base.page.PageModel;

public class FilterPageModel implements PageModel {

    public FilterConditionDataModel filterConditionDataModel = new FilterConditionDataModel();

    public FilterContentDataModel filterContentDataModel = new FilterContentDataModel();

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
