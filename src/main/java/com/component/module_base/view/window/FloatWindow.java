/*
 * Root FrameLayout of a floating window that caches child lookups by id and gives its
 * FloatWindowManager the first chance at key and touch events before the normal FrameLayout
 * handling runs.
 */
package com.component.module_base.view.window;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述:自定义悬浮窗的view类
 *
 */
public class FloatWindow extends FrameLayout {
  public FloatWindowManager floatWindowManager;
  /**
   * Cache of id-to-view lookups filled by getViewById; it is emptied whenever a child is removed,
   * so references to removed views are not handed out again.
   */
  public Map<Integer,View> views;
  public FloatWindow(Context context,FloatWindowManager floatWindowManager) {
    super(context);
    this.floatWindowManager = floatWindowManager;
    views =  new HashMap<>();
  }

  /**
   * Checks the cache first and falls back to findViewById, storing the result, so repeated lookups
   * of the same id skip the walk through the view tree.
   */
  public final <T extends View> T getViewById(@IdRes int id) {
    View v = views.get(id);
    if (v == null)
      v = this.findViewById(id);
    views.put(id, v);
    return (T) v;
  }

  @Override
  public void onViewRemoved(View child) {
    super.onViewRemoved(child);
    views.clear();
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
    if (floatWindowManager.onInterceptTouchEvent(ev)) {
      return true;
    }
    return super.onInterceptTouchEvent(ev);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (floatWindowManager.onTouchEvent(event)) {
      return true;
    }
    return super.onTouchEvent(event);
  }
}
