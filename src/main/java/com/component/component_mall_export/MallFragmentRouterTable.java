package com.component.component_mall_export;

/**
 * 商城页面组件维护的路由表
 */
public interface MallFragmentRouterTable {

    /**
     * 商城使用到的page,子page统一使用mall/ 前缀，这样就可以进行分组
     */
    /**
     * 商城页面fragment
     */
    String PATH_FRAGMENT_MALL="/mall/MallFragment";

    /**
     * 商城搜索页面
     */
    String PATH_MALL_SEARCH="/mall/search";

    /**
     * 商城更多页面
     */
    String PATH_MALL_MORE="/mall/more";

    /**
     * 筛选功能页面
     */
    String PATH_MALL_FILTER="/mall/filter";

    /**
     * 商城详情模板页面
     */
    String PATH_MALL_DETAIL="/mall/detail";


    /**
     * 注册商城的service
     */
    String PATH_SERVICE_MALL ="/mall/MallFragmentService";

}
