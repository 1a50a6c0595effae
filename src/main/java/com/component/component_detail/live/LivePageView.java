/*
 * Callbacks the live view model invokes once its channel or product request has finished.
 */
package com.component.component_detail.live;

import com.component.module_base.page.PageView;

public interface LivePageView extends PageView {
    void onFetchPlayChannelDataObserver();

    void onFetchLiveProductDataObserver();
}
