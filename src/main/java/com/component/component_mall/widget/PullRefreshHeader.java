/*
 * Header view for SmartSwipeRefresh pull-to-refresh that swaps one text label as the gesture
 * moves. It shows the pull hint, then the release hint, then the refreshing text, and returns to
 * the pull hint on reset. As with the footer, children exist only after onInit, which the
 * constructors call only in the layout editor. Every callback that writes txt throws
 * NullPointerException if onInit has not run.
 */
package com.component.component_mall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.component.component_mall.R;
import com.component.module_base.page.swipe.SmartSwipeRefresh;
import com.lanmerel.tv.framework.screen.ScreenFit;

public class PullRefreshHeader extends FrameLayout implements SmartSwipeRefresh.SmartSwipeRefreshHeader {

    public View root;
    public TextView txt;
    public int height;

    public PullRefreshHeader(@NonNull Context context) {
        super(context);
        if (isInEditMode()) {
            onInit(false);
        }
    }

    public PullRefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
            onInit(false);
        }
    }

    public PullRefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (isInEditMode()) {
            onInit(false);
        }
    }

    @Override
    public void onInit(boolean isDark) {
        height = ScreenFit.dp2px_(getContext(), 55.0F);
        root = LayoutInflater.from(getContext()).inflate(R.layout.layout_mall_refresh_head, null);
        txt = root.findViewById(R.id.txt_refresh);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        lp.gravity = Gravity.CENTER;
        addView(root, lp);
    }

    @Override
    public void onStartDragging() {
    }

    @Override
    public void onProgress(boolean down, float value) {
        // Only downward progress updates the label; upward calls leave the text as it was. A value
        // at or above 1 switches to the release hint, so 0.6 shows the pull hint and 1.0 or 1.3
        // shows release.
        if (down) {
            if (value >= 1) {
                txt.setText(getResources().getString(R.string.mall_release_refresh_str));
            } else {
                txt.setText(getResources().getString(R.string.mall_pull_refresh_str));
            }
        }
    }

    @Override
    public void onReset() {
        txt.setText(getResources().getString(R.string.mall_pull_refresh_str));
    }

    @Override
    public void onDataLoading() {
        // Set when loading starts. It stays until onReset restores the pull hint, since onFinish
        // does not touch txt.
        txt.setText(getResources().getString(R.string.mall_refreshing_str));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public long onFinish(boolean noMoreData) {
        return 0;
    }
}
