/*
 * Runs a business authorization check as one task in an executor chain. It gathers account fields
 * from the mine service and the disk cache, then posts them as JSON to a BMS endpoint. On a parsed
 * reply, it stores a boolean under "key_play_auth_result" in the shared callback and passes it to
 * the next task. On an expired token or a failed request, it logs and, for an expired token, opens
 * the login page. In both of those cases it ends the chain through callback.onFinish without
 * calling proceed.
 */
package com.component.component_detail.vod.player.task;

import android.volley.Request;
import android.volley.ext.HttpRequest;
import android.volley.ext.ResponseExtra;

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

public class BusinessAuthTask implements Task {
    @Override
    public void execute(int index, Chain chain, Chain.Callback callback) {
        // accountId and ctmNumber are both read from USER_TEL, so they always carry the same
        // value.
        Map<String, Object> params = new HashMap<>();
        //账号id
        params.put("accountId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name()));
        //中台账号
        params.put("ctmNumber", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name()));
        //用户账号id
        params.put("userId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()));
        //鉴权token
        params.put("userToken", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TOKEN.name()));
        //语言
        params.put("lang", CacheHelper.getDisk().getAsString("LANG"));
        //来源 固定17
        params.put("origin", "17");
        //版本号
        params.put("version", HttpRequestManager.UDS_VERSION);
        // The copy exists only for the log, so the request body still carries the real token.
        if (BuildConfig.isTestEnvironment) {
            //日志中隐藏token
            Map<String, Object> logParams = new HashMap<>(params);
            logParams.put("userToken", "***");
            L.e("BaseAppPlayer", "【BusinessAuthTask】鉴权参数--->>>" + JSON.toJson(logParams));
        }
        HttpRequest.proxy()
                //POST
                .method(1)
                .url(String.format("%suser/ctmlogin/checkCTMProfileReq", HttpRequestManager.BMS_ROOT_URL))
                .bodyContentType(Request.BodyContentType.JSON)
                .body(JSON.toJson(params))
                .callback(new BMSHttpCallBack<String>(false) {
                    @Override
                    public void onProxySuccess(String response, ResponseExtra extra) {
                        if (BuildConfig.isTestEnvironment) {
                            L.e("BaseAppPlayer", "【BusinessAuthTask】鉴权返回response--->>>" + response);
                        }
                        //返回值处理
                        BusinessAuthResultModel playAuthResultModel = JSON.fromJson(response, BusinessAuthResultModel.class);
                        // Only code 200 yields true; 3001 and every other code both yield false.
                        // proceed then runs after whichever branch was taken, and the next task
                        // reads the flag.
                        if (playAuthResultModel.getCode() == 200) {
                            //鉴权成功 继续播放
                            callback.put("key_play_auth_result", true);
                        } else if (playAuthResultModel.getCode() == 3001) {
                            //鉴权失败
                            callback.put("key_play_auth_result", false);
                        }else {
                            callback.put("key_play_auth_result", false);
                        }
                        //参数传递
                        chain.proceed(callback);
                    }

                    @Override
                    public void onProxyTokenExpired() {
                        // No result flag is put here, and the chain ends instead of proceeding.
                        L.e("BaseAppPlayer", "【BusinessAuthTask】鉴权token失效，跳转登录页");
                        //跳转登录页
                        MineFragmentServiceManager.navigateLoginPage();
                        callback.onFinish();
                    }

                    @Override
                    public void onProxyFail(int i, String s) {
                        // The error code and message are logged. As with an expired token, nothing
                        // is put and the chain stops.
                        L.e("BaseAppPlayer", "【BusinessAuthTask】鉴权接口请求失败i--->>>" + i + ":::s--->>>" + s);
                        callback.onFinish();
                    }
                })
                .perform();
    }
}
