/*
 * Callbacks for a finished token refresh and a stored category list.
 */
package com.component.component_home.fragment.hmvod;

import com.component.module_base.page.PageView;

public interface HomeHmvodPageView extends PageView {

    void onHmvodLoginTokenUpdated();

    void onHmvodCategoryListDataObserver();

}
