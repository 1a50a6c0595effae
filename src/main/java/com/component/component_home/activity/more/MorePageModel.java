/*
 * Holds the fetched element list, which MorePageViewModel stores and MoreActivity reads back in
 * onMoreDataObserver.
 */
package com.component.component_home.activity.more;

import com.component.component_home.activity.more.model.MoreDataModel;
import com.component.module_base.page.PageModel;

public class MorePageModel implements PageModel {

    public MoreDataModel moreDataModel = new MoreDataModel();

    public MoreDataModel getMoreDataModel() {
        return moreDataModel;
    }

    public void setMoreDataModel(MoreDataModel moreDataModel) {
        this.moreDataModel = moreDataModel;
    }

}
