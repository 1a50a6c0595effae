/*
 * Holds keys, numeric view-type codes, layout identifier strings and request URLs for the home
 * module. Every URL is built in the static initializer from HttpRequestManager roots and, for
 * banners, the disk-cached LANG value, so it is fixed once the class loads. Templates that still
 * contain %s or %d must be filled with String.format by the caller, in slot order. The integer
 * codes form separate groups whose values overlap, so a code only has meaning inside its own
 * group.
 */
package com.component.component_home;

import com.component.component_common.http.HttpRequestManager;

import lanmerel.tv.cache.CacheHelper;

public final class HomeConstant {
    public static final String FIRST_USE_FLAG = "first_use";
    public static final String KEY_PARENTAL_LOCK_STATUS_FLAG = "parentalLockStatus";

    public static final String KEY_CONFIG_DATA_FLAG = "config_data";

    /**
     * Request code meant for navigateChannelLikeSettingPage, which forwards it to
     * Fragment.startActivityForResult so the result can be matched on return.
     */
    public static final int HOME_JUMP_CHANNEL_LIKE_SETTING_PAGE_REQUEST_CODE = 1;

    /**
     * Tab item codes: negative values mark placeholder rows (-100 empty, -101 no more data, -1
     * large column background) and non-negative ones mark content layouts. Every value in this
     * group, including the live-tab codes, is distinct from the others.
     */
    public static final int Home_Tab_Item_Empty_View = -100;
    public static final int Home_Tab_Item_Column_Big_Bg = -1;
    public static final int Home_Tab_Item_Special_Subject = 0;//专题view
    public static final int Home_Tab_Item_Banner_View = 1;
    public static final int Home_Tab_Item_Vertical_Recommend6_More_View = 2;//竖向3排两列推荐，中间有更多按钮
    public static final int Home_Tab_Item_Horizontal_Recommend_View = 3;//横向推荐列表
    /**
     * 6个图片 | 更多XXX
     */
    public static final int Home_Tab_Item_Horizontal_Recommend6_More_View = 4;//横向header+推荐列表
    public static final int Home_Tab_Item_Horizontal_Recommend6_View = 5;
    public static final int Home_Tab_Item_Horizontal_Recommend_CP_HMVOD_Movie = 11; //HMVOD-电影
    public static final int Home_Tab_Item_Horizontal_Recommend_CP_HMVOD_Series = 12;//HMVOD-系列剧
    public static final int Home_Tab_Item_Horizontal_Recommend_CP_TVB = 13;//TVB推荐

    public static final int Home_Live_Tab_Item_Recommend6_More_view = 16;//横向header+推荐列表(直播跟tab首页稍有区别)
    public static final int Home_Live_Tab_Item_Recommend6_More_view_NEW = 17;
    /**
     * Game item codes reuse numbers from the tab group (-1, 0, 1, 2, 3). For example, -1 is both
     * Home_Tab_Item_Column_Big_Bg and Home_Blacknut_Game_Item_No_More_Data_View, so compare them
     * only against codes of this group.
     */
    public static final int Home_Blacknut_Game_Item_Empty_View = -2;
    public static final int Home_Blacknut_Game_Item_No_More_Data_View = -1;
    public static final int Home_Blacknut_Game_Item_Banner_View = 0;
    public static final int Home_Blacknut_Game_Item_Label_View = 1;
    public static final int Home_Blacknut_Game_Item_Recommend_6_View = 2;
    public static final int Home_Blacknut_Game_Item_Horizontal_Pic_View = 3;
    /**
     * Belongs to the tab group even though it sits after the game codes; -101 keeps it apart from
     * Home_Tab_Item_Empty_View at -100.
     */
    public static final int Home_tab_Item_No_More_Data_View = -101;
    public static final int Home_Tab_Item_Page_Ad_View = 6;//page_hmvod，page_mangotv
    public static final int Home_tab_item_1_2_2 = 7;//推荐类型，1+2+2
    public static final int Home_tab_item_Title_Infinite_Horizontal = 8;//推荐类型，无限 标题+横向推荐
    public static final int Home_tab_item_Title_Infinite_Vertical = 9; //推荐类型，无限 标题+竖向推荐
    public static final int Home_tab_item_Slide = 10; //推荐类型，横版标题 滚动多行推荐
    public static final int Home_Tab_Item_Guess_Like_View = 19; //猜你喜欢
    public static final int Home_Live_Tab_Item_Banner_View = 15;//Banner（直播跟tab首页稍有区别）
    public static final int Home_tab_item_Single_Big_View = 18;//  l频道页：单个大图

    public static final int Home_Tab_Item_Live_Recommend4 = 14; //直播首页推荐4个频道

    /**
     * Built by concatenation, not formatting: the version, site ids and cached LANG value are read
     * once during class initialization. The trailing userId=%s is left for the caller's
     * String.format. A language changed later does not alter this string while the class stays
     * loaded.
     */
    public static final String HOME_BANNER_LIST_REQUEST_URL = HttpRequestManager.UDS_ROOT_URL + "banner/list?version=" + HttpRequestManager.UDS_VERSION +
            "&siteId=" + HttpRequestManager.platformCode + "&actualSiteId=" + HttpRequestManager.epgSiteId +
            "&localz=" + CacheHelper.getDisk().getAsString("LANG") + "&userId=%s";

    /**
     * Same prefix as the banner list URL, but it leaves two %s slots that must be filled in order:
     * userId, then linkObjIds.
     */
    public static final String HOME_UPDATE_BANNER_LIST_REQUEST_URL = HttpRequestManager.UDS_ROOT_URL + "banner/update?version=" + HttpRequestManager.UDS_VERSION +
            "&siteId=" + HttpRequestManager.platformCode + "&actualSiteId=" + HttpRequestManager.epgSiteId +
            "&localz=" + CacheHelper.getDisk().getAsString("LANG") + "&userId=%s&linkObjIds=%s";


    public static final String HOME_TAB_CHANNEL_DATA_KEY = "home_tab_channel_data_key";

    /**
     * Picks the API version by build type. The regex rewrites each &v=<value> up to the next & to
     * &v=2 in test builds and &v=16 otherwise; for example, ...&v=5&lang=x becomes
     * ...&v=16&lang=x. The root's placeholder is then filled with mHome. A root without &v= is
     * left unchanged by the replace.
     */
    public static final String HOME_CHANNEL_REQUEST_URL =
            String.format(com.component.component_common.BuildConfig.isTestEnvironment ?
                            HttpRequestManager.EPG_ROOT_URL.replaceAll("&v=[^&]*", "&v=2") :
                            HttpRequestManager.EPG_ROOT_URL.replaceAll("&v=[^&]*", "&v=16"), "mHome");

    /**
     * EPG_ROOT_URL serves as a format template whose placeholder takes the endpoint name, here
     * mConfig, keeping the root's own version parameter.
     */
    public static final String HOME_NOTIFY_REQUEST_URL = String.format(HttpRequestManager.EPG_ROOT_URL, "mConfig");

    /**
     * Layout identifier strings. Some values differ from their constant names; for example,
     * CTM_App_Page_Layout_Subject holds CTM_App_Page_Subject. Always match on the value, not the
     * name.
     */
    public static final String CTM_App_Category_MyTv = "CTM_App_Category_MyTV";//tvb跳转mytv
    public static final String CTM_App_Category_Live = "CTM_App_Category_Live";//Live List
    public static final String CTM_App_Category_Sort = "CTM_App_Category_Sort";

    public static final String HOME_SEARCH_HOT_WORDS_URL = String.format(HttpRequestManager.EPG_ROOT_URL, "mHotwords");

    /**
     * The endpoint is formatted first, then the keyword slot wd=%s is appended for the caller to
     * fill. Results are limited to a single page of 100.
     */
    public static final String HOME_SEARCH_RESULT_URL = String.format(HttpRequestManager.EPG_ROOT_URL, "mSearch")
            + "&wd=%s&pageNum=1&pageSize=100";

    //FilterActivity
    public static final String CTM_App_Page_Filter = "CTM_App_Page_Filter";
    public static final String CTM_App_Category_Cloud_Game = "CTM_App_Category_Game";//云游戏 跳转组合api 进入游戏筛选页面
    public static final String CTM_App_Category_HMVOD = "CTM_App_Category_Hmvod";//HMVOD 跳转组合api 进入页面
    public static final String CTM_App_Category_TVB = "CTM_App_Category_TVB";//TVB 跳转组合api 进入页面
    /**
     * Forces version 2 whatever the build type, and asks for the top level with categoryId=0.
     */
    public static final String HOME_FILTER_TOP_CATEGORY_URL = String.format(HttpRequestManager.EPG_ROOT_URL.replaceAll("&v=[^&]*", "&v=2"), "mParCategorys") + "&categoryId=0";

    /**
     * categoryId=%s is filled by the caller.
     */
    public static final String HOME_FILTER_CONDITION_URL = String.format(HttpRequestManager.EPG_ROOT_URL, "mCategorys") + "&categoryId=%s";

    /**
     * Two caller slots in order: categoryId as %s, then pageNum as %d, which needs an integer
     * argument. Page size is fixed at 10.
     */
    public static final String HOME_FILTER_CONTENT_URL = String.format(HttpRequestManager.EPG_ROOT_URL, "mFilter") + "&categoryId=%s&pageNum=%d&pageSize=10";

    public static final String CTM_App_Page_Layout_Subject = "CTM_App_Page_Subject";//Subject Page

    public static final String CTM_App_Horizontal_Live_MoreList = "CTM_App_Horizontal_Live_MoreList";

    public static final String CTM_App_Category_Title_Infinite_Vertical = "CTM_App_Category_Title_Infinite_Vertical";//无线推荐：标题+竖向推荐
    public static final String CTM_App_Category_Title_Infinite_Horizontal = "CTM_App_Category_Title_Infinite_Horizontal";//Category_Title_Infinite_Horizontal
    public static final String CTM_App_Horizontal_Pic_MoreList = "CTM_App_Horizontal_Pic_MoreList";//跳转组合接口后，组合分组接口，显示竖向的更多列表(横向，滑动显示三个，滑动可以多看几个)
    public static final String CTM_App_Game_Horizontal_Pic_MoreList = "CTM_App_Game_Horizontal_Pic_MoreList";
    public static final String CTM_App_Category_Title_1_2_2 = "CTM_App_Category_Title_1_2_2";//第一个 大图，第2个小图标题，第3个小图标题

    public static final String CTM_App_Category_Slide = "CTM_App_Category_Slide";//电视剧轮播;
    public static final String CTM_App_Page_Layout_Detail_Series = "CTM_App_Page_Detail_Series";//专辑
    public static final String CTM_App_Page_Layout_Detail_Movie = "CTM_App_Page_Detail_Movie";//电影

    //UDS
    public static final String CTM_App_MyTv_Category_Live_Layout = "MyTv_Category_Live";//mytv 直播;
    /**
     * The MyTv_ values drop the CTM_App_ prefix that most other layout values carry.
     */
    public static final String CTM_App_MyTv_Category_Vertical_Layout = "MyTv_Category_Vertical";//mytv 竖排;
    public static final String CTM_App_MyTv_Category_Banner_Layout = "MyTv_Category_Banner";//mytv 顶部轮播图;
    public static final String CTM_App_MyTv_Category_Single_Layout = "MyTv_Category_Single";//mytv 二级页面摆单个状图的;

    public static final String CTM_App_TVB_Category_Banner = "CTM_App_TVB_Category_Banner";//tvb 轮播图;
    /**
     * The value is CTM_App_Category_Title_Six, which lacks the TVB part of the constant name.
     */
    public static final String CTM_App_TVB_Category_Title_Six = "CTM_App_Category_Title_Six";//tvb 六行;

    //云游戏OnePlay
    public static final String CTM_App_Page_Layout_Detail_Oneplay_Game = "CTM_App_Page_Detail_Cloud_Game_O";  //oneplay 游戏
    public static final String CTM_App_Sub_Category_Cloud_Game_OnePlay = "CTM_App_Category_Game_oneplay";//云游戏

    public static final String UTV_App_Start_Window = "UTV_App_Start_Window";//用来控制每日弹出启动屏


    public static final String CTM_App_Page_Mangotv = "CTM_App_Page_Mangotv";  //mangotv 页面

    public static final String CTM_App_Page_Layout_Url = "CTM_App_Page_Url";//Native Page，接口url的替换
    public static final String UTV_App_Category_NEWS = "UTV_App_Category_NEWS";//News

    public static final String UTV_App_Category_H5 = "UTV_App_Category_H5";//H5 Page 也是native Page， 处理方式和上面NativePage一样

    //Filter 头部view可以控制部分显示
    public static final String CTM_App_Page_Layout_Full_Live = "CTM_App_Full_Live";//Full_Live 页面
    public static final String CTM_App_Page_Layout_Hmvod = "CTM_App_Page_HMVOD";//Page_HMVOD_Filter 页面
    public static final String CTM_App_Page_Layout_TVB = "CTM_App_Page_TVB";//Page_TVB 页面

    //Filter Detail(详情)
    public static final String CTM_App_Page_Layout_Detail_Column = "CTM_App_Page_Detail_Column";//bookings 电影/series 里面跳转filter页面的详情
    public static final String CTM_App_Page_Layout_Detail_Live = "CTM_App_Page_Detail_Live";//bookings live 里面跳转filter页面的详情

    /**
     * Holds the same string as CTM_App_Page_Filter, so a check against either constant matches the
     * same value.
     */
    public static final String CTM_App_Page_Layout_Filter = "CTM_App_Page_Filter";//filter 页面
    public static final String CTM_App_Page_Layout_Detail_Blacknut_Game = "CTM_App_Page_Detail_Cloud_Game";//游戏的详情
    public static final String CTM_App_Sub_Category_Cloud_Game_BlankNut = "CTM_App_Category_Game_blacknut";//黑坚果云游戏
    public static final String CTM_App_Page_Layout_Ad_Banner = "CTM_App_Ad_Banner";//接口需要参数adNum,广告个数
    public static final String CTM_App_Autopatch_Column = "CTM_App_Autopatch_Column";//接口地址替换CTM_App_Category_Autopatch_Column
    public static final int home_tab_item_recommend_10_max_size = 10;//tab首页推荐类型10个item的时候，只显示前10个
    public static final int home_tab_item_recommend_6_max_size = 6;//tab首页推荐类型6个item的时候，只显示前6个
    public static final int home_tab_item_recommend_7_max_size = 7;//tab首页推荐类型7个item的时候，只显示前7个
    public static final int home_tab_item_horizontal_pic_recommend_5_max_size = 5;
}
