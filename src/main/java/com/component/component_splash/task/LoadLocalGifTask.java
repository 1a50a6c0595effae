/*
 * Chain step that plays the bundled splash image into an image view and proceeds once it has
 * played. If Glide decodes it as a GIF, the GIF is set to play once and its decoder is stored for
 * `DealJumpTask`'s placeholder. The chain then waits for the duration `GifUtils` computes. Any
 * other drawable waits 2000 ms, and a failed load proceeds immediately on the main looper.
 */
package com.component.component_splash.task;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.component.component_splash.R;
import com.component.component_splash.SplashConstant;
import com.component.module_base.utils.GifUtils;
import com.lanmerel.tv.framework.MainLooper;
import com.lanmerel.tv.framework.executor.Task;

public class LoadLocalGifTask implements Task {

    public Context context;

    public ImageView imageView;

    public LoadLocalGifTask(Context context, ImageView imageView) {
        this.context = context;
        this.imageView = imageView;
    }

    @Override
    public void execute(int ctx, Chain chain, Chain.Callback callback) {
        // The listener runs before Glide sets the result on `imageView`; returning false from both
        // callbacks keeps that default display.
        Glide.with(context).load(R.mipmap.splash).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                MainLooper.post_(new Runnable() {
                    @Override
                    public void run() {
                        chain.proceed(callback);
                    }
                });
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (resource instanceof GifDrawable) {
                    // set gif drawable loop count
                    GifDrawable gifDrawable = (GifDrawable) resource;
                    // A single loop makes the wait below cover exactly one pass of the animation.
                    gifDrawable.setLoopCount(1);

                    // get gif drawable's gif decoder
                    GifDecoder gifDecoder = GifUtils.getGifDecoder(gifDrawable);
                    // put gif decoder into the callback
                    callback.put(SplashConstant.KEY_GIF_DECODER, gifDecoder);

                    // The chain resumes after this many milliseconds, the same unit `DealJumpTask`
                    // passes to `postDelayed_`.
                    int duration = GifUtils.getGifDuration(gifDecoder, gifDrawable);

                    MainLooper.postDelayed_(new Runnable() {
                        @Override
                        public void run() {
                            chain.proceed(callback);
                        }
                    }, duration);
                } else {
                    // A non-GIF drawable, such as a still image, gets a fixed 2000 ms wait.
                    MainLooper.postDelayed_(new Runnable() {
                        @Override
                        public void run() {
                            chain.proceed(callback);
                        }
                    }, 2000);
                }
                return false;
            }
        }).into(imageView);
    }
}
