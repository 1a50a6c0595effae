/*
 * Holds the last fetched tab model; it starts as an empty instance and each fetch replaces it,
 * with null after a failure.
 */
package com.component.component_home.fragment.games.blacknut;

import com.component.component_home.fragment.home.model.HomeTabModel;
import com.component.module_base.page.PageModel;

public class BlacknutGamePageModel implements PageModel {

    public HomeTabModel homeTabModel = new HomeTabModel();

    public HomeTabModel getHomeTabModel() {
        return homeTabModel;
    }

    public void setHomeTabModel(HomeTabModel homeTabModel) {
        this.homeTabModel = homeTabModel;
    }
}
