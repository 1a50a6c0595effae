/*
 * Holds the games page's tab data. It starts as an empty tab model, and the view model replaces it
 * with each parsed response, or with null on failure.
 */
package com.component.component_home.fragment.games;

import com.component.component_home.fragment.home.model.HomeTabModel;
import com.component.module_base.page.PageModel;

/**
 * desc : 首页 - 游戏页面
 *
 */
public class CloudGamesPageModel implements PageModel {

    public HomeTabModel tabModel = new HomeTabModel();

    public HomeTabModel getTabModel() {
        return tabModel;
    }

    public void setTabModel(HomeTabModel tabModel) {
        this.tabModel = tabModel;
    }
}
