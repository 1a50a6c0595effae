/*
 * Runs as one step of a task chain. It asks the mine-fragment service for the user type and, on
 * success, POSTs the user's account, id, token, customer number and language to a profile-check
 * endpoint. Control passes to the next step right after the fetch starts, so the chain never
 * depends on the fetch or the POST finishing or succeeding. Results are only logged.
 */
package com.component.component_mine.task;

import android.content.Context;
import android.text.TextUtils;
import android.volley.Request;
import android.volley.ext.HttpRequest;
import android.volley.ext.ResponseExtra;

import com.component.component_common.BuildConfig;
import com.component.component_common.http.BMSHttpCallBack;
import com.component.component_common.http.HttpRequestManager;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.component_mine_export.OnFetchUserTypeListener;
import com.lanmerel.tv.framework.executor.Task;
import com.lanmerel.tv.log.L;

import java.util.HashMap;
import java.util.Map;

import lanmerel.tv.cache.CacheHelper;
import lanmerel.tv.json.JSON;

//鉴权数据同步信息
public class AuthDataSyncTask implements Task {
    public static final String TAG = "AuthDataSyncTask";
    public final Context context;

    public AuthDataSyncTask(Context context) {
        this.context = context;
    }

    @Override
    public void execute(int executionOrder, Chain chain, Chain.Callback callback) {
        MineFragmentServiceManager.getMineFragmentService().fetchUserTypeData(context, new OnFetchUserTypeListener() {
            @Override
            public void onFetchUserTypeSuccess(final int type) {
                // The fetched type is only logged; it is not put into the request.
                L.e(TAG, "【AuthDataSyncTask】获取用户类型为：" + type);
                final Map<String, String> parameterMap = new HashMap<>();
                parameterMap.put("accountId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name()));
                parameterMap.put("userId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()));
                parameterMap.put("userToken", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TOKEN.name()));
                String duCode = MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_DU_CODE.name());
                // ctmNumber falls back to the USER_TEL value when the USER_DU_CODE value is null
                // or empty. With duCode "", ctmNumber and accountId carry the same value.
                parameterMap.put("ctmNumber", TextUtils.isEmpty(duCode) ? MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name()) : duCode);
                parameterMap.put("lang", CacheHelper.getDisk().getAsString("LANG"));
                parameterMap.put("platformCode", "118");
                parameterMap.put("version", "1");
                // The URL and the parameters, including the user token, are logged only in test
                // builds.
                if (BuildConfig.isTestEnvironment) {
                    L.e(TAG, "【AuthDataSyncTask】鉴权数据同步接口地址：" + String.format("%spay/ctm/checkNewCTMProfileReq",
                            HttpRequestManager.BMS_ROOT_URL));
                    L.e(TAG, "【AuthDataSyncTask】鉴权数据同步接口请求参数：" + JSON.toJson(parameterMap));
                }
                // Sent as a JSON body with a 30000 ms timeout. The URL is the BMS root URL with
                // the endpoint path appended by String.format.
                HttpRequest.proxy()
                        .method(1) // POST
                        .timeout(30000)
                        .url(String.format("%spay/ctm/checkNewCTMProfileReq", HttpRequestManager.BMS_ROOT_URL))
                        .bodyContentType(Request.BodyContentType.JSON)
                        .body(JSON.toJson(parameterMap))
                        .callback(new BMSHttpCallBack<String>(false) {
                            // Empty, so an expired token ends the sync silently with no retry.
                            @Override
                            public void onProxyTokenExpired() {

                            }

                            @Override
                            public void onProxySuccess(String originData, ResponseExtra extra) {
                                if (BuildConfig.isTestEnvironment) {
                                    L.e(TAG, "【AuthDataSyncTask】鉴权数据同步接口成功返回：" + originData);
                                }
                            }

                            @Override
                            public void onProxyFail(int errorCode, String msg) {
                                // Failures are logged in every build, unlike the success body.
                                L.e(TAG, "【AuthDataSyncTask】鉴权数据同步接口失败返回：i" + errorCode + ":::s--->>>" + msg);
                            }
                        })
                        .perform();

            }

            // Empty: when the user type can't be fetched, no request is sent and nothing is
            // logged.
            @Override
            public void onFetchUserTypeFail() {

            }
        });
        // Called right after fetchUserTypeData returns rather than inside its listener, so later
        // tasks are not held up by the fetch or the network call.
        chain.proceed(callback);
    }
}
