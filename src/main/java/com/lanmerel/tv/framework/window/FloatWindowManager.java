/*
 * Owns one FloatWindow and the LayoutParams taken from FloatWindowParams, and adds, moves and
 * removes that view through the system WindowManager. Callers set content with setView, optionally
 * set listeners and dragging, then call show; close removes the view again. FloatWindow sends its
 * key and touch events back here: keys go to the key listener, and drags rewrite the wmParams x
 * and y through updateWindowViewLayout. isWindowShow records whether this manager last added or
 * removed the view.
 */
package com.lanmerel.tv.framework.window;

import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class FloatWindowManager implements IWindow {

    /**
     * Raw-pixel distance on either axis from ACTION_DOWN that starts a drag. A down at (100,100)
     * and a move to (111,100) give 11 > 10, so the gesture is intercepted; a move to (110,100) is
     * not.
     */
    public static final int MIN_MOVE_DISTANCE = 10;

    public WindowManager windowManager;
    /**
     * Same object that FloatWindowParams holds, not a copy, so setters on that FloatWindowParams
     * still change these params.
     */
    public WindowManager.LayoutParams wmParams;
    public FloatWindow floatWindow;
    public boolean isWindowShow;

    public FloatWindowManager(Context context, FloatWindowParams floatWindowParams) {
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.wmParams = floatWindowParams.get();
        this.floatWindow = new FloatWindow(context, this);
    }

    public static FloatWindowManager build(Context context, FloatWindowParams params) {
        return new FloatWindowManager(context, params);
    }

    @Override
    public IWindow updateWindowViewLayout(int x, int y) {
        // Forcing TOP|LEFT makes x and y offsets from the top-left corner and overrides any
        // gravity set in FloatWindowParams. The view must already be added, so call this after
        // show.
        wmParams.gravity = Gravity.TOP | Gravity.LEFT;
        wmParams.x = x;
        wmParams.y = y;
        windowManager.updateViewLayout(floatWindow, wmParams);
        return this;
    }

    @Override
    public FloatWindowManager setView(View view) {
        if (view == null) {
            return this;
        }
        // Old content is dropped and the new view fills the window, since -1 is MATCH_PARENT. A
        // null view leaves the content as it was.
        floatWindow.removeAllViews();
        floatWindow.addView(view, new FrameLayout.LayoutParams(-1, -1));
        return this;
    }

    // ================= 拖动支持：BEGIN =================
    public float X;
    /**
     * X and Y hold the raw screen point of the last ACTION_DOWN, which is the origin for the drag
     * threshold.
     */
    public float Y;
    public boolean mDragEnable = true;

    @Override
    public FloatWindowManager setDragEnable(boolean enable) {
        this.mDragEnable = enable;
        return this;
    }
    // ================= 拖动支持：END =================

    public OnWindowListener mOnWindowListener;
    @Override
    public FloatWindowManager setOnWindowListener(OnWindowListener onWindowListener) {
        this.mOnWindowListener = onWindowListener;
        return this;
    }

    public OnDispatchKeyListener mOnDispatchKeyListener;
    @Override
    public FloatWindowManager setOnDispatchKeyListener(OnDispatchKeyListener onDispatchKeyListener) {
        this.mOnDispatchKeyListener = onDispatchKeyListener;
        return this;
    }

    @Override
    public boolean show() {
        if (!addToWindow()) {
            return false;
        }

        ViewParent parent = floatWindow.getParent();
        if (parent != null) {
            parent.requestLayout();
        }

        if (null != mOnWindowListener) {
            mOnWindowListener.onShow(floatWindow);
        }
        return true;
    }

    @Override
    public boolean close() {
        // Removes the view only when it has a parent, and onClose fires only after a removal.
        // Closing a window that is not shown returns false without a callback, and a failing
        // removeView leaves isWindowShow unchanged.
        boolean isRemoved = false;
        if (windowManager != null) {
            try {
                if (floatWindow.getParent() != null) {
                    windowManager.removeView(floatWindow);
                    isWindowShow = false;
                    isRemoved = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (isRemoved && null != mOnWindowListener) {
            mOnWindowListener.onClose(floatWindow);
        }
        return isRemoved;
    }

    @Override
    public boolean isWindowShow() {
        return isWindowShow;
    }

    /**
     * False only when windowManager is null or addView throws; isWindowShow becomes true only
     * after addView returns.
     */
    public final boolean addToWindow() {
        if (windowManager == null) {
            return false;
        }
        try {
            if (floatWindow.getParent() == null) {
                windowManager.addView(floatWindow, wmParams);
                isWindowShow = true;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        if (null != mOnDispatchKeyListener) {
            return mOnDispatchKeyListener.dispatchKeyEvent(event);
        } else {
            return false;
        }
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mDragEnable) {
            return false;
        }

        // getAction() is not masked, so multi-touch pointer actions carry index bits and land in
        // default.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                X = ev.getRawX();
                Y = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getRawX() - X) > MIN_MOVE_DISTANCE ||
                        Math.abs(ev.getRawY() - Y) > MIN_MOVE_DISTANCE) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            default:
                break;
        }
        return false;
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (!mDragEnable) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Centers the window on the finger: raw (500,300) with a 200x100 window gives
                // x=400, y=250. The 10-pixel threshold is applied only in onInterceptTouchEvent,
                // not here.
                int x = (int) event.getRawX() - floatWindow.getMeasuredWidth() / 2;
                int y = (int) event.getRawY() - floatWindow.getMeasuredHeight() / 2;
                updateWindowViewLayout(x, y);
                break;
            default:
                break;
        }

        return false;
    }
}
