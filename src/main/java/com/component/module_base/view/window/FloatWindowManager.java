/*
 * Shows, drags and removes a FloatWindow through the system WindowManager. The constructor takes
 * the LayoutParams from FloatWindowParams and creates the root view; setView puts content inside
 * it, show adds it to the window manager, and close removes it and drops the root, so a later show
 * rebuilds it around the stored view. FloatWindow forwards its key and touch events here, and
 * dragging moves the window by rewriting wmParams.
 */
package com.component.module_base.view.window;

import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * 描述:自定义window弹窗管理
 *
 */
public class FloatWindowManager implements IWindow{
  /**
   * Slop in raw pixels that the pointer must move on either axis from where it went down before
   * the gesture counts as a drag.
   */
  public static final int MIN_MOVE_DISTANCE = 10;

  public FloatWindow floatWindow;

  public View view;

  public boolean isWindowShow;

  public WindowManager.LayoutParams wmParams;

  public WindowManager windowManager;

  public boolean mDragEnable = true;

  public OnWindowListener mOnWindowListener;

  public OnDispatchKeyListener mOnDispatchKeyListener;

  public Context context;

  /**
   * Raw screen coordinates of the last ACTION_DOWN, used as the drag start point.
   */
  public float X, Y;

  public FloatWindowManager(Context context, FloatWindowParams params) {
    windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    wmParams = params.get();
    this.context = context;
    floatWindow = new FloatWindow(context, this);
  }

  public static FloatWindowManager build(Context context, FloatWindowParams params) {
    return new FloatWindowManager(context, params);
  }

  public IWindow updateWindowViewLayout(int X, int Y) {
    // Forcing left-top gravity makes x and y absolute offsets from the screen's top-left corner
    // instead of offsets from whatever gravity the params had.
    wmParams.gravity = Gravity.LEFT | Gravity.TOP;
    wmParams.x = X;
    wmParams.y = Y;
    windowManager.updateViewLayout(floatWindow, wmParams);
    return this;
  }

  public FloatWindowManager setView(View view){
    if(view==null){
      return this;
    }
    this.view = view;
    // After close the root is null; the view is still stored above, so the next show attaches it.
    if (floatWindow == null) {
      return this;
    }
    floatWindow.removeAllViews();
    FrameLayout.LayoutParams params =
        new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    floatWindow.addView(view, params);
    return this;
  }

  public FloatWindowManager setDragEnable(boolean dragEnable) {
    mDragEnable = dragEnable;
     return this;
  }

  public FloatWindowManager setOnWindowListener(OnWindowListener listener) {
    mOnWindowListener = listener;
    return this;
  }

  public FloatWindowManager setOnDispatchKeyListener(OnDispatchKeyListener listener) {
    mOnDispatchKeyListener = listener;
    return this;
  }

  @Override
  public boolean show() {
    // Rebuilds the root after an earlier close and adds the stored content view at full size
    // again.
    if (floatWindow==null) {
      floatWindow = new FloatWindow(context, this);
      floatWindow.removeAllViews();
      FrameLayout.LayoutParams params =
          new FrameLayout.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      floatWindow.addView(view, params);
    }
    boolean success = addToWindow();
    if (!success) {
      return false;
    }
    // 请求父布局重新布局
    ViewParent viewParent = floatWindow.getParent();
    if (viewParent != null) {
      viewParent.requestLayout();
    }

    if (mOnWindowListener != null) {
      mOnWindowListener.onShow(floatWindow);
    }
    return true;
  }

  @Override
  public boolean close() {
    if (!isWindowShow) {
      return false;
    }
    boolean success = false;
    if (windowManager != null) {
      try {
        if (floatWindow.getParent() != null) {
          windowManager.removeView(floatWindow);
          success = true;
          isWindowShow = false;
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    if (success && mOnWindowListener != null) {
      mOnWindowListener.onClose(floatWindow);
    }
    // 移除所有View
    floatWindow.removeAllViews();
    // Dropping the root makes the next show create a new FloatWindow; this happens even when the
    // removal above failed.
    floatWindow = null;
    return success;
  }

  @Override
  public boolean isWindowShow() {
    return isWindowShow;
  }

  /**
   * Adds the root only when it has no parent, so a window that is already attached still counts as
   * success; an exception from the window manager, such as a rejected add, yields false and leaves
   * isWindowShow unchanged.
   */
  public final boolean addToWindow() {
    if (windowManager != null) {
      try {
        if (floatWindow.getParent() == null) {
          windowManager.addView(floatWindow, wmParams);
          isWindowShow = true;
        }
        return true;
      } catch (Exception e) {
        return false;
      }
    }
    return false;
  }

  /**
   * 处理窗体内事件
   */
  public boolean dispatchKeyEvent(KeyEvent event) {
    if (mOnDispatchKeyListener != null) {
      return mOnDispatchKeyListener.dispatchKeyEvent(event);
    }
    return false;
  }

  public boolean onInterceptTouchEvent(MotionEvent ev) {
    if (!mDragEnable) {
      return false;
    }
    boolean result = false;
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN: {
        X = ev.getRawX();
        Y = ev.getRawY();
      }
      break;
      case MotionEvent.ACTION_MOVE: {
        float mx = ev.getRawX();
        float my = ev.getRawY();
        // Intercepts once the pointer leaves the slop on either axis and takes the gesture from
        // child views. For example, down at (100,100) and a move to (105,112) give dy 12 > 10, so
        // the drag starts, while smaller moves stay clicks for the children.
        if (Math.abs(mx - X) > MIN_MOVE_DISTANCE || Math.abs(my - Y) > MIN_MOVE_DISTANCE) {
          result = true;
        }
      }
      break;
    }

    return result;
  }

  public boolean onTouchEvent(MotionEvent event) {
    if (!mDragEnable) {
      return false;
    }
    switch (event.getAction()) {
      case MotionEvent.ACTION_MOVE: {
        // Centers the window under the finger: a raw x of 300 with a measured width of 200 gives a
        // left edge of 200.
        int x = (int) event.getRawX() - floatWindow.getMeasuredWidth() / 2;
        int y = (int) event.getRawY() - floatWindow.getMeasuredHeight() / 2;
        updateWindowViewLayout(x, y);
      }
      break;
    }
    return false;
  }
}
