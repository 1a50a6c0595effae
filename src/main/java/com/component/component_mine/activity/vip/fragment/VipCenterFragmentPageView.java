/*
 * Lets the view model tell the fragment that product data has changed.
 */
package com.component.component_mine.activity.vip.fragment;

import com.component.module_base.page.PageView;

public interface VipCenterFragmentPageView extends PageView {
    //业务产品集合数据更新
    void onFetchVipProductDataObserver();
}
