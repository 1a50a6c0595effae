/*
 * Marker provider interface that SplashServiceManager casts the router's service lookup result to.
 */
package com.component.component_export_splash;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ISplashService extends IProvider {

}
