/*
 * Gives each grid item a left and bottom gap of space, and drops the left gap for items that start
 * a row of count columns.
 */
package com.component.component_common.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid多行
 */
public class RecyclerGridSpanItemDecoration extends RecyclerView.ItemDecoration {
    public int count;
    public int space;

    public RecyclerGridSpanItemDecoration(int count, int space) {
        super();
        this.count = count;
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = outRect.left = space;
        // A count of 0 makes this modulo throw ArithmeticException. With count 4, positions 0, 4
        // and 8 lose the left gap.
        if (parent.getChildLayoutPosition(view) % count == 0) {
            outRect.left = 0;
        }
    }
}
