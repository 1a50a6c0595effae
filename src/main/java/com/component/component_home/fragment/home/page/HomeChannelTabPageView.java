/*
 * Callback the view model uses to tell the fragment that tab data is ready.
 */
package com.component.component_home.fragment.home.page;

import com.component.module_base.page.PageView;

public interface HomeChannelTabPageView extends PageView {

    void homeTabDataObserver();
}
