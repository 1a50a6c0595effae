/*
 * Builds the title strip for the games pager. It copies the element list given to bind, reports
 * that list's size as the tab count, and makes one clickable title per element, plus a single
 * drawable indicator. bind must run before the navigator asks for titles, because titles read the
 * copied list and clicks use the stored pager.
 */
package com.component.component_home.fragment.games.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.component.component_home.R;
import com.component.component_home.fragment.hmvod.indicator.HmvodPagerIndicator;
import com.component.component_home.fragment.home.model.HomeTabModel;
import com.component.component_home.widget.HomeViewPager;
import com.component.module_base.view.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.component.module_base.view.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.component.module_base.view.indicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.component.module_base.view.indicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.log.L;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 首页 - 游戏界面 - 分类指示器
 */
public class CloudGamesIndicatorAdapter extends CommonNavigatorAdapter {
    public static final String TAG = "CloudGamesIndicatorAdapter";
    /**
     * The list is copied rather than referenced, so later changes to the caller's list do not
     * change the tab count.
     */
    public final List<HomeTabModel.DataBean.CompsBean.ElementBean> mElementBeanList = new ArrayList<>();
    public HomeViewPager viewPager;

    public void bind(List<HomeTabModel.DataBean.CompsBean.ElementBean> elementBeanList, HomeViewPager viewPager) {
        mElementBeanList.clear();
        mElementBeanList.addAll(elementBeanList);
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        return mElementBeanList.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
        simplePagerTitleView.setText(mElementBeanList.get(index).getTitle());
        // The left icon depends on the element's layout. An exact match with the fixed layout
        // string gives the first game icon, and any other value, including null, gives the second.
        simplePagerTitleView.setCompoundDrawablesWithIntrinsicBounds(TextUtils.equals(mElementBeanList.get(index).getLayout(), "CTM_App_Category_Game_blacknut")?
                ContextCompat.getDrawable(context, R.mipmap.home_ic_game_blacknut) : ContextCompat.getDrawable(context, R.mipmap.home_ic_game_oneplay),null, null, null);
        // The negative padding pulls the text back toward the icon. All sizes pass through the
        // screen-fit conversion so they scale with the display.
        simplePagerTitleView.setCompoundDrawablePadding(ScreenFit.dp2px_(context, -15.0F));
        simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenFit.dp2px(context, 12.0F));
        simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.color_FFFFFF_50));
        simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.color_F0F0F3));
        simplePagerTitleView.setWidth(ScreenFit.dp2px_(context, 105.0F));
        simplePagerTitleView.setPadding(ScreenFit.dp2px_(context, 20.0F), 0, 0, 0);
        // A click selects the pager page with the same index, so tab order must equal page order.
        simplePagerTitleView.setOnClickListener(view -> {
            L.e(TAG, "----pagerTitleView onClick:::index--->>>" +index);
            viewPager.setCurrentItem(index);
        });
        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        HmvodPagerIndicator gaoPagerIndicator = new HmvodPagerIndicator(context);
        gaoPagerIndicator.setMode(0);
        gaoPagerIndicator.setIndicatorDrawable(ContextCompat.getDrawable(context, R.drawable.home_shape_gradient_00000000_8faa38e4));

        return gaoPagerIndicator;
    }
}
