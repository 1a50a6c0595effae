/*
 * Holds the share target codes that UmengSharePushManager maps to SDK platforms; other values fall
 * back to WeChat there.
 */
package com.component.component_share.share;

public @interface SharePlatform {
    int share_platform_wx = 1;
    int share_platform_wx_circle = 2;
    int share_platform_facebook = 3;
    int share_platform_whatsapp = 4;
    int share_platform_instagram = 5;

}
