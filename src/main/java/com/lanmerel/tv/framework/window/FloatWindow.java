/*
 * Root FrameLayout of a floating window. It caches child lookups by id and offers every key and
 * touch event to its FloatWindowManager first, falling back to normal FrameLayout handling when
 * the manager does not take the event.
 */
package com.lanmerel.tv.framework.window;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;

import java.util.HashMap;
import java.util.Map;

public class FloatWindow extends FrameLayout {

    public Map<Integer, View> views;
    public FloatWindowManager floatWindowManager;

    public FloatWindow(Context context, FloatWindowManager floatWindowManager) {
        super(context);
        this.floatWindowManager = floatWindowManager;
        this.views = new HashMap<>();
    }

    @SuppressWarnings("unchecked")
    public final <T extends View> T getViewById(@IdRes int resId) {
        View view = views.get(resId);
        if (view != null && !isInWindow(view)) {
            view = null;
        }
        if (view == null) {
            view = this.findViewById(resId);
        }
        views.put(resId, view);
        return (T) view;
    }

    /**
     * True for this window itself or for any view whose parent chain reaches it; a detached view,
     * whose parent is null, gives false.
     */
    private boolean isInWindow(View view) {
        if (view == this) {
            return true;
        }
        ViewParent parent = view.getParent();
        while (parent != null) {
            if (parent == this) {
                return true;
            }
            parent = parent.getParent();
        }
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (floatWindowManager.dispatchKeyEvent(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting once the manager sees a drag stops the children from getting the rest of
        // the gesture.
        return floatWindowManager.onInterceptTouchEvent(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return floatWindowManager.onTouchEvent(event) || super.onTouchEvent(event);
    }

}
