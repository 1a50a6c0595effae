/*
 * Loads selector images with Glide through one shared instance, made on the first
 * createGlideEngine call. Both loads skip the request when ImageLoaderUtils.assertValidRequest
 * rejects the context.
 */
package com.component.component_mine.activity.pictureSelector.selector;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.component.component_mine.activity.pictureSelector.selector.engine.ImageEngine;
import com.component.component_mine.activity.pictureSelector.selector.utils.ImageLoaderUtils;

/**
 * Image engine of the selector over Glide.
 */
public class GlideEngine implements ImageEngine {

    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (!ImageLoaderUtils.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!ImageLoaderUtils.assertValidRequest(context)) {
            return;
        }
        // Grid cells decode at 200 by 200 and center-crop, so thumbnails stay small whatever the
        // source size.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }
}
