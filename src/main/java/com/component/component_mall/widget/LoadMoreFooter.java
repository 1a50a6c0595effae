/*
 * Footer view for SmartSwipeRefresh load-more that shows one inflated layout of fixed height and
 * otherwise ignores the refresh callbacks. Its child views are built only in onInit. The
 * constructors call onInit themselves only in the layout editor, so at runtime root, txt and
 * height stay unset until something else calls it.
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

public class LoadMoreFooter extends FrameLayout implements SmartSwipeRefresh.SmartSwipeRefreshFooter {

    public View root;
    public TextView txt;
    public int height;

    public LoadMoreFooter(@NonNull Context context) {
        super(context);
        if (isInEditMode()) {
            onInit(false);
        }
    }

    public LoadMoreFooter(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
            onInit(false);
        }
    }

    public LoadMoreFooter(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (isInEditMode()) {
            onInit(false);
        }
    }

    @Override
    public void onInit(boolean isDark) {
        // 55dp converted to pixels through ScreenFit, used as the child's fixed height.
        height = ScreenFit.dp2px_(getContext(), 55.0F);
        // Inflated with a null parent and attached by addView below with explicit params, so the
        // layout's own root layout params are not applied; a second onInit call would add a second
        // copy.
        root = LayoutInflater.from(getContext()).inflate(R.layout.layout_mall_load_more_footer, null);
        txt = root.findViewById(R.id.txt_loadmore);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        lp.gravity = Gravity.CENTER;
        addView(root, lp);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStartDragging() {

    }

    @Override
    public void onProgress(boolean down, float value) {

    }

    @Override
    public void onReset() {

    }

    @Override
    public void onDataLoading() {

    }

    /**
     * Always returns 0 and leaves txt unchanged; no callback in this class updates the text.
     */
    @Override
    public long onFinish(boolean noMoreData) {
        return 0;
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
    }
}
