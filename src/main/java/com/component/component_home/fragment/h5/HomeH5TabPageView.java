/*
 * Callback the view model invokes once a fetched HomeTabModel is stored.
 */
package com.component.component_home.fragment.h5;

import com.component.module_base.page.PageView;

public interface HomeH5TabPageView extends PageView {
    void onWebUrlObserver();
}
