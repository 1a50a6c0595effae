/*
 * First chain step. It requests the splash image data with a GET and parses it into
 * `SplashDataBean`. On success it waits 500 ms on the main looper, then stores the image URL and
 * stay time in the callback when the URL is non-empty, starts a Glide disk preload of that image,
 * and proceeds. On failure it only logs and proceeds after the same delay. Both outcomes let the
 * chain continue.
 */
package com.component.component_splash.task;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.component.component_common.http.HttpRequestManager;
import com.component.component_splash.SplashConstant;
import com.component.component_splash.model.SplashDataBean;
import com.lanmerel.tv.framework.MainLooper;
import com.lanmerel.tv.framework.executor.Task;
import com.lanmerel.tv.log.L;

public class FetchNetSplashImgTask implements Task {
    public static final String TAG = "FetchNetSplashImgTask";
    public final Context context;

    public FetchNetSplashImgTask(Context context) {
        this.context = context;
    }

    @Override
    public void execute(int ctx, Chain chain, Chain.Callback callback) {
        HttpRequestManager.getInstance().httpGetRequest(SplashConstant.SPLASH_IMG_REQUEST_URL,SplashDataBean.class,new HttpRequestManager.OnHttpRequestListener<SplashDataBean>() {

            @Override
            public void onRequestSuccess(SplashDataBean splashDataBean) {
                L.e(TAG,"mStartImage request success");
                // get 请求成功，执行下一个任务
                MainLooper.postDelayed_(new Runnable() {
                    @Override
                    public void run() {
                        // A null bean, null data or empty URL leaves the keys unset, so
                        // `DealJumpTask` sees no URL and proceeds at once.
                        if (splashDataBean != null && splashDataBean.getData() != null) {
                            String startImageUrl = splashDataBean.getData().getStartImage();
                            String stayTime = splashDataBean.getData().getStayTime();
                            if (!TextUtils.isEmpty(startImageUrl)) {
                                callback.put(SplashConstant.KEY_NET_IMG_URL,startImageUrl);
                                // The stay time is stored as received and may be null;
                                // `DealJumpTask` then uses its 3-second default.
                                callback.put(SplashConstant.KEY_STAY_TIME,stayTime);
                                // Glide rejects loads started for a destroyed activity, so the
                                // preload runs only while the activity is alive; the chain
                                // proceeds either way.
                                if ((!((Activity) context).isFinishing()) && (!((Activity) context).isDestroyed())) {
                                    Glide.with(context)
                                            .load(startImageUrl)
                                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                                            .preload();
                                }
                            }
                        }
                        chain.proceed(callback);
                    }
                }, 500);
            }

            @Override
            public void onRequestFail(int failCode, String failMsg) {
                L.e(TAG,"mStartImage request fail,fail code is--->>>" + failCode + ":::message is--->>>" + failMsg);
                MainLooper.postDelayed_(new Runnable() {
                    @Override
                    public void run() {
                        chain.proceed(callback);
                    }
                },500);
            }
        });
    }
}
