/*
 * Static helpers that open each mine-module page through ARouter, using paths from MineRouterTable
 * and attaching extras under keys the target pages read. Calls marked greenChannel() skip
 * ARouter's interceptors; the others go through them. Some pass the mine service's
 * getLoginNavigationCallback(activity) to receive the navigation outcome, and some take the
 * caller's own callback. Methods given a request code start the page for a result, so it comes
 * back to the calling activity's onActivityResult.
 */
package com.component.component_mine;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.component.component_mine.activity.vip.model.OrderResultModel;
import com.component.component_mine.activity.vip.payType.model.PayTypeModel;
import com.component.component_mine_export.MineFragmentServiceManager;

public class MineRouterNavigateManager {

    public static void navigateSettingPage() {
        ARouter.getInstance().build(MineRouterTable.PATH_PAGE_SETTING).greenChannel().navigation();
    }

    public static void navigateSelectPicturePage() {
        ARouter.getInstance().build(MineRouterTable.PATH_PAGE_SELECT_PICTURE).greenChannel().navigation();
    }

    /**
     * Carries the scanned result under "scanResult"; the login service's callback receives the
     * navigation outcome.
     */
    public static void navigateConfirmLoginPage(Activity activity, String scanResult) {
        ARouter.getInstance().build(MineRouterTable.PATH_PAGE_CONFIRM_LOGIN).
                withString("scanResult", scanResult).
                navigation(activity, MineFragmentServiceManager.getMineFragmentService().getLoginNavigationCallback(activity));
    }

    /**
     * Started for a result with the caller's requestCode. The current nickname travels under the
     * key "nickname".
     */
    public static void navigateModifyNicknamePage(Activity activity, String oldNickname, int requestCode) {
        ARouter.getInstance().
                build(MineRouterTable.PATH_PAGE_MODIFY_NICKNAME).
                withString("nickname", oldNickname).
                navigation(activity,requestCode, MineFragmentServiceManager.getMineFragmentService().getLoginNavigationCallback(activity));
    }

    /**
     * No greenChannel, so any registered interceptors run before the collect page opens.
     */
    public static void navigateCollectPage() {
        ARouter.getInstance().build(MineRouterTable.PATH_PAGE_COLLECT).
                navigation();
    }

    /**
     * The caller supplies the callback, so it decides how found, lost or intercepted navigation is
     * handled.
     */
    public static void navigateMineMsgPage(Context context, NavigationCallback navigationCallback) {
        ARouter.getInstance().build(MineRouterTable.PATH_PAGE_MINE_MSG).
                navigation(context, navigationCallback);
    }

    public static void navigateMineCommentPage() {
        ARouter.getInstance().build(MineRouterTable.PATH_PAGE_MINE_COMMENT).
                navigation();
    }

    public static void navigateMineLikePage(Context context, NavigationCallback navigationCallback) {
        ARouter.getInstance().build(MineRouterTable.PATH_PAGE_MINE_LIKE).
                navigation(context, navigationCallback);
    }

    public static void navigateOrderRecordPage(Context context, NavigationCallback navigationCallback) {
        ARouter.getInstance().build(MineRouterTable.PATH_PAGE_ORDER_RECORD).
                navigation(context, navigationCallback);
    }

    public static void navigateVipCenterPage() {
        ARouter.getInstance().build(MineRouterTable.PATH_PAGE_VIP_CENTER).greenChannel().navigation();
    }

    /**
     * The target reads "vipType" and "serviceTermStr"; interceptors are bypassed.
     */
    public static void navigateOrderClausePage(int vipType, String serviceTermStr) {
        ARouter.getInstance().build(MineRouterTable.PATH_PAGE_ORDER_CLAUSE).
                withInt("vipType", vipType).
                withString("serviceTermStr", serviceTermStr).
                greenChannel().navigation();
    }

    /**
     * The Postcard is built in full, with origin, type, code and netType, before navigating.
     * netType is limited to MineUserNetType values only by lint.
     */
    public static void navigatePayTypePage(Activity activity, int productOrigin, int productType, String productCode, @MineUserNetType int netType) {
        Postcard postcard;
        postcard = ARouter.getInstance().build(MineRouterTable.PATH_PAGE_VIP_PAY_TYPE).
                withInt("productOrigin",productOrigin).
                withInt("productType", productType).
                withString("productCode", productCode).
                withInt("netType", netType);
        postcard.navigation(activity, MineFragmentServiceManager.getMineFragmentService().getLoginNavigationCallback(activity));
    }

    /**
     * payListBean travels as a Serializable extra, so the target receives a deserialized copy
     * rather than the caller's object.
     */
    public static void navigateTelBillPayPage(Activity activity, PayTypeModel.DataBean.PayListBean payListBean) {
        ARouter.getInstance().build(MineRouterTable.PATH_PAGE_VIP_TEL_BILL_PAY).
                withSerializable("payListBean",payListBean).
                navigation(activity, MineFragmentServiceManager.getMineFragmentService().getLoginNavigationCallback(activity));
    }

    public static void navigateInternetBillPayPage(Activity activity, PayTypeModel.DataBean.PayListBean payListBean) {
        ARouter.getInstance().build(MineRouterTable.PATH_PAGE_VIP_INTERNET_BILL_PAY).
                withSerializable("payListBean", payListBean).
                navigation(activity, MineFragmentServiceManager.getMineFragmentService().getLoginNavigationCallback(activity));
    }

    /**
     * Started for a result with request code 100, the same code the MPay page uses, so
     * onActivityResult cannot tell the two apart by code alone.
     */
    public static void navigateICBCEPosWebPage(Activity activity, String webUrl, String title) {
        ARouter.getInstance().build(MineRouterTable.PATH_PAGE_VIP_ICBC_EPOS_WEB).
                withString("webUrl",webUrl).
                withString("webTitle",title).greenChannel().
                navigation(activity,100);
    }

    /**
     * Passes HTML content as a string under "htmlDataStr" rather than a URL, with the same title
     * key and request code 100 as the ICBC page.
     */
    public static void navigateMPayWebPage(Activity activity, String htmlDataStr, String title) {
        ARouter.getInstance().build(MineRouterTable.PATH_PAGE_VIP_MPAY_WEB).
                withString("htmlDataStr",htmlDataStr).
                withString("webTitle",title).greenChannel().
                navigation(activity, 100);
    }
    /**
     * Opens with no caller context and no callback, skipping interceptors; the payment choice
     * travels as a Serializable extra.
     */
    public static void navigateOrderPage(PayTypeModel.DataBean.PayListBean payListBean) {
        ARouter.getInstance().build(MineRouterTable.PATH_PAGE_VIP_ORDER).
                withSerializable("payListBean",payListBean).greenChannel().navigation();
    }


    /**
     * Passes the pay type name, product origin and the Serializable order result to the result
     * page.
     */
    public static void navigateOrderResultPage(String payTypeName, int productOrigin, OrderResultModel orderResultModel) {
        ARouter.getInstance().build(MineRouterTable.PATH_PAGE_VIP_ORDER_RESULT).
                withInt("productOrigin",productOrigin).
                withString("payTypeName", payTypeName).
                withSerializable("orderResultModel", orderResultModel)
                .greenChannel()
                .navigation();
    }

    /**
     * Opens the page registered at PATH_PAGE_CALL_CENTER.
     */
    public static void navigateBookPage() {
        ARouter.getInstance().build(MineRouterTable.PATH_PAGE_CALL_CENTER)
                .greenChannel()
                .navigation();
    }

    /**
     * Opens the about page without interceptors or extras.
     */
    public static void navigateAboutPage() {
        ARouter.getInstance().build(MineRouterTable.PATH_PAGE_ABOUT)
                .greenChannel()
                .navigation();
    }
}
