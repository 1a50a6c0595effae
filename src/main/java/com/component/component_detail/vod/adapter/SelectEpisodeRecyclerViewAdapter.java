/*
 * Binds episode items to one of two row styles, chosen by an asset type string fixed at
 * construction. "Column" rows show an image, a name and a playing overlay; "Series" rows show an
 * episode number, a playing background and a VIP badge.
 */
package com.component.component_detail.vod.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.component.component_detail.R;
import com.component.component_detail.model.VodAssetModel;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.imageload.ImageLoader;
import com.lanmerel.tv.imageload.ImageLoaderView;

import java.util.List;

public class SelectEpisodeRecyclerViewAdapter extends BaseQuickAdapter<VodAssetModel.DataBean.ItemBean.ListBean, BaseViewHolder> {

    /**
     * Compared with TextUtils.equals, so null or any other value matches neither branch and
     * convert leaves the row's views untouched.
     */
    public final String assetType;

    public SelectEpisodeRecyclerViewAdapter(String assetType, int layoutResId, @Nullable List<VodAssetModel.DataBean.ItemBean.ListBean> data) {
        super(layoutResId, data);
        this.assetType = assetType;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, VodAssetModel.DataBean.ItemBean.ListBean it) {


        if (TextUtils.equals(assetType, "Column")) {
            ImageLoaderView img = baseViewHolder.getView(R.id.item_column_asset_img);
            // The 6 here is a dp value, converted to pixels for this context before ImageLoader
            // receives it.
            ImageLoader.load(mContext, it.getItemImg(), R.drawable.ic_default_land_img_bg,
                    R.drawable.ic_default_land_img_bg, img, ScreenFit.dp2px_(mContext, 6));

            TextView nameTxt = baseViewHolder.getView(R.id.item_column_asset_name);
            nameTxt.setText(it.getItemName());

            View playing_bg = baseViewHolder.getView(R.id.item_column_asset_playing_bg);
            ImageView playingIcon = baseViewHolder.getView(R.id.item_column_asset_playing_icon);
            // Visibility is set in both branches because rows are recycled; the overlay and icon
            // must be hidden again when a reused row no longer holds the playing item.
            if (it.isCurrentPlayItem()) {
                playing_bg.setVisibility(View.VISIBLE);
                playingIcon.setVisibility(View.VISIBLE);
            } else {
                playing_bg.setVisibility(View.GONE);
                playingIcon.setVisibility(View.GONE);
            }

        } else if (TextUtils.equals(assetType, "Series")) {
            TextView episodeTxt = baseViewHolder.getView(R.id.item_series_episode);
            // Converting to a string matters if the episode is an int, since setText given an int
            // reads it as a string resource id.
            episodeTxt.setText(String.valueOf(it.getEpisode()));

            View playing_bg = baseViewHolder.getView(R.id.item_series_playing_bg);
            if (it.isCurrentPlayItem()) {
                playing_bg.setVisibility(View.VISIBLE);
            } else {
                playing_bg.setVisibility(View.GONE);
            }

            TextView vip_icon = baseViewHolder.getView(R.id.item_series_vip_icon);
            // Only a fee of exactly "1" shows the badge; null, empty or any other value hides it.
            if (TextUtils.equals("1",it.getFee())) {
                vip_icon.setVisibility(View.VISIBLE);
            } else {
                vip_icon.setVisibility(View.GONE);
            }
        }
    }
}
