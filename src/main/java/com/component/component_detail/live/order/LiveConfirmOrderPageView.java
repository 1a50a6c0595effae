/*
 * Callbacks the view model invokes when the customer check and the product search finish.
 */
package com.component.component_detail.live.order;

import com.component.module_base.page.PageView;

public interface LiveConfirmOrderPageView extends PageView {
    void onFetchUserTypeDataObserver(int netType);

    void onFetchLiveProductDataObserver();
}
