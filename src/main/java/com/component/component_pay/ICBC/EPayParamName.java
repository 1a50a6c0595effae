/*
 * Holds the ICBC ePay request parameter key names as string constants on a source-retained
 * annotation. Fields of an annotation type are implicitly public static final, and the annotation
 * itself does not survive compilation.
 */
package com.component.component_pay.ICBC;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @describe ICBC参数字段
 */

@Retention(RetentionPolicy.SOURCE)
public @interface EPayParamName {

    public static final String Param_Key_token = "token";
    public static final String Param_Key_amount = "amount";
    public static final String Param_Key_merAcct = "merAcct";
    public static final String Param_Key_goodsName = "goodsName";
    /**
     * The value is all lowercase, unlike the constant name, so code should use the constant rather
     * than retyping a camelCase form.
     */
    public static final String Param_Key_orderId = "orderid";
    public static final String Param_Key_openUrl = "openUrl";
    public static final String Param_Key_tmerID = "tmerID";
    public static final String Param_Key_merID = "merID";
    public static final String Param_Key_curType = "curType";
    public static final String Param_Key_areaCode = "areaCode";
    public static final String Param_Key_orderDate = "orderDate";
    public static final String Param_Key_merCert = "merCert";
    public static final String Param_Key_merSignMsg = "merSignMsg";
    public static final String Param_Key_merURL = "merURL";
    public static final String Param_Key_appID = "appID";
    public static final String Param_Key_appCustID = "appCustID";
    public static final String Param_Key_dse_locale = "dse_locale";
}
