/*
 * Marker view interface that OrderActivity implements for its view model.
 */
package com.component.component_mine.activity.vip.order;

import com.component.module_base.page.PageView;

public interface OrderPageView extends PageView {

}
