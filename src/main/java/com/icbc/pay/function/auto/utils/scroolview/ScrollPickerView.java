/*
 * A RecyclerView whose LinearSnapHelper settles a row under the centre after each drag or fling.
 * When scrolling stops, it finds the snapped view and passes it, with its adapter position, to
 * ScrollPickerAdapter.onSelected. onDraw draws the two divide lines around the middle row, using
 * the adapter's visible count and padding. Both need a layout manager. setAdapter scrolls to the
 * selected index only if a LinearLayoutManager is already set.
 */
package com.icbc.pay.function.auto.utils.scroolview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A wheel picker: rows snap to the middle, the middle row is the selection (framed by two divide
 * lines) and is reported to the adapter's listener when scrolling stops.
 */
public class ScrollPickerView extends RecyclerView {
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private final Paint linePaint = new Paint();

    public ScrollPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        snapHelper.attachToRecyclerView(this);
        // The line width is 1 dp in pixels, e.g. 3 px at density 3.
        linePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof ScrollPickerAdapter) {
            ScrollPickerAdapter<?> picker = (ScrollPickerAdapter<?>) adapter;
            if (getLayoutManager() instanceof LinearLayoutManager) {
                ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(picker.getSelectedIndex(), 0);
            }
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // This acts only once scrolling has fully stopped, so onSelected fires once per settle
        // rather than on every frame.
        if (state == SCROLL_STATE_IDLE && getLayoutManager() != null
                && getAdapter() instanceof ScrollPickerAdapter) {
            View center = snapHelper.findSnapView(getLayoutManager());
            if (center != null) {
                ((ScrollPickerAdapter<?>) getAdapter()).onSelected(center, getChildAdapterPosition(center));
            }
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c) {
        super.onDraw(c);
        // Before layout the height is 0, so nothing is drawn. Nothing is drawn for an adapter of
        // another type either.
        if (!(getAdapter() instanceof ScrollPickerAdapter) || getHeight() == 0) {
            return;
        }
        ScrollPickerAdapter<?> picker = (ScrollPickerAdapter<?>) getAdapter();
        // For example, a 300 px view with 3 visible rows gives a row of 100 px, and padding 1 puts
        // the lines at 100 and 200 px.
        float row = getHeight() / (float) picker.getVisibleItemNumber();
        float top = row * picker.getPadding();
        linePaint.setColor(picker.getDivideLineColor());
        c.drawLine(0, top, getWidth(), top, linePaint);
        c.drawLine(0, top + row, getWidth(), top + row, linePaint);
    }
}
