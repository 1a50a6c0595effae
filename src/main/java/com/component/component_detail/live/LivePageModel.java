/*
 * Holds the two responses the live page works with, the channel detail and the product list. The
 * view model writes them on request results, and the activity reads them in its observer
 * callbacks. Both start as empty instances, but the product model is set to null after a failed
 * product request.
 */
package com.component.component_detail.live;

import com.component.component_detail.live.model.LivePlayChannelModel;
import com.component.component_detail.live.model.LiveProductModel;
import com.component.module_base.page.PageModel;

public class LivePageModel implements PageModel {

    public LivePlayChannelModel playChannelModel = new LivePlayChannelModel();
    public LiveProductModel liveProductModel = new LiveProductModel();

    public LivePlayChannelModel getPlayChannelModel() {
        return playChannelModel;
    }

    public void setPlayChannelModel(LivePlayChannelModel playChannelModel) {
        this.playChannelModel = playChannelModel;
    }


    public LiveProductModel getLiveProductModel() {
        return liveProductModel;
    }

    public void setLiveProductModel(LiveProductModel liveProductModel) {
        this.liveProductModel = liveProductModel;
    }

}
