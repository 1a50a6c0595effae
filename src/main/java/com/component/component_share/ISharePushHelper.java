/*
 * Declares the calls SharePushSDK forwards to a registered channel: Umeng setup, WeChat keys, push
 * registration and notification clicks, and sharing with the activity-result and release hooks it
 * needs.
 */
package com.component.component_share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.component.component_share.push.IPushMessageClickListener;
import com.component.component_share.push.IRegisterPushServiceCallback;
import com.component.component_share.share.IShareListener;
import com.component.component_share.share.SharePlatform;
import com.component.component_share.share.model.ShareContentModel;

public interface ISharePushHelper {
    void init(Context context);

    //友盟专用--start
    void preInitUmeng(Context context,String umengAppkey,String umengMessageSecret,String channel);
    void initUmeng(Context context, String umengAppkey, String umengMessageSecret, String channel, String resourcePackageName);
    void initWXShare(Context context, String appId, String appSecret);//友盟所需的分享key配置
    /**
     * The callback receives the device token on success, or an error code and message.
     */
    void registerPushService(Context context,IRegisterPushServiceCallback registerPushServiceCallback);
    void dealPushMessage(Context context,IPushMessageClickListener pushMessageClickListener);
    //友盟专用--end

    void invokeShareAction(Activity activity, @SharePlatform int sharePlatform, ShareContentModel shareContentModel, IShareListener shareListener);
    /**
     * Hosts pass their onActivityResult here so the share SDK receives results of screens it
     * opened.
     */
    void onActivityResult(Activity activity,int requestCode, int resultCode, Intent data);
    void releaseUmengShare(Activity activity);
}
