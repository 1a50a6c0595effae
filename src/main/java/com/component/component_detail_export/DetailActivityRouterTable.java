/*
 * ARouter paths for the detail module's pages, plus the path of its service provider.
 * DetailActivityServiceManager routes through these.
 */
package com.component.component_detail_export;

public interface DetailActivityRouterTable {
    String PATH_PAGE_VOD_DETAIL = "/detail/DetailActivity";
    String PATH_PAGE_HMVOD_PLAY = "/detail/HmvodPlayActivity";
    String PATH_PAGE_BLACKNUT_GAME_DETAIL = "/detail/BlacknutGameDetailActivity";
    String PATH_PAGE_ONEPLAY_GAME_DETAIL = "/detail/OneplayGameDetailActivity";
    String PATH_PAGE_LIVE_DETAIL = "/detail/LiveActivity";
    String PATH_PAGE_LIVE_CONFIRM_ORDER = "/detail/LiveConfirmOrderActivity";

    String PATH_SERVICE_DETAIL = "/detail/DetailActivityService";
}
