/*
 * Draws one filled rounded rectangle whose left and right edges are interpolated between the
 * bounds of the current title and the next as the pager scrolls. The navigator passes in its
 * position list through onPositionDataProvide. Each scroll event picks colours from the colors
 * list by page and blends them by the offset. It then works out the left and right edges for the
 * mode, places the rectangle at the bottom of the view and redraws.
 */
package com.component.module_base.view.indicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.component.module_base.view.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.component.module_base.view.indicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A rounded line at the bottom of the navigator under the selected title, sliding (and
 * changing colour) between titles as the pager scrolls.
 * Modes: MODE_MATCH_EDGE the title's width, MODE_WRAP_CONTENT its text's width,
 * MODE_EXACTLY lineWidth centred under the title.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    /**
     * The mode decides which bounds left and right use; setMode rejects any value outside 0 to 2.
     */
    public int mode = MODE_MATCH_EDGE;
    public float lineHeight;
    public float lineWidth;
    public float roundRadius;
    public float yOffset;
    public float xOffset;
    public List<Integer> colors = new ArrayList<>();
    public List<PositionData> positionDataList;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF lineRect = new RectF();
    public final ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    public LinePagerIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
        // Defaults are 3 dp high and 10 dp wide, converted to pixels with the screen density.
        // lineWidth is used only in MODE_EXACTLY.
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
        lineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        if (mode < MODE_MATCH_EDGE || mode > MODE_EXACTLY) {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
        this.mode = mode;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    /**
     * The colours are copied into a new list and cycled by page, so two colours alternate across
     * pages.
     */
    public void setColors(Integer... colors) {
        this.colors = new ArrayList<>(Arrays.asList(colors));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws whatever lineRect and paint colour onPageScrolled last set; before the first
        // scroll event the rectangle is empty.
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }

    /**
     * In MODE_EXACTLY the line is centred and xOffset is ignored: a title at left 100 and 80 wide,
     * with lineWidth 30, gives left 125 and right 155. The other modes inset both edges by
     * xOffset.
     */
    public float left(PositionData d) {
        switch (mode) {
            case MODE_WRAP_CONTENT:
                return d.mContentLeft + xOffset;
            case MODE_EXACTLY:
                return d.mLeft + (d.width() - lineWidth) / 2;
            default:
                return d.mLeft + xOffset;
        }
    }

    public float right(PositionData d) {
        switch (mode) {
            case MODE_WRAP_CONTENT:
                return d.mContentRight - xOffset;
            case MODE_EXACTLY:
                return d.mLeft + (d.width() + lineWidth) / 2;
            default:
                return d.mRight - xOffset;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Nothing moves until position data exists.
        if (positionDataList == null || positionDataList.isEmpty()) {
            return;
        }
        if (!colors.isEmpty()) {
            // Colours are indexed by page modulo the list size, so page 3 with two colours blends
            // colour 1 into colour 0 by the offset.
            int current = colors.get(Math.abs(position) % colors.size());
            int next = colors.get(Math.abs(position + 1) % colors.size());
            paint.setColor((Integer) argbEvaluator.evaluate(positionOffset, current, next));
        }
        // Both indexes are clamped into the list, so on the last page now and next are the same
        // title and the line stays put.
        PositionData now = positionDataList.get(Math.max(0, Math.min(position, positionDataList.size() - 1)));
        PositionData next = positionDataList.get(Math.max(0, Math.min(position + 1, positionDataList.size() - 1)));
        // Linear blend: left 125 now, left 225 next and offset 0.4 give 165.
        float l = left(now) + (left(next) - left(now)) * positionOffset;
        float r = right(now) + (right(next) - right(now)) * positionOffset;
        lineRect.left = l;
        lineRect.right = r;
        // The line sits yOffset above the bottom of the view and is lineHeight tall.
        lineRect.bottom = getHeight() - yOffset;
        lineRect.top = lineRect.bottom - lineHeight;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        this.positionDataList = dataList;
    }
}
