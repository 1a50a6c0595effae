/*
 * Holds the three responses the channel setting screen works with: the channel list, the user's
 * channel status and the status update result. Each field starts as an empty instance and is
 * replaced through its setter. The activity reads the fields through the getters when the matching
 * callback fires, and still checks for null because a setter may store one.
 */
package com.component.component_home.activity.channelSetting;

import com.component.component_home.activity.channelSetting.model.UpdateChannelStatusModel;
import com.component.component_home.model.HomeChannelModel;
import com.component.component_home.model.HomeChannelStatusModel;
import com.component.module_base.page.PageModel;

public class ChannelLikeSettingPageModel implements PageModel {

    public ChannelLikeSettingPageModel(){

    }

    public HomeChannelModel homeChannelModel = new HomeChannelModel();
    public HomeChannelStatusModel homeChannelStatusModel = new HomeChannelStatusModel();
    public UpdateChannelStatusModel updateChannelStatusModel = new UpdateChannelStatusModel();

    public HomeChannelModel getHomeChannelModel() {
        return homeChannelModel;
    }

    public void setHomeChannelModel(HomeChannelModel homeChannelModel) {
        this.homeChannelModel = homeChannelModel;
    }

    public HomeChannelStatusModel getHomeChannelStatusModel() {
        return homeChannelStatusModel;
    }

    public void setHomeChannelStatusModel(HomeChannelStatusModel homeChannelStatusModel) {
        this.homeChannelStatusModel = homeChannelStatusModel;
    }

    public UpdateChannelStatusModel getUpdateChannelStatusModel() {
        return updateChannelStatusModel;
    }

    public void setUpdateChannelStatusModel(UpdateChannelStatusModel updateChannelStatusModel) {
        this.updateChannelStatusModel = updateChannelStatusModel;
    }

}
