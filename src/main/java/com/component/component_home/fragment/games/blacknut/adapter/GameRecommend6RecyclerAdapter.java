/*
 * Shows one game as a square image with its title beneath it. Used by the six-game recommendation
 * row, both in its grid and in its horizontal tablet list.
 */
package com.component.component_home.fragment.games.blacknut.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.component.component_common.utils.Density;
import com.component.component_home.R;
import com.component.component_home.fragment.home.model.HomeTabModel;
import com.lanmerel.tv.imageload.ImageLoader;
import com.lanmerel.tv.imageload.ImageLoaderView;

import java.util.List;

public class GameRecommend6RecyclerAdapter extends BaseQuickAdapter<HomeTabModel.DataBean.CompsBean.ElementBean, BaseViewHolder> {

    public GameRecommend6RecyclerAdapter(int layoutResId, @Nullable List<HomeTabModel.DataBean.CompsBean.ElementBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeTabModel.DataBean.CompsBean.ElementBean item) {
        ImageLoaderView itemImg = helper.getView(R.id.game_recommend_6_item_img);
        // The same square default drawable is passed for both image states, and the image is
        // loaded with fixed Density dimensions rather than the view's measured size.
        ImageLoader.load(mContext, item.getContentImage(), R.drawable.ic_default_square_img_bg, R.drawable.ic_default_square_img_bg, itemImg, Density.density_101, Density.density_101, Density.density_6);

        helper.setText(R.id.game_recommend_6_item_name_txt, item.getTitle());
    }
}
