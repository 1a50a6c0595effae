/*
 * Callback the view model invokes after it stores new page data.
 */
package com.component.component_home.activity.tvbmore;

import com.component.module_base.page.PageView;

public interface TvbMorePageView extends PageView {

    void onMoreDataObserver();
}
