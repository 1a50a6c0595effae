/*
 * Guards routes on login state: a logged-out user is stopped at once, and a logged-in user is let
 * through only after an asynchronous check of the stored user id and token. Every stop calls
 * callback.onInterrupt, so the route's NavigationCallback can send the user to login, and records
 * a logout reason through the mine service. The reason is "3" for logged-out users, and only when
 * none is stored yet, or "2" for an invalid token. The class also implements Behavior, so
 * parameters() and headers() supply event fields, and tokenIsInvalid carries the @Statistics
 * annotation.
 */
package com.component.component_mine.activity.login.interceptor;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.component.component_common.utils.BMSUtils;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.BaseApp;
import com.component.module_base.statistics.behavior.Behavior;
import com.component.module_base.statistics.behavior.Statistics;
import com.component.module_base.utils.DevicesInfoUtils;
import com.lanmerel.tv.log.L;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs as an ARouter interceptor at priority 1.
 */
@Interceptor(
        name = "Login",
        priority = 1)
public class LoginInterceptor implements IInterceptor, Behavior {

    public static final String TAG = "LoginInterceptor";

    /**
     * Set in init and passed to the token check in process, so init must have run before any route
     * is processed.
     */
    public Context mContext;

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        // The route's extra flag; 10000 marks a route that must be intercepted.
        int extra = postcard.getExtra();
        L.e(TAG, "LoginInterceptor:::process:::extra--->>>" + extra);

        // 10000: 需要拦截并登录
        if (extra == 10000) {
            // A marked route with a logged-out user stops here; a logged-in user falls through to
            // the shared checks below.
            if (!MineFragmentServiceManager.getMineFragmentService().isLogged()) {
                L.e(TAG, "拦截且未登录，跳转登录页");
                // A null throwable is passed; the caller's navigation callback still gets
                // onInterrupt with the postcard.
                callback.onInterrupt(null);
                // Keeps any earlier logout reason and fills in "3" only when none is stored.
                if (TextUtils.isEmpty(MineFragmentServiceManager.getMineFragmentService().getLastLogoutReason())) {
                    MineFragmentServiceManager.getMineFragmentService().putLogoutReason("3");
                }
                return;
            }
        }
        L.e(TAG, "不拦截，判断是否登录");

        // 判断用户是否登录
        if (!MineFragmentServiceManager.getMineFragmentService().isLogged()) {
            L.e(TAG, "不拦截，判断未登录，跳转登录页面");
            callback.onInterrupt(null);
            if (TextUtils.isEmpty(MineFragmentServiceManager.getMineFragmentService().getLastLogoutReason())) {
                MineFragmentServiceManager.getMineFragmentService().putLogoutReason("3");
            }
            return;
        }
        L.e(TAG, "不拦截，已登录，判断登录信息是否过期");

        // Both values come from the mine service by the name of the info type enum constant.
        String userId = MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name());
        String userToken = MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TOKEN.name());
        // The result arrives in the listener, and each branch settles the callback once, either
        // continuing or interrupting.
        BMSUtils.checkTokenIsExpired(mContext, userId, userToken, "", false,
                new BMSUtils.OnCheckTokenExpiredListener() {
                    @Override
                    public void onTokenIsValid() {
                        L.e(TAG, "不拦截，已登录，登录信息未过期");
                        callback.onContinue(postcard);
                    }

                    @Override
                    public void onTokenIsInvalid() {
                        L.e(TAG, "不拦截，已登录，登录信息已过期，跳转登录页重新登录");
                        callback.onInterrupt(null);
                        tokenIsInvalid();
                    }
                });
    }


    @Statistics
    public final void tokenIsInvalid() {
        // Unlike the "3" paths, this always overwrites any stored logout reason.
        MineFragmentServiceManager.getMineFragmentService().putLogoutReason("2");
    }

    @Override
    public void init(Context context) {
        L.e(TAG, "LoginInterceptor init");
        mContext = context;
    }

    @Override
    public Map<String, String> parameters() {
        // Event fields for the expired-token case: event "108", state "2" and the message text.
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("event", "108");
        parameterMap.put("state", "2");
        parameterMap.put("msg", "token过期");
        // The user's phone number is what gets reported under "user_id".
        String userTel = MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name());
        parameterMap.put("user_id", userTel);
        parameterMap.put("ip", DevicesInfoUtils.fetchIP(BaseApp.applicationContext));
        parameterMap.put("carrier", DevicesInfoUtils.fetchCarrier(BaseApp.applicationContext));
        parameterMap.put("network_type", DevicesInfoUtils.fetchNetworkType(BaseApp.applicationContext));
        // Empty or null phone gives "0", otherwise "1".
        parameterMap.put("is_login_in", (TextUtils.isEmpty(userTel) ? "0" : "1"));
        return parameterMap;
    }

    @Override
    public Map<String, String> headers() {
        // No extra headers are supplied.
        return null;
    }
}
