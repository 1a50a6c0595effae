/*
 * Route path strings for home module pages, all under the /home/ group. HomeRouterNavigateManager
 * builds its routes from these values, so a change here alters every matching jump.
 */
package com.component.component_home;

public interface HomeRouterPathTable {
    String PATH_PAGE_MORE = "/home/MoreActivity";
    //更多页面TVB
    String PATH_PAGE_TVB_MORE = "/home/TvbMoreActivity";

    String PATH_PAGE_SUBJECT = "/home/SubjectActivity";
    String PATH_PAGE_SEARCH = "/home/SearchActivity";
    String PATH_PAGE_FILTER = "/home/FilterActivity";
    String PATH_PAGE_CHANNEL_LIKE_SETTING = "/home/ChannelLikeSettingActivity";
    String PATH_PAGE_BLACKNUT_GAME_FILTER = "/home/BlacknutGameFilterActivity";
    //我的电视更多页面
    String PATH_PAGE_MYTV_MORE = "/home/MyTvMoreActivity";
}
