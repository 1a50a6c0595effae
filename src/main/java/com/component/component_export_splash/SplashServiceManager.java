/*
 * Static entry points that open the splash page or fetch the splash service through the router,
 * using the paths from SplashRouterTable.
 */
package com.component.component_export_splash;

import com.alibaba.android.arouter.launcher.ARouter;

public class SplashServiceManager {
    /**
     * 跳转启动页面
     */
    public static void navigateSplashPage() {
        // greenChannel skips the router's interceptors for this jump.
        ARouter.getInstance().build(SplashRouterTable.PATH_PAGE_SPLASH).greenChannel().navigation();
    }
    public static ISplashService getSplashService(){
        return (ISplashService) ARouter.getInstance().build(SplashRouterTable.PATH_SERVICE_SPLASH).navigation();
    }
}
