/*
 * Binds viewing-history records to list rows in a drag-capable adapter; for each row it picks a
 * cover image URL, loads it into the row's image view and shows the history name.
 */
package com.component.component_mine.activity.history.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.component.component_mine.R;
import com.component.component_mine_export.db.history.HistoryModel;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.imageload.ImageLoader;
import com.lanmerel.tv.imageload.ImageLoaderView;

import java.util.List;

public class HistoryAdapter extends BaseItemDraggableAdapter<HistoryModel, BaseViewHolder> {

    public boolean isEditable;

    public HistoryAdapter(int layoutResId, List<HistoryModel> data) {
        super(layoutResId, data);
    }

    public void setEditable(boolean isEditable) {
        this.isEditable = isEditable;
    }

    @Override
    public void convert(BaseViewHolder helper, HistoryModel historyModel) {
        ImageLoaderView item_asset_img = helper.getView(R.id.collect_recycler_item_asset_img);
        TextView item_asset_name_txt = helper.getView(R.id.collect_recycler_item_asset_name_txt);
        TextView item_asset_play_num_txt = helper.getView(R.id.collect_recycler_item_asset_play_num_txt);
        TextView item_asset_like_num_txt = helper.getView(R.id.collect_recycler_item_asset_like_num_txt);
        // Cover falls back to coverImage, then to the history image
        String coverImg = historyModel.getCoverImg();
        // TextUtils.isEmpty treats null and "" alike, and historyImg is used whenever coverImage
        // is empty, whatever its own value.
        if (TextUtils.isEmpty(coverImg)) {
            coverImg = TextUtils.isEmpty(historyModel.getCoverImage()) ? historyModel.getHistoryImg() : historyModel.getCoverImage();
        }

        // ImageLoader gets the same default drawable for both of its drawable arguments and a 6dp
        // value converted to pixels for the current screen.
        ImageLoader.load(mContext, coverImg, R.drawable.ic_default_land_img_bg, R.drawable.ic_default_land_img_bg,
                item_asset_img, ScreenFit.dp2px_(mContext, 6.0F));

        item_asset_name_txt.setText(historyModel.getHistoryName());
    }
}
