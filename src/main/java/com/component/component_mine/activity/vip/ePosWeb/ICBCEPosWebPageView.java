/*
 * Callback the view model invokes after each pay result query, whether it succeeds or fails, once
 * the result is stored in the page model.
 */
package com.component.component_mine.activity.vip.ePosWeb;

import com.component.module_base.page.PageView;

public interface ICBCEPosWebPageView extends PageView {

    void onQueryPayResultObserver();

}
