/*
 * Places an order charged to the phone bill by posting a JSON body of user identity, language,
 * transaction id and product origin to pay/ctm/subOrder under BMS_ROOT_URL. The reply is parsed as
 * a BaseModel and mapped to an OrderResultModel under "OrderResult" before the chain proceeds. A
 * transport failure is mapped the same way, using the failure code and text. An expired token
 * instead opens the login page and finishes the callback, so no OrderResult is written on that
 * path.
 */
package com.component.component_mine.activity.vip.task;

import android.volley.Request;
import android.volley.ext.HttpRequest;
import android.volley.ext.ResponseExtra;

import com.component.component_common.BaseModel;
import com.component.component_common.BuildConfig;
import com.component.component_common.http.BMSHttpCallBack;
import com.component.component_common.http.HttpRequestManager;
import com.component.component_mine.activity.vip.model.OrderResultModel;
import com.component.component_mine.activity.vip.payType.model.PayTypeModel;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.lanmerel.tv.framework.executor.Task;
import com.lanmerel.tv.log.L;

import java.util.HashMap;
import java.util.Map;

import lanmerel.tv.cache.CacheHelper;
import lanmerel.tv.json.JSON;

public class GoToTelBillTask implements Task {

    public String orderSmsCode;
    /**
     * Supplies the product origin and, when that origin is 19, the content code and name sent with
     * the order.
     */
    public final PayTypeModel.DataBean.PayListBean payTypeModel;

    public GoToTelBillTask(String orderSmsCode, PayTypeModel.DataBean.PayListBean payTypeModel) {
        this.orderSmsCode = orderSmsCode;
        this.payTypeModel = payTypeModel;
    }

    @Override
    public void execute(int taskIndex, Chain chain, Chain.Callback callback) {
        // 话费购订
        Map<String, String> map = new HashMap<>();
        // accountId and ctmNumber both carry the user's phone number from the mine service, while
        // userId and userToken come from the same service.
        map.put("accountId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name()));
        map.put("ctmNumber", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name()));
        map.put("userId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()));
        map.put("userToken", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TOKEN.name()));
        map.put("lang", CacheHelper.getDisk().getAsString("LANG"));
        // The transaction id is read from the shared callback, so an earlier step must have stored
        // it under "transactionId"; otherwise the map holds null for it.
        map.put("transactionId", (String) callback.get("transactionId"));
        map.put("version", HttpRequestManager.UDS_VERSION);
        map.put("payPlatform", "0");
        // origin is always sent here, unlike PayHubPaymentTask, which adds it only for origin 19.
        // contentCode and contentName are added only when origin equals 19.
        map.put("origin",String.valueOf(payTypeModel.getProductOrigin()));
        if (payTypeModel.getProductOrigin()==19){
            map.put("contentCode",String.valueOf(payTypeModel.getContentCode()));
            map.put("contentName",String.valueOf(payTypeModel.getContentName()));
        }
        // The URL and parameters, which include the user token, are logged only when
        // BuildConfig.isTestEnvironment is true.
        if (BuildConfig.isTestEnvironment) {
            L.e("Pay", "【GoToTelBillTask】話費訂購url--->>>" + String.format("%spay/ctm/subOrder", HttpRequestManager.BMS_ROOT_URL) + "\n参数--->>>" + JSON.toJson(map));
        }
        OrderResultModel orderResultModel = new OrderResultModel();
        // The request is asynchronous: execute returns right after perform, and the chain
        // continues from whichever callback method fires.
        HttpRequest.proxy()
                .method(1)
                .timeout(0x7530)
                .url(String.format("%spay/ctm/subOrder", HttpRequestManager.BMS_ROOT_URL))
                .bodyContentType(Request.BodyContentType.JSON)
                .body(JSON.toJson(map))
                .callback(new BMSHttpCallBack<String>(false) {
                    @Override
                    public void onProxySuccess(String s, ResponseExtra responseExtra) {
                        if (BuildConfig.isTestEnvironment) {
                            L.e("Pay", "【GoToTelBillTask】話費訂購返回response--->>>" + s);
                        }
                        BaseModel baseModel = JSON.fromJson(s, BaseModel.class);
                        int retCode = baseModel.getCode();
                        // Only code 200 counts as success and is normalised to orderCode "0" with
                        // a fixed message, the same shape GoToMPayTask uses. Any other code, for
                        // example 500, becomes orderCode "500" with the server's mes text.
                        switch (retCode) {
                            case 200:
                                orderResultModel.setOrderCode("0");
                                orderResultModel.setOrderResult(true);
                                orderResultModel.setOrderMessage("訂購成功");
                                break;
                            default:
                                orderResultModel.setOrderCode(String.valueOf(retCode));
                                orderResultModel.setOrderResult(false);
                                orderResultModel.setOrderMessage(baseModel.getMes());
                                break;
                        }
                        callback.put("OrderResult", orderResultModel);
                        chain.proceed(callback);
                    }

                    // Token expiry ends the run through callback.onFinish instead of
                    // chain.proceed, so no later task is started from here.
                    @Override
                    public void onProxyTokenExpired() {
                        L.e("Pay", "【GoToTelBillTask】話費訂購token失效，跳转登录页");
                        MineFragmentServiceManager.navigateLoginPage();
                        callback.onFinish();
                    }

                    @Override
                    public void onProxyFail(int code, String s) {
                        L.e("Pay", "【GoToTelBillTask】話費訂購接口请求失败i--->>>" + code + ":::s--->>>" + s);
                        // A transport failure reuses the same result shape, with the HTTP-layer
                        // code turned into text.
                        orderResultModel.setOrderCode(String.valueOf(code));
                        orderResultModel.setOrderResult(false);
                        orderResultModel.setOrderMessage(s);
                        callback.put("OrderResult", orderResultModel);
                        chain.proceed(callback);
                    }
                })
                .perform();
    }

}
