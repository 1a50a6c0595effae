/*
 * Contract for a floating window: the setters return the window so calls can be chained, show and
 * close report success as booleans, and the nested listeners receive show and close callbacks and
 * get the first chance at key events.
 */
package com.component.module_base.view.window;

import android.view.KeyEvent;
import android.view.View;

/**
 * 描述:悬浮窗通用方法
 *
 */
public interface IWindow {

  IWindow updateWindowViewLayout(int X, int Y);

  IWindow setView(View view);

  IWindow setDragEnable(boolean dragEnable);

  IWindow setOnWindowListener(OnWindowListener listener);

  IWindow setOnDispatchKeyListener(OnDispatchKeyListener listener);

  boolean show();

  boolean close();

  boolean isWindowShow();

  interface OnWindowListener {
    void onShow(FloatWindow window);

    void onClose(FloatWindow window);
  }

  interface OnDispatchKeyListener {
    boolean dispatchKeyEvent(KeyEvent event);
  }
}
