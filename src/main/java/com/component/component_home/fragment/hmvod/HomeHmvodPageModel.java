/*
 * Holds the latest category list result; the view model sets it to null when the request fails,
 * and the fragment then shows its error state.
 */
package com.component.component_home.fragment.hmvod;

import com.component.component_home.fragment.hmvod.model.HmvodCategoryListModel;
import com.component.module_base.page.PageModel;

public class HomeHmvodPageModel implements PageModel {

    /**
     * Starts as an empty instance until the first fetch completes.
     */
    public HmvodCategoryListModel categoryListModel = new HmvodCategoryListModel();

    public HmvodCategoryListModel getCategoryListModel() {
        return categoryListModel;
    }

    public void setCategoryListModel(HmvodCategoryListModel categoryListModel) {
        this.categoryListModel = categoryListModel;
    }
}
