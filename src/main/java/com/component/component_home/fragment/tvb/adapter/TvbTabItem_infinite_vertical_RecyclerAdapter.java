/*
 * Binds each feed DataBean to a reused item view of a BaseQuickAdapter list:
 * getPost_thumbnail_image goes into an ImageLoaderView, with ic_default_portrait_img_bg in both
 * drawable slots, and the post content goes into the title TextView.
 */
package com.component.component_home.fragment.tvb.adapter;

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

public class TvbTabItem_infinite_vertical_RecyclerAdapter extends BaseQuickAdapter<TvbFeedListModel.DataBean, BaseViewHolder> {
    public TvbTabItem_infinite_vertical_RecyclerAdapter(int layoutResId, @Nullable List<TvbFeedListModel.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, TvbFeedListModel.DataBean item) {
        // The item layout given to the constructor must hold an ImageLoaderView with id img and a
        // TextView with id title.
        ImageLoaderView imgView = helper.getView(R.id.img);
        TextView assetName = helper.getView(R.id.title);

        ImageLoader.load(mContext, item.getPost_thumbnail_image(), R.drawable.ic_default_portrait_img_bg, R.drawable.ic_default_portrait_img_bg, imgView, ScreenFit.dp2px_(mContext, 6));
        // Null or empty content clears the title view.
        if (item.getPost_content() != null && !item.getPost_content().isEmpty()) {
            assetName.setText(item.getPost_content());
        } else {
            // Needed because holders are reused; skipping the call would leave the previous item's
            // title showing.
            assetName.setText("");
        }
    }

}
