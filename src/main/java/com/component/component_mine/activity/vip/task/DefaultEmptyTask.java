/*
 * Fallback step that always stores a failed order result, with code -9996 and a localized failure
 * message, under the order-result key and then advances the chain.
 */
package com.component.component_mine.activity.vip.task;

import android.app.Activity;

import com.component.component_mine.R;
import com.component.component_mine.activity.vip.model.OrderResultModel;
import com.lanmerel.tv.framework.executor.Task;

public class DefaultEmptyTask implements Task {
    public final Activity activity;

    public DefaultEmptyTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void execute(int index, Chain chain, Chain.Callback callback) {
        // Uses the same failure message resource as the missing-payment case in the ICBC tasks;
        // only the code tells the two apart.
        OrderResultModel orderResultModel = new OrderResultModel();
        orderResultModel.setOrderCode("-9996");
        orderResultModel.setOrderResult(false);
        orderResultModel.setOrderMessage(activity.getResources().getString(R.string.mine_order_fail_tip1_str2_str));
        callback.put(CreateOrderTask.Key_Order_Result, orderResultModel);
        chain.proceed(callback);
    }
}
