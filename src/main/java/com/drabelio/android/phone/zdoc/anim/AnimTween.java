/*
 * Runs a ValueAnimator over ints from a start value to the start plus delta for the fixed
 * duration. It passes each animated value to the callback, then passes the target value once the
 * animation ends.
 */
package com.drabelio.android.phone.zdoc.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
 * Tweens an int from a start value by a delta over the duration, reporting each step.
 */
public class AnimTween {
    private final int duration;
    private final AnimTweenCallback callback;

    public AnimTween(int duration, AnimTweenCallback callback) {
        this.duration = duration;
        this.callback = callback;
    }

    /**
     * Each call starts a separate animator, and nothing here cancels an earlier one; a null
     * callback just lets the animation run silently. Example: from 100 with delta -40 animates
     * down to 60 and finishes with 60.
     */
    public void start(int from, int delta) {
        final int to = from + delta;
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            if (callback != null) {
                callback.onTweenUpdate((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (callback != null) {
                    callback.onTweenFinish(to);
                }
            }
        });
        animator.start();
    }
}
