package com.component.component_home.activity.gameFilter;

import com.component.module_base.page.PageView;

public interface BlacknutGameFilterPageView extends PageView {

    /**
     * The activity reads the result from the page model, not from parameters.
     */
    void onFetchContentDataObserver();//获取 内容数据 观察者

    void onFetchCollectContentDataObserver();//获取 收藏数据 观察者
}
