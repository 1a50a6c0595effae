/*
 * Callback the order clause view model uses to hand clause text to the screen that shows it.
 */
package com.component.component_mine.activity.vip.clause;

import com.component.module_base.page.PageView;

public interface OrderClausePageView extends PageView {

    void onFetchOrderClauseDataObserver(String orderClause);
}
