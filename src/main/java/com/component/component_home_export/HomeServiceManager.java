/*
 * Static entry points that reach home-module screens, the home fragment and the home service
 * through ARouter path lookups, so callers only need the path strings in HomeRouterTable. Each
 * method builds a Postcard from a path, attaches any extras or flags, and calls navigation. The
 * four home-page overloads differ only in which extras or flags they attach. The search, fragment
 * and hmvod routes use greenChannel, so ARouter interceptors are skipped for them; the home-page
 * routes and the service lookup go through interceptors.
 */
package com.component.component_home_export;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;

public class HomeServiceManager {

    public static void navigateHomePage(Context context,
                                        NavigationCallback navigationCallback){
        ARouter.getInstance().build(HomeRouterTable.PATH_PAGE_HOME)
                .navigation(context,navigationCallback);
    }

    /**
     * 带详情链接跳转首页
     * @param jsonUrl：详情链接
     * @param playNum：标记来源
     */
    public static void navigateHomePage(Context context, String jsonUrl, int playNum,
                                        NavigationCallback navigationCallback){
        // The layout extra is fixed to the movie detail layout name, so the home page always
        // receives jsonUrl together with that layout and the playNum source marker.
        ARouter.getInstance().build(HomeRouterTable.PATH_PAGE_HOME)
                .withString("jsonUrl", jsonUrl)
                .withString("layout", "CTM_App_Page_Layout_Detail_Movie")
                .withInt("playNum", playNum)
                .navigation(context, navigationCallback);
    }

    /**
     * @param columnId：栏目ID
     */
    public static void navigateHomePage(Context context, String columnId,
                                        NavigationCallback navigationCallback){
        ARouter.getInstance().build(HomeRouterTable.PATH_PAGE_HOME)
                .withString("columnId", columnId)
                .navigation(context, navigationCallback);
    }

    /**
     * @param requestCode 跳转flag
     */
    public static void navigateHomePage(Context context, int requestCode,
                                        NavigationCallback navigationCallback){
        // The int is passed to addFlags, so it is merged into the launch Intent's flags; no result
        // request code is set.
        ARouter.getInstance().build(HomeRouterTable.PATH_PAGE_HOME)
                .addFlags(requestCode)
                .navigation(context,navigationCallback);
    }

    /**
     * 搜索页面
     */
    public static void navigateSearchPage(){
        ARouter.getInstance().build(HomeRouterTable.PATH_PAGE_SEARCH)
                .greenChannel()
                .navigation();
    }

    /**
     * 返回首页实例
     */
    public static Fragment getHomeFragmentInstance(){
        // For a fragment route, navigation() creates and returns the object instead of starting
        // anything; the result is cast to Fragment.
        return (Fragment) ARouter.getInstance().build(HomeRouterTable.PATH_FRAGMENT_HOME)
                .greenChannel()
                .navigation();
    }

    public static void navigateHomeHmvodMoviePage(boolean is5gZone, String detailUrl) {
        // Both values travel as Intent extras under these exact keys, which the target activity
        // must read with the same names.
        ARouter.getInstance().build(HomeRouterTable.PATH_ACTIVITY_HMVOD_MOVIE)
                .withBoolean("is5gZone", is5gZone)
                .withString("detailUrl", detailUrl)
                .greenChannel()
                .navigation();
    }

    public static void navigateHomeHmvodTvPage(boolean is5gZone, String seasonDetailUrl) {
        // Same as the movie route, except the URL extra key is seasonDetailUrl.
        ARouter.getInstance().build(HomeRouterTable.PATH_ACTIVITY_HMVOD_TV)
                .withBoolean("is5gZone", is5gZone)
                .withString("seasonDetailUrl", seasonDetailUrl)
                .greenChannel()
                .navigation();
    }

    public static IHomeService getHomeService() {
        // For an IProvider route, ARouter creates the provider once and caches it, so every call
        // here returns the same service and its state, including registered listeners.
        return (IHomeService) ARouter.getInstance().build(HomeRouterTable.PATH_SERVICE_HOME).navigation();
    }

}
