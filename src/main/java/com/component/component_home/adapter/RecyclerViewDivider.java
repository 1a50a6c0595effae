/*
 * Draws a fixed-size gap after each item of a linear RecyclerView. getItemOffsets reserves the gap
 * below each child in vertical mode, or to its right in horizontal mode. onDraw then fills that
 * same strip with the paint colour and, if there is one, draws the drawable on top. Both methods
 * use the same orientation and dividerSize, so the painted strip lines up with the reserved space.
 * The last item gets a gap too, since no position is skipped.
 */
package com.component.component_home.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider between the rows of a list: a gap of the given height (horizontal list: width) filled
 * with the given colour, drawn with the drawable when one is given.
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {

    public final int orientation;
    public final int dividerSize;
    /**
     * Null when drawableId is 0; onDraw then paints the colour only.
     */
    public final Drawable divider;
    public final Paint paint;

    /**
     * @param orientation LinearLayoutManager.VERTICAL (1) or HORIZONTAL (0)
     * @param drawableId  drawable painted in the gap (0: colour only)
     * @param dividerSize gap in px
     * @param dividerColor colour of the gap
     */
    public RecyclerViewDivider(Context context, int orientation, int drawableId, int dividerSize, int dividerColor) {
        // Only 0 or 1 passes this check; any other value fails at construction instead of leading
        // to a wrong layout later.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("orientation must be VERTICAL or HORIZONTAL");
        }
        this.orientation = orientation;
        this.dividerSize = dividerSize;
        this.divider = drawableId == 0 ? null : ContextCompat.getDrawable(context, drawableId);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setColor(dividerColor);
        this.paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Bottom offset only: with dividerSize 8, each row gets 8 px of space under it, the
            // last row included.
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // getChildCount counts only the children attached now, so strips are drawn for those rows
        // alone.
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left, top, right, bottom;
            if (orientation == LinearLayoutManager.VERTICAL) {
                left = parent.getPaddingLeft();
                right = parent.getWidth() - parent.getPaddingRight();
                // Starts below the child's bottom margin, where getItemOffsets placed the gap.
                // With child bottom 200, margin 4 and size 8, the strip runs from 204 to 212
                // across the padded width.
                top = child.getBottom() + params.bottomMargin;
                bottom = top + dividerSize;
            } else {
                top = parent.getPaddingTop();
                bottom = parent.getHeight() - parent.getPaddingBottom();
                // Same as the vertical case, turned sideways: child right 300, margin 0 and size 8
                // give a strip from x 300 to 308, spanning the padded height.
                left = child.getRight() + params.rightMargin;
                right = left + dividerSize;
            }
            // Colour first and drawable second, so a partly transparent drawable shows the colour
            // beneath it.
            c.drawRect(left, top, right, bottom, paint);
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }
}
