/*
 * Callbacks from the mall view model to the fragment; onMallDataMore receives the new page, while
 * the other two read the page model.
 */
package com.component.component_mall;

import com.component.component_mall.model.MallData;
import com.component.module_base.page.PageView;

import java.util.List;

public interface MallFragmentPageView extends PageView {

    void onMallDataReady();

    void onMallDataMore(List<MallData.Component> components);

    void onFetchActivitiesLoginDaysDataObserver();

}
