/*
 * Detects the soft keyboard opening and closing by watching global layout passes on the activity's
 * decor view. Each pass compares the bottom of the visible window frame with the display height,
 * which is read once in the constructor; a gap means the keyboard is shown, and its height is
 * reported through KeyBoardListener. Only changes of isShow trigger a callback. The constructor
 * registers the observer, and destroy must be called to unregister it.
 */
package com.component.module_base.listener;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

/**
 * @description: 键盘状态监听类
 */
public class KeyboardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public static final String TAG = KeyboardChangeListener.class.getSimpleName();

    public KeyBoardListener mKeyBoardListen;
    //contentView是app视图的最顶层view，可以从window中获得
    public View mContentView;

    //屏幕高度
    public int screenBottom;

    //用于测量View状态
    public boolean isShow = false;

    public interface KeyBoardListener {
        void onKeyboardChange(boolean isShow, int keyboardInfoHeight);
    }

    public KeyboardChangeListener(Activity context) {
        // With a null activity nothing is registered and mContentView stays null, so destroy then
        // does nothing.
        if (context == null) {
            return;
        }
        // The starting state follows the window's requested soft-input state, so a window asking
        // for a visible keyboard starts with isShow true and can report only a hide first.
        int softInputMode = context.getWindow().getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE;
        if (softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE ||
                softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE) {
            isShow = true;
        }
        mContentView = context.getWindow().getDecorView();

        //获取手机屏幕高度（屏蔽箭头按钮区域）
        screenBottom = context.getWindowManager().getDefaultDisplay().getHeight();
        if (mContentView != null) {
            addContentTreeObserver();
        }
    }

    public final void addContentTreeObserver() {
        mContentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }


    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        //取contentView 可视区域展示的真实尺寸（此处的高度会小于手机尺寸，因为下部分被软键盘占用）
        mContentView.getWindowVisibleDisplayFrame(r);

        //当前可视区域的绝对底部位置
        int bottom = r.bottom;

        //两者底部差值就是键盘高度
        int keyboardInfoHeight = screenBottom - bottom;

        // Example: screenBottom 1920 and a visible bottom of 1200 give a height of 720 and a show
        // event; a later pass with bottom 1920 gives a hide event with height 0. Further passes in
        // the same state report nothing.
        if (!isShow && screenBottom > bottom) {
            isShow = true;
            if (null != mKeyBoardListen) {
                mKeyBoardListen.onKeyboardChange(isShow, keyboardInfoHeight);
            }
        } else if (isShow && bottom >= screenBottom) {
            isShow = false;
            if (null != mKeyBoardListen) {
                mKeyBoardListen.onKeyboardChange(isShow, bottom - screenBottom);
            }
        }
    }

    public void setKeyBoardListener(KeyBoardListener keyBoardListener) {
        this.mKeyBoardListen = keyBoardListener;
    }

    public void destroy() {
        if (null != mContentView) {
            mContentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
