/*
 * Splash service registered with ARouter under `/splash/SplashService` so other modules can reach
 * it; its `init` ignores the context.
 */
package com.component.component_splash.impl;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.component.component_export_splash.ISplashService;

@Route(path = "/splash/SplashService")
public class SplashServiceImpl implements ISplashService {

  @Override
  public void init(Context context) {

  }
}
