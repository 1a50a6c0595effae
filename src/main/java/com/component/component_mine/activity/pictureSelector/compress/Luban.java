/*
 * Compresses one picture. readAll pulls the whole source into memory through a pooled buffer and
 * closes the provider. compress returns null without writing anything when those bytes are within
 * ignoreBy KB. Otherwise it decodes the bounds first, picks inSampleSize with computeSize, decodes
 * the pixels and writes a JPEG at QUALITY to target. computeSize takes no state and can be called
 * alone to predict the sample size.
 */
package com.component.component_mine.activity.pictureSelector.compress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.component.component_mine.activity.pictureSelector.compress.callback.InputStreamProvider;
import com.component.component_mine.activity.pictureSelector.compress.io.ArrayPoolProvide;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Picture compression: pictures of at most ignoreBy KB are kept as they are; larger ones are
 * decoded with a sample size chosen from their side lengths and written as JPEG.
 */
public final class Luban {

    /**
     * JPEG quality handed to Bitmap.compress, on its 0 to 100 scale; lower gives smaller files.
     */
    private static final int QUALITY = 60;

    /**
     * Returns the compressed file, or null when the source is small enough or can't be decoded.
     */
    public static File compress(InputStreamProvider provider, File target, int ignoreBy) throws IOException {
        byte[] bytes = readAll(provider);
        // Multiplying by 1024L keeps the limit in long, so a large ignoreBy cannot overflow int;
        // ignoreBy 100 skips any source of 102400 bytes or less.
        if (bytes.length <= ignoreBy * 1024L) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight, without allocating pixels, and those
        // sizes feed computeSize.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        options.inSampleSize = computeSize(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        // Null means BitmapFactory could not decode the bytes; nothing is written in that case.
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
        // The pixels are not needed once the JPEG bytes are in the stream, so they are freed
        // before the file write.
        bitmap.recycle();
        // Missing parent folders are created so that FileOutputStream does not fail; an existing
        // target file is overwritten.
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(target)) {
            out.write(stream.toByteArray());
        }
        return target;
    }

    /**
     * Sample size by the short/long side ratio and the long side, so the result stays near 1280px
     * on its long side.
     */
    public static int computeSize(int width, int height) {
        // Odd sides are raised by one to make them even before comparing, so 3001x2000 is treated
        // as 3002x2000.
        int srcWidth = width % 2 == 1 ? width + 1 : width;
        int srcHeight = height % 2 == 1 ? height + 1 : height;
        int longSide = Math.max(srcWidth, srcHeight);
        int shortSide = Math.min(srcWidth, srcHeight);
        if (longSide <= 0) {
            return 1;
        }
        // Short side over long side, in (0, 1]. Traces: 4000x3000 gives 0.75 and long side 4000,
        // so 2. 1920x1080 gives exactly 0.5625, which takes the middle branch: 1920 / 1280 = 1.
        // 6000x1000 gives about 0.1667, so the last branch computes ceil(6000 / 7680) = 1.
        float scale = ((float) shortSide / longSide);
        if (scale <= 1 && scale > 0.5625) {
            if (longSide < 1664) {
                return 1;
            } else if (longSide < 4990) {
                return 2;
            } else if (longSide > 4990 && longSide < 10240) {
                return 4;
            } else {
                return longSide / 1280 == 0 ? 1 : longSide / 1280;
            }
        } else if (scale <= 0.5625 && scale > 0.5) {
            return longSide / 1280 == 0 ? 1 : longSide / 1280;
        } else {
            // Equals longSide * scale / 1280 rounded up, which is about the short side over 1280,
            // so very long strips are sampled by their short side.
            return (int) Math.ceil(longSide / (1280.0 / scale));
        }
    }

    private static byte[] readAll(InputStreamProvider provider) throws IOException {
        // The buffer goes back to the pool in finally even when reading throws, and the provider
        // is closed there as well.
        byte[] buffer = ArrayPoolProvide.getInstance().get();
        try (InputStream in = new BufferedInputStream(provider.open());
             ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } finally {
            ArrayPoolProvide.getInstance().put(buffer);
            provider.close();
        }
    }
}
