/*
 * Binds recommended assets to poster cells. Each cell loads the asset image with rounded corners
 * and shows the asset name beneath it. An absent or empty name leaves the title blank rather than
 * keeping old text. The caller supplies the layout, which must contain the recommend image and
 * title views.
 */
package com.component.component_home.fragment.home.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.component.component_home.R;
import com.component.component_home.fragment.home.model.GuessLikeModel;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.imageload.ImageLoader;
import com.lanmerel.tv.imageload.ImageLoaderView;

import java.util.List;

public class HomeTabItemGuessLikeAdapter extends BaseQuickAdapter<GuessLikeModel.DataBean.AssetsBean, BaseViewHolder> {

    public HomeTabItemGuessLikeAdapter(int layoutResId, @Nullable List<GuessLikeModel.DataBean.AssetsBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(com.chad.library.adapter.base.BaseViewHolder helper,
                           GuessLikeModel.DataBean.AssetsBean item) {

        ImageLoaderView imageLoaderView = helper.getView(R.id.home_vertical_recommend_img);
        TextView assetTitle = helper.getView(R.id.home_vertical_recommend_asset_title);
        // A null or failed image URL falls back to the portrait placeholder drawable passed here.
        // The corner radius is 6 dp converted to pixels.
        ImageLoader.load(mContext, item.getAssetImg(), R.drawable.ic_default_portrait_img_bg, R.drawable.ic_default_portrait_img_bg, imageLoaderView, ScreenFit.dp2px_(mContext, 6));
        // Only a non-empty name is written. A null or empty name clears the TextView's current
        // text.
        if (item.getAssetName() != null && !item.getAssetName().isEmpty()) {
            assetTitle.setText(item.getAssetName());
        } else {
            assetTitle.setText("");
        }
    }
}
