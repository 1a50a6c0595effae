/*
 * Draws a fixed 75 dp loading ring: a faint full circle plus a brighter 40 degree arc that turns
 * around it. A looping ValueAnimator reports a 0 to 1 fraction to onAnimationUpdate, which turns
 * it into mRotateAngle and calls invalidate so that draw paints the arc at its new position. The
 * animation runs while the view is attached and visible. It is cancelled on detach or when the
 * view stops being visible.
 */
package com.component.component_mine.activity.vip.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.component.component_mine.R;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.log.L;

public class CircleLoadingView extends View implements ValueAnimator.AnimatorUpdateListener {
    public static final String TAG = "CircleLoadingView";

    /**
     * Paint for the dim full ring, drawn under the moving arc.
     */
    public Paint circlePaint;

    public Paint quarterCirclePaint;

    public RectF mCircleRectF;

    public ValueAnimator valueAnimator;

    public float mRotateAngle;

    public CircleLoadingView(Context context) {
        this(context, null);
    }

    public CircleLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Builds both paints and the ring bounds, then creates the animator. It runs once from the
     * three-argument constructor, which the other two constructors chain into.
     */
    public final void init(Context context) {
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setDither(true);
        circlePaint.setColor(context.getResources().getColor(R.color.color_FFFFFF_40));
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(ScreenFit.dp2px_(context, 1));

        //旋转弧段的画笔
        quarterCirclePaint = new Paint();
        quarterCirclePaint.setAntiAlias(true);
        quarterCirclePaint.setDither(true);
        quarterCirclePaint.setColor(context.getResources().getColor(R.color.color_FFFFFF));
        quarterCirclePaint.setStyle(Paint.Style.STROKE);
        quarterCirclePaint.setStrokeWidth(ScreenFit.dp2px_(context, 1));

        // The ring size is fixed in dp and does not follow the view's measured size.
        float CircleWidth = ScreenFit.dp2px_(context, 75);
        float CircleHeight = ScreenFit.dp2px_(context, 75);
        mCircleRectF = new RectF();
        // Inset by 1 px on each side, so a 75 dp square gives an oval from (1, 1) to (size - 1,
        // size - 1).
        mCircleRectF.set(1, 1, CircleWidth - 1, CircleHeight - 1);

        initAnimator();
    }

    /**
     * One full turn takes 2000 ms at constant speed and repeats without end. Each start waits 300
     * ms before the first frame.
     */
    public final void initAnimator() {
        valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setDuration(2000L);
        valueAnimator.setStartDelay(300);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(CircleLoadingView.this);
    }

    public final void startAnimator() {
        L.e(TAG, "----startAnimator----");
        // The null check covers any call made before initAnimator has created the animator.
        if (valueAnimator != null) {
            valueAnimator.start();
        }
    }

    public final void stopAnimator() {
        L.e(TAG, "----stopAnimator----");
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        canvas.save();
        //绘制外圆圆环
        canvas.drawArc(mCircleRectF, 0, 360, false, circlePaint);
        //绘制旋转的弧段
        canvas.drawArc(mCircleRectF, mRotateAngle % 360 + 270, 40, false, quarterCirclePaint);

        canvas.restore();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimator();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimator();
    }

    /**
     * Ties the spinning to visibility, so a hidden view stops redrawing. It starts again when the
     * view becomes visible.
     */
    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            startAnimator();
        } else {
            stopAnimator();
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Maps the animator fraction to degrees, for example 0.5 to 180. invalidate then schedules
        // draw with the new angle.
        mRotateAngle = (float) animation.getAnimatedValue() * 360;
        invalidate();
    }
    
}
