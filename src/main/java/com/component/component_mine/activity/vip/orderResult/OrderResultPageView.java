/*
 * Lets the view model push each remaining countdown second to the page.
 */
package com.component.component_mine.activity.vip.orderResult;

import com.component.module_base.page.PageView;

public interface OrderResultPageView extends PageView {

    void onTimeCountdownObserver(long time);

}
