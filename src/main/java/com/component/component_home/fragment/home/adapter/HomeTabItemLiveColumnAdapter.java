/*
 * Binds live-channel elements to cells showing a channel logo and the channel name. The logo comes
 * from the element's content image. The name comes from its title.
 */
package com.component.component_home.fragment.home.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.component.component_home.R;
import com.component.component_home.fragment.home.model.HomeTabModel;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.imageload.ImageLoader;
import com.lanmerel.tv.imageload.ImageLoaderView;

import java.util.List;

public class HomeTabItemLiveColumnAdapter extends BaseQuickAdapter<HomeTabModel.DataBean.CompsBean.ElementBean, BaseViewHolder> {

    public HomeTabItemLiveColumnAdapter(int layoutResId, @Nullable List<HomeTabModel.DataBean.CompsBean.ElementBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, final HomeTabModel.DataBean.CompsBean.ElementBean item) {
        ImageLoaderView imageLoaderView = baseViewHolder.getView(R.id.live_channel_logo_img);
        // Uses the square placeholder in both drawable slots, with a smaller 2 dp corner value
        // converted to pixels.
        ImageLoader.load(mContext, item.getContentImage(), R.drawable.ic_default_square_img_bg,
                R.drawable.ic_default_square_img_bg, imageLoaderView, ScreenFit.dp2px_(mContext, 2));
        TextView liveChannelName = baseViewHolder.getView(R.id.live_channel_name_txt);
        // The title is written as-is, so a null title goes straight to `setText`.
        liveChannelName.setText(item.getTitle());
    }
}
