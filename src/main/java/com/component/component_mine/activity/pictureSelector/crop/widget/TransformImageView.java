/*
 * Holds the picture's transform in one matrix and pushes it to the view after every change,
 * notifying an optional listener. Loading runs from setImageUri, through either the crop image
 * engine's callback or a two-pass sampled decode, to setImageBitmap. That method stores the
 * bitmap, resets the matrix through onImageLaidOut and only then reports onLoadComplete; a null
 * decode goes to onLoadFailure. The post methods apply moves, scales and rotations after the
 * existing transform, and getCurrentScale and getCurrentAngle read the net scale and rotation back
 * from the same matrix.
 */
package com.component.component_mine.activity.pictureSelector.crop.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.component.component_mine.activity.pictureSelector.crop.UCropDevelopConfig;

import java.io.InputStream;

/**
 * Shows a picture through a matrix (scale, rotation, translation) and reports load and
 * transform events.
 */
public class TransformImageView extends AppCompatImageView {

    /**
     * Single placement for the picture; ScaleType.MATRIX in the constructor makes the view draw
     * through it.
     */
    protected final Matrix mCurrentImageMatrix = new Matrix();
    protected TransformImageListener mTransformImageListener;
    protected Bitmap mBitmap;
    protected Uri mImageInputUri;
    protected Uri mImageOutputUri;
    protected int mMaxBitmapSize;

    public TransformImageView(Context context) {
        this(context, null);
    }

    public TransformImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setTransformImageListener(TransformImageListener listener) {
        mTransformImageListener = listener;
    }

    public void setMaxBitmapSize(int maxBitmapSize) {
        mMaxBitmapSize = maxBitmapSize;
    }

    public int getMaxBitmapSize() {
        // A zero or negative size falls back to 4096, and the fallback is stored for later calls.
        if (mMaxBitmapSize <= 0) {
            mMaxBitmapSize = 4096;
        }
        return mMaxBitmapSize;
    }

    public Uri getImageInputUri() {
        return mImageInputUri;
    }

    public Uri getImageOutputUri() {
        return mImageOutputUri;
    }

    public Bitmap getViewBitmap() {
        return mBitmap;
    }

    /**
     * Loads the picture (sampled down to the max bitmap size); with useCustomLoader the crop image
     * engine loads it. The listener hears onLoadComplete or onLoadFailure.
     */
    public void setImageUri(@NonNull Uri imageUri, @Nullable Uri outputUri, boolean useCustomLoader) throws Exception {
        mImageInputUri = imageUri;
        mImageOutputUri = outputUri;
        int max = getMaxBitmapSize();
        // The engine path returns at once; the bitmap arrives in the callback, where null becomes
        // onLoadFailure.
        if (useCustomLoader && UCropDevelopConfig.imageEngine != null) {
            UCropDevelopConfig.imageEngine.loadImage(getContext(), imageUri, max, max, bitmap -> {
                if (bitmap == null) {
                    onLoadFailure(new IllegalStateException("bitmap could not be loaded"));
                } else {
                    setImageBitmap(bitmap);
                }
            });
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This bounds-only pass reads the size without allocating pixels but consumes the stream,
        // so the real decode opens a second one. Errors opening a stream are thrown to the caller,
        // not sent to onLoadFailure.
        try (InputStream in = getContext().getContentResolver().openInputStream(imageUri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int sample = 1;
        // Doubles the sample until both sides fit: 9000 by 6000 with max 4096 goes 1, then 2 (4500
        // wide), then 4 (2250 by 1500). Unreadable bounds leave negative sizes and a sample of 1.
        while (options.outWidth / sample > max || options.outHeight / sample > max) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap;
        try (InputStream in = getContext().getContentResolver().openInputStream(imageUri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            onLoadFailure(new IllegalArgumentException("Bitmap could not be decoded from the Uri: [" + imageUri + "]"));
            return;
        }
        setImageBitmap(bitmap);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        mBitmap = bm;
        super.setImageBitmap(bm);
        // The matrix is reset before onLoadComplete, so listeners read the new placement.
        onImageLaidOut();
        if (mTransformImageListener != null) {
            mTransformImageListener.onLoadComplete();
        }
    }

    protected void onLoadFailure(Exception e) {
        if (mTransformImageListener != null) {
            mTransformImageListener.onLoadFailure(e);
        }
    }

    /**
     * Places the picture when it is first shown.
     */
    protected void onImageLaidOut() {
        mCurrentImageMatrix.reset();
        setImageMatrix(mCurrentImageMatrix);
    }

    public float getCurrentScale() {
        float[] values = new float[9];
        mCurrentImageMatrix.getValues(values);
        // Length of the matrix's first column, which rotation does not change: 90 degrees at scale
        // 2 gives scaleX 0 and skewY 2, so 2.
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X] + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    public float getCurrentAngle() {
        float[] values = new float[9];
        mCurrentImageMatrix.getValues(values);
        // For rotation θ at scale s, skewX is −s·sinθ and scaleX is s·cosθ, so the negated atan2
        // gives θ; e.g. 90 degrees gives −(−90) = 90.
        return (float) -(Math.atan2(values[Matrix.MSKEW_X], values[Matrix.MSCALE_X]) * (180 / Math.PI));
    }

    public void postTranslate(float deltaX, float deltaY) {
        if (deltaX != 0 || deltaY != 0) {
            mCurrentImageMatrix.postTranslate(deltaX, deltaY);
            setImageMatrix(mCurrentImageMatrix);
        }
    }

    public void postScale(float deltaScale, float px, float py) {
        // A zero factor is skipped; a factor of 1 is still applied and reported.
        if (deltaScale != 0) {
            mCurrentImageMatrix.postScale(deltaScale, deltaScale, px, py);
            setImageMatrix(mCurrentImageMatrix);
            if (mTransformImageListener != null) {
                mTransformImageListener.onScale(getCurrentScale());
            }
        }
    }

    public void postRotate(float deltaAngle, float px, float py) {
        if (deltaAngle != 0) {
            mCurrentImageMatrix.postRotate(deltaAngle, px, py);
            setImageMatrix(mCurrentImageMatrix);
            if (mTransformImageListener != null) {
                mTransformImageListener.onRotate(getCurrentAngle());
            }
        }
    }

    public interface TransformImageListener {

        void onLoadComplete();

        void onLoadFailure(@NonNull Exception e);

        void onRotate(float currentAngle);

        void onScale(float currentScale);
    }
}
