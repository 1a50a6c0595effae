/*
 * Reads the PaymentModel stored under "Payment" in the chain callback. When its code is 00000000,
 * it opens the ICBC ePOS web page, passing the returned data as the URL together with payTypeName.
 * A missing model gives failure code -9999, and any other code is copied with its message into a
 * failed result before the chain proceeds.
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

public class GoToICBCEPosTask implements Task {
    public static final String TAG = "GoToICBCEPosTask";
    public final Activity activity;
    public final String payTypeName;


    public GoToICBCEPosTask(Activity activity, String payTypeName) {
        this.activity = activity;
        this.payTypeName = payTypeName;

    }

    @Override
    public void execute(int index, Chain chain, Chain.Callback callback) {
        final PaymentModel paymentModel = (PaymentModel) callback.get("Payment");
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
        if (TextUtils.equals(code, "00000000")) {
            //去工行epos  支付url
            String data = paymentModel.getData();
            // The success path ends after navigation, without storing a result or calling proceed,
            // so the chain does not move on from this task.
            L.e(TAG, "finalUrl--->>>" + data);

            MineRouterNavigateManager.navigateICBCEPosWebPage(activity, data, payTypeName);
            return;
        }
        // Failure keeps the server's own code and message, unlike the fixed -9999 used when no
        // payment model exists.
        orderResultModel.setOrderCode(paymentModel.getCode());
        orderResultModel.setOrderResult(false);
        orderResultModel.setOrderMessage(paymentModel.getMessage());
        callback.put(CreateOrderTask.Key_Order_Result, orderResultModel);
        chain.proceed(callback);
    }
}
