/*
 * EditText that reports the Back key to a BackListener while the input method is open, before the
 * normal key handling runs.
 */
package com.component.component_detail.comment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 评论输入框：输入法打开时按返回键，先通知 BackListener（用来关掉输入弹窗）。
 */
public class BackEditText extends AppCompatEditText {

    public BackListener backListener;

    public BackEditText(Context context) {
        super(context);
    }

    public BackEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BackEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBackListener(BackListener backListener) {
        this.backListener = backListener;
    }

    /**
     * onKeyPreIme sees keys before the input method consumes them, so Back arrives here while the
     * keyboard is up. Only ACTION_UP is passed on, giving one call per press instead of two. The
     * super result is still returned, so the keyboard closes as usual.
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && backListener != null) {
            backListener.back(this);
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public interface BackListener {
        void back(TextView textView);
    }
}
