/*
 * A chain step that opens the pay-type page for a chosen live product with the stored origin,
 * network type and content data, then moves the chain on.
 */
package com.component.component_detail.live.task;

import androidx.appcompat.app.AppCompatActivity;

import com.component.component_detail.DetailRouterNavigateManager;
import com.component.component_detail.live.model.LiveProductModel;
import com.lanmerel.tv.framework.executor.Task;

/**
 * 跳转支付页签任务
 */
public class JumpOrderPayTypeTask  implements Task {

    public final AppCompatActivity activity;
    public final LiveProductModel.DataBean.ProductsBean productsBean;
    public final int netType;
    public final int origin;
    public final String contentCode;
    public final String contentName;

    public JumpOrderPayTypeTask(AppCompatActivity activity,LiveProductModel.DataBean.ProductsBean productsBean,int netType,int origin,String contentName,String contentCode){
        this.activity = activity;
        this.productsBean = productsBean;
        this.netType = netType;
        this.origin = origin;
        this.contentCode = contentName;
        this.contentName = contentCode;
    }

    @Override
    public void execute(int index, Chain chain, Chain.Callback callback) {
        // Without a product the chain ends here: no navigation and no later task.
        if (productsBean == null) {
            callback.onFinish();
            return;
        }
        // Navigation is only started, not awaited, before the chain moves on, so later tasks run
        // while the pay page opens.
        DetailRouterNavigateManager.navigatePayTypePage(activity, origin, productsBean.getProductType(), productsBean.getProductCode(), netType, contentCode, contentName);
        chain.proceed(callback);
    }
}
