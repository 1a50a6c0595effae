/*
 * Holds the splash image request URL and the keys under which the splash tasks share values
 * through the chain callback.
 */
package com.component.component_splash;

import com.component.component_common.http.HttpRequestManager;

public final class SplashConstant {

  // url mStartImage
  public static final String SPLASH_IMG_REQUEST_URL = String.format(HttpRequestManager.EPG_ROOT_URL,
      "mStartImage");


  /**
   * `FetchNetSplashImgTask` writes the URL and stay time, `LoadLocalGifTask` writes the decoder,
   * and `DealJumpTask` reads all three.
   */
  public static final String KEY_NET_IMG_URL = "key_net_img_url";
  public static final String KEY_STAY_TIME = "key_stay_time";
  public static final String KEY_GIF_DECODER = "key_gif_decoder";
}
