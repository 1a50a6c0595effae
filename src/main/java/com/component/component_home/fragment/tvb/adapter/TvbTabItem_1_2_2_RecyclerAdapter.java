/*
 * Binds each feed DataBean to one reused item view of a BaseQuickAdapter list: it sizes the item
 * for tablet or other devices, loads getPost_thumbnail_image_h into an ImageLoaderView and shows
 * the post content as the title.
 */
package com.component.component_home.fragment.tvb.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.component.component_home.R;
import com.component.component_home.fragment.tvb.model.TvbFeedListModel;
import com.component.module_base.utils.DevicesInfoUtils;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.imageload.ImageLoader;
import com.lanmerel.tv.imageload.ImageLoaderView;

import java.util.List;

public class TvbTabItem_1_2_2_RecyclerAdapter extends BaseQuickAdapter<TvbFeedListModel.DataBean, BaseViewHolder> {
    public TvbTabItem_1_2_2_RecyclerAdapter(int layoutResId, @Nullable List<TvbFeedListModel.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, TvbFeedListModel.DataBean item) {
        ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
        // Both branches assign the width on every bind, so a recycled view never keeps an earlier
        // item's width; tablets get 163 dp converted to pixels, and other devices fill the parent.
        if (DevicesInfoUtils.isTabletDevice(mContext)) {
            layoutParams.width = ScreenFit.dp2px_(mContext, 163);
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        // Setting the params again makes the view lay out with the new width.
        helper.itemView.setLayoutParams(layoutParams);
        ImageLoaderView imgView = helper.getView(R.id.tvb_tab_item_img);
        TextView assetName = helper.getView(R.id.tvb_tab_item_asset_name);
        ImageLoader.load(mContext, item.getPost_thumbnail_image_h(), R.drawable.ic_default_land_img_bg, R.drawable.ic_default_land_img_bg,
                imgView,
                ScreenFit.dp2px_(mContext, 5));
        assetName.setText(item.getPost_content());

    }
}
