/*
 * Builds a horizontal row of title views and an indicator view from a CommonNavigatorAdapter and
 * keeps them in step with a pager. init runs on attach, on setAdapter and whenever the adapter
 * notifies a change, and it tears down and rebuilds the whole view tree. onLayout then measures
 * each title into positionDataList, hands that same list to the indicator and centres the current
 * title. Page callbacks come in from the MagicIndicator: scroll events blend the leaving and
 * entering titles and move the indicator, while selection events update currentIndex, snap the
 * titles and smooth-scroll the selected one towards the middle.
 */
package com.component.module_base.view.indicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.component.module_base.view.indicator.abs.IPagerNavigator;
import com.component.module_base.view.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.component.module_base.view.indicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import com.component.module_base.view.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.component.module_base.view.indicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.component.module_base.view.indicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * The usual navigator: a horizontally scrolling row of the adapter's titles (left/right
 * padding, spacing between titles) with the adapter's indicator under them. The pager's
 * events select titles, tell titles how far they are left / entered, move the indicator and
 * scroll the selected title into the middle.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    /**
     * scrollView, titleContainer and indicatorContainer are replaced by each init and are null
     * before the first one, which is why several methods check titleContainer before use.
     */
    public HorizontalScrollView scrollView;
    public LinearLayout titleContainer;
    public FrameLayout indicatorContainer;
    public IPagerIndicator indicator;
    public CommonNavigatorAdapter adapter;
    /**
     * Padding, spacing and adjustMode are read only inside init, so changing them after the
     * navigator is built has no effect until the next init.
     */
    public int leftPadding;
    public int rightPadding;
    public int spacing;
    public boolean adjustMode;
    /**
     * currentIndex is the selected page. lastIndex is the title that selectTitles last selected,
     * where -1 means none yet, so the next selectTitles deselects every other title.
     */
    public int currentIndex;
    public int lastIndex = -1;
    /**
     * Holds position plus offset from the previous scroll event; the next event compares against
     * it to tell the scroll direction.
     */
    private float lastOffsetSum;
    /**
     * The same list object is handed to the indicator, so refilling it in preparePositionData
     * updates what the indicator reads without handing it over again.
     */
    public final List<PositionData> positionDataList = new ArrayList<>();

    /**
     * Registered with the current adapter, so the adapter's notifyDataSetChanged rebuilds
     * everything through init, while invalidation is ignored.
     */
    public final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            init();
        }

        @Override
        public void onInvalidated() {
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    /**
     * Setting the same adapter again does nothing. Otherwise the observer moves from the old
     * adapter to the new one before the rebuild, so later changes in the old adapter no longer
     * rebuild this view. A null adapter leaves an empty scroll view.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (this.adapter == adapter) {
            return;
        }
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        init();
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setLeftPadding(int leftPadding) {
        this.leftPadding = leftPadding;
    }

    public void setRightPadding(int rightPadding) {
        this.rightPadding = rightPadding;
    }

    /** Pixels between two titles. */
    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    /** Titles share the whole width (weights) instead of scrolling. */
    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    /**
     * Returns null rather than throwing for an index out of range or before init, so callers can
     * pass page positions that have no title.
     */
    public IPagerTitleView getPagerTitleView(int index) {
        if (titleContainer == null || index < 0 || index >= titleContainer.getChildCount()) {
            return null;
        }
        return (IPagerTitleView) titleContainer.getChildAt(index);
    }

    /**
     * Builds the titles and the indicator from the adapter.
     */
    public void init() {
        // Everything is discarded and recreated, so title views from an earlier build are dropped.
        // The indicator container is drawn under the titles because it is added first to the same
        // FrameLayout.
        removeAllViews();
        scrollView = new HorizontalScrollView(getContext());
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setFillViewport(true);
        FrameLayout content = new FrameLayout(getContext());
        indicatorContainer = new FrameLayout(getContext());
        titleContainer = new LinearLayout(getContext());
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        titleContainer.setPadding(leftPadding, 0, rightPadding, 0);
        content.addView(indicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // In adjust mode the content is forced to the navigator's width so the weighted titles
        // divide it; otherwise it wraps the titles and can scroll horizontally.
        content.addView(titleContainer, new LayoutParams(adjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        scrollView.addView(content, new LayoutParams(adjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = null;
        positionDataList.clear();
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        // Keeps the selection in range after the data shrinks: with 5 titles and currentIndex 7 it
        // becomes 4, and with 0 titles it becomes 0.
        if (currentIndex >= count) {
            currentIndex = Math.max(0, count - 1);
        }
        for (int i = 0; i < count; i++) {
            IPagerTitleView titleView = adapter.getTitleView(getContext(), i);
            // Adapter items that are not Views cannot be added, so they are skipped.
            if (!(titleView instanceof View)) {
                continue;
            }
            LinearLayout.LayoutParams lp;
            if (adjustMode) {
                lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                lp.weight = adapter.getTitleWeight(getContext(), i);
            } else {
                lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            // Spacing goes only between titles, never before the first one.
            if (i > 0) {
                lp.leftMargin = spacing;
            }
            titleContainer.addView((View) titleView, lp);
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            indicatorContainer.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Reset so that selectTitles treats this as a first selection and deselects every other
        // freshly built title.
        lastIndex = -1;
        selectTitles(currentIndex);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Positions are known only after layout, so on every layout pass the indicator gets its
        // data here and the scroll is placed without animation.
        if (adapter == null || titleContainer == null) {
            return;
        }
        preparePositionData();
        if (indicator != null) {
            indicator.onPositionDataProvide(positionDataList);
            indicator.onPageScrolled(currentIndex, 0, 0);
        }
        scrollToIndex(currentIndex, false);
    }

    /**
     * Records each title's bounds in the content's coordinates. Measurable titles also report
     * their text bounds relative to themselves, and these are shifted by the title's left and top.
     * Example: a title at left 120 whose text runs from 30 to 90 gets content from 150 to 210.
     */
    public void preparePositionData() {
        positionDataList.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View v = titleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = v.getLeft();
            data.mTop = v.getTop();
            data.mRight = v.getRight();
            data.mBottom = v.getBottom();
            if (v instanceof IMeasurablePagerTitleView) {
                IMeasurablePagerTitleView m = (IMeasurablePagerTitleView) v;
                data.mContentLeft = data.mLeft + m.getContentLeft();
                data.mContentTop = data.mTop + m.getContentTop();
                data.mContentRight = data.mLeft + m.getContentRight();
                data.mContentBottom = data.mTop + m.getContentBottom();
            } else {
                data.mContentLeft = data.mLeft;
                data.mContentTop = data.mTop;
                data.mContentRight = data.mRight;
                data.mContentBottom = data.mBottom;
            }
            positionDataList.add(data);
        }
    }

    /**
     * Selects index with onSelected plus onEnter at 1. It deselects with onDeselected plus onLeave
     * at 1, either every other title (on the first call after init) or only the previously
     * selected one, so the titles in between are left as they are.
     */
    public void selectTitles(int index) {
        int count = titleContainer == null ? 0 : titleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = getPagerTitleView(i);
            if (title == null) {
                continue;
            }
            if (i == index) {
                title.onSelected(i, count);
                title.onEnter(i, count, 1f, false);
            } else if (lastIndex == -1 || i == lastIndex) {
                title.onDeselected(i, count);
                title.onLeave(i, count, 1f, false);
            }
        }
        lastIndex = index;
    }

    public void scrollToIndex(int index, boolean smooth) {
        // Nothing to do in adjust mode, where the titles fill the width, or before positions exist
        // for index.
        if (scrollView == null || adjustMode || index < 0 || index >= positionDataList.size()) {
            return;
        }
        PositionData data = positionDataList.get(index);
        // Scrolls so the title's centre meets the navigator's centre: a centre of 500 in a
        // navigator 400 wide gives x 300. HorizontalScrollView keeps the result within its scroll
        // range.
        int x = data.horizontalCenter() - getWidth() / 2;
        if (smooth) {
            scrollView.smoothScrollTo(x, 0);
        } else {
            scrollView.scrollTo(x, 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (titleContainer == null) {
            return;
        }
        int count = titleContainer.getChildCount();
        // Direction is judged from position plus offset: going from 2.1 to 2.3 gives leftToRight
        // true, and going from 2.3 to 2.1 gives false.
        float offsetSum = position + positionOffset;
        boolean leftToRight = lastOffsetSum <= offsetSum;
        lastOffsetSum = offsetSum;
        // Acts only mid-scroll when a title exists to the right. The title at position is told it
        // is left by positionOffset and the next title that it is entered by the same amount; for
        // example, 0.3 leaves title 2 and enters title 3 by 0.3.
        if (positionOffset > 0 && position + 1 < count) {
            IPagerTitleView leaving = getPagerTitleView(position);
            IPagerTitleView entering = getPagerTitleView(position + 1);
            if (leaving != null) {
                leaving.onLeave(position, count, positionOffset, leftToRight);
            }
            if (entering != null) {
                entering.onEnter(position + 1, count, positionOffset, leftToRight);
            }
        }
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // After selection the indicator is snapped to the selected title at offset 0, and then the
        // row scrolls there with animation.
        currentIndex = position;
        selectTitles(position);
        if (indicator != null) {
            indicator.onPageSelected(position);
            indicator.onPageScrolled(position, 0, 0);
        }
        scrollToIndex(position, true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        init();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        init();
    }
}
