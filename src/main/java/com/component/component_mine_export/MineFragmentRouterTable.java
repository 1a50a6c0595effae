/*
 * Route paths and string keys shared between the mine component and its callers, so both sides
 * name pages, the service and playback flags by the same constant text. Each path's first segment,
 * mine, is its ARouter group, so all of these routes are loaded together when the group is first
 * used.
 */
package com.component.component_mine_export;

/**
 * Fields declared in an interface are implicitly public static final, so the differing modifier
 * lists below all mean the same thing; a path must match its route registration exactly or
 * navigation finds nothing.
 */
public interface MineFragmentRouterTable {
    //--------------------------------------------------------------------页面--------------------------------------------------------------------
    //我的Fragment页面
    static final String PATH_FRAGMENT_MINE = "/mine/MineFragment";

    //登录页面
    static final String PATH_PAGE_LOGIN = "/mine/LoginActivity";

    //扫码页面
    final static String PATH_PAGE_SCAN_QR_CODE = "/mine/ScanQRCodeActivity";

    //填写邮箱页面
    final static String PATH_PAGE_FILL_IN_EMAIL = "/mine/FillInEmailActivity";

    //通用Web页面
    final static String PATH_PAGE_COMMON_WEB = "/mine/CommonWebActivity";

    //历史记录页面
    final static String PATH_PAGE_HISTORY = "/mine/HistoryActivity";

    //会员中心页面
    final static String PATH_PAGE_VIP_CENTER = "/mine/VipCenterActivity";

    //设置家长锁页面
    final static String PATH_PAGE_SET_PARENTAL_LOCK = "/mine/SetParentalLockActivity";

    //--------------------------------------------------------------------服务及其他--------------------------------------------------------------------
    //创建我的Fragment服务的入口
    static final String PATH_SERVICE_FRAGMENT_MINE = "/mine/MineFragmentService";

    //----------------------------------------------------------------------------------------------------------常量----------------------------------------------------------------------------------------------------------

    //净网赛：wifi定义传递key
    public static final String KEY_WIFI_DEFINITION_FLAG = "key_wifi_definition_flag";

    //净网赛：网络定义传递key
    public static final String KEY_NET_DEFINITION_FLAG = "key_net_play_flag";

    //净网赛：是否自动播放
    public static final String KEY_AUTO_PLAY_FLAG = "key_auto_play_flag";

    //净网赛：是否继续播放
    public static final String KEY_CONTINUE_PLAY_FLAG = "key_continue_play_flag";
}
