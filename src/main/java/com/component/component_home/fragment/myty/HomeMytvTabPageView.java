/*
 * Callback the view model makes after every fetch attempt.
 */
package com.component.component_home.fragment.myty;

import com.component.module_base.page.PageView;

public interface HomeMytvTabPageView extends PageView {

    void onFetchMyTvDataObserver();
}
