/*
 * Binds one recommended asset per row. convert looks up the row's image, name and count views,
 * loads the asset's background image into the image view and writes the asset's name. The outer
 * detail adapter builds this adapter from the first non-empty recommendation response. Later
 * responses replace its data.
 */
package com.component.component_detail.vod.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.component.component_detail.R;
import com.component.component_detail.model.VodAssetRecommendModel;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.imageload.ImageLoader;
import com.lanmerel.tv.imageload.ImageLoaderView;

import java.util.List;

public class VodRecommendRecyclerViewAdapter extends BaseQuickAdapter<VodAssetRecommendModel.DataBean.AssetsBean, BaseViewHolder> {
    /**
     * The same layout id is used for every row, and the data list may be null when the adapter is
     * built.
     */
    public VodRecommendRecyclerViewAdapter(int layoutResId, @Nullable List<VodAssetRecommendModel.DataBean.AssetsBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, VodAssetRecommendModel.DataBean.AssetsBean item) {
        ImageLoaderView imageLoaderView = helper.getView(R.id.item_recommend_asset_img);
        TextView recommendAssetNameTxt = helper.getView(R.id.item_recommend_asset_name_txt);
        TextView recommendAssetWatchNumTxt = helper.getView(R.id.item_recommend_asset_watch_num_txt);
        TextView recommendAssetLikeNumTxt = helper.getView(R.id.item_recommend_asset_like_num_txt);

        Context context = mContext;
        // The same default drawable goes into both fallback arguments, and the last argument is
        // 5dp converted by ScreenFit.
        ImageLoader.load(context, item.getBgImg(), R.drawable.ic_default_land_img_bg,
                R.drawable.ic_default_land_img_bg, imageLoaderView, ScreenFit.dp2px_(mContext, 5.0F));
        recommendAssetNameTxt.setText(item.getAssetName());

    }
}
