/*
 * A FrameLayout that holds one content view filling it and forwards every title event to an
 * optional listener, which does all the visual work. It reports its whole area as content, so an
 * indicator in the wrap-content mode gets the same bounds as in the match-edge mode.
 */
package com.component.module_base.view.indicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.component.module_base.view.indicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

/**
 * A title made of any content view (a layout); its listener gets the title events.
 */
public class CommonPagerTitleView extends FrameLayout implements IMeasurablePagerTitleView {

    /**
     * Has the same four callbacks as the title interface, so a listener receives exactly what the
     * navigator sends to this view.
     */
    public interface OnPagerTitleChangeListener {
        void onSelected(int index, int totalCount);

        void onDeselected(int index, int totalCount);

        void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

        void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
    }

    public OnPagerTitleChangeListener onPagerTitleChangeListener;

    public CommonPagerTitleView(Context context) {
        super(context);
    }

    public void setContentView(View contentView) {
        // Any earlier content is removed first; null leaves the title empty.
        removeAllViews();
        if (contentView != null) {
            addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setContentView(int layoutResId) {
        // The layout is inflated without a parent, so layout params on its root are dropped and
        // the content always fills this view.
        setContentView(LayoutInflater.from(getContext()).inflate(layoutResId, null));
    }

    public void setOnPagerTitleChangeListener(OnPagerTitleChangeListener listener) {
        this.onPagerTitleChangeListener = listener;
    }

    public OnPagerTitleChangeListener getOnPagerTitleChangeListener() {
        return onPagerTitleChangeListener;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // With no listener set, the events are dropped.
        if (onPagerTitleChangeListener != null) {
            onPagerTitleChangeListener.onSelected(index, totalCount);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (onPagerTitleChangeListener != null) {
            onPagerTitleChangeListener.onDeselected(index, totalCount);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (onPagerTitleChangeListener != null) {
            onPagerTitleChangeListener.onLeave(index, totalCount, leavePercent, leftToRight);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (onPagerTitleChangeListener != null) {
            onPagerTitleChangeListener.onEnter(index, totalCount, enterPercent, leftToRight);
        }
    }

    @Override
    public int getContentLeft() {
        return 0;
    }

    @Override
    public int getContentTop() {
        return 0;
    }

    @Override
    public int getContentRight() {
        // Width and height are zero until this view is laid out, so the content bounds mean
        // something only from layout on; the navigator reads them in onLayout.
        return getWidth();
    }

    @Override
    public int getContentBottom() {
        return getHeight();
    }
}
