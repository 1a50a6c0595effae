/*
 * The callbacks a filter screen implements to learn that top categories, conditions or content
 * have finished loading.
 */
package com.component.component_home.activity.filter;

import com.component.component_home.activity.filter.model.TopCategoryDataModel;
import com.component.module_base.page.PageView;

public interface FilterPageView extends PageView {

    void onFetchFilterTopCategoryDataObserver(TopCategoryDataModel topCategoryDataModel);

    void onFetchFilterConditionDataObserver();

    void onFetchFilterContentDataObserver();
}
