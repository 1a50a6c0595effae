/*
 * Binds each asset of the filter content data into a grid cell by loading its image and setting
 * its name text. The adapter is created with a layout id and list, and the base quick adapter
 * calls convert once per visible item.
 */
package com.component.component_home.activity.gameFilter.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.component.component_home.R;
import com.component.component_home.activity.filter.model.FilterContentDataModel;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.imageload.ImageLoader;
import com.lanmerel.tv.imageload.ImageLoaderView;

import java.util.List;

public class ContentRecyclerAdapter extends BaseQuickAdapter<FilterContentDataModel.DataBean.AssetsBean, BaseViewHolder> {

    public ContentRecyclerAdapter(int layoutResId, @Nullable List<FilterContentDataModel.DataBean.AssetsBean> data) {
        super(layoutResId, data);
    }

    /**
     * The image is requested at 101 by 101 dp with a 6 dp corner radius, converted to pixels for
     * the current screen. The same default square drawable serves as both placeholder and error
     * image.
     */
    @Override
    public void convert(BaseViewHolder helper, FilterContentDataModel.DataBean.AssetsBean item) {
        //加载游戏图片
        ImageLoader.load(mContext, item.getAssetImg(), R.drawable.ic_default_square_img_bg, R.drawable.ic_default_square_img_bg, (ImageLoaderView) helper.getView(R.id.game_recommend_6_item_img), ScreenFit.dp2px_(mContext, 101.0F), ScreenFit.dp2px_(mContext, 101.0F), ScreenFit.dp2px_(mContext, 6.0F));
        helper.setText(R.id.game_recommend_6_item_name_txt, item.getAssetName());
    }
}
