/*
 * Provides the pull-to-refresh header for a SmartSwipeRefresh: a frame with one centred text line
 * that moves from the pull hint to the release hint as the drag passes the trigger point, then
 * shows refreshing, a success or failure result, and the pull hint again on reset. It has no
 * no-more-data state, so every callback updates the text.
 */
package com.component.component_home.fragment.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.component.component_home.R;
import com.component.module_base.page.swipe.SmartSwipeRefresh;
import com.lanmerel.tv.framework.screen.ScreenFit;

public class PullRefreshHeader extends FrameLayout implements SmartSwipeRefresh.SmartSwipeRefreshHeader {

    public View root;
    public TextView txt;
    /**
     * Content height in pixels, 55 dp, set in onInit and used as the child's layout height.
     */
    public int height;

    public PullRefreshHeader(@NonNull Context context) {
        super(context);
        // Built here only for the editor preview; at run time root, txt and height stay unset
        // until onInit runs, and the text callbacks need txt.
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
    public void onInit(boolean horizontal) {
        height = ScreenFit.dp2px_(getContext(), 55f);
        root = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_refresh_head, null);
        txt = root.findViewById(R.id.txt_refresh);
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
    public void onProgress(boolean isDragging, float progress) {
        if (isDragging) {
            // At progress 1 or above the release hint shows, below it the pull hint; progress
            // while not dragging leaves the text as is.
            txt.setText(progress >= 1 ? getResources().getString(R.string.home_release_refresh_str) : getResources().getString(R.string.home_pull_refresh_str));
        }
    }

    @Override
    public long onFinish(boolean success) {
        txt.setText(success ? getResources().getString(R.string.home_refresh_success_str) : getResources().getString(R.string.home_refresh_fail_str));
        // The same 500 is returned for success and failure.
        return 500;
    }

    @Override
    public void onReset() {
        txt.setText(getResources().getString(R.string.home_pull_refresh_str));
    }

    @Override
    public void onDataLoading() {
        txt.setText(getResources().getString(R.string.home_refreshing_str));
    }
}
