/*
 * Callback the view model calls after each detail fetch ends, whether it succeeded or failed.
 */
package com.component.component_home.fragment.hmvod.activity;

import com.component.module_base.page.PageView;

public interface HomeHmvodTvPageView extends PageView {

    void onHmvodTvDetailDataObserver();
}
