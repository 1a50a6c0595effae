/*
 * Binds each element to a square game tile by loading its content image into a rounded view and
 * putting its title in the name text. BaseQuickAdapter creates or reuses rows from the
 * constructor's layout and calls convert once for each bound position.
 */
package com.component.component_home.activity.more.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.component.component_home.R;
import com.component.component_home.activity.more.model.MoreDataModel;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.imageload.ImageLoader;
import com.lanmerel.tv.imageload.ImageLoaderView;

import java.util.List;

public class BlacknutGameMoreRecyclerAdapter extends BaseQuickAdapter<MoreDataModel.DataBean.CompsBean.ElementsBean, BaseViewHolder> {

    public BlacknutGameMoreRecyclerAdapter(int layoutResId, @Nullable List<MoreDataModel.DataBean.CompsBean.ElementsBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MoreDataModel.DataBean.CompsBean.ElementsBean item) {

        ImageLoaderView elementImg = helper.getView(R.id.game_recommend_6_item_img);
        // Sizes are given in dp and converted to pixels with ScreenFit, so the 101 dp tile and 6
        // dp value keep their size across screen densities.
        ImageLoader.load(mContext, item.getContentImage(),
                R.drawable.ic_default_square_img_bg, R.drawable.ic_default_square_img_bg,
                elementImg, ScreenFit.dp2px_(mContext, 101.0F), ScreenFit.dp2px_(mContext, 101.0F), ScreenFit.dp2px_(mContext, 6.0F));

        helper.setText(R.id.game_recommend_6_item_name_txt, item.getTitle());
    }
}
