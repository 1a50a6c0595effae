package com.icbc.pay.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * Holds a password box; while not focused it takes the touches meant for the box, so only the
 * active box of a pair can be typed into.
 */
public class PwdintercepeterView extends LinearLayout {
    private boolean focused;

    public PwdintercepeterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFou(boolean focused) {
        this.focused = focused;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !focused || super.onInterceptTouchEvent(ev);
    }
}
