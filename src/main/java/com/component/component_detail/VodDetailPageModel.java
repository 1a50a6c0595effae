/*
 * Page state for the VOD detail screen: a list of tab models and the fragment currently shown. The
 * view model writes currentFragment after each switch and publishes this object through LiveData.
 */
package com.component.component_detail;

import androidx.fragment.app.Fragment;

import com.component.component_detail.model.TabItemModel;
import com.component.module_base.page.PageModel;

import java.util.ArrayList;
import java.util.List;

public class VodDetailPageModel implements PageModel {


    /**
     * Starts empty; the setter replaces the list reference.
     */
    public List<TabItemModel> tabItemModels = new ArrayList<>();

    public List<TabItemModel> getTabItemModels() {
        return tabItemModels;
    }

    public void setTabItemModels(List<TabItemModel> tabItemModels) {
        this.tabItemModels = tabItemModels;
    }

    public Fragment currentFragment;

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    public void setCurrentFragment(Fragment currentFragment) {
        this.currentFragment = currentFragment;
    }
}
