/*
 * Callbacks that AutoPatchPageViewModel invokes when requests return. The top-category callback
 * receives its response directly, or null on failure.
 */
package com.component.component_home.fragment.autopatch;

import com.component.component_home.activity.filter.model.TopCategoryDataModel;
import com.component.module_base.page.PageView;

public interface AutoPatchPageView extends PageView {
    void onFetchGameDataObserver();
    void onFetchFilterConditionDataObserver();
    void onFetchFilterContentDataObserver();
    void onFetchFilterTopCategoryDataObserver(TopCategoryDataModel model);
}
