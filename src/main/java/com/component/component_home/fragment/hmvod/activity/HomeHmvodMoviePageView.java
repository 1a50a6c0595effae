package com.component.component_home.fragment.hmvod.activity;

import com.component.module_base.page.PageView;

/**
 * Callback the movie view model calls after each detail request, whether it succeeded or failed.
 */
public interface HomeHmvodMoviePageView extends PageView {
    void onHmvodMovieDetailDataObserver();
}
