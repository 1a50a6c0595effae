/*
 * Paints one drawable behind the current tab and slides it between tabs as the pager scrolls. Tab
 * positions arrive through onPositionDataProvide. Each onPageScrolled call blends the edges of the
 * current tab and the next one by the scroll offset into drawableRect, then asks for a redraw, and
 * onDraw paints the drawable into that rectangle. Nothing is drawn until a drawable is set and a
 * scroll callback has filled the rectangle.
 */
package com.component.component_home.fragment.hmvod.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.component.module_base.view.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.component.module_base.view.indicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * Indicator of the HMVOD and cloud-game channel bars: the indicator drawable is drawn behind the
 * selected title and follows the pager while it scrolls.
 * <p>
 * Mode MODE_MATCH_EDGE (0) covers the whole title cell, MODE_WRAP_CONTENT (1) the title's text.
 */
public class HmvodPagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;

    public int mode = MODE_MATCH_EDGE;
    public Drawable indicatorDrawable;
    /**
     * Null until onPositionDataProvide runs; onPageScrolled returns early while it is null or
     * empty.
     */
    public List<PositionData> positionDataList;
    /**
     * Shared between onPageScrolled, which writes it, and onDraw, which reads it.
     */
    public final Rect drawableRect = new Rect();

    public HmvodPagerIndicator(Context context) {
        super(context);
    }

    public void setMode(int mode) {
        // setMode does not redraw; the new mode shows from the next onPageScrolled on.
        if (mode != MODE_MATCH_EDGE && mode != MODE_WRAP_CONTENT) {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
        this.mode = mode;
    }

    public void setIndicatorDrawable(Drawable indicatorDrawable) {
        this.indicatorDrawable = indicatorDrawable;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // drawableRect starts empty, so nothing is painted before the first scroll callback.
        if (indicatorDrawable == null || drawableRect.isEmpty()) {
            return;
        }
        indicatorDrawable.setBounds(drawableRect);
        indicatorDrawable.draw(canvas);
    }

    public int left(PositionData d) {
        // The choice between cell edges and text edges is made here, so the blend in
        // onPageScrolled stays the same for both modes.
        return mode == MODE_WRAP_CONTENT ? d.mContentLeft : d.mLeft;
    }

    public int right(PositionData d) {
        return mode == MODE_WRAP_CONTENT ? d.mContentRight : d.mRight;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positionDataList == null || positionDataList.isEmpty()) {
            return;
        }
        // Both indexes are clamped into the list, so on the last tab next equals now and the rect
        // stays put. For example, position 4 of 5 tabs gives now = next = index 4.
        PositionData now = positionDataList.get(Math.max(0, Math.min(position, positionDataList.size() - 1)));
        PositionData next = positionDataList.get(Math.max(0, Math.min(position + 1, positionDataList.size() - 1)));
        // Linear blend: with left(now) 100, left(next) 300 and offset 0.25, the edge is 100 + 200
        // * 0.25 = 150. The int cast drops any fraction.
        drawableRect.left = (int) (left(now) + (left(next) - left(now)) * positionOffset);
        drawableRect.right = (int) (right(now) + (right(next) - right(now)) * positionOffset);
        // Vertically the drawable spans the view's full height in both modes.
        drawableRect.top = 0;
        drawableRect.bottom = getHeight();
        invalidate();
    }

    /**
     * Left empty: the position comes from onPageScrolled alone.
     */
    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        // The list is stored as given, not copied, and the rect does not change until the next
        // onPageScrolled.
        positionDataList = dataList;
    }
}
