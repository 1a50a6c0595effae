/*
 * Binds each filter content result to a card showing an image, a name and a summary. The image is
 * requested through ImageLoader from the item's background image value.
 */
package com.component.component_home.activity.filter.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.component.component_home.R;
import com.component.component_home.activity.filter.model.FilterContentDataModel;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.imageload.ImageLoader;
import com.lanmerel.tv.imageload.ImageLoaderView;

import java.util.List;

public class FilterContentRecyclerAdapter extends BaseQuickAdapter<FilterContentDataModel.DataBean.AssetsBean, BaseViewHolder> {

    public FilterContentRecyclerAdapter(int layoutResId, @Nullable List<FilterContentDataModel.DataBean.AssetsBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, FilterContentDataModel.DataBean.AssetsBean item) {
        ImageLoaderView contentImg = helper.getView(R.id.filter_content_item_img);
        TextView contentNameTxt = helper.getView(R.id.filter_content_item_name_txt);
        TextView contentDescTxt = helper.getView(R.id.filter_content_item_desc_txt);
        // Passes the same default drawable for both drawable arguments, along with three values
        // produced by ScreenFit.dp2px_ from 163, 92 and 6.
        ImageLoader.load(mContext, item.getBgImg(), R.drawable.ic_default_land_img_bg, R.drawable.ic_default_land_img_bg, contentImg,
                ScreenFit.dp2px_(mContext, 163), ScreenFit.dp2px_(mContext, 92), ScreenFit.dp2px_(mContext, 6));
        // Name and summary are set on every bind, so a recycled card always shows the current
        // item's text.
        contentNameTxt.setText(item.getAssetName());
        contentDescTxt.setText(item.getAssetSummary());

    }

}
