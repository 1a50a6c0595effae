/*
 * Route path strings that SplashServiceManager hands to the router for the splash page and
 * service.
 */
package com.component.component_export_splash;

public interface SplashRouterTable {
    //启动页面
    String PATH_PAGE_SPLASH = "/splash/SplashActivity";
    //启动页面服务
    String PATH_SERVICE_SPLASH = "/splash/SplashService";
}
