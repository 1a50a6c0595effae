/*
 * Runs one step of an order task chain. Unless origin is 20, it posts the user's stored phone, id
 * and token, the cached language, the origin and the version as JSON to the BMS checkCTMProfileReq
 * endpoint. The returned code then decides whether the chain goes on. The activity is used to show
 * tip dialogs and load their strings. Every path ends by calling exactly one of
 * chain.proceed(callback) or callback.onFinish(), so the chain is neither left hanging nor
 * continued twice.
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
 * 描述：Vip需求任务检验类
 */
public class VipBusinessTask implements Task {

    /**
     * Host activity, used as the owner of the tip dialogs and to load the dialog strings.
     */
    public final AppCompatActivity activity;
    /**
     * Sent to the server as a string and tested against 20 and 14 to pick a branch.
     */
    public final int origin;
    /**
     * Only compared with 2, and only together with origin 14.
     */
    public final int productType;

    public VipBusinessTask(AppCompatActivity activity, int origin, int productType){
        this.activity=activity;
        this.origin=origin;
        this.productType=productType;
    }

    @Override
    public void execute(int index, Chain chain, Chain.Callback callback) {
        L.e("Order", "【VipBusinessTask】调用bms鉴权接口");

        //此来源不做鉴权，放行后续任务
        if(origin == 20){
            // The shortcut returns before any parameters are built, so no network call is made for
            // this origin.
            chain.proceed(callback);
            return;
        }

        Map<String, Object> authParams = new HashMap<>();
        // accountId here and ctmNumber on the next line are both filled from the same USER_TEL
        // value.
        authParams.put("accountId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name()));
        authParams.put("ctmNumber", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name()));
        authParams.put("userId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()));
        authParams.put("userToken", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TOKEN.name()));
        authParams.put("lang", CacheHelper.getDisk().getAsString("LANG"));
        authParams.put("origin", String.valueOf(this.origin));
        authParams.put("version", HttpRequestManager.UDS_VERSION);

        // The parameters, including the token, are logged only in test builds.
        if(BuildConfig.isTestEnvironment){
            L.e("Order", "【VipBusinessTask】鉴权参数--->>>" + JSON.toJson(authParams));
        }

        //BMS鉴权接口
        HttpRequest.proxy()
                .method(1)
                .timeout(30000)
                .url(String.format("%suser/ctmlogin/checkCTMProfileReq", HttpRequestManager.BMS_ROOT_URL))
                .bodyContentType(Request.BodyContentType.JSON)
                .body(JSON.toJson(authParams))
                .callback(new BMSHttpCallBack<String>(false) {
                    @Override
                    public void onProxySuccess(String response, ResponseExtra extra) {
                        if(BuildConfig.isTestEnvironment){
                            L.e("Order", "【VipBusinessTask】鉴权返回response--->>>"+response);
                        }
                        BusinessAuthResultModel businessAuthResultModel = JSON.fromJson(response, BusinessAuthResultModel.class);
                        // The whole decision rests on the code field of the parsed response.
                        int code = businessAuthResultModel.getCode();
                        if(code == 200){
                            // Codes 200 and 3001 treat origin 14 with productType 2 in opposite
                            // ways. For example, origin 14 with productType 2 continues on 200 but
                            // stops with a prompt on 3001. Origin 10 with productType 1 stops with
                            // the valid-membership tip on 200 but continues on 3001.
                            if(origin == 14 && productType == 2){
                                //放行后续任务
                                chain.proceed(callback);
                            }
                            else {
                                //弹窗提示，结束任务
                                HomeServiceManager.getHomeService().showTipsDialog(activity, activity.getResources().getString(R.string.mine_vip_valid_str));
                                callback.onFinish();
                            }
                        }
                        else if(code == 3001){//bms鉴权不通过
                            if(origin == 14 && productType == 2){
                                //提示需先购买会员
                                L.e("Order", "【VipBusinessTask】bms鉴权不通过，且为电影券产品包，提示需先购买会员");
                                HomeServiceManager.getHomeService().showTipsDialog(activity, activity.getResources().getString(R.string.mine_order_vip_first_str));
                                callback.onFinish();
                            }
                            else {
                                L.e("Order", "【VipBusinessTask】bms鉴权不通过，可以购买");
                                chain.proceed(callback);
                            }
                        }
                        else if(code == 205 || code == 206){//申请鉴权处理中
                            // Both in-progress codes get the same applying tip and stop the chain.
                            L.e("Order", "【VipBusinessTask】鉴权返回code--->>>"+code);
                            //弹窗提示，返回
                            HomeServiceManager.getHomeService().showTipsDialog(activity, activity.getResources().getString(R.string.mine_vip_applying_str));
                            callback.onFinish();
                        }
                        else {
                            // Any other code stops the chain silently, with no dialog.
                            callback.onFinish();
                        }
                    }

                    @Override
                    public void onProxyTokenExpired() {
                        // Token expiry sends the user to the login page and stops the chain rather
                        // than continuing the order.
                        L.e("Order", "【VipBusinessTask】鉴权token失效，跳转登录页");
                        MineFragmentServiceManager.navigateLoginPage();
                        callback.onFinish();
                    }

                    @Override
                    public void onProxyFail(int errorCode, String errMsg) {
                        // Request failures also stop the chain without a dialog; only the log
                        // records the code and message.
                        L.e("Order", "【VipBusinessTask】鉴权接口请求失败i--->>>" + errorCode + ":::s--->>>" + errMsg);
                        callback.onFinish();
                    }
                }).perform();
    }
}
