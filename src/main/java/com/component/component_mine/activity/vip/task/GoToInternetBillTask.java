/*
 * Submits a subscription order paid through internet billing. It posts the user's identity, the
 * internet account number, the transaction id left in the callback by CreateOrderTask and the
 * entry's origin to BMS_ROOT_URL followed by pay/ctm/subOrder. The reply is parsed as a BaseModel:
 * code 200 means success and caches the account number, while any other code or a request failure
 * becomes a failed OrderResultModel, and both outcomes advance the chain. An expired token ends
 * the chain after the login page is opened.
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

public class GoToInternetBillTask implements Task {
    /**
     * Sent as ctmNumber and, after a successful order, saved in the disk cache under the
     * USER_DU_CODE name.
     */
    public final String internetDuCode;
    public final PayTypeModel.DataBean.PayListBean payTypeModel;
    public String internetId;

    public GoToInternetBillTask(String internetDuCode, String internetId, PayTypeModel.DataBean.PayListBean payListBean) {
        this.internetDuCode = internetDuCode;
        this.internetId = internetId;
        this.payTypeModel = payListBean;
    }

    @Override
    public void execute(int index, Chain chain, Chain.Callback callback) {
        // The transaction id is read from the callback and is null if CreateOrderTask stored none.
        // payPlatform is sent as 17 whatever the entry holds, and origin 19 adds contentCode and
        // contentName, as in CreateOrderTask.
        Map<String, String> params = new HashMap<>();
        //账号
        params.put("accountId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name()));
        //互聯網賬號
        params.put("ctmNumber", internetDuCode);
        //用户id
        params.put("userId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()));
        //用户登录后获取的token
        params.put("userToken", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TOKEN.name()));
        //语言
        params.put("lang", CacheHelper.getDisk().getAsString("LANG"));
        //交易单号
        params.put("transactionId", (String) callback.get(CreateOrderTask.Key_Transaction_Id));
        //接口版本
        params.put("version", HttpRequestManager.UDS_VERSION);
        //支付类型为互聯網賬單
        params.put("payPlatform", "17");
        //来源
        params.put("origin", String.valueOf(payTypeModel.getProductOrigin()));
        //如果来源为U点
        if (payTypeModel.getProductOrigin() == 19) {
            //u点code
            params.put("contentCode", String.valueOf(payTypeModel.getContentCode()));
            //u点name
            params.put("contentName", String.valueOf(payTypeModel.getContentName()));
        }

        // The URL and parameters, token included, are logged only in test builds.
        if (BuildConfig.isTestEnvironment) {
            L.e("Pay", "【GoToInternetBillTask】互聯網訂購url--->>>" + String.format("%spay/ctm/subOrder", HttpRequestManager.BMS_ROOT_URL) + "\n参数--->>>" + JSON.toJson(params));
        }

        // Created before the request so that whichever callback runs fills this same object.
        final OrderResultModel orderResultModel = new OrderResultModel();
        HttpRequest.proxy()
                .method(1)
                .timeout(30 * 1000)
                .url(String.format("%spay/ctm/subOrder", HttpRequestManager.BMS_ROOT_URL))
                .bodyContentType(Request.BodyContentType.JSON)
                .body(JSON.toJson(params))
                .callback(new BMSHttpCallBack<String>(false) {
                    @Override
                    public void onProxySuccess(String data, ResponseExtra responseExtra) {
                        if (BuildConfig.isTestEnvironment) {
                            L.e("Pay", "【GoToInternetBillTask】互聯網訂購返回response--->>>" + data);
                        }
                        // Only the body's code field decides the outcome: code 200 gives order
                        // code "0" with a success text, while code 500, for example, gives order
                        // code "500" with the message from getMes.
                        final BaseModel paymentModel = JSON.fromJson(data, BaseModel.class);
                        final int code = paymentModel.getCode();
                        if (code == 200) {
                            orderResultModel.setOrderCode("0");
                            orderResultModel.setOrderResult(true);
                            orderResultModel.setOrderMessage("訂購成功");
                            // The account number is cached only on success, under the USER_DU_CODE
                            // enum name.
                            CacheHelper.getDisk().put(MineFragmentServiceManager.USER_INFO_TYPE.USER_DU_CODE.name(),internetDuCode);
                        } else {
                            orderResultModel.setOrderCode(String.valueOf(code));
                            orderResultModel.setOrderResult(false);
                            orderResultModel.setOrderMessage(paymentModel.getMes());
                        }
                        callback.put(CreateOrderTask.Key_Order_Result, orderResultModel);
                        chain.proceed(callback);
                    }

                    @Override
                    public void onProxyTokenExpired() {
                        L.e("Pay", "【GoToInternetBillTask】互聯網訂購token失效，跳转登录页");
                        MineFragmentServiceManager.navigateLoginPage();
                        // No result is stored, and onFinish replaces proceed, so nothing after
                        // this task runs.
                        callback.onFinish();
                    }

                    @Override
                    public void onProxyFail(int errorNo, String errorMsg) {
                        L.e("Pay", "【GoToInternetBillTask】互聯網訂購接口请求失败i--->>>" + errorNo + ":::s--->>>" + errorMsg);
                        // The request layer's errorNo and errorMsg pass straight through as the
                        // order code and message.
                        orderResultModel.setOrderCode(String.valueOf(errorNo));
                        orderResultModel.setOrderResult(false);
                        orderResultModel.setOrderMessage(errorMsg);
                        callback.put(CreateOrderTask.Key_Order_Result, orderResultModel);
                        chain.proceed(callback);
                    }
                })
                .perform();
    }
}
