/*
 * Builds one WindowManager.LayoutParams for a floating window from a display Mode, a focus choice
 * and a window type, and offers chainable setters that write straight into it. get returns that
 * same instance, so FloatWindowManager shares it, and later changes made through this object apply
 * the next time the window is added or updated.
 */
package com.component.module_base.view.window;

import android.graphics.PixelFormat;
import android.view.WindowManager;

/**
 * 描述:自定义arrarywindow弹窗配置参数
 *
 */
public class FloatWindowParams {
  public WindowManager.LayoutParams layoutParams;

  public FloatWindowParams(Mode mode, boolean focusable, int type) {
    layoutParams = new WindowManager.LayoutParams();
    layoutParams.type = type;
    // 设置flag
    layoutParams.flags |= WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
    switch (mode) {
      case FULLSCREEN_TOUCHABLE:
        setFloatLayoutParam(true, true);
        break;
      case FULLSCREEN_NOT_TOUCHABLE:
        setFloatLayoutParam(true, false);
        break;
      case WRAP_CONTENT_NOT_TOUCHABLE:
        setFloatLayoutParam(false, false);
        break;
      case WRAP_CONTENT_TOUCHABLE:
        setFloatLayoutParam(false, true);
        break;
    }
    // Must run after setFloatLayoutParam, which sets FLAG_NOT_FOCUSABLE in every case; clearing
    // the flag here lets the window receive key input.
    if (focusable) {
      layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
    }
  }

  public WindowManager.LayoutParams get() {
    return layoutParams;
  }

  public int getGravity() {
    return layoutParams.gravity;
  }

  public FloatWindowParams setGravity(int gravity) {
    layoutParams.gravity = gravity;
    return this;
  }

  public int getFormat() {
    return layoutParams.format;
  }

  public FloatWindowParams setFormat(int format) {
    layoutParams.format = format;
    return this;
  }

  public int getX() {
    return layoutParams.x;
  }

  public FloatWindowParams setX(int x) {
    layoutParams.x = x;
    return this;
  }

  public int getY() {
    return layoutParams.y;
  }

  public FloatWindowParams setY(int y) {
    layoutParams.y = y;
    return this;
  }

  public int getWidth() {
    return layoutParams.width;
  }

  public FloatWindowParams setWidth(int width) {
    layoutParams.width = width;
    return this;
  }

  public int getHeight() {
    return layoutParams.height;
  }

  public FloatWindowParams setHeight(int height) {
    layoutParams.height = height;
    return this;
  }

  public int getWindowAnimation() {
    return layoutParams.windowAnimations;
  }

  public FloatWindowParams setWindowAnimation(int windowAnimation) {
    layoutParams.windowAnimations = windowAnimation;
    return this;
  }


  /**
   * Touchable windows get FLAG_NOT_TOUCH_MODAL, so touches outside their bounds reach the windows
   * behind; windows that are not touchable get FLAG_NOT_TOUCHABLE and pass every touch through.
   */
  public final void setFloatLayoutParam(boolean fullScreen, boolean touchEnable) {
    if (touchEnable) {
      layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
      layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
    } else {
      layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
      layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
    }
    // Fullscreen fills the screen and hides the status bar with FLAG_FULLSCREEN; otherwise the
    // window sizes to its content. Both branches lay out in screen coordinates.
    if (fullScreen) {
      layoutParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
      layoutParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
      layoutParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
      layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
      layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
    } else {
      layoutParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
      layoutParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
      layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
      layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    // A transparent format lets any area the content does not draw show what lies beneath the
    // window.
    layoutParams.format = PixelFormat.TRANSPARENT;
  }

  public enum Mode {
    FULLSCREEN_TOUCHABLE, // 全屏且可触摸
    FULLSCREEN_NOT_TOUCHABLE, // 全屏且不可触摸
    WRAP_CONTENT_TOUCHABLE, // 非全屏且可触摸
    WRAP_CONTENT_NOT_TOUCHABLE, // 非全屏且不可触摸
  }
}
