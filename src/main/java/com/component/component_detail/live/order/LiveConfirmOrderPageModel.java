/*
 * Holds the product search response that the view model stores and the activity reads; it is set
 * to null after a failed request.
 */
package com.component.component_detail.live.order;

import com.component.component_detail.live.model.LiveProductModel;
import com.component.module_base.page.PageModel;

public class LiveConfirmOrderPageModel implements PageModel {
    public LiveProductModel liveProductModel = new LiveProductModel();

    public LiveProductModel getLiveProductModel() {
        return liveProductModel;
    }

    public void setLiveProductModel(LiveProductModel liveProductModel) {
        this.liveProductModel = liveProductModel;
    }
}
