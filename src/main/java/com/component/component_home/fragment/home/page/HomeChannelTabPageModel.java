/*
 * Holds the latest parsed channel tab response for the view model and fragment; it starts as an
 * empty HomeTabModel and becomes null after a failure or an unusable response.
 */
package com.component.component_home.fragment.home.page;

import com.component.component_home.fragment.home.model.HomeTabModel;
import com.component.module_base.page.PageModel;

public class HomeChannelTabPageModel implements PageModel {

    /**
     * 首页主页面的tab数据
     */
    public HomeTabModel homeTabModel =new HomeTabModel();

    public HomeTabModel getHomeTabModel() {
        return homeTabModel;
    }

    public void setHomeTabModel(HomeTabModel homeTabModel) {
        this.homeTabModel = homeTabModel;
    }
}
