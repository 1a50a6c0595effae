/*
 * Turns touches into matrix changes on the crop picture. Each event first goes to a pinch detector
 * when scaling is on. Then a one-finger drag moves the picture by the distance since the last
 * recorded pointer position. mLastX and mLastY are shared across events and refreshed on every
 * down, move and pointer-up, so a drag does not jump when fingers change.
 */
package com.component.component_mine.activity.pictureSelector.crop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.Nullable;

/**
 * The crop picture moved by one finger and scaled by two (each gesture can be turned off).
 */
public class GestureCropImageView extends CropImageView {

    private boolean mIsScaleEnabled = true;
    private boolean mIsRotateEnabled = true;
    private boolean mIsGestureEnabled = true;
    private final ScaleGestureDetector mScaleDetector;
    /**
     * Last pointer position in view pixels; a move from x 100 to x 112 shifts the picture 12 px
     * right.
     */
    private float mLastX;
    private float mLastY;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float target = getCurrentScale() * detector.getScaleFactor();
                // A pinch step is applied around its focus only if the resulting scale stays above
                // 0 and within getMaxScaleMultiplier(); e.g. scale 2 times factor 1.1 gives 2.2,
                // which must not exceed it, or the step is dropped.
                if (target > 0 && target <= getMaxScaleMultiplier()) {
                    postScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                }
                // Returning true makes the detector measure the next factor from this event, so
                // factors are small steps rather than totals since the pinch began.
                return true;
            }
        });
    }

    public void setScaleEnabled(boolean scaleEnabled) {
        mIsScaleEnabled = scaleEnabled;
    }

    public boolean isScaleEnabled() {
        return mIsScaleEnabled;
    }

    public void setRotateEnabled(boolean rotateEnabled) {
        mIsRotateEnabled = rotateEnabled;
    }

    public boolean isRotateEnabled() {
        return mIsRotateEnabled;
    }

    public void setGestureEnabled(boolean gestureEnabled) {
        mIsGestureEnabled = gestureEnabled;
    }

    public boolean isGestureEnabled() {
        return mIsGestureEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mIsScaleEnabled) {
            mScaleDetector.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIsGestureEnabled && event.getPointerCount() == 1) {
                    postTranslate(event.getX() - mLastX, event.getY() - mLastY);
                }
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Picks index 1 if the first finger lifted, else index 0, so the next move
                // measures from a finger that is still down.
                int remainingIndex = event.getActionIndex() == 0 ? 1 : 0;
                mLastX = event.getX(remainingIndex);
                mLastY = event.getY(remainingIndex);
                break;
            default:
                break;
        }
        // Always consumed, so the view keeps receiving the rest of the gesture after ACTION_DOWN.
        return true;
    }
}
