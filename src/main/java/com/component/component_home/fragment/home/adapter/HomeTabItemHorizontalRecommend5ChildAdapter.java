/*
 * Adapter for a horizontal recommend row whose `convert` binds nothing. Each row therefore shows
 * the layout exactly as inflated from `layoutResId`, whatever the element holds.
 */
package com.component.component_home.fragment.home.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.component.component_home.fragment.home.model.HomeTabModel;

import java.util.List;

public class HomeTabItemHorizontalRecommend5ChildAdapter extends BaseQuickAdapter<HomeTabModel.DataBean.CompsBean.ElementBean, BaseViewHolder> {

    public HomeTabItemHorizontalRecommend5ChildAdapter(int layoutResId, @Nullable List<HomeTabModel.DataBean.CompsBean.ElementBean> data) {
        super(layoutResId, data);
    }

    /**
     * Left empty, so no element data reaches the row views.
     */
    @Override
    public void convert(BaseViewHolder baseViewHolder, HomeTabModel.DataBean.CompsBean.ElementBean elementBean) {

    }
}
