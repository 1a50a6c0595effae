/*
 * Callback that MorePageViewModel invokes on the page once fetched data is stored.
 */
package com.component.component_home.activity.more;

import com.component.module_base.page.PageView;

public interface MorePageView extends PageView {

    void onMoreDataObserver();
}
