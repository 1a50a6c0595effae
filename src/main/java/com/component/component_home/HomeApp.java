/*
 * Module start-up hook that sets up the share/push SDK for the home module. The channel is set
 * first in every process. The main process then runs only the SDK's pre-initialisation. Every
 * other process runs full initialisation and registers for push, logging either the device token
 * or the error code and message.
 */
package com.component.component_home;

import android.app.Application;

import com.component.component_share.SharePushSDK;
import com.component.component_share.push.IRegisterPushServiceCallback;
import com.component.module_base.BaseApp;
import com.component.module_base.utils.AppUtils;
import com.lanmerel.tv.log.L;

public class HomeApp extends BaseApp {

    @Override
    public void initModuleApp(Application application) {
        L.e("HomeApp", "----HomeApp execute----");
        // The channel is fixed and is passed before the process check, so both branches run with
        // the same channel already set.
        String channel = "umeng";
        SharePushSDK.initChannel(application, channel);
        if (AppUtils.isMainProcess(application)) {
            L.e("HomeApp", "----main process----");
            /**
             * SDK预初始化函数
             */
            SharePushSDK.preInitUmeng(application, "YOUR_UMENG_APP_KEY", "YOUR_UMENG_MESSAGE_SECRET", "Google Play");

        } else {
            L.e("HomeApp", "----other process----");
            /**
             * 友盟组件初始化
             */
            SharePushSDK.initUmeng(application, "YOUR_UMENG_APP_KEY", "YOUR_UMENG_MESSAGE_SECRET", "Google Play", "com.talmetec");

            // The callback only logs, so a failed registration leaves no state behind and is not
            // retried here.
            SharePushSDK.registerUmengPushService(application, new IRegisterPushServiceCallback() {
                @Override
                public void onRegisterSuccess(String deviceToken) {
                    L.e("HomeApp", "友盟推送服務註冊成功:::deviceToken--->>>" + deviceToken);
                }

                @Override
                public void onRegisterFailure(String errCode, String errMsg) {
                    L.e("HomeApp", "友盟推送服務註冊失敗:::errCode--->>>" + errCode + ":::errMsg--->>>" + errMsg);
                }
            });
        }

    }

    /**
     * No module data is loaded for the home module.
     */
    @Override
    public void initModuleData(Application application) {
    }
}
