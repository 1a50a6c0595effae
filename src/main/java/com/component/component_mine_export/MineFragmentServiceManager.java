/*
 * Static entry points that other components call to reach the mine component without depending on
 * its classes: each method builds an ARouter postcard from a MineFragmentRouterTable path, adds
 * extras, and then navigates or returns the routed object. Routes marked greenChannel skip ARouter
 * interceptors. The scan and email pages go through interceptors and report to the service's login
 * navigation callback, so those two fetch the service first.
 */
package com.component.component_mine_export;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.StringDef;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Description: 跨组件/外部 需要的服务
 */
public class MineFragmentServiceManager {

    /**
     * 创建MineFragment的实例
     */
    public static Fragment getMineFragmentInstance() {
        // For a fragment route, ARouter's navigation() creates a new fragment instance on each
        // call rather than starting anything.
        return (Fragment) ARouter.getInstance().build(MineFragmentRouterTable.PATH_FRAGMENT_MINE).navigation();
    }

    /**
     * 导航至登录页面
     */
    public static void navigateLoginPage() {
        ARouter.getInstance().build(MineFragmentRouterTable.PATH_PAGE_LOGIN).greenChannel().navigation();
    }

    /**
     * 单独获取IMineFragmentService服务实例
     */
    public static IMineFragmentService getMineFragmentService() {
        // For a provider route, ARouter returns its cached single instance; if the route is absent
        // it returns null, and this cast passes the null on.
        return (IMineFragmentService) ARouter.getInstance().build(MineFragmentRouterTable.PATH_SERVICE_FRAGMENT_MINE).navigation();
    }

    /**
     * 导航至扫码页面
     */
    public static void navigateScanQRCodePage(Activity activity) {
        ARouter.getInstance().build(MineFragmentRouterTable.PATH_PAGE_SCAN_QR_CODE).navigation(activity, getMineFragmentService().getLoginNavigationCallback(activity));
    }

    /**
     * 导航至填写邮箱页面
     */
    public static void navigateFillInEmailPage(Activity activity) {
        ARouter.getInstance().build(MineFragmentRouterTable.PATH_PAGE_FILL_IN_EMAIL).navigation(activity, getMineFragmentService().getLoginNavigationCallback(activity));
    }

    /**
     * 导航至通用WEB页面
     */
    public static void navigateCommonWebPage(String url, String title, String type) {
        // Extras travel under the keys webUrl, webTitle and type, which the web page must read by
        // the same names.
        ARouter.getInstance().build(MineFragmentRouterTable.PATH_PAGE_COMMON_WEB).withString("webUrl", url).withString("webTitle", title).withString("type", type).greenChannel().navigation();
    }

    /**
     * 导航至历史记录页面
     */
    public static void navigateHistoryPage() {
        ARouter.getInstance().build(MineFragmentRouterTable.PATH_PAGE_HISTORY).greenChannel().navigation();
    }

    /**
     * 导航至会员中心
     */
    public static void navigateVipCenterPage(Context context, int originType, NavigationCallback navigationCallback) {
        ARouter.getInstance().build(MineFragmentRouterTable.PATH_PAGE_VIP_CENTER).withInt("originType", originType).navigation(context, navigationCallback);
    }

    /**
     * 导航至设置家长锁页面(Fragment)
     */
    public static void navigateSetParentalLockPage(Fragment fragment, int currentLockStatus, int requestCode) {
        Postcard postcard = ARouter.getInstance().build(MineFragmentRouterTable.PATH_PAGE_SET_PARENTAL_LOCK).withInt("currentLockStatus", currentLockStatus);
        // completion only looks up the route and fills in the destination class; it runs no
        // interceptor, unlike the Activity overload below.
        LogisticsCenter.completion(postcard);
        // fragment.getContext() is null once the fragment is detached, so call this only while it
        // is attached.
        Intent intent = new Intent(fragment.getContext(), postcard.getDestination());
        intent.putExtras(postcard.getExtras());
        // Starting from the fragment, rather than through ARouter's navigation with a request
        // code, sends the result to this fragment's onActivityResult with requestCode.
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 导航至设置家长锁页面
     */
    public static void navigateSetParentalLockPage(Activity activity, int currentLockStatus, int requestCode) {
        ARouter.getInstance().build(MineFragmentRouterTable.PATH_PAGE_SET_PARENTAL_LOCK).withInt("currentLockStatus", currentLockStatus).navigation(activity, requestCode);
    }

    public enum USER_INFO_TYPE {
        USER_ID,
        USER_NAME,
        USER_ADDRESS,
        USER_LANG,
        USER_TEL,
        USER_TOKEN,
        USER_IMG,
        USER_EMAIL,
        USER_DU_CODE
    }

    /**
     * SOURCE retention with StringDef lets lint check that callers pass one of these strings;
     * nothing enforces it at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({ObserverType.HOME_LIVE, ObserverType.DETAIL_VOD, ObserverType.DETAIL_LIVE
    })
    public @interface ObserverType {
        String HOME_LIVE = "home_live";
        String DETAIL_VOD = "detail_vod";
        String DETAIL_LIVE = "detail_live";
    }
}
