/*
 * Builds the tab strip for the home ViewPager: one title view per navbar entry, showing either its
 * text or a remote icon, plus a rounded line indicator under the selected tab. bind must supply
 * the pager before any tab is clicked, since a click calls setCurrentItem on it.
 * setOnPagerTitleChangeListener takes effect only for title views created after it is called. The
 * nested title view scales between 0.9 and 1.05 as tabs enter and leave, turns bold past halfway,
 * and changes text color on selection.
 */
package com.component.component_home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.component.component_home.R;
import com.component.component_home.model.HomeChannelModel;
import com.component.module_base.view.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.component.module_base.view.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.component.module_base.view.indicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.component.module_base.view.indicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.component.module_base.view.indicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.log.L;

public class HomeChannelIndicatorAdapter extends CommonNavigatorAdapter {

    public static final String TAG = "IndicatorAdapter";

    public ViewPager viewPager;

    public HomeChannelModel homeChannelModel;
    /**
     * Optional; attached to each new title view only when non-null.
     */
    public CommonPagerTitleView.OnPagerTitleChangeListener onPagerTitleChangeListener;


    public void bind( ViewPager pager) {

        this.viewPager = pager;
    }

    public void setOnPagerTitleChangeListener(CommonPagerTitleView.OnPagerTitleChangeListener listener) {

        this.onPagerTitleChangeListener = listener;
    }


    public void setHomeChannelModel(HomeChannelModel homeChannelModel) {
        this.homeChannelModel = homeChannelModel;
    }

    @Override
    public int getCount() {
        // Same null checks as the page adapter, so tab count and page count match when both hold
        // the same model.
        return (homeChannelModel == null || homeChannelModel.getData() == null || homeChannelModel.getData().getNavbar() == null) ? 0 : homeChannelModel.getData().getNavbar().size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {

        ScaleTransitionPagerTitleView pagerTitleView = new ScaleTransitionPagerTitleView(context);

        pagerTitleView.setContentView(R.layout.layout_home_channel_indicator);

        // The index stays below getCount, so the model and its navbar are non-null here.
        HomeChannelModel.DataBean.NavbarBean navbarBean = homeChannelModel.getData().getNavbar().get(index);

        // An empty or null image URL shows the text title; otherwise Glide loads the icon.
        if (TextUtils.isEmpty(navbarBean.getContentTopImage())) {

            pagerTitleView.titleView.setVisibility(View.VISIBLE);

            pagerTitleView.iconView.setVisibility(View.GONE);

            pagerTitleView.titleView.setText(navbarBean.getTitle());

        } else {

            // INVISIBLE, unlike GONE, keeps the title's layout space while the icon is shown.
            pagerTitleView.titleView.setVisibility(View.INVISIBLE);

            pagerTitleView.iconView.setVisibility(View.VISIBLE);

            Glide.with(context).load(navbarBean.getContentTopImage()).into(pagerTitleView.iconView);
        }

        // The click handler dereferences viewPager, so bind must have been called first.
        pagerTitleView.setOnClickListener(v -> {
            L.e(TAG, "----pagerTitleView onClick:::index--->>>" + index);
            viewPager.setCurrentItem(index);
        });

        if (onPagerTitleChangeListener != null) {

            pagerTitleView.setOnPagerTitleChangeListener(onPagerTitleChangeListener);
        }

        return pagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {

        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);

        // exact line width mode
        linePagerIndicator.setMode(2);

        // height
        linePagerIndicator.setLineHeight(ScreenFit.dp2px(context, 2f));

        // width
        linePagerIndicator.setLineWidth(ScreenFit.dp2px(context, 16f));

        // radius
        linePagerIndicator.setRoundRadius(ScreenFit.dp2px(context, 2f));

        // offset
        linePagerIndicator.setYOffset(ScreenFit.dp2px(context, 3f));

        // color
        linePagerIndicator.setColors(Color.parseColor("#FF8E64F7"));

        return linePagerIndicator;
    }

    /**
     * setContentView must run before any selection or scroll callback, since titleView and
     * iconView stay null until it does.
     */
    public static class ScaleTransitionPagerTitleView extends CommonPagerTitleView {

        public TextView titleView;
        public ImageView iconView;
        /**
         * Lower scale bound; the upper bound of 1.05 is written inline in onEnter and onLeave.
         */
        public float mMinScale = 0.9f;

        public ScaleTransitionPagerTitleView(Context context) {
            super(context);

            // post defers the pivot until after the view is measured, so the sizes are real; a
            // width of 120 px gives pivotX 60. With the pivot at bottom centre, scaling grows the
            // tab upward and outward from its bottom edge.
            post(() -> {
                setPivotX(getMeasuredWidth() >> 1);
                setPivotY(getMeasuredHeight());

            });

        }

        @Override
        public void setContentView(int layoutResId) {
            super.setContentView(layoutResId);

            titleView = findViewById(R.id.indicator_title_view);

            iconView = findViewById(R.id.indicator_icon_view);

        }

        @Override
        public void onSelected(int index, int totalCount) {
            super.onSelected(index, totalCount);

            // --color---
            titleView.setTextColor(Color.parseColor("#FF8E64F7"));
        }

        @Override
        public void onDeselected(int index, int totalCount) {
            super.onDeselected(index, totalCount);

            // --color---
            titleView.setTextColor(Color.parseColor("#80FFFFFF"));
        }

        @Override
        public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
            super.onEnter(index, totalCount, enterPercent, leftToRight);

            // Scale rises linearly with enterPercent: 0 gives 0.9, 0.5 gives 0.975, 1 gives 1.05.
            setScaleX(mMinScale + ((1.05f - mMinScale) * enterPercent));
            setScaleY(mMinScale + ((1.05f - mMinScale) * enterPercent));

            // The bold switch happens once the tab is at least half entered, so it flips at the
            // midpoint of a scroll rather than at its end.
            if (enterPercent >= 0.5f) {

                titleView.setTypeface(Typeface.DEFAULT_BOLD);
            }
        }

        @Override
        public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
            super.onLeave(index, totalCount, leavePercent, leftToRight);

            // The mirror of onEnter: leavePercent 0 gives 1.05 and 1 gives 0.9.
            setScaleX(1.05f + (mMinScale - 1.05f) * leavePercent);
            setScaleY(1.05f + (mMinScale - 1.05f) * leavePercent);

            // The regular typeface returns once the tab is at least half gone, matching the bold
            // threshold in onEnter.
            if (leavePercent >= 0.5f) {

                titleView.setTypeface(Typeface.DEFAULT);
            }
        }
    }

}
