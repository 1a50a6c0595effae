/*
 * Chain step that opens the next purchase page for the chosen product and then continues the
 * chain. Renewing or isInt products go to a bill confirmation page when netType is not 8; every
 * other product goes to the payment type page.
 */
package com.component.component_mine.activity.vip.fragment.task;

import androidx.appcompat.app.AppCompatActivity;

import com.component.component_mine.MineRouterNavigateManager;
import com.component.component_mine.activity.vip.fragment.model.VipProductModel;
import com.component.component_mine.activity.vip.payType.model.PayTypeModel;
import com.lanmerel.tv.framework.executor.Task;

/**
 * @Description 跳转账单确认或支付方式页面
 */
public class JumpOrderPayTypeTask implements Task {

    public final AppCompatActivity activity;
    public final VipProductModel.DataBean.ProductsBean productsBean;
    public final int netType;
    public final int origin;

    public JumpOrderPayTypeTask(AppCompatActivity activity, VipProductModel.DataBean.ProductsBean productsBean, int netType, int origin) {
        this.activity = activity;
        this.productsBean = productsBean;
        this.netType = netType;
        this.origin = origin;
    }

    @Override
    public void execute(int iterator, Chain chain, Chain.Callback callback) {
        // Without a product nothing is opened and the chain is not continued from here;
        // callback.onFinish is called instead.
        if (null == productsBean) {
            callback.onFinish();
            return;
        }
        //netType不为8的自动续费或isInt产品走账单确认页
        if (netType != 8 && (productsBean.isMonthlyRenewal() || productsBean.isInt())) {
            PayTypeModel.DataBean.PayListBean payListBean = new PayTypeModel.DataBean.PayListBean();
            payListBean.setPayPlatform(17);
            payListBean.setProductCode(productsBean.getProductCode());
            // The bill page gets this task's origin, whereas the payment type branch passes the
            // product's own origin.
            payListBean.setProductOrigin(origin);
            MineRouterNavigateManager.navigateInternetBillPayPage(activity, payListBean);
            chain.proceed(callback);
        } else {
            // Both branches continue the chain right after starting navigation, without waiting
            // for the opened page.
            MineRouterNavigateManager.navigatePayTypePage(activity, productsBean.getOrigin(), productsBean.getProductType(), productsBean.getProductCode(), netType);
            chain.proceed(callback);
        }

    }
}
