/*
 * Glide bitmap transformation that crops the centre of the source to the requested output's aspect
 * ratio and rounds only the selected corners. transform first works out the crop size in source
 * pixels and rescales the radius to match. It then paints the source through a shader offset to
 * the crop's centre onto a pooled bitmap. The rounded rectangle leaves all four corners
 * transparent, so each corner whose flag is false is filled back in with a square of the same
 * paint.
 */
package com.lanmerel.tv.imageload.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

public class SpecifiedRoundedCorners implements Transformation<Bitmap> {
    /**
     * Taken from the Glide singleton at construction; supplies the target bitmap and takes it back
     * through the returned resource.
     */
    private BitmapPool mBitmapPool;
    /**
     * Given in output pixels; transform converts it to crop pixels.
     */
    private float radius;

    private final boolean isLeftTop;
    private final boolean isRightTop;
    private final boolean isLeftBottom;
    private final boolean isRightBottom;

    public SpecifiedRoundedCorners(Context ctx, int radius, boolean lt, boolean rt, boolean lb, boolean rb) {
        this.radius = radius;
        isLeftTop = lt;
        isRightTop = rt;
        isLeftBottom = lb;
        isRightBottom = rb;
        this.mBitmapPool = Glide.get(ctx).getBitmapPool();
    }

    @NonNull
    @Override
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource,
                                      int outWidth, int outHeight) {
        Bitmap source = resource.get();
        // 计算新图大小
        int bmpWidth, bmpHeight;
        // Wider output keeps the source width: a 1000x800 source for 400x200 gives 1000x500. A
        // 1000x400 source would need height 500, so it falls back to the full height of 400 and a
        // width of 800.
        if (outWidth > outHeight) {
            bmpWidth = source.getWidth();
            bmpHeight = (int) (source.getWidth() * ((float) outHeight / outWidth));
            if (bmpHeight > source.getHeight()) {
                bmpHeight = source.getHeight();
                bmpWidth = (int) (bmpHeight * ((float) outWidth / outHeight));
            }
        } else if (outWidth < outHeight) {
            bmpHeight = source.getHeight();
            bmpWidth = (int) (bmpHeight * ((float) outWidth / outHeight));
            if (bmpWidth > source.getWidth()) {
                bmpWidth = source.getWidth();
                bmpHeight = (int) (bmpWidth * ((float) outHeight / outWidth));
            }
        } else {

            // Square output takes the largest centred square.
            bmpWidth = Math.min(source.getWidth(), source.getHeight());
            bmpHeight = bmpWidth;
        }
        // 圆角随着缩放
        float scaledRadius = radius * ((float) bmpHeight / outHeight);

        Bitmap target = mBitmapPool.get(bmpWidth, bmpHeight, Bitmap.Config.ARGB_8888);
        if (target == null) {
            target = Bitmap.createBitmap(bmpWidth, bmpHeight, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(target);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        // Offsets centre the crop: a 1000x400 source cropped to 800x400 gives dx 100, so source
        // column 100 lands at target x 0.
        int dx = (source.getWidth() - bmpWidth) / 2;
        int dy = (source.getHeight() - bmpHeight) / 2;

        if (dx != 0 || dy != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-dx, -dy);
            shader.setLocalMatrix(matrix);
        }

        paint.setShader(shader);
        paint.setAntiAlias(true);

        RectF rectF = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());
        canvas.drawRoundRect(rectF, scaledRadius, scaledRadius, paint);

        // Corners that stay square are painted over with plain rectangles
        if(!isLeftTop) {
            // The square patches use the same shader, so they show the source pixels that the
            // rounding cut away.
            canvas.drawRect(0, 0, scaledRadius, scaledRadius, paint);
        }
        if(!isRightTop) {
            canvas.drawRect(canvas.getWidth() - scaledRadius, 0, canvas.getWidth(), scaledRadius, paint);
        }
        if(!isLeftBottom) {
            canvas.drawRect(0, canvas.getHeight() - scaledRadius, scaledRadius, canvas.getHeight(), paint);
        }
        if(!isRightBottom) {
            canvas.drawRect(canvas.getWidth() - scaledRadius, canvas.getHeight() - scaledRadius, canvas.getWidth(),
                    canvas.getHeight(), paint);
        }
        return BitmapResource.obtain(target, mBitmapPool);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }
}
