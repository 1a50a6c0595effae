/*
 * Turns the payment response stored under "Payment" by PayHubPaymentTask into an order result by
 * handing its data to PaySDK.goToMPay. The outcome is an OrderResultModel put under "OrderResult"
 * in the shared callback before the chain proceeds. With no payment model, or a code other than
 * "00000000", the result is built at once and the SDK is not called.
 */
package com.component.component_mine.activity.vip.task;

import android.app.Activity;
import android.text.TextUtils;

import com.component.component_mine.R;
import com.component.component_mine.activity.vip.model.OrderResultModel;
import com.component.component_mine.activity.vip.model.PaymentModel;
import com.component.component_pay.IPayResultListener;
import com.component.component_pay.PaySDK;
import com.lanmerel.tv.framework.executor.Task;
import com.lanmerel.tv.log.L;

public class GoToMPayTask implements Task {

    public static final String TAG = "GoToMPayTask";

    public final Activity activity;

    public GoToMPayTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void execute(int taskIndex, Chain chain, Chain.Callback callback) {
        PaymentModel paymentModel = (PaymentModel) callback.get("Payment");
        OrderResultModel orderResultModel = new OrderResultModel();
        // A null model arises when the payhub request failed, because PayHubPaymentTask then
        // proceeds without storing one. The fixed code "-9999" and a string resource message mark
        // that case.
        if (paymentModel == null) {
            orderResultModel.setOrderCode("-9999");
            orderResultModel.setOrderResult(false);
            orderResultModel.setOrderMessage(activity.getResources().getString(R.string.mine_order_fail_tip1_str2_str));
            callback.put("OrderResult", orderResultModel);
            chain.proceed(callback);
            return;
        }
        if (TextUtils.equals(paymentModel.getCode(), "00000000")) {
            String jsonParam = paymentModel.getData();
            L.e(TAG, "jsonParam--->>>" + jsonParam);
            // The SDK answers through this listener, so the chain advances only from inside one of
            // its three callbacks, not when this call returns.
            PaySDK.goToMPay(activity, jsonParam, new IPayResultListener() {
                @Override
                public void onPaySuccess() {
                    orderResultModel.setOrderCode("0");
                    orderResultModel.setOrderResult(true);
                    orderResultModel.setOrderMessage("訂購成功");
                    callback.put("OrderResult", orderResultModel);
                    chain.proceed(callback);
                }

                // A cancel proceeds without putting an OrderResult, so later tasks see whatever
                // that key already held, if anything.
                @Override
                public void onPayCancel() {
                    chain.proceed(callback);
                }

                @Override
                public void onPayError(String errorCode, String errorMsg) {
                    orderResultModel.setOrderCode(errorCode);
                    orderResultModel.setOrderResult(false);
                    orderResultModel.setOrderMessage(errorMsg);
                    callback.put("OrderResult", orderResultModel);
                    chain.proceed(callback);
                }
            });
        } else {
            // The server's own code and message are passed through unchanged as a failed result.
            orderResultModel.setOrderCode(paymentModel.getCode());
            orderResultModel.setOrderResult(false);
            orderResultModel.setOrderMessage(paymentModel.getMessage());
            callback.put("OrderResult", orderResultModel);
            chain.proceed(callback);
        }
    }

}
