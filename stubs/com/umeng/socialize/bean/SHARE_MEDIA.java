// Stand-in for the Umeng share SDK's com.umeng.socialize.bean.SHARE_MEDIA (not served): the share
// targets, each with the package of the app that takes the share.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm"),
    FACEBOOK("com.facebook.katana"),
    WHATSAPP("com.whatsapp"),
    INSTAGRAM("com.instagram.android");

    private final String targetPackage;

    SHARE_MEDIA(String targetPackage) {
        this.targetPackage = targetPackage;
    }

    public String getTargetPackage() {
        return targetPackage;
    }
}
