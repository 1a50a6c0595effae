/*
 * Requests payment data from pay/payhub/payment for the chosen pay channel and stores the parsed
 * PaymentModel under the "Payment" key, where GoToMPayTask and GoToMPayWebTask read it. Channels
 * "0" and "17" skip the request and proceed at once, leaving that key unset. Success and transport
 * failure both advance the chain, but failure stores no model, so the next task sees null. Token
 * expiry instead opens the login page and finishes the callback.
 */
package com.component.component_mine.activity.vip.task;

import android.content.Context;
import android.text.TextUtils;
import android.volley.Request;
import android.volley.ext.HttpRequest;
import android.volley.ext.ResponseExtra;

import com.component.component_common.BuildConfig;
import com.component.component_common.http.BMSHttpCallBack;
import com.component.component_common.http.HttpRequestManager;
import com.component.component_mine.activity.vip.model.PaymentModel;
import com.component.component_mine.activity.vip.payType.model.PayTypeModel;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.utils.DevicesInfoUtils;
import com.lanmerel.tv.framework.executor.Task;
import com.lanmerel.tv.log.L;

import java.util.HashMap;
import java.util.Map;

import lanmerel.tv.cache.CacheHelper;
import lanmerel.tv.json.JSON;

public class PayHubPaymentTask implements Task {

    public static final String TAG = "PayHubPaymentTask";

    /**
     * Key shared with the GoToMPay tasks, which read it as the literal "Payment"; changing one
     * side alone breaks the hand-off.
     */
    public static final String Key_Payment_Data = "Payment";

    public final Context context;
    public final String payChannel;
    public final PayTypeModel.DataBean.PayListBean payTypeModel;

    public PayHubPaymentTask(Context context,
                             String payChannel,
                             PayTypeModel.DataBean.PayListBean payTypeModel) {
        this.context = context;
        this.payChannel = payChannel;
        this.payTypeModel = payTypeModel;
    }

    @Override
    public void execute(int taskIndex, Chain chain, Chain.Callback callback) {
        // For these channel values no payment payload is fetched, so whatever task follows must
        // not rely on the "Payment" entry.
        if (TextUtils.equals(payChannel, "0") ||
                TextUtils.equals(payChannel, "17")) {
            chain.proceed(callback);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()));
        map.put("userToken", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TOKEN.name()));
        // The device id fills both mac and appCustId.
        map.put("mac", DevicesInfoUtils.fetchDeviceID(context));
        map.put("version", "1");
        // transactionId comes from the shared callback, so an earlier step must have stored it.
        map.put("transactionId", (String) callback.get("transactionId"));
        map.put("terminalType", "MOBILE");
        map.put("appCustId", DevicesInfoUtils.fetchDeviceID(context));
        map.put("payChannel", payChannel);
        map.put("lang", CacheHelper.getDisk().getAsString("LANG"));
        // origin, contentCode and contentName are sent only for product origin 19; other origins
        // send none of the three.
        if (payTypeModel.getProductOrigin() == 19) {
            map.put("origin", String.valueOf(payTypeModel.getProductOrigin()));
            map.put("contentCode", String.valueOf(payTypeModel.getContentCode()));
            map.put("contentName", String.valueOf(payTypeModel.getContentName()));
        }
        if (BuildConfig.isTestEnvironment) {
            L.e(TAG, "payment请求地址：" + String.format("%spay/payhub/payment", HttpRequestManager.BMS_ROOT_URL) + "::::请求参数：" + JSON.toJson(map));
        }
        HttpRequest.proxy()
                .method(1)
                .timeout(0x7530)
                .url(String.format("%spay/payhub/payment", HttpRequestManager.BMS_ROOT_URL))
                .bodyContentType(Request.BodyContentType.JSON)
                .body(JSON.toJson(map))
                .callback(new BMSHttpCallBack<String>(false) {
                    @Override
                    public void onProxySuccess(String body, ResponseExtra responseExtra) {
                        // The whole body is parsed into PaymentModel, whose code, message and data
                        // the downstream tasks inspect; they treat code "00000000" as success.
                        PaymentModel paymentModel = JSON.fromJson(body, PaymentModel.class);
                        if (BuildConfig.isTestEnvironment) {
                            L.e(TAG, "payment data:::" + paymentModel.toString());
                        }
                        callback.put(Key_Payment_Data, paymentModel);
                        chain.proceed(callback);
                    }

                    @Override
                    public void onProxyTokenExpired() {
                        L.e("Pay", "【PayHubPaymentTask】payhub訂購token失效，跳转登录页");
                        MineFragmentServiceManager.navigateLoginPage();
                        callback.onFinish();
                    }

                    // A failure only logs the code and proceeds, so a GoToMPay task that follows
                    // reports its fixed "-9999" result.
                    @Override
                    public void onProxyFail(int code, String s) {
                        L.e(TAG, "payhub payment request fail:::code--->>>" + code);
                        chain.proceed(callback);
                    }
                })
                .perform();
    }

}
