/*
 * Sends analytics events as JSON POST requests. init stores the device and version fields and
 * builds one shared OkHttpClient. Every send overload funnels into performSend(headers, map),
 * which drops an empty map or unset baseUrl, merges in the default device fields, serializes the
 * map to JSON and enqueues the POST asynchronously. Nothing is reported back to the caller, and a
 * failed request is ignored. Because init sets baseUrl and okHttpClient together, calls made
 * before init stop at the baseUrl check instead of reaching a null client.
 */
package com.component.module_base.statistics;

import android.os.Build;
import android.text.TextUtils;
import android.volley.Request;

import androidx.annotation.RequiresApi;

import com.lanmerel.tv.log.L;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发起数据统计请求
 */
@RequiresApi(api = Build.VERSION_CODES.DONUT)
public class RequestStack {

    public static final String TAG = "statistics";

    /**
     * Serves as the target of every POST and also as the readiness flag: while it is null or
     * empty, performSend returns before touching okHttpClient.
     */
    public static String baseUrl;

    public static OkHttpClient okHttpClient;

    public static String deviceId;// 设备id
    public static String softV;// 软件版本号
    public static String siteId;// 站点id
    public static String biVersion;// 埋点版本号
    public static String org_spid;// 供应商id
    public static String deviceType;// 设备类型

    /**
     * Can be called again; each call overwrites the static fields and replaces the client. Each
     * timeout is 5 * 1000 ms, which is 5 s. The BASIC network interceptor logs only the request
     * and response lines, not headers or bodies.
     */
    public static void init(String baseurl, String deviceId, String softV, String siteId, String biVersion, String org_spid
            , String deviceType) {
        RequestStack.siteId = siteId;
        RequestStack.softV = softV;
        RequestStack.deviceId = deviceId;
        RequestStack.biVersion = biVersion;
        RequestStack.org_spid = org_spid;
        RequestStack.deviceType = deviceType;

        RequestStack.baseUrl = baseurl;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(5 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(5 * 1000, TimeUnit.MILLISECONDS)
                .writeTimeout(5 * 1000, TimeUnit.MILLISECONDS);
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        builder.addNetworkInterceptor(logInterceptor);
        okHttpClient = builder.build();
    }

    /**
     * 发送json串
     */
    public synchronized static void send(JSONObject parameters) {
        if (parameters == null) {
            L.e(TAG, "can not send request, parameters is empty");
            return;
        }

        // toMap never returns null for a non-null object. An empty JSONObject yields an empty map,
        // which performSend then drops.
        performSend(toMap(parameters));
    }

    /**
     * 发送map类型
     */
    public synchronized static void send(Map<String, String> map) {
        send(null, map);
    }

    /**
     * 发送map类型,需要头部
     */
    public synchronized static void send(Map<String, String> headers, Map<String, String> map) {
        if (map == null) {
            return;
        }
        performSend(headers, map);
    }

    /**
     * json转换map
     */
    public static Map<String, String> toMap(JSONObject object) {
        if (object == null) {
            return null;
        }

        // Each value is converted to a String. If a key cannot be read, it maps to an empty string
        // instead of being skipped.
        Map<String, String> map = new HashMap<String, String>();

        String value;
        Iterator<String> keys = object.keys();
        String key;
        while (keys.hasNext()) {
            key = keys.next();
            try {
                // Nested objects and arrays become their JSON text, and JSONObject.NULL becomes
                // the string "null".
                value = String.valueOf(object.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
                value = "";
            }
            map.put(key, value);
        }

        return map;
    }

    public static Map<String, String> addDefaultParams(Map<String, String> map) {
        // Defaults are added only to a non-empty map, so an empty map passes through unchanged and
        // is later dropped. The put calls overwrite caller keys with the same name: a caller value
        // for "v", for example, is replaced by biVersion. create_time is wall-clock milliseconds
        // written as a decimal string.
        if (map != null && map.size() != 0) {
            map.put("org_spid", org_spid);
            map.put("site_id", siteId);
            map.put("soft_v", softV);
            map.put("v", biVersion);
            map.put("manufacturer", Build.BRAND);
            map.put("model", Build.MODEL);
            map.put("os", "0");
            map.put("os_version", Build.VERSION.RELEASE);
            map.put("device_id", deviceId);
            map.put("create_time", System.currentTimeMillis() + "");
            map.put("platform", "App");
            map.put("device_type", deviceType);
            try {
                // The area value is sent URL-encoded inside the JSON. If the encoding throws, the
                // area key is simply left out.
                map.put("area", URLEncoder.encode("澳門","utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    public synchronized static void performSend(Map<String, String> map) {
        performSend(null, map);
    }

    /**
     * 发起post请求
     */
    public synchronized static void performSend(Map<String, String> headers, Map<String, String> map) {
        if (map == null || map.size() == 0) {
            return;
        }

        // The check runs before addDefaultParams, so the caller's map is not modified when the
        // request is skipped.
        if (TextUtils.isEmpty(baseUrl)) {
            return;
        }

        map = addDefaultParams(map);

        JSONObject json = new JSONObject(map);

        RequestBody body = RequestBody.create(MediaType.parse(Request.BodyContentType.JSON.name()), json.toString());


        HashMap<String, String> defaultHeaders = new HashMap<>();
        defaultHeaders.put("reqisplay", "n");
        // Caller headers replace the defaults entirely, so the reqisplay header is sent only when
        // headers is null.
        Headers reqHead =Headers.of(headers == null ? defaultHeaders : headers);

        okhttp3.Request request = new okhttp3.Request.Builder()
                .headers(reqHead)
                .url(baseUrl)
                .post(body)
                .build();
        // enqueue returns at once, so the class lock held by these synchronized methods covers
        // only building the request, not the network call.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 统计请求失败不做处理
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String successRes = response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

    }
}
