/*
 * Splash screen activity reached through the `/splash/SplashActivity` router path; it is also the
 * page view its view model talks to. On create it goes full screen, then runs a task chain: fetch
 * the network splash image data, then show that image for its stay time. When the chain finishes,
 * the launch intent picks the destination. A VIEW intent with scheme `ctm` goes to home for path
 * `/home`, or to home carrying an asset detail URL and play number for `/vodDetail`. A normal
 * launcher start goes straight home. The swipe and lifecycle hooks are empty, and swipe opening is
 * off.
 */
package com.component.component_splash;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.component.component_common.http.HttpRequestManager;
import com.component.component_home_export.HomeServiceManager;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.component_splash.databinding.ActivitySplashBinding;
import com.component.component_splash.task.DealJumpTask;
import com.component.component_splash.task.FetchNetSplashImgTask;
import com.component.component_splash.task.SplashPageTask;
import com.component.module_base.page.BaseActivity;
import com.component.module_base.task.PageTask;
import com.githang.statusbar.StatusBarCompat;
import com.lanmerel.tv.framework.executor.Task;
import com.lanmerel.tv.framework.executor.impl.ReactTaskChain;
import com.lanmerel.tv.log.L;

@Route(path = "/splash/SplashActivity")
public class SplashActivity extends BaseActivity<SplashViewModel, ActivitySplashBinding> implements SplashPageView {

  public static final String TAG = "SplashActivity";

  @Override
  public PageTask getPageTask() {
    // A new page task is built on each call, wrapping this activity.
    return new SplashPageTask(this);
  }

  @Override
  public SplashViewModel createViewModel() {
    // The activity passes itself as the `SplashPageView` the view model calls back into.
    return new SplashViewModel(getApplication(), this, new SplashPageModel());
  }



  @Override
  public void refreshSplashView() {

  }

  @Override
  public boolean requireOpenSwipeFlag() {
    return false;
  }

  @Override
  public void onActivitySwipeStart() {

  }

  @Override
  public void onActivitySwipeOpened() {

  }

  @Override
  public void onActivitySwipeClosed() {

  }

  @Override
  public void onActivitySwipeRelease() {

  }

  @Override
  public void doCreate() {
    // Hides the navigation bar and lets layout extend under it; sticky immersive mode only shows
    // the bars briefly after a swipe.
    getWindow().getDecorView().setSystemUiVisibility(
        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.transparent), false);
    // Order matters. `DealJumpTask` reads the image URL and stay time that `FetchNetSplashImgTask`
    // stores in the shared callback, so the fetch must run first.
    ReactTaskChain.from(0)
        .add(new FetchNetSplashImgTask(SplashActivity.this)) // 更新EPG广告图片资源
        .add(new DealJumpTask(SplashActivity.this, mViewBinding.netSplashImg)) // 处理跳转
        .proceed(new Task.Chain.SubCallback() {
          @Override
          public void onFinish(int errorCode, String message) {
            super.onFinish(errorCode, message);
            L.e(TAG,"-----onFinish-----");
            // A VIEW intent with null data, another scheme, or any other path reaches no
            // navigation call in this branch.
            if (TextUtils.equals(getIntent().getAction(),Intent.ACTION_VIEW)) { // 第三方启动应用
              Uri data = getIntent().getData();
              if (data != null) {
                String scheme = data.getScheme();
                String path = data.getPath();
                L.e(TAG, "onFinish:::scheme--->>>" + scheme + ":::path--->>>" + path);
                if (TextUtils.equals(scheme, "ctm")) { // 跳转类型符合
                  if (TextUtils.equals(path,"/home")) { // 跳转类型----点击跳转首页
                    HomeServiceManager.navigateHomePage(SplashActivity.this, MineFragmentServiceManager.getMineFragmentService()
                        .getLoginNavigationCallback(SplashActivity.this));
                  } else if (TextUtils.equals(path, "/vodDetail")) { // 跳转类型----点击跳转到点播视频详情
                    // For example, `playNum=3` gives 3, while a missing value or `abc` leaves -1
                    // and only logs.
                    String playNum = data.getQueryParameter("playNum");
                    int num = -1;
                    if (!TextUtils.isEmpty(playNum)) {
                      try {
                        num = Integer.parseInt(playNum);
                      } catch (NumberFormatException e) {
                        L.e(TAG, "onFinish:::invalid playNum--->>>" + playNum);
                      }
                    }
                    // `EPG_ROOT_URL` is a format string filled with `mAsset`. The asset id is
                    // appended with `&` and URI-encoded, so an id `a b` becomes `a%20b`.
                    String url = String.format(HttpRequestManager.EPG_ROOT_URL, "mAsset");
                    HomeServiceManager.navigateHomePage(SplashActivity.this, String.format("%s&assetId=%s", url,Uri.encode(data.getQueryParameter("assetId"))),num,
                        MineFragmentServiceManager.getMineFragmentService()
                            .getLoginNavigationCallback(SplashActivity.this));
                  }
                }
              }
            } else { // 点击应用图标启动应用
              // The chain's end is reached without a VIEW action, so home opens with the login
              // navigation callback.
              HomeServiceManager.navigateHomePage(SplashActivity.this,MineFragmentServiceManager.getMineFragmentService()
                  .getLoginNavigationCallback(SplashActivity.this));
            }
          }
        });
  }

  @Override
  public void doStart() {}

  @Override
  public void doResume() {}

  @Override
  public void doStop() {}

  @Override
  public void doPause() {}

  @Override
  public void doDestroy() {}
}
