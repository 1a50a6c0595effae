package com.component.component_home.fragment.games;

import com.component.module_base.page.PageView;

/**
 * desc : 首页 - 游戏页面
 *
 */
public interface CloudGamesPageView extends PageView {

    /**
     * [拉取云游戏的各项数据的Tabs的]
     */
    void onFetchCloudGameDataObserver();

}
