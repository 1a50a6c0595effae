/*
 * Holds the latest collection response for CollectActivity, which reads it through
 * getNetCollectionModel in onFetchCollectionDataObserver.
 */
package com.component.component_mine.activity.collect;

import com.component.component_mine.activity.collect.model.NetCollectionModel;
import com.component.module_base.page.PageModel;

public class CollectPageModel implements PageModel {
    /**
     * Starts as an empty object; the setter accepts any value, and the activity still checks for
     * null.
     */
    public NetCollectionModel netCollectionModel = new NetCollectionModel();

    public NetCollectionModel getNetCollectionModel() {
        return netCollectionModel;
    }

    public void setNetCollectionModel(NetCollectionModel netCollectionModel) {
        this.netCollectionModel = netCollectionModel;
    }

}
