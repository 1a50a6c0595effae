/*
 * Base address of the portal and the coupon template link built from it.
 */
package com.component.component_detail;

/**
 * 路径
 */

public final class URL {
    public static final String DOMAIN = "https://www.portal.example";


    public static final String URL_FRONT_LINK = DOMAIN +"/coupon/template/";
}
