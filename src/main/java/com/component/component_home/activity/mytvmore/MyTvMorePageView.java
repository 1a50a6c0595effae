/*
 * Callback the view model uses to tell the screen that items are ready.
 */
package com.component.component_home.activity.mytvmore;

import com.component.module_base.page.PageView;

public interface MyTvMorePageView extends PageView {

    void onFetchMoreDataObserver(String layout);
}
