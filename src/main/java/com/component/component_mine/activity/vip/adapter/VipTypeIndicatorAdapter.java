/*
 * Supplies a tab strip with one title view per VIP product type and a line indicator under the
 * selected title, and sends title clicks to a bound ViewPager. Callers fill the list with
 * setVipProductTypes and attach the pager with bind before any title is clicked, because the click
 * handler reads the viewPager field only when the click happens. getCount follows the list size,
 * so titles match pages only when this adapter and the pager adapter get the same list in the same
 * order.
 */
package com.component.component_mine.activity.vip.adapter;

import android.content.Context;
import android.util.TypedValue;

import androidx.viewpager.widget.ViewPager;

import com.component.component_mine.R;
import com.component.component_mine.activity.vip.model.VipProductTypeModel;
import com.component.module_base.view.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.component.module_base.view.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.component.module_base.view.indicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.component.module_base.view.indicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.component.module_base.view.indicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.log.L;

import java.util.ArrayList;
import java.util.List;

public class VipTypeIndicatorAdapter extends CommonNavigatorAdapter {

    public static final String TAG = "VipTypeIndicatorAdapter";

    /**
     * Filled only through setVipProductTypes; getTitleView indexes into it, so every index the
     * navigator asks for must be below its size.
     */
    public List<VipProductTypeModel.DataBean.OriginsBean> vipTypes = new ArrayList<>();
    public ViewPager viewPager;

    /**
     * Copies the models into the existing list instead of keeping the caller's list, so later
     * changes to the caller's list are not seen here; a null argument makes addAll throw.
     */
    public void setVipProductTypes(List<VipProductTypeModel.DataBean.OriginsBean> models) {
        this.vipTypes.clear();
        this.vipTypes.addAll(models);
    }

    public void bind(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        return vipTypes.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        ColorTransitionPagerTitleView pagerTitleView = new ColorTransitionPagerTitleView(context);
        // The title text is the product type's service title, the same text the pager adapter
        // returns as the page title for that index.
        pagerTitleView.setText(vipTypes.get(index).getServiceTitle());

        //具体配置的颜色获取自行修改
        pagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenFit.dp2px(context, 14));
        pagerTitleView.setNormalColor(context.getResources().getColor(R.color.color_FFFFFF_60));
        pagerTitleView.setSelectedColor(context.getResources().getColor(R.color.color_F0F0F3));
        pagerTitleView.setIncludeFontPadding(false);

        // The lambda captures its own index, so each title moves the pager to its own page.
        pagerTitleView.setOnClickListener(v -> {
            L.e(TAG, "----pagerTitleView onClick:::index--->>>" + index);
            viewPager.setCurrentItem(index);
        });

        return pagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        //具体配置的颜色获取自行修改
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(2);
        // Height 4 dp with a corner radius of 2 dp, half the height, gives the 28 dp wide line
        // fully rounded ends.
        indicator.setLineHeight(ScreenFit.dp2px(context, 4));
        indicator.setLineWidth(ScreenFit.dp2px(context, 28));
        indicator.setRoundRadius(ScreenFit.dp2px(context, 2));
        indicator.setColors(context.getResources().getColor(R.color.color_927CF5));
        return indicator;
    }
}
