/*
 * Runs the user-profile check against the BMS server as a JSON POST with a 30 s timeout, sending
 * user, content, language, origin and version data. The request is asynchronous, so execute
 * returns at once and the chain is moved on or ended later from the response callback. Only code
 * 3001 passes to the next task; 200, 205 and 206 report their code through onStart and end the
 * chain. Token expiry opens the login page and ends the chain, and a failed request just ends it.
 */
package com.component.component_detail.live.task;

import android.volley.Request;
import android.volley.ext.HttpRequest;
import android.volley.ext.ResponseExtra;

import androidx.appcompat.app.AppCompatActivity;

import com.component.component_common.BuildConfig;
import com.component.component_common.http.BMSHttpCallBack;
import com.component.component_common.http.HttpRequestManager;
import com.component.component_detail.vod.model.BusinessAuthResultModel;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.lanmerel.tv.framework.executor.Task;
import com.lanmerel.tv.log.L;

import java.util.HashMap;
import java.util.Map;

import lanmerel.tv.cache.CacheHelper;
import lanmerel.tv.json.JSON;

/**
 * 开启鉴权
 * 200：鉴权成功，结束任务流
 * 3001：继续任务流
 * 205、206：结束任务流
 */
public class LiveBusinessTask implements Task {

    public final AppCompatActivity activity;
    public final int origin;
    public String contentName;
    public String contentCode;
    public final int productType;

    /**
     * origin is kept as an int and sent as a string.
     */
    public LiveBusinessTask(AppCompatActivity activity, int origin, int productType, String contentCode, String contentName) {
        this.activity = activity;
        this.origin = origin;
        this.productType = productType;
        this.contentCode = contentCode;
        this.contentName = contentName;
    }

    @Override
    public void execute(int index, Chain chain, Chain.Callback callback) {
        L.e("Order","【LiveBusinessTask】调用bms鉴权接口");
        Map<String, Object> businessMap = new HashMap<>();
        // accountId and ctmNumber both carry the user's phone number from the mine service.
        businessMap.put("accountId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name()));
        businessMap.put("contentCode", contentCode);
        businessMap.put("contentName", contentName);
        businessMap.put("platformCode", HttpRequestManager.platformCode);
        businessMap.put("ctmNumber", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name()));
        businessMap.put("userId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()));
        businessMap.put("userToken", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TOKEN.name()));
        // Language comes from the disk cache key "LANG".
        String asString = CacheHelper.getDisk().getAsString("LANG");
        businessMap.put("lang", asString);
        businessMap.put("origin", String.valueOf(origin));
        businessMap.put("version", HttpRequestManager.UDS_VERSION);

        // The body is only logged in test builds, and from a copy, so masking the token never
        // changes the map that is sent.
        if (BuildConfig.isTestEnvironment) {
            // 日志中隐藏用户令牌
            Map<String, Object> logMap = new HashMap<>(businessMap);
            logMap.put("userToken", "***");
            L.e("Order", "【VipBusinessTask】鉴权参数--->>>" + JSON.toJson(logMap));
        }
        // 1：POST
        HttpRequest.proxy().method(1)
                .timeout(30000)
                .url(String.format("%suser/ctmlogin/checkCTMProfileReq", (HttpRequestManager.BMS_ROOT_URL))).bodyContentType(Request.BodyContentType.JSON).body(JSON.toJson(businessMap))
                .callback(new BMSHttpCallBack<String>(false) {
                    @Override
                    public void onProxySuccess(String response, ResponseExtra extra){
                        if (BuildConfig.isTestEnvironment)
                            L.e("Order", "【VipBusinessTask】鉴权返回response--->>>" + response);

                        BusinessAuthResultModel model = JSON.fromJson(response, BusinessAuthResultModel.class);
                        // Codes other than 200, 3001, 205 and 206 finish the chain.
                        int code = model.getCode();
                        //鉴权成功
                        if (code == 200) {
                            // onStart carries the code to the listener before onFinish closes the
                            // chain.
                            callback.onStart(code);
                            callback.onFinish();
                        }
                        //继续任务流
                        if (code == 3001) {

                            // For 3001 the chain is moved on before onStart(3001) reports the
                            // code.
                            chain.proceed(callback);
                            callback.onStart(code);
                        }
                        // Traces: 205 gives onStart(205) then onFinish; 500 gives onFinish only,
                        // with no onStart; 200 and 3001 skip the else branch because they were
                        // handled above.
                        if (code == 205 || code == 206) {
                            callback.onStart(code);
                            callback.onFinish();
                        } else if (code != 200 && code != 3001) {
                            callback.onFinish();
                        }
                    }

                    @Override
                    public void onProxyTokenExpired() {
                        L.e("Order", "【VipBusinessTask】鉴权token失效，跳转登录页");
                        // The login page is opened, then the chain ends without any result code.
                        MineFragmentServiceManager.navigateLoginPage();
                        callback.onFinish();
                    }

                    @Override
                    public void onProxyFail(int errorCode, String errorMsg) {
                        L.e("Order", "【VipBusinessTask】鉴权接口请求失败i--->>>" + errorCode + ":::s--->>>" + errorMsg);
                        // A failed request ends the chain with no onStart, so listeners get no
                        // code.
                        callback.onFinish();
                    }
                }).perform();
    }
}
