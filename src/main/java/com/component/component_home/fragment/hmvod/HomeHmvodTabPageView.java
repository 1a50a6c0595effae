/*
 * Callbacks the view model calls after each request finishes, on success or failure.
 */
package com.component.component_home.fragment.hmvod;

import com.component.module_base.page.PageView;

public interface HomeHmvodTabPageView extends PageView  {
    void onFetchSpecialListDataObserver();
    void onFetchSelectSpecialContentObserver();
    void onFetchMixContentDataObserver();

}
