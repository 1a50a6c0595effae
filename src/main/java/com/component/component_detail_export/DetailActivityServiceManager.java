/*
 * Static helpers that each build an ARouter postcard from a path in DetailActivityRouterTable.
 * They attach extras under the Detail_Key names and navigate at once. Every page route calls
 * greenChannel, which makes ARouter skip its interceptors for that jump. getDetailActivityService
 * resolves the service path to a provider instead of opening a page.
 */
package com.component.component_detail_export;

import com.alibaba.android.arouter.launcher.ARouter;

import java.io.Serializable;

public class DetailActivityServiceManager {

    /**
     * The receiving page must read these extras under the same Detail_Key names; playNum goes as
     * an int extra, and the rest go as strings.
     */
    public static void navigateVodDetailPage(String jsonUrl, String layout, String category_id, String category_name, int playNum) {
        ARouter.getInstance()
                .build(DetailActivityRouterTable.PATH_PAGE_VOD_DETAIL)
                .withString(Detail_Key.JSON_URL, jsonUrl)
                .withString(Detail_Key.ASSET_LAYOUT, layout)
                .withString(Detail_Key.CATEGORY_ID, category_id)
                .withString(Detail_Key.CATEGORY_NAME, category_name)
                .withInt(Detail_Key.PLAY_NUM, playNum)
                .greenChannel()
                .navigation();
    }

    /**
     * The whole model goes as one Serializable extra, so the receiver gets a deserialized copy.
     */
    public static void navigateHmvodPlayPage(HmvodPlayModel hmvodPlayModel) {
        ARouter.getInstance()
                .build(DetailActivityRouterTable.PATH_PAGE_HMVOD_PLAY)
                .withSerializable(Detail_Key.HMVOD_PLAY_MODEL, hmvodPlayModel)
                .greenChannel()
                .navigation();
    }

    public static void navigateBlacknutGameDetailPage(String jsonUrl, String layout, String category_id, String category_name) {
        ARouter.getInstance()
                .build(DetailActivityRouterTable.PATH_PAGE_BLACKNUT_GAME_DETAIL)
                .withString(Detail_Key.JSON_URL, jsonUrl)
                .withString(Detail_Key.ASSET_LAYOUT, layout)
                .withString(Detail_Key.CATEGORY_ID, category_id)
                .withString(Detail_Key.CATEGORY_NAME, category_name)
                .greenChannel()
                .navigation();
    }

    public static void navigateOneplayGameDetailPage(String jsonUrl, String layout, String category_id, String category_name) {
        ARouter.getInstance()
                .build(DetailActivityRouterTable.PATH_PAGE_ONEPLAY_GAME_DETAIL)
                .withString(Detail_Key.JSON_URL, jsonUrl)
                .withString(Detail_Key.ASSET_LAYOUT, layout)
                .withString(Detail_Key.CATEGORY_ID, category_id)
                .withString(Detail_Key.CATEGORY_NAME, category_name)
                .greenChannel()
                .navigation();
    }

    /**
     * Only the JSON URL is passed, with no layout or category extras.
     */
    public static void navigateLiveDetailPage(String jsonUrl) {
        ARouter.getInstance()
                .build(DetailActivityRouterTable.PATH_PAGE_LIVE_DETAIL)
                .withString(Detail_Key.JSON_URL, jsonUrl)
                .greenChannel()
                .navigation();
    }

    /**
     * Accepts any Serializable, so the receiver must know the concrete type in order to cast it.
     */
    public static void navigateLiveConfirmOrderPage(Serializable liveDetailData) {
        ARouter.getInstance()
                .build(DetailActivityRouterTable.PATH_PAGE_LIVE_CONFIRM_ORDER)
                .withSerializable(Detail_Key.Live_Detail_Data, liveDetailData)
                .greenChannel()
                .navigation();
    }

    /**
     * ARouter returns the provider instance for a service path, and it is cast to
     * IDetailActivityService.
     */
    public static IDetailActivityService getDetailActivityService() {
        return (IDetailActivityService) ARouter.getInstance().build(DetailActivityRouterTable.PATH_SERVICE_DETAIL).navigation();
    }
}
