/*
 * Sends login, verification-code, third-party binding, token, content authorization, 5G-status,
 * redeem-code and user-info requests to the BMS server. Each method builds a map of string
 * parameters, serializes it with JSON.toJson as a JSON body, and sends it to a path under
 * HttpRequestManager.BMS_ROOT_URL through the HttpRequest.proxy() builder. Most methods add
 * platformCode and UDS_VERSION, and take the language either from a parameter or from the disk
 * cache under "LANG". Some methods hand the raw response to the caller's HttpCallback. Others
 * install their own callback, parse the response, and report a reduced result through one of the
 * nested listener interfaces. checkUserIs5GUser also records its result in the disk cache under
 * "userIs5G".
 */
package com.component.component_common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.volley.Request;
import android.volley.ext.HttpCallback;
import android.volley.ext.HttpRequest;
import android.volley.ext.ResponseExtra;

import com.component.component_common.http.BMSHttpCallBack;
import com.component.component_common.http.HttpRequestManager;
import com.component.component_common.model.CheckUserIs5GModel;
import com.lanmerel.tv.log.L;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import lanmerel.tv.cache.CacheHelper;
import lanmerel.tv.json.JSON;

/**
 * 功能描述：BMS接口相关
 */
public class BMSUtils {

    /**
     * Log tag for every L.e call in this class.
     */
    public static String TAG = "BMSUtils";


    /**
     * 获取验证码
     *
     * @param loginType    登录方式，为"1"时为第三方登录
     * @param phoneNumber  手机号
     * @param countryCode  国家码
     * @param originalType 原始用户类型
     * @param openId       第三方登录取到的openid
     * @param callback     回调
     */
    public static void getSmsCode(String loginType, String phoneNumber, String countryCode, String originalType, String openId, HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("accountId", phoneNumber);
        params.put("areaCode", countryCode);
        // Only third-party login (loginType "1") adds the provider type and openid as originalType
        // and originalId. Any other loginType, including null, sends just the phone number and
        // area code.
        if (TextUtils.equals("1", loginType)) {
            params.put("originalType", originalType);
            params.put("originalId", openId);
        }
        params.put("platformCode", HttpRequestManager.platformCode);
        params.put("version", HttpRequestManager.UDS_VERSION);
        // The language is read from the cache at call time, so a newly cached language applies to
        // the next request without further wiring.
        String language = CacheHelper.getDisk().getAsString("LANG");
        params.put("lang", language);
        // The raw response string goes to the caller's callback unparsed, so checking the server's
        // result code is left to the caller.
        HttpRequest.proxy().method(Request.Method.POST)
                .url(HttpRequestManager.BMS_ROOT_URL + "user/login/getCode")
                .bodyContentType(Request.BodyContentType.JSON)
                .body(JSON.toJson(params))
                .callback(callback)
                .perform();
    }

    /**
     * Unlike getSmsCode, the language is passed in rather than read from the cache, and the
     * logged-in user is identified by userId and userToken.
     */
    public static void getMailCode(String mailAddress, String userId, String userToken, String language, HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("platformCode", HttpRequestManager.platformCode);
        params.put("version", HttpRequestManager.UDS_VERSION);
        params.put("email", mailAddress);
        params.put("userId", userId);
        params.put("userToken", userToken);
        params.put("lang", language);
        L.e(TAG, "getMailCode:::url--->>>" + HttpRequestManager.BMS_ROOT_URL + "user/login/getEmailCode");
        HttpRequest.proxy().method(Request.Method.POST)
                .url(HttpRequestManager.BMS_ROOT_URL + "user/login/getEmailCode")
                .bodyContentType(Request.BodyContentType.JSON)
                .body(JSON.toJson(params))
                .callback(callback)
                .perform();
    }

    /**
     * 验证短信码
     *
     * @param phoneNumber 手机号
     * @param countryCode 国家码
     * @param identifyKey 输入的短信验证码
     * @param callback    回调
     */
    public static void checkSmsCode(String phoneNumber, String countryCode, String identifyKey, HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("accountId", phoneNumber);
        params.put("areaCode", countryCode);
        // Sends the digits the user typed as userCode, alongside the same accountId and areaCode
        // keys that getSmsCode sends.
        params.put("userCode", identifyKey);
        params.put("platformCode", HttpRequestManager.platformCode);
        params.put("version", HttpRequestManager.UDS_VERSION);
        String language = CacheHelper.getDisk().getAsString("LANG");
        params.put("lang", language);
        HttpRequest.proxy().method(Request.Method.POST)
                .url(HttpRequestManager.BMS_ROOT_URL + "user/login/checkCode")
                .bodyContentType(Request.BodyContentType.JSON)
                .body(JSON.toJson(params))
                .callback(callback)
                .perform();
    }

    /**
     * 验证第三方账号的绑定情况
     *
     * @param context      上下文
     * @param originalType 原始用户类型
     * @param openId       第三方账号id
     * @param callback     回调
     */
    public static void checkThirdBind(Context context, String originalType, String openId, HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("originalType", originalType);
        params.put("originalId", openId);
        // The Android ID is sent under the key "mac". netType is fixed at "3" and terminalType at
        // "ANDROID". No user token is included in this request.
        params.put("mac", DevicesInfoUtils.fetchAndroidID(context));
        params.put("platformCode", HttpRequestManager.platformCode);
        params.put("netType", "3");
        params.put("version", HttpRequestManager.UDS_VERSION);
        params.put("terminalType", "ANDROID");
        params.put("terminalName", DevicesInfoUtils.fetchDeviceName());
        String language = CacheHelper.getDisk().getAsString("LANG");
        params.put("lang", language);
        HttpRequest.proxy()
                .url(HttpRequestManager.BMS_ROOT_URL + "user/thirdlogin/checkThirdBind")
                .method(Request.Method.POST)
                .bodyContentType(Request.BodyContentType.JSON)
                .body(JSON.toJson(params))
                .callback(callback)
                .perform();
    }

    public static void changeThirdBind(int bindFlag, String originalType, String openId, String userId, String userToken, HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // Converted to its decimal string because every value in the parameter map is a String;
        // for example, 1 is sent as "1".
        params.put("bindFlag", String.valueOf(bindFlag));
        params.put("originalType", originalType);
        params.put("originalId", openId);
        params.put("userId", userId);
        params.put("userToken", userToken);
        params.put("platformCode", HttpRequestManager.platformCode);
        params.put("version", HttpRequestManager.UDS_VERSION);
        String language = CacheHelper.getDisk().getAsString("LANG");
        params.put("lang", language);
        L.e(TAG, "changeThirdBind:::url--->>>" + HttpRequestManager.BMS_ROOT_URL + "user/thirdlogin/changeThirdBind");
        HttpRequest.proxy()
                .method(Request.Method.POST)
                .url(HttpRequestManager.BMS_ROOT_URL + "user/thirdlogin/changeThirdBind")
                .bodyContentType(Request.BodyContentType.JSON)
                .body(JSON.toJson(params))
                .callback(callback)
                .perform();

    }

    public static void changeUserInfo(String newMailAddress, String userId, String userToken, String emailCode,
                                      HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // Posts the new email address together with emailCode, authenticated by userId and
        // userToken.
        params.put("email", newMailAddress);
        params.put("platformCode", HttpRequestManager.platformCode);
        params.put("version", HttpRequestManager.UDS_VERSION);
        params.put("userId", userId);
        params.put("userToken", userToken);
        params.put("emailCode", emailCode);
        String language = CacheHelper.getDisk().getAsString("LANG");
        params.put("lang", language);
        L.e(TAG, "changeThirdBind:::url--->>>" + HttpRequestManager.BMS_ROOT_URL + "user/login/changeUserInfo");
        HttpRequest.proxy()
                .method(Request.Method.POST)
                .url(HttpRequestManager.BMS_ROOT_URL + "user/login/changeUserInfo")
                .bodyContentType(Request.BodyContentType.JSON)
                .body(JSON.toJson(params))
                .callback(callback)
                .perform();
    }

    /**
     * Results of checkTokenIsExpired. onTokenIsInvalid follows an empty token or a server-reported
     * expiry. onTokenIsValid follows a successful response or a failed request.
     */
    public interface OnCheckTokenExpiredListener {
        void onTokenIsInvalid();

        void onTokenIsValid();
    }

    /**
     * 检查Token是否失效
     *
     * @param context   上下文
     * @param userId    用户ID
     * @param userToken token
     * @param listener  回调
     */
    public static void checkTokenIsExpired(Context context, String userId, String userToken, String accountId, boolean isAfterSaveToken, OnCheckTokenExpiredListener listener) {
        // A null context returns without calling the listener at all, so a caller waiting on the
        // listener gets no result in this case.
        if (context == null) {
            L.e(TAG, "context为null，返回");
            return;
        }

        // A null or empty token is reported as invalid straight away, with no network request.
        if (TextUtils.isEmpty(userToken)) {
            L.e(TAG, "token为null，直接跳转登录页面");
            if (listener != null) {
                listener.onTokenIsInvalid();
            }
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("userToken", userToken);
        params.put("version", HttpRequestManager.UDS_VERSION);
        // This request uses fetchDeviceID for "mac", where the other methods in this class use
        // fetchAndroidID for the same key.
        params.put("mac", DevicesInfoUtils.fetchDeviceID(context));
        String language = CacheHelper.getDisk().getAsString("LANG");
        params.put("lang", language);
        L.e(TAG, "checkTokenIsExpired:::url--->>>" + HttpRequestManager.BMS_ROOT_URL + "user/busi/checkUserToken");
        HttpRequest.proxy()
                .method(1)
                .url(String.format("%suser/busi/checkUserToken", HttpRequestManager.BMS_ROOT_URL))
                .bodyContentType(Request.BodyContentType.JSON)
                .body(JSON.toJson(params))
                .callback(new BMSHttpCallBack<String>(true) {
                    @Override
                    public void onProxySuccess(String response, ResponseExtra extra) {
                        L.e(TAG, "checkTokenIsExpired:::response--->>>" + response);
                        if (listener != null) {
                            listener.onTokenIsValid();
                        }
                    }

                    // Apart from the empty-token shortcut, this is the only path that reports the
                    // token as invalid.
                    @Override
                    public void onProxyTokenExpired() {
                        L.e(TAG, "token失效，跳转登录页");
                        if (listener != null) {
                            listener.onTokenIsInvalid();
                        }
                    }

                    @Override
                    public void onProxyFail(int code, String error) {
                        L.e(TAG, "接口请求失败，错误码code--->>>" + code);
                        //请求失败时按token有效处理
                        if (listener != null) {
                            // As a result, a network or server error keeps the user treated as
                            // logged in rather than sending them to the login page.
                            listener.onTokenIsValid();
                        }
                    }
                })
                .perform();
    }

    public static void assetAuth(Context context, String type, String userId, String userToken, String serviceCodes,
                                 String contentCode, String contentType, String lang,
                                 HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("platformCode", HttpRequestManager.platformCode);
        params.put("spCode", HttpRequestManager.spCode);
        params.put("userId", userId);
        params.put("userToken", userToken);
        params.put("lang", lang);
        params.put("version", HttpRequestManager.UDS_VERSION);
        params.put("mac", DevicesInfoUtils.fetchAndroidID(context));
        String url = "";
        // A type of "0" goes to busi/auth and sends serviceCodes, contentCode and contentType. Any
        // other type, including null, goes to busi/authHmvod and adds only type to the shared
        // fields. Example: type "2" posts the shared fields plus type "2" to busi/authHmvod.
        if (TextUtils.equals("0", type)) {
            // A null serviceCodes is sent as "", while contentCode and contentType are put into
            // the map as given.
            String codes = TextUtils.isEmpty(serviceCodes) ? "" : serviceCodes;
            params.put("serviceCodes", codes);
            params.put("contentCode", contentCode);
            params.put("contentType", contentType);
            url = HttpRequestManager.BMS_ROOT_URL + "busi/auth";
        } else {
            params.put("type", type);
            url = HttpRequestManager.BMS_ROOT_URL + "busi/authHmvod";
        }

        HttpRequest.proxy()
                .method(1)
                .url(url)
                .bodyContentType(Request.BodyContentType.JSON)
                .body(JSON.toJson(params))
                .callback(callback)
                .perform();
    }


    /**
     * 查询用户是否是5G用户接口
     *
     * @param phoneNumber 手机号
     * @param userId      用户ID
     * @param userToken   Token
     */
    public static void checkUserIs5GUser(String phoneNumber, String userId, String userToken,
                                         OnCheckUserIs5GUserListener listener) {
        // Without a token, the user is treated as not 5G: "0" is cached under userIs5G, the
        // listener receives false, and no request is made.
        if (TextUtils.isEmpty(userToken)) {
            L.e(TAG, "checkUserIs5GUser:::用户未登录，返回");
            CacheHelper.getDisk().put("userIs5G", "0");
            if (listener != null) {
                listener.onUserIs5GUser(false);
            }
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("platformCode", HttpRequestManager.platformCode);
        params.put("accountId", phoneNumber);
        params.put("userId", userId);
        params.put("userToken", userToken);
        params.put("version", HttpRequestManager.UDS_VERSION);
        String language = CacheHelper.getDisk().getAsString("LANG");
        params.put("lang", language);
        L.e(TAG, "checkUserIs5GUser:::url--->>>" + HttpRequestManager.BMS_ROOT_URL + "pay/public/checkFiveGUser");
        HttpRequest.proxy().method(1)
                .url(HttpRequestManager.BMS_ROOT_URL + "pay/public/checkFiveGUser")
                .bodyContentType(Request.BodyContentType.JSON)
                .body(JSON.toJson(params))
                .callback(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String response, ResponseExtra extra) {
                        super.onSuccess(response, extra);
                        L.e(TAG, "checkUserIs5GUser:::response--->>>" + response);
                        CheckUserIs5GModel checkUserIs5GModel = JSON.fromJson(response, CheckUserIs5GModel.class);
                        int code = checkUserIs5GModel.getCode();
                        // Only code 200 reads userStatus. The raw status is cached as a string,
                        // but the listener gets true only when it is exactly 1. So a status of 2
                        // is cached as "2" and reported as false. Any other response code caches
                        // "0".
                        if (code == 200) {//0:否， 1:是
                            int userStatus = checkUserIs5GModel.getData().getUserStatus();
                            CacheHelper.getDisk().put("userIs5G", String.valueOf(userStatus));
                            if (listener != null) {
                                listener.onUserIs5GUser(userStatus == 1);
                            }
                        } else {
                            CacheHelper.getDisk().put("userIs5G", "0");
                            if (listener != null) {
                                listener.onUserIs5GUser(false);
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String error, ResponseExtra extra) {
                        // A failed request reports false but leaves the cached userIs5G value
                        // untouched, whereas the non-200 branch overwrites it with "0".
                        super.onFail(code, error, extra);
                        if (listener != null) {
                            listener.onUserIs5GUser(false);
                        }
                    }
                }).perform();

    }


    /**
     * 查询兑换码是否已失效
     *
     * @param context     上下文
     * @param redeemCode  兑换码
     * @param phoneNumber 手机号
     * @param userId      用户ID
     * @param userToken   token
     * @param listener    回调
     */
    public static void checkRedeemCodeIsExpired(Context context, String redeemCode, String phoneNumber, String userId, String userToken,
                                                OnCheckRedeemCodeExpiredListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("platformCode", HttpRequestManager.platformCode);
        params.put("accountId", phoneNumber);
        params.put("userId", userId);
        params.put("userToken", userToken);
        params.put("version", HttpRequestManager.UDS_VERSION);
        params.put("redeemCode", redeemCode);
        params.put("mac", DevicesInfoUtils.fetchAndroidID(context));
        String language = CacheHelper.getDisk().getAsString("LANG");
        params.put("lang", language);
        L.e(TAG, "checkRedeemCodeIsExpired:::url--->>>" + HttpRequestManager.BMS_ROOT_URL + "pay/cardpay/checkRedeemCode");
        HttpRequest.proxy().method(1)
                .url(HttpRequestManager.BMS_ROOT_URL + "pay/cardpay/checkRedeemCode")
                .bodyContentType(Request.BodyContentType.JSON)
                .body(JSON.toJson(params))
                .callback(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String response, ResponseExtra extra) {
                        super.onSuccess(response, extra);
                        L.e(TAG, "checkRedeemCodeIsExpired:::response--->>>" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // optInt returns 0 when "code" is absent, and 0 matches none of the
                            // branches below.
                            int code = jsonObject.optInt("code");
                            // Response codes are mapped to a status: 4011 or 4009 give 1, 4008 or
                            // 4012 give 2, and 200 gives 0. Any other code and any JSON parse
                            // error leave the listener uncalled.
                            if (code == 4011 || code == 4009) {
                                if (listener != null) {
                                    listener.onRedeemCodeExpired(1);
                                }
                            } else if (code == 4008 || code == 4012) {
                                if (listener != null) {
                                    listener.onRedeemCodeExpired(2);
                                }
                            } else if (code == 200) {
                                if (listener != null) {
                                    listener.onRedeemCodeExpired(0);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // A failed request is passed only to the base callback, and the listener is
                    // not notified.
                    @Override
                    public void onFail(int code, String error, ResponseExtra extra) {
                        super.onFail(code, error, extra);
                    }
                }).perform();
    }

    /**
     * 兑换权益接口
     *
     * @param context     上下文
     * @param redeemCode  兑换码
     * @param phoneNumber 手机号
     * @param userId      用户Id
     * @param userToken   用户token
     * @param listener    回调
     */
    public static void exchangeRights(Context context, String redeemCode, String phoneNumber, String userId, String userToken,
                                      OnExchangeRightsListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("platformCode", HttpRequestManager.platformCode);
        params.put("accountId", phoneNumber);
        params.put("userId", userId);
        params.put("userToken", userToken);
        params.put("version", HttpRequestManager.UDS_VERSION);
        params.put("redeemCode", redeemCode);
        params.put("mac", DevicesInfoUtils.fetchAndroidID(context));
        String language = CacheHelper.getDisk().getAsString("LANG");
        params.put("lang", language);
        L.e(TAG, "exchangeRights:::url--->>>" + HttpRequestManager.BMS_ROOT_URL + "pay/cardpay/useRedeemCode");
        HttpRequest.proxy().method(1)
                .url(HttpRequestManager.BMS_ROOT_URL + "pay/cardpay/useRedeemCode")
                .bodyContentType(Request.BodyContentType.JSON)
                .body(JSON.toJson(params))
                .callback(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String response, ResponseExtra extra) {
                        super.onSuccess(response, extra);
                        L.e(TAG, "exchangeRights:::response--->>>" + response);
                        int code = 0;
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Every parsed code goes to the listener unchanged, whether success or
                            // error; an absent "code" field arrives as 0.
                            code = jsonObject.optInt("code");
                            if (listener != null) {
                                listener.onExchangeRights(code);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // As with a JSON parse error, a failed request never reaches the listener.
                    @Override
                    public void onFail(int code, String error, ResponseExtra extra) {
                        super.onFail(code, error, extra);
                    }
                }).perform();
    }


    /**
     * Receives true only when the server answers code 200 with userStatus 1.
     */
    public interface OnCheckUserIs5GUserListener {
        void onUserIs5GUser(boolean is5GUser);
    }

    /**
     * expiredStatus is 0, 1 or 2, mapped from the server code in checkRedeemCodeIsExpired.
     */
    public interface OnCheckRedeemCodeExpiredListener {
        void onRedeemCodeExpired(int expiredStatus);
    }

    /**
     * Receives the raw server code from exchangeRights without interpretation.
     */
    public interface OnExchangeRightsListener {
        void onExchangeRights(int code);
    }


    /**
     * 获取最新的用户信息
     *
     * @param language  语言
     * @param userId    用户ID
     * @param userToken 用户Token
     * @param listener  回调
     */
    public static void fetchLatestUserInfo(String language, String userId, String userToken,
                                           OnFetchLatestUserInfoListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("platformCode", HttpRequestManager.platformCode);
        // Like getMailCode and assetAuth, the language comes from the caller rather than from the
        // "LANG" cache entry.
        params.put("lang", language);
        params.put("userId", userId);
        params.put("userToken", userToken);
        params.put("version", HttpRequestManager.UDS_VERSION);
        L.e(TAG, "fetchLatestUserInfo:::url--->>>" + HttpRequestManager.BMS_ROOT_URL + "user/login/getUserInfo");
        HttpRequest.proxy().method(Request.Method.POST)
                .url(HttpRequestManager.BMS_ROOT_URL + "user/login/getUserInfo")
                .bodyContentType(Request.BodyContentType.JSON)
                .body(JSON.toJson(params))
                .callback(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String response, ResponseExtra extra) {
                        super.onSuccess(response, extra);
                        L.e(TAG, "fetchLatestUserInfo:::onSuccess:::response--->>>" + response);
                        // Unlike the other listener-based methods, this one calls the listener
                        // without a null check, so callers must pass a non-null listener.
                        listener.onFetchSuccess(response);
                    }

                    // Failures are only logged. The listener has no failure method, so callers
                    // receive nothing when the request fails.
                    @Override
                    public void onFail(int code, String error, ResponseExtra extra) {
                        super.onFail(code, error, extra);
                        L.e(TAG, "fetchLatestUserInfo:::onFail:::code--->>>" + code);
                    }
                }).perform();
    }

    /**
     * Delivers the raw getUserInfo response string; parsing it is up to the implementation.
     */
    public interface OnFetchLatestUserInfoListener {
        void onFetchSuccess(String response);
    }
}
