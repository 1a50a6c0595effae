package com.component.module_base.statistics.behavior;

import java.util.Map;

/**
 * 自定义行为埋点实现此接口
 */
public interface Behavior {
    /**
     * 参数
     */
    Map<String, String> parameters();

    /**
     * HTTP请求头部
     */
    Map<String, String> headers();
}
