/*
 * Page model holding one `SplashDataBean`. It starts non-null from the constructor, but the setter
 * can replace it with anything, including null.
 */
package com.component.component_splash;

import com.component.component_splash.model.SplashDataBean;
import com.component.module_base.page.PageModel;

public class SplashPageModel implements PageModel {

  public SplashDataBean splashDataBean;

  public SplashPageModel() {
    this.splashDataBean = new SplashDataBean();
  }

  public SplashDataBean getSplashDataBean() {
    return splashDataBean;
  }

  public void setSplashDataBean(SplashDataBean splashDataBean) {
    this.splashDataBean = splashDataBean;
  }
}
