/*
 * Draws a divider of fixed thickness after every list item except the last. getItemOffsets
 * reserves the gap and onDraw paints into that same gap, so both must keep the same skip rule and
 * the same orientation test. Any orientation other than LinearLayoutManager.VERTICAL is treated as
 * horizontal.
 */
package com.component.component_detail.vod.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表分割线：orientation 为 LinearLayoutManager.VERTICAL 时在条目之间画横线，否则画竖线；
 * 线宽 dividerHeight，用 drawableRes 画，没有图时用 dividerColor 填充。
 */
public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {

    public final int orientation;
    public final int dividerHeight;
    public final Drawable divider;
    public final Paint paint;

    public RecyclerItemDecoration(Context context, int orientation, int drawableRes, int dividerHeight, int dividerColor) {
        this.orientation = orientation;
        this.dividerHeight = dividerHeight;
        // A drawableRes of 0 means no drawable; onDraw then fills the gap with the paint in
        // dividerColor instead.
        this.divider = drawableRes != 0 ? ContextCompat.getDrawable(context, drawableRes) : null;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setColor(dividerColor);
        this.paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A child with no adapter position gets no gap, and neither does the last adapter item.
        // With 5 items, position 4 gets an empty offset while positions 0 to 3 each get
        // dividerHeight.
        int position = parent.getChildAdapterPosition(view);
        // 最后一条后面不画
        if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // The gap goes below the item in a vertical list and to its right otherwise.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only the attached children are walked, so dividers are drawn for the items on screen
        // alone.
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left, top, right, bottom;
            if (orientation == LinearLayoutManager.VERTICAL) {
                left = parent.getPaddingLeft();
                right = parent.getWidth() - parent.getPaddingRight();
                // Starts after the child's bottom margin, where the reserved gap begins. A bottom
                // of 200, a margin of 10 and a dividerHeight of 2 give a line from 210 to 212
                // across the padded width.
                top = child.getBottom() + params.bottomMargin;
                bottom = top + dividerHeight;
            } else {
                top = parent.getPaddingTop();
                bottom = parent.getHeight() - parent.getPaddingBottom();
                left = child.getRight() + params.rightMargin;
                right = left + dividerHeight;
            }
            // The drawable is stretched to the gap's bounds, whatever its own size.
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            } else {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }
}
