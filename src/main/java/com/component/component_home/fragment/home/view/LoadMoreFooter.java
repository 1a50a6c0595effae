/*
 * Provides the load-more footer for a SmartSwipeRefresh: a frame with one centred text line that
 * follows the swipe callbacks, from pull or release hints through loading to a success or failure
 * message. A sticky no-more-data flag overrides them: while it is set, every callback except
 * setNoMoreData leaves the text alone, so the no-more-data message stays.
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

public class LoadMoreFooter extends FrameLayout implements SmartSwipeRefresh.SmartSwipeRefreshFooter {

    public TextView txt;
    /**
     * Set only through setNoMoreData, and checked first by each text-changing callback.
     */
    public boolean noMoreData;

    public LoadMoreFooter(@NonNull Context context) {
        super(context);
        // Content is built here only for the layout editor preview; at run time txt stays null
        // until onInit is called, and every text update needs it.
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
    public void onInit(boolean horizontal) {
        // Fixed 55 dp height converted to pixels; the header's layout is reused as footer content,
        // centred at its natural width.
        int frameHeight = ScreenFit.dp2px_(getContext(), 55f);
        View rootLay = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_refresh_head, null);
        txt = rootLay.findViewById(R.id.txt_refresh);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, frameHeight);
        lp.gravity = Gravity.CENTER;
        addView(rootLay, lp);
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
        if (noMoreData) {
            return;
        }
        if (isDragging) {
            // Progress of 1 or more means the drag has passed the trigger point, so 0.6 shows the
            // pull-up hint and 1.0 the release hint; progress while not dragging is ignored.
            txt.setText(progress >= 1 ? getResources().getString(R.string.home_release_load_more_str) : getResources().getString(R.string.home_pull_up_load_more_str));
        }
    }

    @Override
    public long onFinish(boolean success) {
        if (!noMoreData) {
            txt.setText(success ? getResources().getString(R.string.home_pull_up_load_more_success_str) : getResources().getString(R.string.home_pull_up_load_more_fail_str));
        }
        // Returns 500 whatever the outcome, even when the no-more-data text is kept.
        return 500;
    }

    @Override
    public void onReset() {
        if (noMoreData) {
            return;
        }
        txt.setText(getResources().getString(R.string.home_pull_up_load_more_str));
    }

    @Override
    public void onDataLoading() {
        if (noMoreData) {
            return;
        }
        txt.setText(getResources().getString(R.string.home_loading_str));
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        // Clearing the flag does not restore the pull-up text; the next onReset or drag does that.
        this.noMoreData = noMoreData;
        if (noMoreData) {
            txt.setText(getResources().getString(R.string.home_no_more_data_str));
        }
    }

}
