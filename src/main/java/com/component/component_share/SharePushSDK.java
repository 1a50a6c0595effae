/*
 * Provides a static facade over share and push channels. initChannel loads each requested
 * channel's implementation by class name, calls its static getInstance through MethodAccess and
 * keeps the result in a shared map keyed by channel name. Every other method fetches the umeng
 * entry and forwards its arguments. initChannel with "umeng" must therefore run before any of
 * them, or they throw NullPointerException.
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
import com.component.component_share.utils.MethodAccess;

import java.util.HashMap;
import java.util.Map;

/**
 * 渠道注册及友盟专用
 */
public class SharePushSDK {
    //所有渠道存储此处，所有渠道的方法统一，无特殊方法
    public static Map<String, ISharePushHelper> sharePushHelperMap = new HashMap<>();

    /**
     * 注册要使用的渠道，比如同时使用友盟和其他通道，可同时注册
     *
     */
    public static void initChannel(Context context, @ChannelType String... channelTypes) {
        // Channel names with no matching case are skipped, and repeating a name stores the same
        // singleton again under its key.
        for (String channelType : channelTypes) {
            switch (channelType) {
                case ChannelType.Channel_Type_Umeng:
                    try {
                        // Loading by name leaves this module with no compile-time reference to the
                        // Umeng module; if that class is absent, ClassNotFoundException is
                        // rethrown below as RuntimeException.
                        Class clazz = Class.forName("com.component.component_share_umeng.UmengSharePushManager");
                        // A null parameter-type array selects the no-argument getInstance, called
                        // statically through the Class receiver. MethodAccess returns null instead
                        // of throwing when the call fails. The map can then hold null, so later
                        // calls fail with the NullPointerException below rather than here.
                        Object sharePushHelper = MethodAccess.invoke(clazz, "getInstance", null, new Object[]{null});
                        sharePushHelperMap.put(channelType, (ISharePushHelper) sharePushHelper);
                    } catch (Exception e) {
                        // Only failures thrown in this block reach here, such as a missing class
                        // or a failed cast. The cause is carried on as message text only, so the
                        // new stack trace starts here.
                        throw new RuntimeException("init umeng fail:::" + e.getMessage());
                    }
                    break;
            }
        }
    }

    /**
     * 预初始化友盟相关渠道
     *
     * @param context
     * @param umengAppkey         友盟key
     * @param umengMessageSecret  友盟推送message_secret
     * @param channel
     */
    public static void preInitUmeng(Context context, String umengAppkey, String umengMessageSecret, String channel) {
        ISharePushHelper sharePushHelper = sharePushHelperMap.get(ChannelType.Channel_Type_Umeng);
        if (sharePushHelper == null) {
            // Raised both when initChannel never registered umeng and when its reflective lookup
            // stored null.
            throw new NullPointerException("UmengSharePushManager is null, please init 【Umeng】channel type");
        }
        // The Umeng implementation sets up push with the key and message secret, then
        // pre-initialises the common SDK with the key and channel.
        sharePushHelper.preInitUmeng(context, umengAppkey, umengMessageSecret,channel);
    }

    /**
     * 初始化友盟相关渠道
     *
     * @param context
     * @param umengAppkey         友盟key
     * @param umengMessageSecret  友盟推送message_secret
     * @param channel
     * @param resourcePackageName 资源对应的包路径，为空时使用应用包名
     *
     */
    public static void initUmeng(Context context, String umengAppkey, String umengMessageSecret, String channel, String resourcePackageName) {
        ISharePushHelper sharePushHelper = sharePushHelperMap.get(ChannelType.Channel_Type_Umeng);
        if (sharePushHelper == null) {
            throw new NullPointerException("UmengSharePushManager is null, please init 【Umeng】channel type");
        }
        sharePushHelper.initUmeng(context, umengAppkey, umengMessageSecret, channel, resourcePackageName);
    }

    /**
     * 初始化微信分享需要的参数
     * @param context
     * @param appId
     * @param appSecret
     */
    public static void initWXShare(Context context, String appId, String appSecret) {
        ISharePushHelper sharePushHelper = sharePushHelperMap.get(ChannelType.Channel_Type_Umeng);
        if (sharePushHelper == null) {
            throw new NullPointerException("UmengSharePushManager is null, please init 【Umeng】channel type");
        }
        // The Umeng implementation also sets the WeChat file provider authority to the app package
        // name followed by ".fileProvider".
        sharePushHelper.initWXShare(context, appId, appSecret);
    }

    /**
     * 友盟推送注册
     *
     * @param context
     * @param registerPushServiceCallback
     */
    public static void registerUmengPushService(Context context, IRegisterPushServiceCallback registerPushServiceCallback) {
        ISharePushHelper sharePushHelper = sharePushHelperMap.get(ChannelType.Channel_Type_Umeng);
        if (sharePushHelper == null) {
            throw new NullPointerException("UmengSharePushManager is null, please init 【Umeng】channel type");
        }
        // The callback may be null; the Umeng implementation checks it before each success or
        // failure report.
        sharePushHelper.registerPushService(context, registerPushServiceCallback);
    }

    /**
     * 处理推送消息，主要应用于点击系统Push后的操作
     *
     * @param context
     * @param pushMessageClickListener
     */
    public static void dealUmengPushMessage(Context context, IPushMessageClickListener pushMessageClickListener) {
        ISharePushHelper sharePushHelper = sharePushHelperMap.get(ChannelType.Channel_Type_Umeng);
        if (sharePushHelper == null) {
            throw new NullPointerException("UmengSharePushManager is null, please init 【Umeng】channel type");
        }
        // The Umeng implementation installs a notification click handler that builds a
        // PushMessageModel from the message and its extras, and stops notifications from being
        // merged.
        sharePushHelper.dealPushMessage(context, pushMessageClickListener);
    }

    /**
     * 分享
     *
     * @param activity
     * @param sharePlatform     分享平台
     * @param shareContentModel 分享内容
     * @param shareListener     分享结果回调监听
     */
    public static void invokeShareAction(Activity activity, @SharePlatform int sharePlatform, ShareContentModel shareContentModel, IShareListener shareListener) {
        ISharePushHelper sharePushHelper = sharePushHelperMap.get(ChannelType.Channel_Type_Umeng);
        if (sharePushHelper == null) {
            throw new NullPointerException("UmengSharePushManager is null, please init 【Umeng】channel type");
        }
        // In the Umeng implementation a null content model returns silently, and a missing target
        // app shows a toast without any listener call.
        sharePushHelper.invokeShareAction(activity, sharePlatform, shareContentModel, shareListener);
    }

    /**
     * activity结果回调
     *
     * @param activity
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ISharePushHelper sharePushHelper = sharePushHelperMap.get(ChannelType.Channel_Type_Umeng);
        if (sharePushHelper == null) {
            throw new NullPointerException("UmengSharePushManager is null, please init 【Umeng】channel type");
        }
        sharePushHelper.onActivityResult(activity, requestCode, resultCode, data);
    }

    /**
     * In the Umeng implementation this calls release on the UMShareAPI obtained for the activity.
     */
    public static void releaseUmengShareSdk(Activity activity) {
        ISharePushHelper sharePushHelper = sharePushHelperMap.get(ChannelType.Channel_Type_Umeng);
        if (sharePushHelper == null) {
            throw new NullPointerException("UmengSharePushManager is null, please init 【Umeng】channel type");
        }
        sharePushHelper.releaseUmengShare(activity);
    }

}
