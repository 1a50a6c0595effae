/*
 * Supplies the tab titles and the selection indicator for a navigator bar over the channel
 * categories. The tab count comes from the category list model, and clicking a title view switches
 * the bound pager to that tab. setHmvodChannelListModel and bind must both be called before titles
 * are built and clicked. getTitleView reads the model's tab list directly, and the click handler
 * uses the pager directly.
 */
package com.component.component_home.fragment.hmvod.adapter;

import android.content.Context;
import android.util.TypedValue;

import com.component.component_home.R;
import com.component.component_home.fragment.hmvod.indicator.HmvodPagerIndicator;
import com.component.component_home.fragment.hmvod.model.HmvodCategoryListModel;
import com.component.component_home.widget.HomeViewPager;
import com.component.module_base.view.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.component.module_base.view.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.component.module_base.view.indicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.component.module_base.view.indicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.log.L;

public class HmvodChannelIndicatorAdapter extends CommonNavigatorAdapter {
    public HmvodCategoryListModel hmvodChannelListModel;
    public static final String TAG = "IndicatorAdapter";
    public HomeViewPager viewPager;

    public void setHmvodChannelListModel(HmvodCategoryListModel hmvodChannelListModel) {
        this.hmvodChannelListModel = hmvodChannelListModel;
    }

    public void bind(HomeViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        // Zero when the model or its tab list is null, so an unset or empty model yields no tabs.
        return hmvodChannelListModel == null ? 0 :
                hmvodChannelListModel.getTabList() == null ? 0 :
                        hmvodChannelListModel.getTabList().size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        SimplePagerTitleView pagerTitleView = new SimplePagerTitleView(context);
        pagerTitleView.setText(hmvodChannelListModel.getTabList().get(index).getTabName());

        // The size is converted to pixels first and set in COMPLEX_UNIT_PX, so it follows the
        // ScreenFit conversion rather than the system font scale.
        pagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenFit.dp2px(context, 12f));
        pagerTitleView.setNormalColor(context.getResources().getColor(R.color.color_FFFFFF_50));
        pagerTitleView.setSelectedColor(context.getResources().getColor(R.color.color_F0F0F3));

        // The width is the content span plus 40dp converted to pixels.
        pagerTitleView.setWidth(pagerTitleView.getContentRight() - pagerTitleView.getContentLeft()
                + ScreenFit.dp2px_(context, 40f));

        pagerTitleView.setOnClickListener(v -> {
            L.e(TAG, "----pagerTitleView onClick:::index--->>>" + index);
            viewPager.setCurrentItem(index);
        });
        return pagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        HmvodPagerIndicator indicator = new HmvodPagerIndicator(context);
        indicator.setMode(0);
        // The indicator is drawn with a gradient drawable rather than a plain color.
        indicator.setIndicatorDrawable(context.getResources()
                .getDrawable(R.drawable.home_shape_gradient_00000000_8faa38e4));
        return indicator;
    }
}
