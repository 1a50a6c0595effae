/*
 * Shows one condition row's options as text labels, styling each from its bean's selected flag.
 * Selection changes are made on the beans by FilterAdapter, which then notifies this adapter to
 * rebind the affected positions.
 */
package com.component.component_home.activity.filter.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.component.component_home.R;
import com.component.component_home.activity.filter.model.FilterConditionDataModel;

import java.util.List;

public class FilterConditionRecyclerAdapter extends BaseQuickAdapter<FilterConditionDataModel.DataBean.ListBeanX.ListBean, BaseViewHolder> {

    public FilterConditionRecyclerAdapter(int layoutResId, @Nullable List<FilterConditionDataModel.DataBean.ListBeanX.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, FilterConditionDataModel.DataBean.ListBeanX.ListBean item) {
        TextView conditionItemNameTxt = helper.getView(R.id.filter_condition_item_name_txt);
        conditionItemNameTxt.setText(item.getCategoryName());
        // Both typeface and colour are set on every bind, so a recycled view never keeps the
        // previous option's style.
        refreshConditionNameStatus(conditionItemNameTxt, item.isSelected());
    }

    /**
     * Uses the same two styles as the row label in FilterAdapter, but stores no tag, because an
     * option's selection is read from its bean.
     */
    public final void refreshConditionNameStatus(TextView conditionNameTxt, boolean isSelected) {
        if (isSelected) {//选中状态
            conditionNameTxt.setTypeface(Typeface.DEFAULT_BOLD);
            conditionNameTxt.setTextColor(Color.parseColor("#FF8E64F7"));
        } else {
            conditionNameTxt.setTypeface(Typeface.DEFAULT);
            conditionNameTxt.setTextColor(Color.parseColor("#66FFFFFF"));
        }
    }
}
