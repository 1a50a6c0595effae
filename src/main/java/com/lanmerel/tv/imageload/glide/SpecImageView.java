/*
 * Shows a chosen rectangle of its image scaled to fit the view, optionally mirrored, by switching
 * to the MATRIX scale type and building the image matrix itself. setArea and setFlip store the
 * request, while the image setters, setSize and onSizeChanged supply the other inputs. Each of
 * them calls updateMatrix, which does nothing until a matrix, an area, positive image dimensions
 * and a non-zero view size all exist.
 */
package com.lanmerel.tv.imageload.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.lanmerel.tv.imageload.ISpecImageView;

public class SpecImageView extends ImageView implements ISpecImageView {

    /**
     * Image size in pixels, taken from the drawable's intrinsic size, the bitmap or setSize; it
     * only gates updateMatrix and is not used in the math.
     */
    private int drawableWidth, drawableHeight;
    private Matrix matrix;
    /**
     * Rectangle in image coordinates: the matrix moves its top-left corner to the view's origin.
     */
    private RectF specArea;
    private boolean flipH, flipV;

    public SpecImageView(Context context) {
        super(context);
    }

    public SpecImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpecImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setArea(RectF area) {
        // The overridden setScaleType creates the matrix here, so updateMatrix can pass its null
        // check.
        setScaleType(ScaleType.MATRIX);
        specArea = area;
        updateMatrix();
    }

    public void setFlip(boolean flipH, boolean flipV) {
        setScaleType(ScaleType.MATRIX);
        this.flipH = flipH;
        this.flipV = flipV;
        updateMatrix();
    }

    public boolean isFlipHorizontal() {
        return flipH;
    }

    public boolean isFlipVertical() {
        return flipV;
    }

    private void updateMatrix() {
        if (matrix == null || specArea == null || drawableWidth <= 0 || drawableHeight <= 0) {
            return;
        }
        // Not laid out yet: retry once the view has a size
        if (getWidth() == 0 || getHeight() == 0) {
            // Each attempt that still finds a zero width or height posts another one.
            post(new Runnable() {
                @Override
                public void run() {
                    updateMatrix();
                }
            });
            return;
        }
        matrix.reset();
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = specArea.left;
        float top = specArea.top;
        float right = specArea.right;
        float bottom = specArea.bottom;
        // Mirror the image around the area's centre so the area itself stays in place.
        matrix.postScale(flipH ? -1 : 1, flipV ? -1 : 1, specArea.centerX(), specArea.centerY());
        // Order matters: the flip works in image coordinates, then the area's corner is shifted to
        // the origin, then everything is scaled.
        matrix.postTranslate(-left, -top);
        // The smaller ratio keeps the whole area visible at its own aspect ratio: a 1920x1080
        // content box and a 960x270 area give min(2, 4) = 2, so the area fills the width and
        // leaves space below.
        float scale = Math.min(w / (right - left), h / (bottom - top));
        matrix.postScale(scale, scale);
        setImageMatrix(matrix);

        postInvalidate();
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        if (drawable != null) {
            // Dimensions are recorded before super runs; a null drawable keeps the previous
            // dimensions.
            drawableWidth = drawable.getIntrinsicWidth();
            drawableHeight = drawable.getIntrinsicHeight();
            updateMatrix();
        }
        super.setImageDrawable(drawable);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        if (bm != null) {
            drawableWidth = bm.getWidth();
            drawableHeight = bm.getHeight();
            updateMatrix();
        }
        super.setImageBitmap(bm);
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        super.setScaleType(scaleType);
        if (scaleType == ScaleType.MATRIX) {
            // Each MATRIX call replaces the matrix object; other scale types keep whatever matrix
            // already exists.
            matrix = new Matrix();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    @Override
    public void setSize(int width, int height) {
        drawableWidth = width;
        drawableHeight = height;
        updateMatrix();
    }
}
