package com.component.module_base.statistics.common.page;

import java.util.Map;

/**
 * 页面访问统计页面实现此接口
 */
public interface Page {

    /**
     * 页面开始
     */
    void pageStart();

    /**
     * 页面停止
     */
    void pageStop();

    /**
     * page参数
     */
    Map<String, String> pageParameters();

}
