/*
 * Binds each filter condition row: a row name label followed by a horizontal list of that row's
 * option beans. The name label stands for "no option chosen" and is highlighted while none of the
 * row's options is selected. An option click clears the first selected option before marking the
 * new one. Clicking the label instead clears every option. Both update the shared bean list,
 * restyle the views and report the row's category code and the chosen option id to the registered
 * listener; a label click reports an empty id. The label's highlight state lives in a view tag so
 * the click handler can read it back.
 */
package com.component.component_home.activity.filter.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.component.component_common.adapter.RecyclerHorizontalItemDecoration;
import com.component.component_home.R;
import com.component.component_home.activity.filter.entities.FilterMultiItemEntity;
import com.component.component_home.activity.filter.model.FilterConditionDataModel;
import com.lanmerel.tv.framework.screen.ScreenFit;

import java.util.List;

public class FilterAdapter extends BaseMultiItemQuickAdapter<FilterMultiItemEntity, BaseViewHolder> {

    /**
     * Optional; both click handlers check it for null before calling it.
     */
    public OnFilterConditionItemClickListener onFilterConditionItemClickListener;

    public FilterAdapter(List<FilterMultiItemEntity> data) {
        super(data);
        // Only item type 0 is registered, so every entity must report type 0 to be drawn with the
        // condition layout.
        addItemType(0, R.layout.layout_filter_recycler_item_type_condition);
    }

    @Override
    public void convert(BaseViewHolder helper, FilterMultiItemEntity item) {
        switch (item.getItemType()) {
            case 0:
                FilterConditionDataModel.DataBean.ListBeanX listBeanX = item.getFilterConditionListBean();
                TextView conditionNameTxt = helper.getView(R.id.filter_condition_name_txt);
                String categoryCode = listBeanX.getCategoryCode();
                conditionNameTxt.setText(listBeanX.getCategoryName());
                // Stores the category code on the label as tag0 so the label's click handler can
                // report it.
                conditionNameTxt.setTag(R.id.filter_condition_category_name_tag0, categoryCode);
                // A row whose code is "-1" gets a label that is always drawn unselected and does
                // nothing when clicked.
                if (TextUtils.equals(categoryCode, "-1")) {
                    conditionNameTxt.setClickable(false);
                    refreshConditionNameStatus(conditionNameTxt, false);
                } else {
                    conditionNameTxt.setClickable(true);
                    // The label is highlighted only when no option is selected. For example,
                    // options [false, false] leave the label highlighted, and [false, true] make
                    // it plain.
                    boolean anyOptionSelected = false;
                    for (FilterConditionDataModel.DataBean.ListBeanX.ListBean bean : listBeanX.getList()) {
                        if (bean.isSelected()) {
                            anyOptionSelected = true;
                            break;
                        }
                    }
                    refreshConditionNameStatus(conditionNameTxt, !anyOptionSelected);
                }
                RecyclerView conditionRecycler = helper.getView(R.id.filter_condition_recycler);
                // A new horizontal layout manager and a new adapter are set on every bind,
                // replacing whatever a previous row left on this recycled view.
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                conditionRecycler.setLayoutManager(layoutManager);
                // Adds the spacing decoration only once per recycler view. Without this check,
                // every rebind of a recycled holder would stack another decoration.
                if (conditionRecycler.getItemDecorationCount() == 0) {
                    RecyclerHorizontalItemDecoration decoration = new RecyclerHorizontalItemDecoration(mContext, ScreenFit.dp2px_(mContext, 24));
                    decoration.setJudgeLastColumn(false);
                    conditionRecycler.addItemDecoration(decoration);
                }
                List<FilterConditionDataModel.DataBean.ListBeanX.ListBean> filterConditionList = listBeanX.getList();
                FilterConditionRecyclerAdapter conditionAdapter = new FilterConditionRecyclerAdapter(R.layout.layout_filter_condition_recycler_item, filterConditionList);
                conditionRecycler.setAdapter(conditionAdapter);
                conditionAdapter.setOnItemClickListener((adapter, view, position) -> {
                    FilterConditionDataModel.DataBean.ListBeanX.ListBean listBean = filterConditionList.get(position);
                    // Clicking the option that is already selected does nothing and fires no
                    // callback.
                    if (listBean.isSelected()) return;
                    View itemView = layoutManager.findViewByPosition(position);
                    int itemViewMeasuredWidth = itemView != null ? itemView.getMeasuredWidth() : 0;
                    // Scrolls so the clicked item is centred, with offset = (recycler width − item
                    // width) / 2. For example, a 1000 px recycler and a 200 px item give an offset
                    // of 400. If the item view can't be found, its width counts as 0.
                    layoutManager.scrollToPositionWithOffset(position, (conditionRecycler.getMeasuredWidth() - itemViewMeasuredWidth) / 2);
                    refreshConditionNameStatus(conditionNameTxt, false);
                    // Only the first selected option found is cleared, and only its position and
                    // the new one are redrawn.
                    for (FilterConditionDataModel.DataBean.ListBeanX.ListBean bean : filterConditionList) {
                        if (bean.isSelected()) {
                            int oldPosition = filterConditionList.indexOf(bean);
                            bean.setSelected(false);
                            conditionAdapter.notifyItemChanged(oldPosition);
                            break;
                        }
                    }
                    listBean.setSelected(true);
                    conditionAdapter.notifyItemChanged(position);
                    if (onFilterConditionItemClickListener != null)
                        onFilterConditionItemClickListener.onFilterConditionItemClick(categoryCode, filterConditionList.get(position).getCategoryId());
                });

                conditionNameTxt.setOnClickListener(v -> {
                    // setOnClickListener makes a view clickable again, so this check is what keeps
                    // the label of a "-1" row inert.
                    if (TextUtils.equals(categoryCode, "-1")) return;
                    // tag1 is written by refreshConditionNameStatus during every bind before this
                    // listener can fire. A click on an already highlighted label is ignored.
                    boolean selected = (Boolean) conditionNameTxt.getTag(R.id.filter_condition_category_name_tag1);
                    if (selected) return;
                    refreshConditionNameStatus(conditionNameTxt, true);
                    for (FilterConditionDataModel.DataBean.ListBeanX.ListBean bean : filterConditionList) {
                        bean.setSelected(false);
                    }
                    // Every option may have changed, so the whole list is redrawn rather than
                    // single positions.
                    conditionAdapter.notifyDataSetChanged();
                    if (onFilterConditionItemClickListener != null)
                        onFilterConditionItemClickListener.onFilterConditionItemClick(String.valueOf(conditionNameTxt.getTag(R.id.filter_condition_category_name_tag0)), "");
                });
                break;
            default:
                break;
        }
    }

    /**
     * Writes the state to tag1 before styling, so the label's click handler can read it. A
     * selected label is bold in the accent colour; an unselected one is regular weight in a second
     * colour.
     */
    public final void refreshConditionNameStatus(TextView conditionNameTxt, boolean isSelected) {
        conditionNameTxt.setTag(R.id.filter_condition_category_name_tag1, isSelected);
        if (isSelected) {//选中状态
            conditionNameTxt.setTypeface(Typeface.DEFAULT_BOLD);
            conditionNameTxt.setTextColor(Color.parseColor("#FF8E64F7"));
        } else {
            conditionNameTxt.setTypeface(Typeface.DEFAULT);
            conditionNameTxt.setTextColor(Color.parseColor("#66FFFFFF"));
        }
    }

    public void setOnFilterConditionItemClickListener(OnFilterConditionItemClickListener onFilterConditionItemClickListener) {
        this.onFilterConditionItemClickListener = onFilterConditionItemClickListener;
    }

    /**
     * Receives the row's category code and the chosen option's category id, or an empty id when
     * the row's label was chosen.
     */
    public interface OnFilterConditionItemClickListener {

        void onFilterConditionItemClick(String conditionCategoryCode, String conditionCategoryId);
    }
}
