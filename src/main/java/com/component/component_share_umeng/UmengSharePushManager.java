/*
 * Implements ISharePushHelper on the Umeng SDKs as one shared instance that SharePushSDK obtains
 * by reflection. The setup calls feed keys to the push agent, the common SDK and the share
 * platform config. registerPushService and dealPushMessage hook push registration and notification
 * clicks. invokeShareAction picks an SDK platform, checks that the app is installed, then sends
 * text, an image or a web card depending on the target. Each SDK callback reaches the caller's
 * listener only when that listener is non-null.
 */
package com.component.component_share_umeng;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.component.component_share.ISharePushHelper;
import com.component.component_share.push.IPushMessageClickListener;
import com.component.component_share.push.IRegisterPushServiceCallback;
import com.component.component_share.push.model.PushMessageModel;
import com.component.component_share.share.IShareListener;
import com.component.component_share.share.SharePlatform;
import com.component.component_share.share.model.ShareContentModel;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Map;

public class UmengSharePushManager implements ISharePushHelper {
    private static final String TAG = UmengSharePushManager.class.getSimpleName();
    private volatile static UmengSharePushManager instance;

    /**
     * Must stay a public static no-argument method, because SharePushSDK finds it by name with
     * getMethod and no parameter types. volatile with double-checked locking publishes a fully
     * built instance.
     */
    public static UmengSharePushManager getInstance() {
        if (instance == null) {
            synchronized (UmengSharePushManager.class) {
                if (instance == null) {
                    instance = new UmengSharePushManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public void preInitUmeng(Context context, String umengAppkey, String umengMessageSecret, String channel) {
        PushAgent.setup(context, umengAppkey, umengMessageSecret);
        UMConfigure.preInit(context, umengAppkey, channel);
    }

    @Override
    public void initUmeng(Context context, String umengAppkey, String umengMessageSecret, String channel, String resourcePackageName) {
        //初始化友盟SDK
        UMConfigure.setLogEnabled(true);
        // The push message secret goes into the common init as its last argument, with the device
        // type fixed to phone.
        UMConfigure.init(context, umengAppkey, channel, UMConfigure.DEVICE_TYPE_PHONE, umengMessageSecret);
        //友盟统计自动打点
        PushAgent.getInstance(context).onAppStart();
        //资源对应的包路径，为空时使用应用包名
        String packageName = TextUtils.isEmpty(resourcePackageName) ? context.getPackageName() : resourcePackageName;
        // packageName comes from resourcePackageName unless that is null or ""; for example, ""
        // yields context.getPackageName().
        PushAgent.getInstance(context).setResourcePackageName(packageName);
    }

    @Override
    public void initWXShare(Context context,String appId,String appSecret) {
        PlatformConfig.setWeixin(appId, appSecret);

        // The authority is the app package name plus ".fileProvider", so it has to match the
        // authority of a FileProvider declared for the app.
        PlatformConfig.setWXFileProvider(context.getPackageName() + ".fileProvider");
    }

    @Override
    public void registerPushService(Context context, IRegisterPushServiceCallback registerPushServiceCallback) {
        // Registration results arrive later through this callback; with a null caller callback,
        // both results go unreported.
        PushAgent.getInstance(context).register(new UPushRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回deviceToken deviceToken是推送消息的唯一标志
                if (registerPushServiceCallback != null) {
                    registerPushServiceCallback.onRegisterSuccess(deviceToken);
                }
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                if (registerPushServiceCallback != null) {
                    registerPushServiceCallback.onRegisterFailure(errCode, errMsg);
                }
            }
        });
    }

    @Override
    public void dealPushMessage(Context context, IPushMessageClickListener pushMessageClickListener) {
        //自定义消息的回调方法，处理点击系统通知后的逻辑
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {

            @Override
            public void dealWithCustomAction(Context context, UMessage uMessage) {
                // Keys absent from extra leave layout, type or url null on the model.
                Map<String, String> extra = uMessage.extra;
                PushMessageModel pushMessageModel = new PushMessageModel();
                pushMessageModel.setLayout(extra.get("layout"));
                pushMessageModel.setType(extra.get("type"));
                pushMessageModel.setUrl(extra.get("url"));

                pushMessageModel.setMsg_id(uMessage.msg_id);
                pushMessageModel.setTitle(uMessage.title);
                pushMessageModel.setText(uMessage.text);
                pushMessageModel.setImg(uMessage.img);
                // The time is taken when the click is handled, in milliseconds since the epoch,
                // stored as a string.
                pushMessageModel.setTimeMills(String.valueOf(System.currentTimeMillis()));
                if (pushMessageClickListener != null) {
                    pushMessageClickListener.onPushMessageClick(pushMessageModel);
                }
            }

        };
        PushAgent pushAgent = PushAgent.getInstance(context);
        pushAgent.setNotificationClickHandler(notificationClickHandler);
        // 取消通知合并展示
        pushAgent.setDisplayNotificationNumber(0);
    }

    @Override
    public void invokeShareAction(Activity activity, @SharePlatform int sharePlatform, ShareContentModel shareContentModel, IShareListener shareListener) {
        // A null content model ends the call with no toast and no listener call.
        if (shareContentModel == null) {
            return;
        }
        // These defaults hold for a code outside SharePlatform: a code of 9 shares to WeChat, and
        // if WeChat is missing the toast shows an empty app name.
        SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
        String appName = "";
        switch (sharePlatform) {
            case SharePlatform.share_platform_wx:
                platform = SHARE_MEDIA.WEIXIN;
                // WeChat chat and moments both use the WeChat app-name string, since both need the
                // same app installed.
                appName = activity.getResources().getString(R.string.platfrorm_wx);
                break;
            case SharePlatform.share_platform_wx_circle:
                platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                appName = activity.getResources().getString(R.string.platfrorm_wx);
                break;
            case SharePlatform.share_platform_facebook:
                platform = SHARE_MEDIA.FACEBOOK;
                appName = activity.getResources().getString(R.string.platfrorm_facebook);
                break;
            case SharePlatform.share_platform_whatsapp:
                platform = SHARE_MEDIA.WHATSAPP;
                appName = activity.getResources().getString(R.string.platfrorm_whatsapp);
                break;
            case SharePlatform.share_platform_instagram:
                platform = SHARE_MEDIA.INSTAGRAM;
                appName = activity.getResources().getString(R.string.platfrorm_instagram);
                break;
        }
        // The install check runs before any listener callback, so a missing app yields only the
        // toast.
        boolean isAppInstalled = UMShareAPI.get(activity).isInstall(activity, platform);
        if (!isAppInstalled) {
            // The app name is supplied twice as format arguments to the uninstall_tip string.
            String message = String.format(activity.getResources().getString(R.string.uninstall_tip), appName, appName);
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            return;
        }
        // Each callback reports the caller's sharePlatform code rather than the SDK's platform, so
        // the listener can still tell WeChat chat from moments.
        UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                if (shareListener != null) {
                    shareListener.onShareStart(sharePlatform);
                }
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                if (shareListener != null) {
                    shareListener.onShareResult(sharePlatform);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                if (shareListener != null) {
                    shareListener.onShareError(sharePlatform, t);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                if (shareListener != null) {
                    shareListener.onShareCancel(sharePlatform);
                }
            }
        };


        // WhatsApp gets plain text: the title, three spaces, then the H5 url, so "Sale" and "u"
        // become "Sale   u".
        if(sharePlatform==SharePlatform.share_platform_whatsapp){
            new ShareAction(activity).setPlatform(SHARE_MEDIA.WHATSAPP)
                    .withText(shareContentModel.getTitle()+ "   " +shareContentModel.getShareH5Url())
                    .setCallback(umShareListener)
                    .share();
            return;
        }
        // Instagram gets only an image, falling back to the default image URL when imageUrl is
        // null or empty.
        if(sharePlatform==SharePlatform.share_platform_instagram){
            String imageUrl = shareContentModel.getImageUrl();
            UMImage image = TextUtils.isEmpty(imageUrl) ? new UMImage(activity, shareContentModel.getDefaultImageUrl()) : new UMImage(activity, imageUrl);
            new ShareAction(activity).setPlatform(SHARE_MEDIA.INSTAGRAM)
                    .withMedia(image)
                    .setCallback(umShareListener)
                    .share();
            return ;
        }
        // The remaining targets (WeChat, moments, Facebook and unknown codes) get a web card
        // linking the H5 url, with title, thumbnail and description.
        UMWeb web = new UMWeb(shareContentModel.getShareH5Url());
        String imageUrl = shareContentModel.getImageUrl();
        UMImage image = TextUtils.isEmpty(imageUrl) ? new UMImage(activity, shareContentModel.getDefaultImageUrl()) : new UMImage(activity, imageUrl);
        web.setTitle(shareContentModel.getTitle());//标题
        web.setThumb(image);  //缩略图
        web.setDescription(shareContentModel.getDescription());//描述
        new ShareAction(activity).setPlatform(platform)
                .withMedia(web)
                .setCallback(umShareListener)
                .share();

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Hands the host activity's result to UMShareAPI, which needs it for shares that come back
        // through onActivityResult.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void releaseUmengShare(Activity activity) {
        UMShareAPI.get(activity).release();
    }

}
