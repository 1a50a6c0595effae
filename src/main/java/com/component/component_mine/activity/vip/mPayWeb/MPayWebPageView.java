/*
 * Callback the view model fires when a pay result query succeeds or fails.
 */
package com.component.component_mine.activity.vip.mPayWeb;

import com.component.module_base.page.PageView;

public interface MPayWebPageView extends PageView {

    /**
     * 查询支付结果返回结果
     */
    void onQueryPayResultObserver();

}
