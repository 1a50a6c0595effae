package com.component.component_common.http;

import android.text.TextUtils;
import android.volley.Request;
import android.volley.ext.HttpCallback;
import android.volley.ext.HttpRequest;
import android.volley.ext.ResponseExtra;

import com.lanmerel.tv.log.L;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import lanmerel.tv.json.JSON;

/**
 * The app's service addresses and its JSON GET / POST helper.
 *
 * Every root URL below is built from one setting: the Java system property "ctm.backend"
 * (default "http://localhost:8090/"), the base address of the backend services (content EPG,
 * user data UDS, business BMS, comments, HMVOD, TVB partner, app update ASM). Each service
 * is a path under that base, so one server (here the stand-in backend) can answer them all
 * by path.
 */
public class HttpRequestManager {

    public static final String TAG = "HttpRequestManager";

    /** The backend base address (setting "ctm.backend"), always ending in "/". */
    public static final String ROOT_URL = root();

    public static String root() {
        String root = System.getProperty("ctm.backend", "http://localhost:8090/");
        return root.endsWith("/") ? root : root + "/";
    }

    // site ids sent to the services
    public static final String platformCode = "120";
    public static final String epgSiteId = "120";
    public static final String spCode = "14";

    /** Content API: format with the API name (mHome, mAsset, mStartImage, mConfig ...). */
    public static final String EPG_ROOT_URL = ROOT_URL + "epg/api?name=%s&siteId=" + epgSiteId + "&v=1";
    /** Campaign API (activity_info, vod_days ...). */
    public static final String EPG_ACTIVITIES_ROOT_URL = ROOT_URL + "epg/activities/";
    /** User data service (history, collection, banner, liveTryWatch ...). */
    public static final String UDS_ROOT_URL = ROOT_URL + "uds/";
    public static final String UDS_VERSION = "1";
    /** Business service (user/*, busi/*, pay/*, order/*). */
    public static final String BMS_ROOT_URL = ROOT_URL + "bms/";
    /** Comment service (CommentHttpRequestManager). */
    public static final String COMMENT_ROOT_URL = ROOT_URL + "comment/";
    /** Watch / share counts (WatchShareNumHelper). */
    public static final String WATCH_SHARE_ROOT_URL = ROOT_URL + "stat/";
    /** App update check; already carries its query. */
    public static final String ASM_ROOT_URL = ROOT_URL + "asm/app/version?platform=android";

    // HMVOD partner
    public static final String HMVOD_ROOT_URL = ROOT_URL + "hmvod/api/";
    public static final String HMVOD_ACCOUNT_INFO_ROOT_URL = ROOT_URL + "hmvod/account/";
    /** Common HMVOD parameters: phone, app version name, version code, device UID, network, language. */
    public static final String HMVOD_CM_PARAM = "mobileno=%s&appVersion=%s&buildVersion=%d&deviceSerial=%s&network=%s&language=%s&deviceModel=android&osVersion=android&areaCode=853";
    /** Signing secret of the HMVOD login (placeholder, like the app's other partner keys). */
    public static final String HMVOD_CM_SECRET = "YOUR_HMVOD_CM_SECRET";

    // TVB partner
    public static final String TVB_ROOT_URL = ROOT_URL + "tvb";
    public static final String TVB_PARTNER = "ctm";
    public static final String TVB_ACCESS_KEY = "YOUR_TVB_ACCESS_KEY";
    public static final String TVB_CLIENT_TOKEN = "YOUR_TVB_CLIENT_TOKEN";
    public static final String TVB_PRE_LOGIN_URL = ROOT_URL + "tvb/isp/ctm/customers/prelogin";
    /** The HTTP proxy the TVB partner calls go through: the backend host of the setting. */
    public static final String TVB_PROXY_IP = URI.create(ROOT_URL).getHost();
    public static final String TVB_PROXY_PORT = String.valueOf(URI.create(ROOT_URL).getPort() == -1 ? 80 : URI.create(ROOT_URL).getPort());

    public interface OnHttpRequestListener<T> {
        void onRequestSuccess(T response);

        void onRequestFail(int failCode, String failMsg);
    }

    public static volatile HttpRequestManager instance;

    public static HttpRequestManager getInstance() {
        if (instance == null) {
            synchronized (HttpRequestManager.class) {
                if (instance == null) {
                    instance = new HttpRequestManager();
                }
            }
        }
        return instance;
    }

    /**
     * GET url; the JSON answer is parsed into clazz. A transport failure or an answer that
     * can't be parsed goes to onRequestFail.
     */
    public <T> void httpGetRequest(String url, Class<T> clazz, OnHttpRequestListener<T> listener) {
        HttpRequest.proxy()
                .method(Request.Method.GET)
                .url(url)
                .callback(callback(url, clazz, listener))
                .perform();
    }

    /**
     * POST the parameters as a JSON object to url; the JSON answer is parsed into clazz.
     */
    public <T> void httpPostRequest(String url, Map<String, ?> params, Class<T> clazz, OnHttpRequestListener<T> listener) {
        HttpRequest.proxy()
                .method(Request.Method.POST)
                .url(url)
                .bodyContentType(Request.BodyContentType.JSON)
                .body(JSON.toJson(params == null ? new HashMap<String, Object>() : params))
                .callback(callback(url, clazz, listener))
                .perform();
    }

    public <T> HttpCallback<String> callback(final String url, final Class<T> clazz, final OnHttpRequestListener<T> listener) {
        return new HttpCallback<String>() {
            @Override
            public void onSuccess(String response, ResponseExtra extra) {
                super.onSuccess(response, extra);
                if (listener == null) {
                    return;
                }
                T model = TextUtils.isEmpty(response) ? null : JSON.fromJson(response, clazz);
                if (model == null) {
                    L.e(TAG, "parse fail:::url--->>>" + url);
                    listener.onRequestFail(-1, "response can not be parsed");
                    return;
                }
                listener.onRequestSuccess(model);
            }

            @Override
            public void onFail(int code, String error, ResponseExtra extra) {
                super.onFail(code, error, extra);
                L.e(TAG, "request fail:::url--->>>" + url + ":::code--->>>" + code);
                if (listener != null) {
                    listener.onRequestFail(code, error);
                }
            }
        };
    }
}
