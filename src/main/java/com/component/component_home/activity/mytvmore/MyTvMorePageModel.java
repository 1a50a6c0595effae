/*
 * Holds the item list for the MyTv "more" screen; the view model fills it and the activity reads
 * it when building the adapter.
 */
package com.component.component_home.activity.mytvmore;

import com.component.component_home.fragment.myty.model.MytvModel;
import com.component.module_base.page.PageModel;

import java.util.List;

public class MyTvMorePageModel implements PageModel {

    public List<MytvModel.ItemsBean> modelItems;

    public List<MytvModel.ItemsBean> getModelItems() {
        return modelItems;
    }

    public void setModelItems(List<MytvModel.ItemsBean> modelItems) {
        this.modelItems = modelItems;
    }
}
