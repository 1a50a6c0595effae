/*
 * Contract for a floating-window controller: chainable setters for content, dragging and two
 * callback types, show, close and isWindowShow for its lifecycle, and repositioning.
 * FloatWindowManager implements it and narrows the setter returns to itself.
 */
package com.lanmerel.tv.framework.window;

import android.view.KeyEvent;
import android.view.View;

public interface IWindow {

    interface OnWindowListener {

        void onShow(FloatWindow floatWindow);

        void onClose(FloatWindow floatWindow);
    }

    interface OnDispatchKeyListener {

        boolean dispatchKeyEvent(KeyEvent event);
    }

    IWindow setView(View view);

    IWindow setDragEnable(boolean enable);

    IWindow setOnWindowListener(OnWindowListener onWindowListener);

    IWindow setOnDispatchKeyListener(OnDispatchKeyListener onDispatchKeyListener);

    boolean show();

    boolean close();

    boolean isWindowShow();

    IWindow updateWindowViewLayout(int x, int y);

}
