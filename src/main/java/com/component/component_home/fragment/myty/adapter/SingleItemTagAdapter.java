/*
 * Binds tag chips in a horizontal list, showing each tag's name_en or name_tc. The language is
 * fixed at construction from the cached LANG value. useWhere picks the chip style: "Column" gives
 * a translucent white stroke and text, and "More" uses the 7F74F6 stroke drawable and colour.
 */
package com.component.component_home.fragment.myty.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.component.component_home.R;
import com.component.component_home.fragment.myty.model.MytvModel;

import java.util.List;

import lanmerel.tv.cache.CacheHelper;

public class SingleItemTagAdapter extends BaseQuickAdapter<MytvModel.ItemsBean.FlipsBean.TagsBean, BaseViewHolder> {

    /**
     * Values other than "Column" and "More" keep the layout's own background and text colour. A
     * null value makes the switch in convert throw NullPointerException.
     */
    public final String useWhere;
    /**
     * A null or missing LANG gives false, which selects name_tc.
     */
    public final boolean isUS;

    public SingleItemTagAdapter(String useWhere, int layoutResId, @Nullable List<MytvModel.ItemsBean.FlipsBean.TagsBean> data) {
        super(layoutResId, data);
        this.useWhere = useWhere;
        isUS = TextUtils.equals(CacheHelper.getDisk().getAsString("LANG"), "en_US");
    }

    @Override
    public void convert(BaseViewHolder holder, MytvModel.ItemsBean.FlipsBean.TagsBean item) {
        holder.setText(R.id.tag_item_name_txt,isUS?item.getName_en():item.getName_tc());
        // useWhere is fixed per adapter, so every chip in one list gets the same style and a
        // recycled chip never keeps another style.
        switch (useWhere){
            case "Column":{
                holder.itemView.setBackgroundResource(R.drawable.home_shape_transparent_stroke_ffffff_40_r3);
                holder.setTextColor(R.id.tag_item_name_txt,mContext.getColor(R.color.color_FFFFFF_80));
                break;
            }
            case "More":{
                holder.itemView.setBackgroundResource(R.drawable.home_shape_transparent_stroke_7f74f6_r3);
                holder.setTextColor(R.id.tag_item_name_txt,mContext.getColor(R.color.color_7F74F6));
                break;
            }
        }
    }
}
