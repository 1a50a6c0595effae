/*
 * Builds one WindowManager.LayoutParams for a floating window from a Mode, a focus choice and a
 * window type, then exposes fluent getters and setters over that same object. The constructor sets
 * the type and hardware acceleration, lets setFloatLayoutParam apply the Mode's touch and size
 * flags, and clears NOT_FOCUSABLE last when focus is wanted. FloatWindowManager takes the object
 * through get() and keeps the reference, so later setters change the params it uses.
 */
package com.lanmerel.tv.framework.window;

import android.graphics.PixelFormat;
import android.view.WindowManager;

public class FloatWindowParams {

    public WindowManager.LayoutParams layoutParams;

    /**
     * 初始化浮动窗口参数
     *
     * @param mode      窗口模式
     * @param focusable 是否可获取焦点
     * @param type      窗口类型
     */
    public FloatWindowParams(Mode mode, boolean focusable, int type) {
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = type;
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
        // Each mode maps to a (fullscreen, touchable) pair, for example WRAP_CONTENT_TOUCHABLE to
        // (false, true). A null mode throws NullPointerException at this switch.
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
        // Must follow setFloatLayoutParam, which always sets FLAG_NOT_FOCUSABLE; in the other
        // order the window could never take focus.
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

    /**
     * FloatWindowManager.updateWindowViewLayout resets gravity to TOP|LEFT, so this value holds
     * only until the first move.
     */
    public FloatWindowParams setGravity(int gravity) {
        layoutParams.gravity = gravity;
        return this;
    }

    public int getFormat() {
        return layoutParams.format;
    }

    /**
     * setFloatLayoutParam sets TRANSPARENT during construction, so call this afterwards to change
     * the format.
     */
    public FloatWindowParams setFormat(int format) {
        layoutParams.format = format;
        return this;
    }

    public int getX() {
        return this.layoutParams.x;
    }

    public FloatWindowParams setX(int x) {
        this.layoutParams.x = x;
        return this;
    }

    public int getY() {
        return this.layoutParams.y;
    }

    public FloatWindowParams setY(int y) {
        this.layoutParams.y = y;
        return this;
    }

    public int getWidth() {
        return this.layoutParams.width;
    }

    public FloatWindowParams setWidth(int width) {
        this.layoutParams.width = width;
        return this;
    }

    public int getHeight() {
        return this.layoutParams.height;
    }

    public FloatWindowParams setHeight(int height) {
        this.layoutParams.height = height;
        return this;
    }

    public int getWindowAnimation() {
        return this.layoutParams.windowAnimations;
    }

    public FloatWindowParams setWindowAnimation(int windowAnimations) {
        this.layoutParams.windowAnimations = windowAnimations;
        return this;
    }

    /**
     * Only ORs flags in and never clears them, so a second call accumulates flags. For example,
     * touchable and then not touchable leaves both NOT_TOUCH_MODAL and NOT_TOUCHABLE set, while
     * width, height and format are overwritten.
     */
    public final void setFloatLayoutParam(boolean isFullScreen, boolean isCanTouch) {
        if (isCanTouch) {
            // NOT_TOUCH_MODAL passes touches outside the window to the windows behind it.
            // NOT_TOUCHABLE makes the whole window ignore touches, so FloatWindowManager's drag
            // handling never runs in those modes.
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        } else {
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        }
        if (isFullScreen) {
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR | WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        layoutParams.format = PixelFormat.TRANSPARENT;
    }

    public enum Mode {
        FULLSCREEN_TOUCHABLE,
        FULLSCREEN_NOT_TOUCHABLE,
        WRAP_CONTENT_TOUCHABLE,
        WRAP_CONTENT_NOT_TOUCHABLE
    }
}
