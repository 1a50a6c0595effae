/*
 * Page view contract that adds a splash refresh hook to `PageView`.
 */
package com.component.component_splash;

import com.component.module_base.page.PageView;

public interface SplashPageView extends PageView{

  void refreshSplashView();
}
