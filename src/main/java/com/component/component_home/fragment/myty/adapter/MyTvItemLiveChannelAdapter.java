/*
 * Binds each live-channel entry of a horizontal strip to a single center-cropped image. The image
 * is the first flip's large landscape picture, with the same drawable used as both placeholder and
 * error image. MytvTabAdapter's live row builds this adapter with at most ten entries.
 */
package com.component.component_home.fragment.myty.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.component.component_home.R;
import com.component.component_home.fragment.myty.model.MytvModel;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.imageload.ImageLoader;
import com.lanmerel.tv.imageload.ImageLoaderView;

import java.util.List;

public class MyTvItemLiveChannelAdapter extends BaseQuickAdapter<MytvModel.ItemsBean, BaseViewHolder> {

    public MyTvItemLiveChannelAdapter(int layoutResId, @Nullable List<MytvModel.ItemsBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MytvModel.ItemsBean item) {
        ImageLoaderView channelImgView = helper.getView(R.id.live_channel_item_img);
        channelImgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Each item needs at least one flip with an image, because only get(0) is read. The final
        // argument is 35 dp converted to pixels for the loader.
        ImageLoader.load(mContext, item.getFlips().get(0).getImage().getLandscape_large(), R.drawable.ic_default_land_small_img_bg, R.drawable.ic_default_land_small_img_bg, channelImgView, ScreenFit.dp2px_(mContext, 35));
    }
}
