/*
 * Paints the crop overlay above the picture. Everything outside the crop window is filled with the
 * dim color; the window is either the circle inscribed in the rectangle or the rectangle itself.
 * Then an optional circle outline, evenly spaced grid lines and the rectangle frame are stroked on
 * top. setCropViewRect is the one input that moves the window: it copies the rect, rebuilds the
 * circle path and redraws. The other setters only store colors, widths, counts and flags, which
 * onDraw reads on the next redraw.
 */
package com.component.component_mine.activity.pictureSelector.crop.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Draws the dimmed area around the crop window (a circle or the rectangle), the window's frame and
 * its grid.
 */
public class OverlayView extends View {

    /**
     * Crop window in this view's pixels; while it is empty, as before the first setCropViewRect,
     * onDraw paints nothing.
     */
    private final RectF mCropViewRect = new RectF();
    private final Paint mDimmedStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCropGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCropFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Circle centred in the rect with radius half the shorter side, e.g. a 300 by 200 rect gives
     * radius 100; only setCropViewRect rebuilds it.
     */
    private final Path mCircularPath = new Path();
    private int mDimmedColor = Color.argb(128, 0, 0, 0);
    private boolean mCircleDimmedLayer;
    private boolean mShowCropFrame = true;
    private boolean mShowCropGrid = true;
    private boolean mFreestyleCropEnabled;
    private boolean mDragSmoothToCenter;
    private int mCropGridRowCount = 2;
    private int mCropGridColumnCount = 2;

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mDimmedStrokePaint.setStyle(Paint.Style.STROKE);
        mCropGridPaint.setStyle(Paint.Style.STROKE);
        mCropFramePaint.setStyle(Paint.Style.STROKE);
        mCropFramePaint.setColor(Color.WHITE);
        mCropGridPaint.setColor(Color.WHITE);
    }

    public void setCropViewRect(RectF rect) {
        mCropViewRect.set(rect);
        mCircularPath.reset();
        mCircularPath.addCircle(rect.centerX(), rect.centerY(), Math.min(rect.width(), rect.height()) / 2, Path.Direction.CW);
        invalidate();
    }

    /**
     * Returns the view's own rect, not a copy: edits to it reach the frame and grid but not the
     * circle path.
     */
    public RectF getCropViewRect() {
        return mCropViewRect;
    }

    public void setFreestyleCropEnabled(boolean enabled) {
        mFreestyleCropEnabled = enabled;
    }

    public boolean isFreestyleCropEnabled() {
        return mFreestyleCropEnabled;
    }

    public void setDragSmoothToCenter(boolean smooth) {
        mDragSmoothToCenter = smooth;
    }

    public void setDimmedColor(int color) {
        mDimmedColor = color;
    }

    public void setCircleStrokeColor(int color) {
        mDimmedStrokePaint.setColor(color);
    }

    public void setDimmedStrokeWidth(int width) {
        mDimmedStrokePaint.setStrokeWidth(width);
    }

    public void setCircleDimmedLayer(boolean circle) {
        mCircleDimmedLayer = circle;
    }

    public void setShowCropFrame(boolean show) {
        mShowCropFrame = show;
    }

    public void setCropFrameColor(int color) {
        mCropFramePaint.setColor(color);
    }

    public void setCropFrameStrokeWidth(int width) {
        mCropFramePaint.setStrokeWidth(width);
    }

    public void setShowCropGrid(boolean show) {
        mShowCropGrid = show;
    }

    public void setCropGridRowCount(int count) {
        mCropGridRowCount = count;
    }

    public void setCropGridColumnCount(int count) {
        mCropGridColumnCount = count;
    }

    public void setCropGridColor(int color) {
        mCropGridPaint.setColor(color);
    }

    public void setCropGridStrokeWidth(int width) {
        mCropGridPaint.setStrokeWidth(width);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCropViewRect.isEmpty()) {
            return;
        }
        // save and restore limit the DIFFERENCE clip to the dim fill, so the outline, grid and
        // frame drawn afterwards are not cut away.
        canvas.save();
        if (mCircleDimmedLayer) {
            canvas.clipPath(mCircularPath, Region.Op.DIFFERENCE);
        } else {
            canvas.clipRect(mCropViewRect, Region.Op.DIFFERENCE);
        }
        // With the window excluded by the clip, drawColor dims only the area outside it.
        canvas.drawColor(mDimmedColor);
        canvas.restore();
        if (mCircleDimmedLayer) {
            canvas.drawCircle(mCropViewRect.centerX(), mCropViewRect.centerY(),
                    Math.min(mCropViewRect.width(), mCropViewRect.height()) / 2, mDimmedStrokePaint);
        }
        if (mShowCropGrid) {
            // rowCount lines split the height into rowCount + 1 equal bands; e.g. top 0, height
            // 300 and 2 rows give lines at y 100 and y 200, while a count of 0 or less draws none.
            for (int i = 1; i < mCropGridRowCount + 1; i++) {
                float y = mCropViewRect.top + mCropViewRect.height() * i / (mCropGridRowCount + 1);
                canvas.drawLine(mCropViewRect.left, y, mCropViewRect.right, y, mCropGridPaint);
            }
            for (int i = 1; i < mCropGridColumnCount + 1; i++) {
                // Columns use the same spacing across the width.
                float x = mCropViewRect.left + mCropViewRect.width() * i / (mCropGridColumnCount + 1);
                canvas.drawLine(x, mCropViewRect.top, x, mCropViewRect.bottom, mCropGridPaint);
            }
        }
        // The frame is always the rectangle, even when the dim layer is circular.
        if (mShowCropFrame) {
            canvas.drawRect(mCropViewRect, mCropFramePaint);
        }
    }
}
