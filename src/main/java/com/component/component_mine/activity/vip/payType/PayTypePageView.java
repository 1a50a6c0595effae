/*
 * Callback the view model calls once the payment-list request has finished, whether it succeeded
 * or failed.
 */
package com.component.component_mine.activity.vip.payType;

import com.component.module_base.page.PageView;

public interface PayTypePageView extends PageView {
    /**
     * 支付方式数据回调
     */
    void onFetchPayTypeDataObserver();
}
