/*
 * Shows each filter category label as one text row. It is used by the label row of the game list,
 * which attaches item clicks from outside.
 */
package com.component.component_home.fragment.games.blacknut.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.component.component_home.R;
import com.component.component_home.activity.filter.model.FilterConditionDataModel;

import java.util.List;

public class GameLabelRecyclerAdapter extends BaseQuickAdapter<FilterConditionDataModel.DataBean.ListBeanX.ListBean, BaseViewHolder> {

    public GameLabelRecyclerAdapter(int layoutResId, @Nullable List<FilterConditionDataModel.DataBean.ListBeanX.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, FilterConditionDataModel.DataBean.ListBeanX.ListBean item) {
        // Only the category name is bound, and the selected flag does not change the view here.
        helper.setText(R.id.game_label_item_name_txt, item.getCategoryName());
    }
}
