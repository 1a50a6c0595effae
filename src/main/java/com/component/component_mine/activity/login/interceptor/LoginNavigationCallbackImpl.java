/*
 * Handles the results of a navigation on behalf of a host activity. When an interceptor stops a
 * route, it opens the login page, passes along the blocked path as "navigation_path", and reuses
 * itself as that navigation's callback. When a navigation arrives, it finishes the host if that
 * host is the login page, or if the current foreground activity is the splash screen.
 */
package com.component.component_mine.activity.login.interceptor;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.component.component_mine.activity.login.LoginActivity;
import com.component.module_base.utils.ActivityUtils;
import com.lanmerel.tv.log.L;

public class LoginNavigationCallbackImpl implements NavigationCallback {
    /**
     * Shares the interceptor's simple name, so both classes log under one tag.
     */
    public static final String TAG = LoginInterceptor.class.getSimpleName();
    public Activity activity;

    public LoginNavigationCallbackImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onFound(Postcard postcard) {

    }

    @Override
    public void onLost(Postcard postcard) {

    }

    @Override
    public void onArrival(Postcard postcard) {
        // Reads the foreground activity from ActivityUtils, which can differ from the host
        // activity field.
        String activityName = ActivityUtils.getInstance().getCurrentActivity().getClass().getSimpleName();
        L.e(TAG, "===onArrival:::activityName--->>>" + activityName);

        if (activity instanceof LoginActivity) {
            // 在登录页面时直接关闭页面
            activity.finish();
        } else if (TextUtils.equals(activityName, "SplashActivity")){
            // 在启动页时直接关闭相关页面
            activity.finish();
        }
    }

    @Override
    public void onInterrupt(Postcard postcard) {
        // Before redirecting, records the path that was blocked so the login page gets it.
        String navigationPath = postcard.getPath();
        L.e(TAG, "登录拦截页面地址：" + navigationPath);
        // greenChannel skips interceptors, so the login route itself is never blocked by
        // LoginInterceptor.
        ARouter.getInstance().build("/mine/LoginActivity")
                .withString("navigation_path", navigationPath)
                .greenChannel().navigation(activity, this);
    }
}
