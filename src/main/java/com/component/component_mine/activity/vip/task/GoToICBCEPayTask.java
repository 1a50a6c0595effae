/*
 * Turns the PaymentModel stored under "Payment" in the chain callback into an ICBC ePay launch. A
 * missing model gives failure code -9999. Any code other than 00000000 copies the server's code
 * and message into a failed result. The success code rewrites JSON key spellings, parses the data
 * into ICBCEPayParamModel, sets notifyMode to 1 and hands it to PaySDK, whose listener later fills
 * the result and advances the chain.
 */
package com.component.component_mine.activity.vip.task;

import android.app.Activity;
import android.text.TextUtils;

import com.component.component_mine.R;
import com.component.component_mine.activity.vip.model.ICBCEPayParamModel;
import com.component.component_mine.activity.vip.model.OrderResultModel;
import com.component.component_mine.activity.vip.model.PaymentModel;
import com.component.component_pay.IPayResultListener;
import com.component.component_pay.PaySDK;
import com.lanmerel.tv.framework.executor.Task;
import com.lanmerel.tv.log.L;

import lanmerel.tv.json.JSON;

public class GoToICBCEPayTask implements Task {
    public static final String TAG = "GoToICBCEPayTask";
    public final Activity activity;

    public GoToICBCEPayTask(Activity activity) {
        this.activity = activity;

    }

    @Override
    public void execute(int index, Chain chain, Chain.Callback callback) {
        final PaymentModel paymentModel = (PaymentModel) callback.get("Payment");
        // One result object is used by every branch and by the SDK callbacks, and each stores it
        // under Key_Order_Result.
        final OrderResultModel orderResultModel = new OrderResultModel();
        if (paymentModel == null) {
            orderResultModel.setOrderCode("-9999");
            orderResultModel.setOrderResult(false);
            orderResultModel.setOrderMessage(activity.getResources().getString(R.string.mine_order_fail_tip1_str2_str));
            callback.put(CreateOrderTask.Key_Order_Result, orderResultModel);
            chain.proceed(callback);
            return;
        }

        final String code = paymentModel.getCode();
        // The comparison is exact text: a null code, or any other string such as "0", takes the
        // failure path at the end.
        if (TextUtils.equals(code, "00000000")) {
            //去工行epay
            String data = paymentModel.getData();
            //1，JSON数据中key值大小写错误，需要把（merId->merID，  appId->appID    appCustId->appCustID  dseLocale->dse_locale orderId->orderid  merUrl->merURL  tmerId->tmerID）替换
            data = data.replace("merId", "merID").replace("appId", "appID")
                    .replace("appCustId", "appCustID")
                    .replace("dseLocale", "dse_locale")
                    .replace("orderId", "orderid")
                    .replace("merUrl", "merURL")
                    .replace("tmerId", "tmerID");

            //2. 添加 notifyMode 值 为 1
            final ICBCEPayParamModel payParamModel = JSON.fromJson(data, ICBCEPayParamModel.class);
            // The renames run in order on the raw text and change every match. The first replace
            // already turns tmerId into tmerID, so the last replace finds nothing, and orderId
            // becomes orderid. notifyMode is set after parsing, so it overrides any value in the
            // data.
            payParamModel.setNotifyMode("1");
            L.e(TAG, "payParamModel--->>>" + JSON.toJson(payParamModel));
            // The launch returns at once: the chain moves on only from the listener below, and the
            // method returns without calling proceed.
            PaySDK.goToICBCEPay(activity, JSON.toJson(payParamModel), new IPayResultListener() {
                @Override
                public void onPaySuccess() {
                    orderResultModel.setOrderCode("0");
                    orderResultModel.setOrderResult(true);
                    orderResultModel.setOrderMessage("訂購成功");
                    callback.put(CreateOrderTask.Key_Order_Result, orderResultModel);
                    chain.proceed(callback);
                }

                @Override
                public void onPayError(String errorCode, String msg) {
                    orderResultModel.setOrderCode(errorCode);
                    orderResultModel.setOrderResult(false);
                    orderResultModel.setOrderMessage(msg);
                    callback.put(CreateOrderTask.Key_Order_Result, orderResultModel);
                    chain.proceed(callback);
                }

                @Override
                public void onPayCancel() {
                    // Cancelling advances the chain without storing an order result, so the next
                    // step gets no Key_Order_Result from this task.
                    chain.proceed(callback);
                }
            });
            return;
        }
        // A code other than 00000000 becomes a failed result that carries the server's own code
        // and message.
        orderResultModel.setOrderCode(paymentModel.getCode());
        orderResultModel.setOrderResult(false);
        orderResultModel.setOrderMessage(paymentModel.getMessage());
        callback.put(CreateOrderTask.Key_Order_Result, orderResultModel);
        chain.proceed(callback);
    }
}
