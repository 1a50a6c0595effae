/*
 * Implements the account service that other modules reach through a route path. Login state lives
 * in the disk cache, and three remote back ends are called. Most getters read the cached
 * "userInfo" record through getUserInfoByType, and the login and lookup methods feed those values
 * into HTTP requests. Those methods store returned tokens and timestamps in the cache and report
 * through caller listeners. init must run first, because it creates the observer map and the XML
 * parser that hmvodLogin uses. Observers sit in a static map, so every instance shares one
 * registry, and each call to init replaces it.
 */
package com.component.component_mine.impl;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.volley.Request;
import android.volley.ext.HttpCallback;
import android.volley.ext.HttpRequest;
import android.volley.ext.ResponseExtra;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.component.component_common.http.HttpRequestManager;
import com.component.component_common.utils.BMSUtils;
import com.component.component_mine.activity.email.model.TvbPreLoginParamModel;
import com.component.component_mine.activity.email.model.TvbPreLoginResponseModel;
import com.component.component_mine.activity.login.interceptor.LoginNavigationCallbackImpl;
import com.component.component_mine.activity.login.model.HmvodLoginModel;
import com.component.component_mine.activity.login.model.UserInfoModel;
import com.component.component_mine.activity.login.model.UserTypeModel;
import com.component.component_mine.model.LatestUserInfoModel;
import com.component.component_mine.task.AuthDataSyncTask;
import com.component.component_mine.utils.DialogHelper;
import com.component.component_mine_export.IMineFragmentService;
import com.component.component_mine_export.IUserStatusChangeObserver;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.component_mine_export.OnFetchLatestInfoListener;
import com.component.component_mine_export.OnFetchUserTypeListener;
import com.component.component_mine_export.OnHmvodLoginListener;
import com.component.component_mine_export.OnTvbPreLoginListener;
import com.component.module_base.utils.AppUtils;
import com.component.module_base.utils.DevicesInfoUtils;
import com.component.module_base.utils.ExtCache;
import com.component.module_base.utils.MD5Utils;
import com.component.module_base.utils.NetUtils;
import com.thoughtworks.xstream.XStream;

import com.lanmerel.tv.framework.executor.Task;
import com.lanmerel.tv.framework.executor.impl.ReactTaskChain;
import com.lanmerel.tv.log.L;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lanmerel.tv.cache.CacheHelper;
import lanmerel.tv.json.JSON;

/**
 * <h1>我的模块功能实现</h1>
 */
@Route(path = "/mine/MineFragmentService")
public class MineFragmentServiceImpl implements IMineFragmentService {
    public static final String TAG = "MineFragmentServiceImpl";

    /**
     * Built in init and reused for every hmvod login response; annotations of the response model
     * are processed on each response before parsing.
     */
    public XStream xStream;

    // 登录状态监听观察者
    public static Map<String, IUserStatusChangeObserver> loginStatusObservers;

    @Override
    public void init(Context context) {
        L.e(TAG, "-------init-------");
        // Replaces any earlier map, so observers registered before a repeated init are dropped.
        loginStatusObservers = new HashMap<>();

        xStream = new XStream();
        // Response elements that the model does not declare are skipped instead of failing the
        // parse.
        xStream.ignoreUnknownElements();
        XStream.setupDefaultSecurity(xStream);
        // After the default security setup, this lets classes in the package of HmvodLoginModel
        // and its subpackages be created from XML.
        xStream.allowTypesByWildcard(new String[]{HmvodLoginModel.class.getPackage().getName() + ".**"});
    }

    /**
     * Static accessor to the same map that the instance methods update; it is null until init has
     * run.
     */
    public static Map<String, IUserStatusChangeObserver> getLoginStatusObservers() {
        return loginStatusObservers;
    }

    /**
     * 当前用户是否已登录
     */
    @Override
    public boolean isLogged() {
        // A user counts as logged in when the cached record exists and carries a non-empty token;
        // a missing record or a blank token both count as logged out.
        UserInfoModel.DataBean dataBean = (UserInfoModel.DataBean) CacheHelper.getDisk().getAsSerializable("userInfo");
        if (dataBean == null) {
            return false;
        }
        return !TextUtils.isEmpty(dataBean.getUserToken());
    }

    /**
     * 存储退出原因
     */
    @Override
    public void putLogoutReason(String logoutReason) {
        // Stored under a fixed key, so each call overwrites the previous reason;
        // getLastLogoutReason returns "" when nothing was stored.
        CacheHelper.getDisk().put("lastLogoutReason", logoutReason);
    }

    /**
     * 获取上次退出的原因
     */
    @Override
    public String getLastLogoutReason() {
        return CacheHelper.getDisk().getAsString("lastLogoutReason", "");
    }

    /**
     * 根据用户类型获取相应的用户信息
     *
     * @param infoType 用户信息类型{@link MineFragmentServiceManager.USER_INFO_TYPE}
     */
    @Override
    public String getUserInfoByType(String infoType) {
        // infoType is compared with enum constant names, so callers pass values such as
        // USER_ID.name(). When no record is cached, or the name matches no branch, the result is
        // "".
        UserInfoModel.DataBean dataBean = (UserInfoModel.DataBean) CacheHelper.getDisk().getAsSerializable("userInfo");
        if (dataBean == null) {
            return "";
        }
        // 用户id
        if (TextUtils.equals(infoType, MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name())) {
            return dataBean.getUserId();
        }
        // 用户token
        else if (TextUtils.equals(infoType, MineFragmentServiceManager.USER_INFO_TYPE.USER_TOKEN.name())) {
            return dataBean.getUserToken();
        }
        // 用户手机号
        else if (TextUtils.equals(infoType, MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name())) {
            // The phone-number type is served from the account id field.
            return dataBean.getAccountId();
        }
        // 用户头像
        else if (TextUtils.equals(infoType, MineFragmentServiceManager.USER_INFO_TYPE.USER_IMG.name())) {
            // Joins the image prefix and the image name; for example, prefix "p/" and image
            // "a.png" give "p/a.png".
            return dataBean.getImgPrefix() + dataBean.getImage();
        }
        // 用户度证书编码
        else if (TextUtils.equals(infoType, MineFragmentServiceManager.USER_INFO_TYPE.USER_DU_CODE.name())) {
            // 优先从用户信息接口获取，没有再从缓存中获取
            String duCode = dataBean.getDuCode();
            // When the profile value is empty, falls back to a separate cache entry keyed by the
            // enum name.
            return TextUtils.isEmpty(duCode) ? CacheHelper.getDisk().getAsString(MineFragmentServiceManager.USER_INFO_TYPE.USER_DU_CODE.name()) : duCode;
        }
        // 用户邮箱信息
        else if (TextUtils.equals(infoType, MineFragmentServiceManager.USER_INFO_TYPE.USER_EMAIL.name())) {
            // 优先从用户信息接口获取，没有再从缓存中获取
            String email = dataBean.getEmail();
            return TextUtils.isEmpty(email) ? CacheHelper.getDisk().getAsString(MineFragmentServiceManager.USER_INFO_TYPE.USER_EMAIL.name()) : email;
        }
        // 用户名称信息
        else if (TextUtils.equals(infoType, MineFragmentServiceManager.USER_INFO_TYPE.USER_NAME.name())) {
            // Name, language and address all come from the first entry of langs only; an absent or
            // empty list gives "".
            List<UserInfoModel.DataBean.LangsBean> langs = dataBean.getLangs();
            if (langs == null || langs.size() == 0) {
                return "";
            }
            return langs.get(0).getName();
        }
        // 用户默认语言
        else if (TextUtils.equals(infoType, MineFragmentServiceManager.USER_INFO_TYPE.USER_LANG.name())) {
            List<UserInfoModel.DataBean.LangsBean> langs = dataBean.getLangs();
            if (langs == null || langs.size() == 0) {
                return "";
            }
            return langs.get(0).getLocalz();
        }
        // 用户地址信息
        else if (TextUtils.equals(infoType, MineFragmentServiceManager.USER_INFO_TYPE.USER_ADDRESS.name())) {
            List<UserInfoModel.DataBean.LangsBean> langs = dataBean.getLangs();
            if (langs == null || langs.size() == 0) {
                return "";
            }
            return langs.get(0).getAddress();
        }

        return "";
    }

    /**
     * hmvod账户内容登录
     * @param onHmvodLoginListener hmvod登录监听
     */
    @Override
    public void hmvodLogin(Context context, boolean isCheckTime, OnHmvodLoginListener onHmvodLoginListener) {
        // Fills the server's parameter template with the account id, app version name and code,
        // device id, network type and cached language. A cached "zh_CN" is sent as "zh_TW", and
        // any other value passes through unchanged.
        String mSbLoginUrl = String.format(HttpRequestManager.HMVOD_CM_PARAM,
                getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name()),
                AppUtils.getAppVersionName(context),
                AppUtils.getAppVersionCode(context),
                AppUtils.getDeviceUID(context),
                NetUtils.getNetType(context),
                // zh_CN 按 zh_TW 传递
                TextUtils.equals("zh_CN", CacheHelper.getDisk().getAsString("LANG")) ? "zh_TW" : CacheHelper.getDisk().getAsString("LANG")
        );
        mSbLoginUrl += "&rememberme=on";
        // 用缓存中的地区码替换areaCode参数
        mSbLoginUrl = mSbLoginUrl.replaceAll("&areaCode=[^&]*", "&areaCode=" + CacheHelper.getDisk().getAsString("areaCode"));
        // 拼接出中间值
        String strSourceTmp = mSbLoginUrl + "&secret=" + HttpRequestManager.HMVOD_CM_SECRET;
        // 通过 MD5 出中间值最终 即点播账号的 sign
        String urlLogin = String.format("%sctmLogin.action?%s&sign=%s",
                HttpRequestManager.HMVOD_ACCOUNT_INFO_ROOT_URL,
                mSbLoginUrl,
                MD5Utils.encode(strSourceTmp));

        L.e("hmvod", "hmvod login url--->>>" + urlLogin);

        // 执行请求
        HttpRequest.proxy()
                .url(urlLogin)
                .callback(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String s, ResponseExtra responseExtra) {
                        super.onSuccess(s, responseExtra);
                        L.e("Hmvod", "hmvod login response:::s--->>>" + s);
                        try {
                            // Processes the model's annotations so element names map to
                            // HmvodLoginModel fields before fromXML runs.
                            xStream.processAnnotations(HmvodLoginModel.class);
                            HmvodLoginModel hmvodLoginModel = (HmvodLoginModel) xStream.fromXML(s);
                            if (hmvodLoginModel == null) {
                                if (onHmvodLoginListener != null) {
                                    onHmvodLoginListener.onHmvodLoginFail("-1", "hmvodLoginModel is null");
                                }
                                return;
                            }
                            // 登录信息
                            String error = hmvodLoginModel.getErrorCode();
                            String result = hmvodLoginModel.getResult();
                            // Success needs both result "SUCCESS" and error code "0"; anything
                            // else is reported with the server's code and message.
                            if (TextUtils.equals(result, "SUCCESS") && TextUtils.equals(error, "0")) {
                                // 缓存相关信息
                                CacheHelper.getDisk().put("ctmToken", hmvodLoginModel.getToken());
                                // 缓存当前登录的时间
                                ExtCache.setLong("hmvod_login_time_cache_key", System.currentTimeMillis());

                                if (onHmvodLoginListener != null) {
                                    onHmvodLoginListener.onHmvodLoginSuccess();
                                }
                            } else {
                                if (onHmvodLoginListener != null) {
                                    onHmvodLoginListener.onHmvodLoginFail(error, hmvodLoginModel.getMessage());
                                }
                            }
                        } catch (Exception e) {
                            // Parse errors and failed casts are reported as code "-1" with the
                            // exception message.
                            if (onHmvodLoginListener != null) {
                                onHmvodLoginListener.onHmvodLoginFail("-1", e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFail(int i, String s, ResponseExtra responseExtra) {
                        super.onFail(i, s, responseExtra);
                        L.e("Hmvod", "hmvod login error:::i--->>>" + i);
                        if (onHmvodLoginListener != null) {
                            // Transport failures pass the HTTP layer's numeric code as a string.
                            onHmvodLoginListener.onHmvodLoginFail(String.valueOf(i), s);
                        }
                    }
                }).perform();
    }

    /**
     * 获取 hmvod 用户token
     */
    @Override
    public String getHmvodUserToken() {
        String token = CacheHelper.getDisk().getAsString("ctmToken");
        // Callers get "UNKNOWN" instead of an empty value when no hmvod login has stored a token.
        return TextUtils.isEmpty(token) ? "UNKNOWN" : token;
    }

    /**
     * TVB预登录
     * @param context 上下文
     * @param emailAddress 用户邮箱地址
     */
    @Override
    public void tvbPreLogin(Context context, String emailAddress, OnTvbPreLoginListener onTvbPreLoginListener) {
        // Builds the nested body request, then customer. The customer carries the email, the
        // account id as mobile number, a device id and a fixed partner value.
        TvbPreLoginParamModel preLoginParamModel = new TvbPreLoginParamModel();
        TvbPreLoginParamModel.RequestBean requestBean = new TvbPreLoginParamModel.RequestBean();
        TvbPreLoginParamModel.RequestBean.CustomerBean customerBean = new TvbPreLoginParamModel.RequestBean.CustomerBean();
        customerBean.setEmail_address(emailAddress);
        // Reads through the service registered with the manager rather than calling this instance
        // directly.
        customerBean.setMobile_no(MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name()));
        customerBean.setLifetime_id(DevicesInfoUtils.fetchDeviceID(context));
        customerBean.setPartner_info(HttpRequestManager.TVB_PARTNER);
        requestBean.setCustomer(customerBean);
        preLoginParamModel.setRequest(requestBean);
        L.e("Email", "tvb pre login param:::\n" + JSON.toJson(preLoginParamModel));

        Map<String, String> headers = new HashMap<>();
        // A fixed client token goes in a custom header alongside the JSON body.
        headers.put("TvbAnywhereSG-Client-Token", HttpRequestManager.TVB_CLIENT_TOKEN);

        HttpRequest.proxy()
                .method(1)
                .url(HttpRequestManager.TVB_PRE_LOGIN_URL)
                .headers(headers)
                .bodyContentType(Request.BodyContentType.JSON)
                .body(JSON.toJson(preLoginParamModel))
                .callback(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String s, ResponseExtra responseExtra) {
                        super.onSuccess(s, responseExtra);
                        L.e("Email", "tvb pre login:::" + s);
                        TvbPreLoginResponseModel responseModel = JSON.fromJson(s, TvbPreLoginResponseModel.class);
                        TvbPreLoginResponseModel.ResponseBean responseBean = responseModel.getResponse();
                        // A missing response section leaves code null, which falls into the error
                        // branch.
                        String code = responseBean == null ? null : responseBean.getStatus().getCode();
                        if (TextUtils.equals(code, "0")) {
                            // 存储tvb前置登录token
                            CacheHelper.getDisk().put("tvbPreLoginToken", responseBean.getStatus().getCtm_prelogin_token());
                            // 存储tvb前置登录token请求时间
                            ExtCache.setLong("tvb_pre_login_time_cache_key", System.currentTimeMillis());
                            if (onTvbPreLoginListener != null) {
                                onTvbPreLoginListener.onTvbPreLoginSuccess(responseBean.getStatus().getCtm_prelogin_token());
                            }
                        } else {
                            TvbPreLoginResponseModel.ErrorBean errorBean = responseModel.getErrors();
                            if (onTvbPreLoginListener != null) {
                                // The error branch reports the code and the debug message from the
                                // errors section.
                                onTvbPreLoginListener.onTvbPreLoginFail(errorBean.getCode(), errorBean.getMessages().getDebug());
                            }
                        }

                    }

                    @Override
                    public void onFail(int i, String s, ResponseExtra responseExtra) {
                        super.onFail(i, s, responseExtra);
                        if (onTvbPreLoginListener != null) {
                            onTvbPreLoginListener.onTvbPreLoginFail(String.valueOf(i), s);
                        }
                    }
                })
                .perform();
    }

    @Override
    public String getTVBPreLoginToken() {
        // Returns whatever the last successful tvbPreLogin stored.
        return CacheHelper.getDisk().getAsString("tvbPreLoginToken");
    }

    @Override
    public long getTVBPreLoginTime() {
        // Milliseconds since the epoch of the last successful pre-login, as taken from
        // System.currentTimeMillis.
        return ExtCache.getLong("tvb_pre_login_time_cache_key");
    }

    // 获取自动连播标识
    @Override
    public String getAutoPlayFlag() {
        // Flag strings are read raw from the disk cache; setContinuePlayFlag writes the same key
        // that getContinuePlayFlag reads.
        return CacheHelper.getDisk().getAsString("key_auto_play_flag");
    }

    // 获取接着播放标识
    @Override
    public String getContinuePlayFlag() {
        return CacheHelper.getDisk().getAsString("key_continue_play_flag");
    }

    // 设置接着播放标识
    @Override
    public void setContinuePlayFlag(String continuePlayFlag) {
        CacheHelper.getDisk().put("key_continue_play_flag", continuePlayFlag);
    }

    // Wi-Fi清晰度标记数据
    @Override
    public String getWifiDefinitionData() {
        return CacheHelper.getDisk().getAsString("key_wifi_definition_flag");
    }

    // 数据网标记数据
    @Override
    public String getNetDefinitionData() {
        return CacheHelper.getDisk().getAsString("key_net_play_flag");
    }

    // 功能描述：用于获取用户状态变化的观察者
    @Override
    public IUserStatusChangeObserver getLoginStatusChangeObserver(String observerTag) {
        // Looks up the observer by the tag used at registration; an unknown tag gives null.
        return loginStatusObservers.get(observerTag);
    }

    // 功能描述：添加用户状态变化的观察者
    @Override
    public void addLoginStatusChangeObserver(String observerTag, IUserStatusChangeObserver loginStatusChangeObserver) {
        // Putting a tag that is already present replaces its previous observer, so each tag holds
        // one observer.
        loginStatusObservers.put(observerTag, loginStatusChangeObserver);
    }

    // 功能描述：移除用户状态变化的观察者
    @Override
    public void removeLoginStatusChangeObserver(String observerTag) {
        loginStatusObservers.remove(observerTag);
    }

    // 功能描述：获取登录拦截器回调
    @Override
    public NavigationCallback getLoginNavigationCallback(Activity activity) {
        // Creates a new callback bound to the given activity on each call.
        return new LoginNavigationCallbackImpl(activity);
    }

    @Override
    public void showNoticeDialog(AppCompatActivity activity, String url, int dialogLayoutId) {
        // Delegates to the DialogHelper singleton.
        DialogHelper.getInstance().showNoticeDialog(activity, url, dialogLayoutId);
    }

    // 隐私政策url
    @Override
    public String getPrivacyPoliceUrl() {
        return "https://www.provider.example/zh-TW/company/privacy.html";
    }

    // 用户信息服务协议
    @Override
    public String getTermsOfServiceUrl() {
        return "https://www.provider.example/zh-TW/company/terms.html";
    }

    // faq和feedback地址
    @Override
    public String getFeedbackUrl() {
        return "";
    }

    // 登录拦截器附加标识
    @Override
    public int getLoginInterceptorExtra() {
        return 10000;
    }

    /**
     * 获取最新的用户信息数据(获取到的是和最新的邮箱信息相关的)
     */
    @Override
    public void fetchLatestInfoData(OnFetchLatestInfoListener onFetchLatestInfoListener) {
        IMineFragmentService fragmentService = MineFragmentServiceManager.getMineFragmentService();
        // Sends the cached language, user id and token. The listener gets the email from the
        // reply, or "" when the reply or its data section is missing.
        BMSUtils.fetchLatestUserInfo(fragmentService.getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_LANG.name()),
                fragmentService.getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()),
                fragmentService.getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TOKEN.name()),
                s -> {
                    LatestUserInfoModel latestUserInfoModel = JSON.fromJson(s, LatestUserInfoModel.class);
                    if (latestUserInfoModel == null || latestUserInfoModel.getData() == null) {
                        onFetchLatestInfoListener.onFetchLatestInfoSuccess("");
                        return;
                    }
                    onFetchLatestInfoListener.onFetchLatestInfoSuccess(latestUserInfoModel.getData().getEmail());
                });
    }

    /**
     * 获取用户类型信息
     */
    @Override
    public void fetchUserTypeData(Context context, OnFetchUserTypeListener onFetchUserTypeListener) {
        // http请求参数
        Map<String, String> paramsMap = new HashMap<>();
        // The same cached account id is sent as both ctmNumber and accountId; the user fields read
        // "" when no user record is cached.
        paramsMap.put("userId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()));
        paramsMap.put("userToken", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TOKEN.name()));
        paramsMap.put("ctmNumber", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name()));
        paramsMap.put("accountId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name()));
        paramsMap.put("mac", DevicesInfoUtils.fetchDeviceID(context));
        paramsMap.put("platformCode", "118");
        paramsMap.put("version", "1");
        // lang here is the raw cached value, without the zh_CN mapping that hmvodLogin applies.
        paramsMap.put("lang", CacheHelper.getDisk().getAsString("LANG"));
        // 网络请求过程
        HttpRequestManager.getInstance().httpPostRequest(String.format("%suser/ctmlogin/checkCustomerReq", HttpRequestManager.BMS_ROOT_URL),
                paramsMap,
                UserTypeModel.class,
                new HttpRequestManager.OnHttpRequestListener<UserTypeModel>() {
                    @Override
                    public void onRequestSuccess(UserTypeModel userTypeModel) {
                        if (onFetchUserTypeListener != null) {
                            // Only the netType field of the reply's data is passed on.
                            onFetchUserTypeListener.onFetchUserTypeSuccess(userTypeModel.getData().getNetType());
                        }
                    }

                    @Override
                    public void onRequestFail(int code, String message) {
                        if (onFetchUserTypeListener != null) {
                            onFetchUserTypeListener.onFetchUserTypeFail();
                        }
                    }
                });
    }

    /**
     * 执行用户信息同步任务
     */
    @Override
    public void executeAuthDataSyncTask(Context context) {
        // Runs a single AuthDataSyncTask through a task chain; the finish callback adds nothing to
        // its parent, so callers get no completion signal.
        ReactTaskChain.from(0)
                .add(new AuthDataSyncTask(context))    // 执行用户信息同步
                .proceed(new Task.Chain.SubCallback() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }
}
