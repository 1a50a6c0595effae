/*
 * Seek bar that can be locked against touch input and that tells registered listeners when a press
 * starts and ends. onTouchEvent checks the lock first, then passes ACTION_DOWN and ACTION_UP to
 * every listener in registration order, and only then lets AppCompatSeekBar handle the event, so
 * listeners hear about a press before the progress changes for it.
 */
package com.component.component_common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

import java.util.ArrayList;
import java.util.List;

public class RecordSeekBar extends AppCompatSeekBar {

    /**
     * When false, onTouchEvent consumes every event without moving the thumb or notifying
     * listeners.
     */
    public boolean canTouchAble = true;
    public List<OnSeekBarTouchListener> onTouchListeners = new ArrayList<>();

    public RecordSeekBar(Context context) {
        super(context);
    }

    public RecordSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public RecordSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Touches are swallowed while touching is disabled
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (!canTouchAble) {
            return true;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (onTouchListeners != null && onTouchListeners.size() > 0) {
                for (OnSeekBarTouchListener touchListener : onTouchListeners) {
                    touchListener.onTouchDown();
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (onTouchListeners != null && onTouchListeners.size() > 0) {
                for (OnSeekBarTouchListener touchListener : onTouchListeners) {
                    touchListener.onTouchUp();
                }
            }
        }
        // Other actions such as ACTION_MOVE and ACTION_CANCEL reach only the superclass, so a
        // cancelled drag produces no onTouchUp.
        return super.onTouchEvent(event);
    }

    public void setCanTouchAble(boolean canTouchAble) {
        this.canTouchAble = canTouchAble;
    }

    /**
     * Appends rather than replaces, so each call adds another listener, and the same instance
     * added twice is notified twice.
     */
    public void setOnSeekBarTouchListener(OnSeekBarTouchListener onTouchListener) {
        this.onTouchListeners.add(onTouchListener);
    }

    public interface OnSeekBarTouchListener {

        void onTouchDown();

        void onTouchUp();
    }
}
