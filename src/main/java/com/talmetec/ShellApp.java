/*
 * Application class that at startup initializes routing, each module application named in
 * AppConfig, the logging and crash library, the statistics reporter and screen scaling. It also
 * implements ActivityLifecycleCallbacks. onActivityStarted sets each activity's requested
 * orientation, and it and onActivityStopped keep a count of started activities. The 0→1 and 1→0
 * transitions of that count send start and exit events through the shared biParam map and
 * RequestStack. start_time, activityCount and isTableStart are shared between these callbacks and
 * the event builders.
 */
package com.talmetec;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.component.component_common.utils.Density;
import com.component.component_detail.hmvod.HmvodPlayActivity;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.BaseApp;
import com.component.module_base.statistics.RequestStack;
import com.component.module_base.utils.DeviceSettingUtils;
import com.component.module_base.utils.DevicesInfoUtils;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.log.L;

import java.util.HashMap;

public class ShellApp extends BaseApp implements Application.ActivityLifecycleCallbacks {
    public long start_time;
    /**
     * The number of activities started and not yet stopped.
     */
    public int activityCount;
    /**
     * True from onCreate until the first foreground entry, so only that first start event reports
     * start_type "1"; later returns report "2".
     */
    public boolean isTableStart;

    @Override
    public void onCreate() {
        super.onCreate();

        //初始化路由
        ARouter.init(this);

        // Every module gets initModuleApp before any module gets initModuleData.
        initModuleApp(this);
        initModuleData(this);
        // Registers empty crash callbacks and a property listener that the logging library queries
        // by name.
        L.init(this, "https://app-upgrade.example:8094", getFilesDir().getAbsolutePath() + "/log/", new L.CrashCallback() {
            @Override
            public void onANR(String processName, String threadInfo) {

            }

            @Override
            public void onJavaCrash(String threadName, String throwableInfo) {

            }

            @Override
            public void onNativeCrash(String threadName, String backtraceInfo) {

            }
        }, new L.DynamicPropListener() {
            @Override
            public String getProp(String variable) {
                // Known keys return fixed values or the user's phone number from the mine module,
                // and any other key returns null.
                if (TextUtils.equals(variable, "siteid")) {
                    return "120";
                }
                if (TextUtils.equals(variable, "account")) {
                    return MineFragmentServiceManager.getMineFragmentService().getUserInfoByType
                            (MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name());
                }
                if (TextUtils.equals(variable, "mac")) {
                    return "0";
                }
                return null;
            }

            @Override
            public boolean enableCrashPrevention() {
                // Crash prevention is on only outside the test environment.
                return !com.component.component_common.BuildConfig.isTestEnvironment;
            }

            @Override
            public boolean enableOnAppStart() {
                return true;
            }
        });

        // The device type is reported as "pad" or "phone" from the tablet check.
        RequestStack.init("https://log.example", DevicesInfoUtils.fetchDeviceID(this), "1.1.3", "120", "1", "14", DevicesInfoUtils.isTabletDevice(this) ? "pad" : "phone");

        isTableStart = true;
        // The value passed to ScreenFit is 750 for a tablet in portrait, 1125 for a tablet
        // otherwise, and 375 for a phone.
        ScreenFit.init(this, DevicesInfoUtils.isTabletDevice(this) ? (DeviceSettingUtils.isScreenOrientationPortrait(this) ? 750 : 1125) : 375);
        Density.initDensity(this);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void initModuleApp(Application application) {
        // Each class is loaded by name and created through its no-arg constructor; an exception
        // for one module is logged, and the loop goes on with the next.
        for (String moduleApp : AppConfig.moduleApps) {
            try {
                Class<?> clazz = Class.forName(moduleApp);
                BaseApp baseApp = (BaseApp) clazz.newInstance();
                baseApp.initModuleApp(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initModuleData(Application application) {
        for (String moduleApp : AppConfig.moduleApps) {
            try {
                // A new instance is created here, separate from the one used in initModuleApp.
                Class<?> clazz = Class.forName(moduleApp);
                BaseApp baseApp = (BaseApp) clazz.newInstance();
                baseApp.initModuleData(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**************************************重大事件上报********************************************/

    @Override
    public void onActivityPostCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // The play activity keeps its own orientation; tablets follow the user's rotation setting
        // and phones are locked to portrait.
        if(!(activity instanceof HmvodPlayActivity)){
            if (DevicesInfoUtils.isTabletDevice(activity)) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
            } else {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }


        // The 0→1 transition marks entry to the foreground. For example, A starts (count 1, start
        // event), B starts before A stops (2), A stops (1), and when B stops (0) the exit event is
        // sent.
        if (activityCount == 0) {
            start_time = SystemClock.elapsedRealtime();
            sendStartBi();
            isTableStart = false;
        }
        activityCount++;
    }

    @Override
    public void onActivityPostStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPreResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPostResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPrePaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPostPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPreStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // The count drops before the check, so the exit event fires when the last started activity
        // stops.
        activityCount--;
        if (activityCount == 0) {
            sendExitBi();
        }
    }

    @Override
    public void onActivityPostStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPreCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityPreStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPreDestroyed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPostDestroyed(@NonNull Activity activity) {

    }

    /**
     * A map reused by both events; each sender clears it first, so keys from the previous event,
     * such as time, don't carry over.
     */
    public final HashMap<String, String> biParam = new HashMap<>();

    public final void sendStartBi() {
        biParam.clear();
        biParam.put("event", "102");
        biParam.put("start_type", isTableStart ? "1" : "2");
        sendBi();
    }

    public final void sendExitBi() {
        biParam.clear();
        biParam.put("event", "103");
        // Milliseconds since the last foreground entry; a start at 10000 and a stop at 70000 give
        // "60000".
        long use_time = SystemClock.elapsedRealtime() - start_time;
        biParam.put("time", String.valueOf(use_time));
        sendBi();
    }

    /**
     * Adds the user and network fields common to both events; is_login_in is "1" only when the
     * user's phone number is non-empty.
     */
    public final void sendBi() {
        String user_id = MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name());
        biParam.put("user_id", user_id);
        biParam.put("ip", DevicesInfoUtils.fetchIP(this));
        biParam.put("carrier", DevicesInfoUtils.fetchCarrier(this));
        biParam.put("network_type", DevicesInfoUtils.fetchNetworkType(this));
        biParam.put("is_login_in", TextUtils.isEmpty(user_id) ? "0" : "1");
        RequestStack.send(biParam);
    }
}
