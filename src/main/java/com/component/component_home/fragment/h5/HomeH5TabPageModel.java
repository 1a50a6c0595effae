/*
 * Holds the parsed HomeTabModel for the H5 tab: the view model replaces it after a successful
 * fetch, and the fragment reads it back in onWebUrlObserver.
 */
package com.component.component_home.fragment.h5;

import com.component.component_home.fragment.home.model.HomeTabModel;
import com.component.module_base.page.PageModel;

public class HomeH5TabPageModel implements PageModel {
    public HomeTabModel homeTabModel = new HomeTabModel();

    public HomeTabModel getHomeTabModel() {
        return homeTabModel;
    }

    public void setHomeTabModel(HomeTabModel homeTabModel) {
        this.homeTabModel = homeTabModel;
    }
}
