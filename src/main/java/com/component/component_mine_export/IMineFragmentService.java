/*
 * Contract that the mine component exposes to other components through ARouter: login state and
 * login-interception helpers, user fields looked up by a type string, page addresses, login-status
 * observers registered under a key, token and data fetches reported through listener callbacks,
 * and playback flag strings. It extends IProvider, so ARouter creates one instance and calls its
 * init before first use. Callers obtain it through
 * MineFragmentServiceManager.getMineFragmentService().
 */
package com.component.component_mine_export;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Description: 向内部暴露接口
 */
public interface IMineFragmentService extends IProvider {
    void showNoticeDialog(AppCompatActivity activity, String loginType, int loginInterceptExtra);

    NavigationCallback getLoginNavigationCallback(Activity activity);

    int getLoginInterceptorExtra();

    boolean isLogged();

    //获取隐私政策地址
    String getPrivacyPoliceUrl();

    //获取服务条款地址
    String getTermsOfServiceUrl();

    //返回上次退出登录的原因
    String getLastLogoutReason();

    //保存退出登录的原因
    void putLogoutReason(String content);

    //获取FAQ地址
    String getFeedbackUrl();

    String getUserInfoByType(String userInfoType);

    /**
     * Remove and get take only observerType, so the type string is the handle for a registration;
     * the ObserverType constants list its known values.
     */
    void addLoginStatusChangeObserver(String observerType, IUserStatusChangeObserver observer);

    void removeLoginStatusChangeObserver(String observerType);

    IUserStatusChangeObserver getLoginStatusChangeObserver(String observerType);

    void tvbPreLogin(Context context, String channelId, OnTvbPreLoginListener onTvbPreLoginListener);

    void fetchUserTypeData(Context context, OnFetchUserTypeListener fetchUserTypeListener);

    void fetchLatestInfoData(OnFetchLatestInfoListener onFetchLatestInfoListener);

    void hmvodLogin(Context context, boolean showTvbLoading, OnHmvodLoginListener onHmvodLoginListener);

    void executeAuthDataSyncTask(Context context);

    String getTVBPreLoginToken();

    String getHmvodUserToken();

    long getTVBPreLoginTime();

    String getAutoPlayFlag();

    String getWifiDefinitionData();

    String getNetDefinitionData();

    String getContinuePlayFlag();

    void setContinuePlayFlag(String playFlag);
}
