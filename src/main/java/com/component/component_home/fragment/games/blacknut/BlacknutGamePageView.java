/*
 * Callback the view model invokes after each game-data fetch ends.
 */
package com.component.component_home.fragment.games.blacknut;

import com.component.module_base.page.PageView;

public interface BlacknutGamePageView extends PageView {

    /**
     * 获取游戏数据，监听
     */
    void onFetchGameDataObserver();
}
