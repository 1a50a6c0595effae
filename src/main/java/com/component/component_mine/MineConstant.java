/*
 * Constants shared by the mine module: the login-interceptor extra name and value, layout type
 * ids, the category list URL, a countdown length, and the keys used for cached values.
 */
package com.component.component_mine;

import com.component.component_common.http.HttpRequestManager;

public class MineConstant {

    public static final String MINE_LOGIN_INTERCEPTOR_WITH_PATH = "navigation_path";
    public static final int MINE_LOGIN_INTERCEPTOR_EXTRA = 10000;

    public static final int LAYOUT_CATEGORY_TYPE = 0x000;
    public static final String MINE_CATEGORY_LAYOUT = "Personal center";
    public static final int LAYOUT_WATCH_HISTORY_TYPE = 0x001;
    /**
     * Built once, when the class loads. EPG_ROOT_URL is used as a format string with "mPage" as
     * its argument, and a fixed catId parameter is appended.
     */
    public static final String MINE_CATEGORY_LIST_REQUEST_URL = String.format(HttpRequestManager.EPG_ROOT_URL, "mPage") + "&catId=1734" ;


    public static final int FETCH_SMS_CODE_COUNTDOWN_TIME = 180;

    /**
     * These strings are the storage keys. Renaming one leaves any values saved under the old name
     * unreachable.
     */
    public static final String USER_INFO_CACHE_KEY="userInfo";
    public static final String AREA_CODE_CACHE_KEY="areaCode";
    public static final String CTM_TOKEN_CACHE_KEY="ctmToken";
    public static final String TVB_PRE_LOGIN_TOKEN_CACHE_KEY="tvbPreLoginToken";
    public static final String TVB_PRE_LOGIN_TOKEN_TIME_CACHE_KEY="tvb_pre_login_time_cache_key";
    public static final String HMVOD_LOGIN_TOKEN_TIME_CACHE_KEY="hmvod_login_time_cache_key";

    public static final String LAST_LOGOUT_REASON_KEY="lastLogoutReason";
}
