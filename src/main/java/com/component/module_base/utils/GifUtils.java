package com.component.module_base.utils;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.lang.reflect.Field;

/**
 * Reaches the GifDecoder inside a Glide GifDrawable (GifDrawable.state.frameLoader.gifDecoder,
 * not public in Glide) and sums the GIF's frame delays.
 */
public class GifUtils {

    /**
     * The drawable's decoder, or null when Glide's fields can't be read.
     */
    public static GifDecoder getGifDecoder(GifDrawable gifDrawable) {
        try {
            Object state = readField(gifDrawable, GifDrawable.class, "state");
            Object frameLoader = readField(state, state.getClass(), "frameLoader");
            return (GifDecoder) readField(frameLoader, frameLoader.getClass(), "gifDecoder");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Object readField(Object target, Class<?> clazz, String name) throws Exception {
        Field field = clazz.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    /**
     * One run of the GIF in ms: the sum of its frame delays (0 without a decoder).
     */
    public static int getGifDuration(GifDecoder gifDecoder, GifDrawable gifDrawable) {
        if (gifDecoder == null) {
            return 0;
        }
        int duration = 0;
        int frameCount = gifDrawable != null ? gifDrawable.getFrameCount() : gifDecoder.getFrameCount();
        for (int i = 0; i < frameCount; i++) {
            duration += gifDecoder.getDelay(i);
        }
        return duration;
    }
}
