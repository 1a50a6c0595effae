/*
 * Places a picture under a centred crop window and cuts it out. onImageLaidOut computes mCropRect
 * from the view size and the target ratio, sets the matrix so the picture covers that rect, and
 * passes the rect to the overlay. It runs again whenever the size or the ratio changes.
 * cropAndSaveImage maps the window back through the inverse matrix to bitmap pixels, copies that
 * region, scales it down to the max result size when needed and writes it to mImageOutputUri,
 * reporting to the callback. The max result size must be set before cropping to take effect.
 */
package com.component.component_mine.activity.pictureSelector.crop.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.component.component_mine.activity.pictureSelector.crop.callback.BitmapCropCallback;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * A TransformImageView with a crop window of a target aspect ratio: the picture is placed to
 * cover the window, and cropAndSaveImage writes the part under the window to the output Uri.
 */
public class CropImageView extends TransformImageView {

    /**
     * 0 or below makes the window take the picture's own ratio.
     */
    protected float mTargetAspectRatio;
    protected float mMaxScaleMultiplier = 10.0F;
    protected long mImageToWrapCropBoundsAnimDuration = 500;
    protected int mMaxResultImageSizeX;
    protected int mMaxResultImageSizeY;
    protected final RectF mCropRect = new RectF();
    protected OverlayView mOverlayView;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    void setOverlayView(OverlayView overlayView) {
        mOverlayView = overlayView;
    }

    /**
     * Width:height of the crop window; 0 takes the picture's own ratio.
     */
    public void setTargetAspectRatio(float targetAspectRatio) {
        mTargetAspectRatio = targetAspectRatio;
        if (mBitmap != null) {
            onImageLaidOut();
        }
    }

    public float getTargetAspectRatio() {
        return mTargetAspectRatio;
    }

    public void setMaxScaleMultiplier(float maxScaleMultiplier) {
        mMaxScaleMultiplier = maxScaleMultiplier;
    }

    public float getMaxScaleMultiplier() {
        return mMaxScaleMultiplier;
    }

    public void setImageToWrapCropBoundsAnimDuration(long duration) {
        // Durations of zero or less fall back to 500 ms.
        mImageToWrapCropBoundsAnimDuration = duration > 0 ? duration : 500;
    }

    public void setMaxResultImageSizeX(int maxResultImageSizeX) {
        mMaxResultImageSizeX = maxResultImageSizeX;
    }

    public void setMaxResultImageSizeY(int maxResultImageSizeY) {
        mMaxResultImageSizeY = maxResultImageSizeY;
    }

    public void cancelAllAnimations() {
        clearAnimation();
    }

    public RectF getCropRect() {
        // Returns a copy, so callers cannot move the window that onImageLaidOut set.
        return new RectF(mCropRect);
    }

    private float spaceWidth() {
        // Before the view is measured, the bitmap's own size stands in for the space, and
        // onImageLaidOut then uses no padding.
        return getWidth() > 0 ? getWidth() : (mBitmap != null ? mBitmap.getWidth() : 0);
    }

    private float spaceHeight() {
        return getHeight() > 0 ? getHeight() : (mBitmap != null ? mBitmap.getHeight() : 0);
    }

    /**
     * Centres the window of the target ratio in the view and scales the picture to cover it.
     */
    @Override
    protected void onImageLaidOut() {
        mCurrentImageMatrix.reset();
        if (mBitmap == null || mBitmap.getWidth() <= 0 || mBitmap.getHeight() <= 0) {
            setImageMatrix(mCurrentImageMatrix);
            return;
        }
        float w = spaceWidth();
        float h = spaceHeight();
        // Five percent of the shorter side on every edge, so a 1000x800 view gets 40.
        float padding = getWidth() > 0 ? Math.min(w, h) * 0.05F : 0;
        float ratio = mTargetAspectRatio > 0 ? mTargetAspectRatio : (float) mBitmap.getWidth() / mBitmap.getHeight();
        float availW = w - 2 * padding;
        float availH = h - 2 * padding;
        float cropW = availW;
        // Fits the window to the full width first and to the height only if it is too tall. With a
        // 1000x800 view, padding 40 and ratio 1, a 920x920 window is too tall for 720, so it
        // becomes 720x720 at left 140, top 40.
        float cropH = cropW / ratio;
        if (cropH > availH) {
            cropH = availH;
            cropW = cropH * ratio;
        }
        float left = (w - cropW) / 2;
        float top = (h - cropH) / 2;
        mCropRect.set(left, top, left + cropW, top + cropH);
        // The larger of the two scales makes the picture cover the window with no gaps: a
        // 2000x1000 picture in that 720x720 window gets 0.72 and is drawn at 1440x720.
        float scale = Math.max(cropW / mBitmap.getWidth(), cropH / mBitmap.getHeight());
        mCurrentImageMatrix.postScale(scale, scale);
        // Centres the scaled picture on the window. In the example the translation is 500 - 720 =
        // -220 across and 400 - 360 = 40 down.
        mCurrentImageMatrix.postTranslate(mCropRect.centerX() - mBitmap.getWidth() * scale / 2,
                mCropRect.centerY() - mBitmap.getHeight() * scale / 2);
        setImageMatrix(mCurrentImageMatrix);
        if (mOverlayView != null) {
            // The overlay draws its frame from this rect, so the rect is passed on after every
            // layout.
            mOverlayView.setCropViewRect(mCropRect);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The window depends on the view size, so a resize lays it out again.
        if (mBitmap != null) {
            onImageLaidOut();
        }
    }

    /**
     * Cuts the part of the picture under the crop window (scaled down to the max result size when
     * one is set) and writes it to the output Uri.
     */
    public void cropAndSaveImage(@NonNull Bitmap.CompressFormat compressFormat, int compressQuality, @Nullable BitmapCropCallback cropCallback) {
        try {
            if (mBitmap == null) {
                throw new IllegalStateException("No picture to crop");
            }
            if (mImageOutputUri == null) {
                throw new IllegalStateException("No output Uri");
            }
            Matrix inverse = new Matrix();
            mCurrentImageMatrix.invert(inverse);
            RectF source = new RectF(mCropRect);
            // In the example, the window 140..860 x 40..760 maps to 500..1500 x 0..1000 in bitmap
            // pixels.
            inverse.mapRect(source);
            // Rounding and clamping keep the region inside the bitmap, so createBitmap gets valid
            // bounds.
            int left = Math.max(0, Math.round(source.left));
            int top = Math.max(0, Math.round(source.top));
            int right = Math.min(mBitmap.getWidth(), Math.round(source.right));
            int bottom = Math.min(mBitmap.getHeight(), Math.round(source.bottom));
            int width = right - left;
            int height = bottom - top;
            if (width <= 0 || height <= 0) {
                throw new IllegalStateException("Crop window is outside the picture");
            }
            Bitmap cropped = Bitmap.createBitmap(mBitmap, left, top, width, height);
            if (mMaxResultImageSizeX > 0 && mMaxResultImageSizeY > 0
                    && (width > mMaxResultImageSizeX || height > mMaxResultImageSizeY)) {
                // The smaller ratio keeps the aspect ratio: a 1000x1000 region with a 500x500
                // limit gets 0.5 and becomes 500x500. The max(1, ...) keeps each side at least one
                // pixel.
                float scale = Math.min((float) mMaxResultImageSizeX / width, (float) mMaxResultImageSizeY / height);
                cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
            }
            Uri output = mImageOutputUri;
            // file Uris are written by path; any other scheme goes through the ContentResolver.
            try (OutputStream out = "file".equals(output.getScheme())
                    ? new FileOutputStream(output.getPath())
                    : getContext().getContentResolver().openOutputStream(output)) {
                cropped.compress(compressFormat, compressQuality, out);
            }
            if (cropCallback != null) {
                // The offsets are in source bitmap pixels, while the width and height are those of
                // the written, possibly scaled, picture.
                cropCallback.onBitmapCropped(output, left, top, cropped.getWidth(), cropped.getHeight());
            }
        } catch (Exception e) {
            // Every failure, including the state checks above and I/O errors, ends here; without a
            // callback it is not reported.
            if (cropCallback != null) {
                cropCallback.onCropFailure(e);
            }
        }
    }
}
