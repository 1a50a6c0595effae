/*
 * Static helpers for opening the mall pages through ARouter. Each one builds a postcard from a
 * path in MallFragmentRouterTable and calls navigation(). The fragment and service getters cast
 * the object that navigation() returns. The four page helpers attach a Key as the extra "key". The
 * JSON helper sends a String as the extra "json" to the same detail route.
 */
package com.component.component_mall_export;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.component.component_mall_export.key.Key;

/**
 * 商城管理类，用于商城页面的导航跳转
 */
public class MallFragmentServiceManager {

    /**
     * 获取商城页面的fragment实例
     */
    public static Fragment getMallFragmentInstance(){
       // greenChannel() makes ARouter skip its interceptors for this route. The cast passes a null
       // result through unchanged.
       return  (Fragment) ARouter.getInstance().build(MallFragmentRouterTable.PATH_FRAGMENT_MALL).greenChannel().navigation();
    }
    /**
     * 获取商城的数据管理Service
     */
    public static IMallFragmentService getMallFragmentService(){
        // This is the only helper here that does not call greenChannel(), and it returns the
        // provider that is registered under PATH_SERVICE_MALL.
        return   (IMallFragmentService)ARouter.getInstance().build(MallFragmentRouterTable.PATH_SERVICE_MALL).navigation();
    }

    /**
     * 搜索页路由跳转
     */
    public static void navigateSearchPage(Key key){
        // Key is Serializable, so it travels as the extra named "key". The target page has to read
        // that same name.
        ARouter.getInstance().build(MallFragmentRouterTable.PATH_MALL_SEARCH)
                .withSerializable("key",key)
                .greenChannel().navigation();
    }


    /**
     *更多页的导航
     */
    public static void navigateMorePage(Key key){
        ARouter.getInstance().build(MallFragmentRouterTable.PATH_MALL_MORE)
                .withSerializable("key",key)
                .greenChannel().navigation();
    }

    /**
     * 筛选页面的导航
     */
    public static void navigateFilterPage(Key key){
        ARouter.getInstance().build(MallFragmentRouterTable.PATH_MALL_FILTER)
                .withSerializable("key",key)
                .greenChannel().navigation();

    }

    /**
     * 商城详情页路由导航
     */
    public static void navigateDetailPage(Key key){
        ARouter.getInstance().build(MallFragmentRouterTable.PATH_MALL_DETAIL)
                .withSerializable("key",key)
                .greenChannel().navigation();
    }

    /**
     * 详情页json形式
     */
    public static void navigateDetailPageJson(String json){
        // Same route as navigateDetailPage, but it carries a String extra named "json" instead of
        // a Key named "key", so the detail page gets only one of the two.
        ARouter.getInstance().build(MallFragmentRouterTable.PATH_MALL_DETAIL)
                .withString("json",json)
                .greenChannel().navigation();
    }
}
