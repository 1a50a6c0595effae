/*
 * Animator update listener that keeps the Window it was created for; on every animation frame it
 * passes itself and the ValueAnimator to JniLib1642059715.cV with a fixed number.
 */
package com.icbc.pay.function.qrcode.ui;

import android.animation.ValueAnimator;
import android.view.Window;

import com.bangcle.andJni.JniLib1642059715;

/**
 * function: 动画监听
 */
final class ShowCodeDimAnimatorListener implements ValueAnimator.AnimatorUpdateListener{
    final Window window;
    public ShowCodeDimAnimatorListener(Window window){
        this.window = window;
    }
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        JniLib1642059715.cV(this, animation, 3547);
    }
}
