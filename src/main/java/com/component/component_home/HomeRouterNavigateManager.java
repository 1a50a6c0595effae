/*
 * Static helpers that open home module pages through the router, using paths from
 * HomeRouterPathTable. Arguments travel as extras under the key strings written in each builder
 * chain. Most helpers use greenChannel, which skips the router's interceptors. The
 * channel-like-setting helper instead resolves the route by hand, so that a fragment can start it
 * and receive a result.
 */
package com.component.component_home;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.component.component_home.activity.filter.model.FilterConditionDataModel;
import com.component.component_home.fragment.myty.model.MytvModel;
import com.component.component_home.fragment.tvb.model.TvbModel;

import java.util.ArrayList;

public final class HomeRouterNavigateManager {

    /**
     * Passes the whole model as one Serializable extra under model, so TvbModel has to stay
     * Serializable for this call to compile.
     */
    public static void navigateTvbMorePage(TvbModel model) {
        ARouter.getInstance().build(HomeRouterPathTable.PATH_PAGE_TVB_MORE)
                .withSerializable("model", model)
                .greenChannel().navigation();
    }

    /**
     * All three values are plain string extras under keys named after the parameters.
     */
    public static void navigateMorePage(String url, String layout, String title) {
        ARouter.getInstance().build(HomeRouterPathTable.PATH_PAGE_MORE)
                .withString("url", url)
                .withString("layout", layout)
                .withString("title", title)
                .greenChannel()
                .navigation();
    }

    /**
     * Unlike the three-string overload, this one puts the model text under json and the category
     * id under url. The target therefore receives a category id in the slot where the other
     * overload sends a URL.
     */
    public static void navigateMorePage(String model, String layout, String categoryid, String title) {
        ARouter.getInstance().build(HomeRouterPathTable.PATH_PAGE_MORE)
                .withSerializable("json", model)
                .withString("url", categoryid)
                .withString("layout", layout)
                .withString("title", title)
                .greenChannel()
                .navigation();
    }

    /**
     * 进入专题页面
     *
     * @param requestUrl 专题页请求地址
     */
    public static void navigateSubjectPage(String requestUrl) {
        ARouter.getInstance().build(HomeRouterPathTable.PATH_PAGE_SUBJECT)
                .withString("url", requestUrl)
                .greenChannel()
                .navigation();
    }

    /**
     * 进入筛选页面
     *
     * @param categoryName 页面分类名称
     */
    public static void navigateFilterPage(String Content, String categoryid, String categoryName) {
        // The category id goes under categoryId with a capital I, while the content and name go
        // under content and categoryName.
        ARouter.getInstance().build(HomeRouterPathTable.PATH_PAGE_FILTER)
                .withString("content", Content)
                .withString("categoryId", categoryid)
                .withString("categoryName", categoryName)
                .greenChannel()
                .navigation();
    }

    /**
     * 进入游戏筛选页面
     *
     * @param parentCategoryCode  选中父分类的categoryCode。
     * @param allGameRequestUrl   获取游戏的请求url地址。
     * @param selectPosition      选中父分类在父分类集合中的position，帮助子分类界面定位，进行选中父分类的高亮。
     * @param selectSubCategories 选中父分类所有子分类集合
     */
    public static void navigateGameFilterPage(String parentCategoryCode, String allGameRequestUrl,
                                              int selectPosition, ArrayList<FilterConditionDataModel.DataBean.ListBeanX.ListBean> selectSubCategories) {

        // selectPosition is sent as an int, and the sub-category list goes under allLabelData as a
        // Parcelable list, so ListBean must be Parcelable. The parent code is sent under
        // categoryCode.
        ARouter.getInstance().build(HomeRouterPathTable.PATH_PAGE_BLACKNUT_GAME_FILTER)
                .withString("categoryCode", parentCategoryCode)
                .withString("allGameRequestUrl", allGameRequestUrl)
                .withInt("selectPosition", selectPosition)
                .withParcelableArrayList("allLabelData", selectSubCategories)
                .greenChannel()
                .navigation();
    }

    /**
     * 进入频道喜好设定页面
     *
     * @param fragment    请求的Fragment
     * @param requestCode 请求码
     */
    public static void navigateChannelLikeSettingPage(Fragment fragment, int requestCode) {
        // Builds the route without navigating, so that the fragment itself can start it and get
        // the result in its onActivityResult under requestCode.
        Postcard postcard = ARouter.getInstance().build(HomeRouterPathTable.PATH_PAGE_CHANNEL_LIKE_SETTING);
        // completion fills in the destination class and extras from the route table; without it,
        // getDestination would have nothing to return.
        LogisticsCenter.completion(postcard);
        // Uses the fragment's context, so the fragment must be attached when this runs.
        Intent intent = new Intent(fragment.getContext(), postcard.getDestination());
        // Copies whatever extras the postcard holds; none are added by this helper.
        intent.putExtras(postcard.getExtras());
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 进入我的电视更多页面
     *
     * @param model mytv的model
     */
    public static void navigateMyTvMorePage(MytvModel model) {
        // Same pattern as the TVB helper: MytvModel is passed whole as a Serializable extra under
        // model.
        ARouter.getInstance().build(HomeRouterPathTable.PATH_PAGE_MYTV_MORE)
                .withSerializable("model", model)
                .greenChannel().navigation();
    }

}
