/*
 * Callbacks that the detail activity implements, each reading the detail data or play definitions
 * from the page model.
 */
package com.component.component_detail.oneplay;

import com.component.module_base.page.PageView;

/**
 * 名称：OneplayGameDetailPageView
 * 描述：oneplay 游戏详情页面回调接口
 **/
public interface OneplayGameDetailPageView extends PageView {
    void onFetchGameDetailDataObserver();

    void onFetchPlayDefinitionDataObserver();
}
