/*
 * Callbacks the channel setting activity implements, one each for the channel list, channel status
 * and status update results.
 */
package com.component.component_home.activity.channelSetting;

import com.component.module_base.page.PageView;

public interface ChannelLikeSettingPageView extends PageView {

    void onChannelDataObserver();

    void onChannelStatusDataObserver();
    void onUpdateChannelStatusObserver();
}
