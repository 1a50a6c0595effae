/*
 * Holds the channel names that SharePushSDK.initChannel matches and uses as registry keys.
 */
package com.component.component_share;

public @interface ChannelType {
    String Channel_Type_Umeng = "umeng";
    String Channel_Type_Umeng_Share = "umeng_share";
    //此处可根据需求定义所使用的的渠道
}
