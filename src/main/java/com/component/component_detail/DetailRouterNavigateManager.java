/*
 * Static helpers that open pages of the mine module through ARouter by path, packing each page's
 * inputs into named extras. The pay-type and internet-bill pages navigate with the login
 * navigation callback from the mine fragment service. The order-clause page uses the green channel
 * and passes no callback.
 */
package com.component.component_detail;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.component.component_mine.activity.vip.payType.model.PayTypeModel;
import com.component.component_mine_export.MineFragmentServiceManager;

public class DetailRouterNavigateManager {

    public static String PATH_PAGE_VIP_PAY_TYPE = "/mine/PayTypeActivity";

    public static String PATH_PAGE_VIP_INTERNET_BILL_PAY = "/mine/InternetBillPayActivity";

    public static String PATH_PAGE_ORDER_CLAUSE = "/mine/OrderClauseActivity";


    public static void navigatePayTypePage(Activity source, int productOrigin, int productType,
                                           String productCode, int netType, String contentCode,String contentName) {
        ARouter.getInstance()
                .build(PATH_PAGE_VIP_PAY_TYPE)
                .withInt("productOrigin", productOrigin)
                .withInt("productType", productType)
                .withString("productCode", productCode)
                .withString("contentCode", contentCode)
                .withString("contentName", contentName)
                .withInt("netType", netType)
                .navigation(source, MineFragmentServiceManager.getMineFragmentService().getLoginNavigationCallback(source));
    }

    /**
     * The bill-pay page receives the whole pay-list entry as one Serializable extra under
     * payListBean.
     */
    public static void navigateInternetBillPayPage(Activity source, PayTypeModel.DataBean.PayListBean payListBean) {
        ARouter.getInstance()
                .build(PATH_PAGE_VIP_INTERNET_BILL_PAY)
                .withSerializable("payListBean", payListBean)
                .navigation(source, MineFragmentServiceManager.getMineFragmentService().getLoginNavigationCallback(source));
    }

    /**
     * The service terms page, with the extra keys it reads.
     */
    public static void navigateOrderClausePage(int vipType, String serviceTermStr) {
        // greenChannel makes ARouter bypass its interceptors for this route, and no navigation
        // callback is passed.
        ARouter.getInstance()
                .build(PATH_PAGE_ORDER_CLAUSE)
                .withInt("vipType", vipType)
                .withString("serviceTermStr", serviceTermStr)
                .greenChannel().navigation();
    }

}
