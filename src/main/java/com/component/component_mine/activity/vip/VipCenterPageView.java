/*
 * Callbacks the view model invokes, in order, as each of its two requests completes.
 */
package com.component.component_mine.activity.vip;

import com.component.module_base.page.PageView;

public interface VipCenterPageView extends PageView {
    public void onFetchUserTypeDataObserver(int netType);
    public void onFetchVipProductTypeDataObserver(int netType);
}
