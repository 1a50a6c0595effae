/*
 * Chain step that, for products with origin 14 and productType 2, asks the server whether the user
 * already has valid access before letting the purchase continue; every other product passes
 * straight to the next step. The request body carries the user's account, id, token, cached
 * language and origin, plus an isTk flag. Only server code 3001 continues the chain. A valid
 * membership, a pending application, any other code, an expired token or a failed request all end
 * here with callback.onFinish, and a dialog is shown for 200, 205 and 206.
 */
package com.component.component_mine.activity.vip.fragment.task;

import android.volley.Request;
import android.volley.ext.HttpRequest;
import android.volley.ext.ResponseExtra;

import androidx.appcompat.app.AppCompatActivity;

import com.component.component_common.BuildConfig;
import com.component.component_common.http.BMSHttpCallBack;
import com.component.component_common.http.HttpRequestManager;
import com.component.component_home_export.HomeServiceManager;
import com.component.component_mine.R;
import com.component.component_mine.activity.vip.fragment.model.BusinessAuthResultModel;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.lanmerel.tv.framework.executor.Task;
import com.lanmerel.tv.log.L;

import java.util.HashMap;
import java.util.Map;

import lanmerel.tv.cache.CacheHelper;
import lanmerel.tv.json.JSON;

/**
 * @Description 调用bms电影券鉴权接口（仅hmvod产品走）
 */
public class TkBusinessTask implements Task {

    public final AppCompatActivity activity;
    public final int origin;
    public final int productType;

    public TkBusinessTask(AppCompatActivity activity, int origin, int productType) {
        this.activity = activity;
        this.origin = origin;
        this.productType = productType;
    }

    @Override
    public void execute(int iterator, Chain chain, Chain.Callback callback) {
        //产品包origin为14且type为2时调TK鉴权，其他直接走到下一个节点
        if (origin == 14 && productType == 2) {
            L.e("Order", "【TkBusinessTask】调用bms电影券鉴权接口");
            Map<String, String> requestBody = new HashMap<>();//请求body
            requestBody.put("accountId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name()));//用户账号
            // Unlike CheckProductTask there is no duCode here, so ctmNumber is always the user's
            // phone number.
            requestBody.put("ctmNumber", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name()));//用户du码
            requestBody.put("userId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()));//用户id
            requestBody.put("userToken", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TOKEN.name()));//用户token
            requestBody.put("lang", CacheHelper.getDisk().getAsString("LANG"));//当前语言
            requestBody.put("origin", String.valueOf(origin));//产品包码
            requestBody.put("version", HttpRequestManager.UDS_VERSION);
            requestBody.put("isTk", "1");

            if (BuildConfig.isTestEnvironment) {
                L.e("Order",
                        "【TkBusinessTask】电影券鉴权参数--->>>" + JSON.toJson(requestBody));
            }

            // The request is asynchronous: execute returns at once, and the chain only moves on or
            // ends from one of the callbacks below.
            HttpRequest.proxy().method(1).timeout(30000)
                    .url(String.format("%suser/ctmlogin/checkCTMProfileReq", HttpRequestManager.BMS_ROOT_URL))
                    .bodyContentType(Request.BodyContentType.JSON)
                    .body(JSON.toJson(requestBody))//构建需要查询的内容
                    .callback(new BMSHttpCallBack<String>(false) {
                        @Override
                        public void onProxySuccess(String response, ResponseExtra extra) {

                            if (BuildConfig.isTestEnvironment) {
                                L.e("Order",
                                        "【TkBusinessTask】电影券鉴权返回response--->>>" + response);
                            }
                            BusinessAuthResultModel model = JSON.fromJson(response, BusinessAuthResultModel.class);
                            int code = model.getCode();
                            // 200 shows the valid-membership tip and ends the chain, so no
                            // purchase page is opened.
                            if (code == 200) {
                                //会員有效，页面提示成功
                                HomeServiceManager.getHomeService().showTipsDialog(activity, activity.getResources().getString(R.string.mine_vip_valid_str));
                                callback.onFinish();
                                return;
                            } else if (code == 3001) {
                                L.e("Order",
                                        "【TkBusinessTask】bms电影券鉴权不通过，可以购买");
                                //进入下一个节点
                                chain.proceed(callback);
                                return;
                            } else if (code == 205 || code == 206) {
                                //申请中，提示用户
                                L.e("Order",
                                        "【TkBusinessTask】电影券鉴权返回code--->>>" + code);
                                // 205 and 206 show the applying tip before the chain ends below.
                                HomeServiceManager.getHomeService().showTipsDialog(activity, activity.getResources().getString(R.string.mine_vip_applying_str));
                            }
                            // Reached for 205, 206 and any code not matched above, so an unknown
                            // code ends the chain without a message.
                            callback.onFinish();
                        }

                        @Override
                        public void onProxyTokenExpired() {
                            L.e("Order",
                                    "【TkBusinessTask】电影券鉴权token失效，跳转登录页");
                            // The login page is opened and the chain ends rather than continuing.
                            MineFragmentServiceManager.navigateLoginPage();
                            callback.onFinish();
                        }

                        @Override
                        public void onProxyFail(int i, String s) {
                            L.e("Order",
                                    "【TkBusinessTask】电影券鉴权接口请求失败i--->>>" + i + ":::s--->>>" + s);
                            // A network or server failure ends the chain with only a log entry and
                            // no message to the user.
                            callback.onFinish();
                        }
                    })
                    .perform();

        } else {
            // Products outside origin 14 with type 2 skip the request entirely and continue.
            L.e("Order", "【TkBusinessTask】非hmvod产品或者包月产品，无需调用bms电影券鉴权接口");
            chain.proceed(callback);
        }


    }


}
