/*
 * Binds feed posts to a poster cell. Each cell loads the post's thumbnail image into a rounded
 * image view and writes the post content into the title text view. The cell reuses the same view
 * ids as the other vertical recommend adapters.
 */
package com.component.component_home.fragment.home.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.component.component_home.R;
import com.component.component_home.fragment.tvb.model.TvbFeedListModel;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.imageload.ImageLoader;
import com.lanmerel.tv.imageload.ImageLoaderView;

import java.util.List;

public class HomeTVBNewProgramAdapter extends BaseQuickAdapter<TvbFeedListModel.DataBean, BaseViewHolder> {

    public HomeTVBNewProgramAdapter(int layoutResId, @Nullable List<TvbFeedListModel.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(com.chad.library.adapter.base.BaseViewHolder helper,
                           TvbFeedListModel.DataBean item) {

        ImageLoaderView imageLoaderView = helper.getView(R.id.home_vertical_recommend_img);
        TextView assetTitle = helper.getView(R.id.home_vertical_recommend_asset_title);
        // The portrait placeholder fills both drawable slots. The corner value is 6 dp in pixels.
        ImageLoader.load(mContext, item.getPost_thumbnail_image(), R.drawable.ic_default_portrait_img_bg, R.drawable.ic_default_portrait_img_bg, imageLoaderView, ScreenFit.dp2px_(mContext, 6));
        assetTitle.setText(item.getPost_content());
    }
}
