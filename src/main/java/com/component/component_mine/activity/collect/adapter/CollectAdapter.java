/*
 * Binds each CollectionModel to a row of a draggable list, loading its image into the row's image
 * view and showing its name. The row's image choice prefers the cover image over the collection
 * image.
 */
package com.component.component_mine.activity.collect.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.component.component_mine.R;
import com.component.component_mine_export.db.collect.CollectionModel;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.imageload.ImageLoader;
import com.lanmerel.tv.imageload.ImageLoaderView;

import java.util.List;

public class CollectAdapter extends BaseItemDraggableAdapter<CollectionModel, BaseViewHolder> {

    public boolean isEditable = false;

    public CollectAdapter(int layoutResId, List<CollectionModel> data) {
        super(layoutResId, data);
    }

    public void setEditable(boolean isEditable) {
        this.isEditable = isEditable;
    }

    @Override
    public void convert(BaseViewHolder helper, CollectionModel collectionModel) {
        ImageLoaderView imageView = helper.getView(R.id.collect_recycler_item_asset_img);
        TextView nameTxt = helper.getView(R.id.collect_recycler_item_asset_name_txt);
        TextView playNumTxt = helper.getView(R.id.collect_recycler_item_asset_play_num_txt);
        TextView likeNumTxt = helper.getView(R.id.collect_recycler_item_asset_like_num_txt);

        // The cover image wins; collectImg is used only when coverImg is null or empty.
        String collectImg = collectionModel.getCoverImg();
        if (TextUtils.isEmpty(collectImg)) {
            collectImg = collectionModel.getCollectImg();
        }

        // The same default drawable serves as both placeholder and error image, and the last
        // argument is 6 dp converted to pixels for the current screen.
        ImageLoader.load(mContext,
                collectImg,
                R.drawable.ic_default_land_img_bg,
                R.drawable.ic_default_land_img_bg,
                imageView,
                ScreenFit.dp2px_(mContext, 6));

        nameTxt.setText(collectionModel.getCollectName());
    }

}
