/*
 * Binds a mixed list of episode entities to two row layouts. Each entity picks its layout through
 * its own item type rather than one type for the whole adapter, so column-style and series-style
 * rows can share one list.
 */
package com.component.component_detail.vod.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.component.component_detail.R;
import com.component.component_detail.model.VodAssetModel;
import com.component.component_detail.vod.entities.VodEpisodeMultiItemEntity;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.imageload.ImageLoader;
import com.lanmerel.tv.imageload.ImageLoaderView;

import java.util.List;

public class VodEpisodeRecyclerViewAdapter extends BaseMultiItemQuickAdapter<VodEpisodeMultiItemEntity, BaseViewHolder> {

    /**
     * Each item type is registered with its layout here, before rows are created; these numbers
     * have to match what VodEpisodeMultiItemEntity.getItemType returns.
     */
    public VodEpisodeRecyclerViewAdapter(List<VodEpisodeMultiItemEntity> data) {
        super(data);
        // item type 0: column layout, 1: series layout
        addItemType(0, R.layout.layout_episode_item_column);
        addItemType(1, R.layout.layout_episode_item_series);

    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, VodEpisodeMultiItemEntity it) {

        int itemType = it.getItemType();
        // Both branches read from the same wrapped ListBean; only the view ids and the fields
        // shown differ by type.
        VodAssetModel.DataBean.ItemBean.ListBean mSeriesListBean = it.getEpisodeItemBean();
        // Each branch looks up the ids of its own layout, so this type check has to agree with the
        // layouts registered in the constructor; any other type binds nothing.
        if (itemType == 0) {
            ImageLoaderView img = baseViewHolder.getView(R.id.item_column_img);
            ImageLoader.load(mContext, mSeriesListBean.getItemImg(), R.drawable.ic_default_land_img_bg,
                    R.drawable.ic_default_land_img_bg, img, ScreenFit.dp2px_(mContext, 6));

            TextView nameTxt = baseViewHolder.getView(R.id.item_column_name);
            nameTxt.setText(mSeriesListBean.getItemName());

            View playing_bg = baseViewHolder.getView(R.id.item_column_playing_bg);
            ImageView playingIcon = baseViewHolder.getView(R.id.item_column_playing_icon);
            // Both visibility states are set because rows are recycled between items.
            if (mSeriesListBean.isCurrentPlayItem()) {
                playing_bg.setVisibility(View.VISIBLE);
                playingIcon.setVisibility(View.VISIBLE);
            } else {
                playing_bg.setVisibility(View.GONE);
                playingIcon.setVisibility(View.GONE);
            }
        } else if (itemType == 1) {
            TextView episodeTxt = baseViewHolder.getView(R.id.item_series_episode);
            // String.valueOf keeps a numeric episode from being read by setText as a resource id.
            episodeTxt.setText(String.valueOf(mSeriesListBean.getEpisode()));

            View playing_bg = baseViewHolder.getView(R.id.item_series_playing_bg);
            if (mSeriesListBean.isCurrentPlayItem()) {
                playing_bg.setVisibility(View.VISIBLE);
            } else {
                playing_bg.setVisibility(View.GONE);
            }

            TextView vip_icon = baseViewHolder.getView(R.id.item_series_vip_icon);
            // TextUtils.equals tolerates a null fee, which hides the badge like any value other
            // than "1".
            if (TextUtils.equals("1", mSeriesListBean.getFee())) {
                vip_icon.setVisibility(View.VISIBLE);
            } else {
                vip_icon.setVisibility(View.GONE);
            }
        }
    }
}
