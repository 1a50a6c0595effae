/*
 * SimpleDraweeView that shows a chosen rectangle of its image, optionally mirrored, scaled to fit
 * the view. setArea and setFlip switch the view to the MATRIX scale type, which creates the
 * matrix, and store the request. The image setters, setSize and size changes record the image
 * dimensions or new layout and call updateMatrix. updateMatrix builds the matrix only once a
 * matrix, an area and positive image dimensions all exist, and it reschedules itself with post
 * until the view has a non-zero size.
 */
package com.lanmerel.tv.imageload.fresco;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanmerel.tv.imageload.ISpecImageView;

/**
 * 支持截取 + 缩放 的 DraweeView
 */
public class SpecDraweeView extends SimpleDraweeView implements ISpecImageView {

    private boolean flipH;
    private boolean flipV;
    /**
     * Region of the image, in image pixel coordinates, that should fill the view; null until
     * setArea is called.
     */
    private RectF specArea;
    /**
     * Only used to gate updateMatrix: a non-positive value, such as -1 from a drawable without an
     * intrinsic size, stops the matrix from being built.
     */
    private int drawableWidth;
    private int drawableHeight;
    /**
     * Created in setScaleType when MATRIX is chosen; while it is null, updateMatrix does nothing.
     */
    private Matrix matrix;

    public SpecDraweeView(Context context) {
        super(context);
    }

    public SpecDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpecDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setArea(RectF area) {
        // Set before the area is stored so that the matrix exists when updateMatrix runs.
        this.setScaleType(ImageView.ScaleType.MATRIX);
        this.specArea = area;
        updateMatrix();
    }

    public void setFlip(boolean flipHorizontal, boolean flipVertical) {
        this.setScaleType(ImageView.ScaleType.MATRIX);
        this.flipH = flipHorizontal;
        this.flipV = flipVertical;
        updateMatrix();
    }

    public boolean isFlipHorizontal() {
        return flipH;
    }

    public boolean isFlipVertical() {
        return flipV;
    }

    private void updateMatrix() {
        if (matrix == null || specArea == null || drawableWidth <= 0 || drawableHeight <= 0) return;

        // not laid out yet: retry after layout
        if (getWidth() == 0 || getHeight() == 0) {
            // The posted retry repeats every check, so it keeps rescheduling until both width and
            // height are non-zero.
            this.post(new Runnable() {
                @Override
                public void run() {
                    updateMatrix();
                }
            });
            return;
        }

        matrix.reset();
        // Content size after padding, which is the space the area is fitted into.
        final float cw = getWidth() - getPaddingLeft() - getPaddingRight();
        final float ch = getHeight() - getPaddingTop() - getPaddingBottom();
        // Mirror the image around the area's centre so the area itself stays in place.
        matrix.postScale(flipH ? -1 : 1, flipV ? -1 : 1, specArea.centerX(), specArea.centerY());
        final float r = specArea.right;
        final float l = specArea.left;
        final float b = specArea.bottom;
        final float t = specArea.top;

        // Moves the area's top-left corner to the origin, so the following scale is anchored
        // there.
        matrix.postTranslate(-l, -t);
        // A uniform fit uses the tighter axis. A 100x50 area in a 400x400 content box gives min(4,
        // 8) = 4, so the area fills 400x200 at the top and image pixels below the area show
        // underneath it.
        float s = Math.min(cw / (r - l), ch / (b - t));
        matrix.postScale(s, s);

        setImageMatrix(matrix);
        postInvalidate();
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        if (drawable != null) {
            // The dimensions are recorded and the matrix is refreshed before super stores the
            // drawable. A null drawable leaves the previous dimensions in place.
            drawableWidth = drawable.getIntrinsicWidth();
            drawableHeight = drawable.getIntrinsicHeight();
            updateMatrix();
        }
        super.setImageDrawable(drawable);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            drawableWidth = bitmap.getWidth();
            drawableHeight = bitmap.getHeight();
            updateMatrix();
        }
        super.setImageBitmap(bitmap);
    }

    @Override
    public void setScaleType(ImageView.ScaleType scaleType) {
        super.setScaleType(scaleType);
        if (scaleType == ImageView.ScaleType.MATRIX) {
            // Each switch to MATRIX replaces the matrix with a fresh identity matrix. Other scale
            // types keep the existing matrix object.
            matrix = new Matrix();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    @Override
    public void setSize(int w, int h) {
        drawableWidth = w;
        drawableHeight = h;
        updateMatrix();
    }
}
