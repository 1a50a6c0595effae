package com.component.component_common.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * An on/off switch: a rounded track (purple when on, grey when off) with a white knob at the
 * right (on) or left (off). setChecked sets the state at once; a click flips it before the click
 * listener runs (the listeners read the new state); startAnimate slides the knob over to the state.
 */
public class SwitchButton extends View {

    public static final int COLOR_ON = Color.parseColor("#FF8E64F7");
    public static final int COLOR_OFF = Color.parseColor("#FF4A4B5C");

    public boolean checked;
    /** 0 = knob left (off) ... 1 = knob right (on). */
    public float position;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    public ValueAnimator animator;
    /** Length of the knob's slide in startAnimate, ms. */
    public long animateDuration = 200;
    /** Share of the slide over which the track turns colour (1 = the whole slide, 0.5 = its middle half). */
    public float colorGradientFactor = 1f;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        if (animator != null) {
            animator.cancel();
        }
        this.checked = checked;
        this.position = checked ? 1f : 0f;
        invalidate();
    }

    public void toggle() {
        setChecked(!checked);
    }

    public void setAnimateDuration(int animateDuration) {
        this.animateDuration = animateDuration;
    }

    public void setColorGradientFactor(float colorGradientFactor) {
        this.colorGradientFactor = colorGradientFactor;
    }

    @Override
    public boolean performClick() {
        checked = !checked;
        return super.performClick();
    }

    /**
     * Slides the knob over to the current state.
     */
    public void startAnimate() {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(position, checked ? 1f : 0f);
        animator.setDuration(animateDuration);
        animator.addUpdateListener(a -> {
            position = (Float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int w = resolveSize((int) (44 * density), widthMeasureSpec);
        int h = resolveSize((int) (24 * density), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float radius = h / 2f;
        rect.set(0, 0, w, h);
        float f = colorGradientFactor <= 0f ? 1f : Math.min(colorGradientFactor, 1f);
        float colorFraction = Math.max(0f, Math.min(1f, (position - (1f - f) / 2f) / f));
        paint.setColor(blend(COLOR_OFF, COLOR_ON, colorFraction));
        canvas.drawRoundRect(rect, radius, radius, paint);
        float knobRadius = radius - h * 0.1f;
        float cx = radius + (w - 2 * radius) * position;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, radius, knobRadius, paint);
    }

    public static int blend(int from, int to, float fraction) {
        int a = (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * fraction);
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * fraction);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * fraction);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction);
        return Color.argb(a, r, g, b);
    }
}
