/*
 * Like GoToMPayTask, reads the "Payment" model from the shared callback. On code "00000000" it
 * treats the model's data as a URL and opens it in a web page through MineRouterNavigateManager,
 * together with payTypeName. A null or non-matching model produces a failed OrderResultModel and
 * advances the chain.
 */
package com.component.component_mine.activity.vip.task;

import android.app.Activity;
import android.text.TextUtils;

import com.component.component_mine.MineRouterNavigateManager;
import com.component.component_mine.R;
import com.component.component_mine.activity.vip.model.OrderResultModel;
import com.component.component_mine.activity.vip.model.PaymentModel;
import com.lanmerel.tv.framework.executor.Task;
import com.lanmerel.tv.log.L;

public class GoToMPayWebTask implements Task {

    public static final String TAG = "GoToMPayWebTask";

    public final Activity activity;
    public final String payTypeName;

    public GoToMPayWebTask(Activity activity, String payTypeName) {
        this.activity = activity;
        this.payTypeName = payTypeName;
    }

    @Override
    public void execute(int taskIndex, Chain chain, Chain.Callback callback) {
        PaymentModel paymentModel = (PaymentModel) callback.get("Payment");
        OrderResultModel orderResultModel = new OrderResultModel();
        if (paymentModel == null) {
            orderResultModel.setOrderCode("-9999");
            orderResultModel.setOrderResult(false);
            orderResultModel.setOrderMessage(activity.getResources().getString(R.string.mine_order_fail_tip1_str2_str));
            callback.put("OrderResult", orderResultModel);
            chain.proceed(callback);
            return;
        }
        // The success branch neither stores an OrderResult nor calls chain.proceed, so this task
        // does not advance the chain on that path.
        if (TextUtils.equals(paymentModel.getCode(), "00000000")) {
            String finalUrl = paymentModel.getData();
            L.e(TAG, "finalUrl--->>>" + finalUrl);
            MineRouterNavigateManager.navigateMPayWebPage(activity, finalUrl, payTypeName);
        } else {
            // Failure keeps the server's code and message, so a model with code "E1" yields
            // orderCode "E1" with orderResult false.
            orderResultModel.setOrderCode(paymentModel.getCode());
            orderResultModel.setOrderResult(false);
            orderResultModel.setOrderMessage(paymentModel.getMessage());
            callback.put("OrderResult", orderResultModel);
            chain.proceed(callback);
        }
    }

}
