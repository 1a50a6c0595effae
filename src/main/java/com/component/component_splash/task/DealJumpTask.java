/*
 * Chain step that shows the network splash image and holds the chain until it has stayed long
 * enough. It reads the image URL, stay time and optional GIF decoder that earlier tasks put in the
 * callback. With no URL it proceeds at once. Otherwise Glide loads into the view and the chain
 * resumes on the main looper: immediately if loading fails, or after the stay time once the image
 * is ready. If the activity is finishing or destroyed, `proceed` is never called, so later steps
 * and the final callback do not run.
 */
package com.component.component_splash.task;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.component.component_splash.SplashConstant;
import com.lanmerel.tv.framework.MainLooper;
import com.lanmerel.tv.framework.executor.Task;
import com.lanmerel.tv.log.L;

/**
 * 处理跳转任务
 */
public class DealJumpTask implements Task {

    public static final String TAG = "DealJumpTask";
    public final Context context;
    public final ImageView imageView;


    public DealJumpTask(Context context, ImageView imageView) {
        this.context = context;
        this.imageView = imageView;
    }

    @Override
    public void execute(int ctx, Chain chain, Chain.Callback callback) {
        // `context` must be an Activity or the cast throws; a dying activity stops the chain here.
        if ((!((Activity) context).isFinishing()) && (!((Activity) context).isDestroyed())) {
            String imageUrl = (String) callback.get(SplashConstant.KEY_NET_IMG_URL);
            L.e(TAG, "imageUrl--->>>" + imageUrl);
            if (!TextUtils.isEmpty(imageUrl)) {
                String stayTime = (String) callback.get(SplashConstant.KEY_STAY_TIME);
                // Null when no earlier task stored a decoder, giving a transparent placeholder.
                // Otherwise the decoder's next frame is shown while the network image loads.
                GifDecoder gifDecoder = (GifDecoder) callback.get(SplashConstant.KEY_GIF_DECODER);
                Glide.with(context)
                        .load(imageUrl)
                        .placeholder(gifDecoder == null ? new ColorDrawable(Color.TRANSPARENT) : new BitmapDrawable(gifDecoder.getNextFrame()))
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .addListener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                MainLooper.post_(new Runnable() {
                                    @Override
                                    public void run() {
                                        chain.proceed(callback);
                                    }
                                });
                                // Returning false leaves Glide's default failure handling in
                                // place; the chain still moves on through the posted runnable.
                                return false;
                            }


                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Falls back to 3000 ms when `stayTime` is null or not a number,
                                // since `parseLong` throws `NumberFormatException` for both. A
                                // value of `5` gives 5000 ms.
                                long stayTimeMillis = 3000;
                                try {
                                    stayTimeMillis = Long.parseLong(stayTime) * 1000L;
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                // The image stays on screen for stayTimeMillis before the next task
                                // runs.
                                MainLooper.postDelayed_(new Runnable() {
                                    @Override
                                    public void run() {
                                        chain.proceed(callback);
                                    }
                                },stayTimeMillis);
                                return false;
                            }
                        })
                        .into(imageView);
            } else {
                chain.proceed(callback);
            }
        }

    }
}
