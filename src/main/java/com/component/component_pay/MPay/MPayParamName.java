/*
 * Collects the MPay request parameter key names as constants on a source-retained annotation, so
 * the annotation leaves nothing at runtime. The constants are compile-time string literals and are
 * inlined into the code that uses them.
 */
package com.component.component_pay.MPay;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @describe Mpay参数字段
 */

@Retention(RetentionPolicy.SOURCE)
public @interface MPayParamName {

    /**
     * 商户交易号
     */
    public static final String Param_Key_out_trade_no = "out_trade_no";
    /**
     * 订单名字
     */
    public static final String Param_Key_subject = "subject";
    /**
     * 订单交易金额
     */
    public static final String Param_Key_total_amount = "total_amount";
    /**
     * 交易模式
     */
    public static final String Param_Key_trade_mode = "trade_mode";
    /**
     * 商户Appid
     */
    public static final String Param_Key_app_id = "app_id";
    /**
     * 业务内容
     */
    public static final String Param_Key_biz_content = "biz_content";
    /**
     * 接口名称
     */
    public static final String Param_Key_api_name = "api_name";
    /**
     * 业务API编码
     */
    public static final String Param_Key_biz_api_code = "biz_api_code";
    /**
     * These keys have no description; each value equals the part of the constant name after
     * Param_Key_.
     */
    public static final String Param_Key_sign_type = "sign_type";
    public static final String Param_Key_sign = "sign";
    public static final String Param_Key_charset = "charset";
    public static final String Param_Key_version = "version";
    public static final String Param_Key_timestamp = "timestamp";
    public static final String Param_Key_data_type = "data_type";

}
