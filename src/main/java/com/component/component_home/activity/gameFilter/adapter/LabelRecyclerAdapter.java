/*
 * Shows game category labels in a list and styles each one from its own selected flag. The flag is
 * read at bind time, so after changing selection the caller must refresh the affected items for
 * the look to update.
 */
package com.component.component_home.activity.gameFilter.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.component.component_home.R;
import com.component.component_home.activity.filter.model.FilterConditionDataModel;

import java.util.List;

public class  LabelRecyclerAdapter extends BaseQuickAdapter<FilterConditionDataModel.DataBean.ListBeanX.ListBean, BaseViewHolder> {

    public LabelRecyclerAdapter(int layoutResId, @Nullable List<FilterConditionDataModel.DataBean.ListBeanX.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, FilterConditionDataModel.DataBean.ListBeanX.ListBean item) {
        //填充游戏标签分类名
        helper.setText(R.id.game_filter_label_item_name_txt, item.getCategoryName());
        //设置选中态
        if (item.isSelected()) {
            // A selected label gets the 90-suffixed white text and the gradient background.
            helper.setTextColor(R.id.game_filter_label_item_name_txt, mContext.getResources().getColor(R.color.color_FFFFFF_90));
            helper.setBackgroundRes(R.id.game_filter_label_item_name_txt, R.drawable.home_shape_gradient_8e64f7_aa38e4_r6);
        } else {
            // Both branches set text colour and background. A recycled holder that last showed a
            // selected label is therefore reset, and the selected style cannot carry over to
            // another item.
            helper.setTextColor(R.id.game_filter_label_item_name_txt, mContext.getResources().getColor(R.color.color_FFFFFF_50));
            helper.setBackgroundRes(R.id.game_filter_label_item_name_txt, R.drawable.home_shape_8e64f7_14_r6);
        }
    }
}
