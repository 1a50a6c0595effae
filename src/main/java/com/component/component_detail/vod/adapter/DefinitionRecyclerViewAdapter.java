/*
 * Binds each video definition option to a text row and highlights the one currently playing.
 */
package com.component.component_detail.vod.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.component.component_detail.R;
import com.component.component_detail.vod.model.AssetDefinitionModel;

import java.util.List;

public class DefinitionRecyclerViewAdapter extends BaseQuickAdapter<AssetDefinitionModel.DataBean.VodListBean, BaseViewHolder> {

    public DefinitionRecyclerViewAdapter(int layoutResId, @Nullable List<AssetDefinitionModel.DataBean.VodListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, AssetDefinitionModel.DataBean.VodListBean item) {
        TextView titleTxt = baseViewHolder.getView(R.id.definition_portrait_item_title_txt);
        // Both branches set a color because recycled rows keep the previous row's color; without
        // the else, a row reused after showing the playing item would stay highlighted.
        if (item.isCurrentPLayItem()) {
            titleTxt.setTextColor(mContext.getResources().getColor(R.color.color_927CF5));
        } else {
            titleTxt.setTextColor(mContext.getResources().getColor(R.color.color_F0F0F3_80));
        }
        // The label comes from the item itself, given the context, rather than from a table in the
        // adapter.
        titleTxt.setText(item.getDefinitionName(mContext));

    }
}
