/*
 * Fills each row of a draggable list with one element: a landscape cover image with 6 dp corners,
 * the title, and a provider badge picked from the element's summary. The base adapter reuses rows
 * from the given layout and calls convert per bound position.
 */
package com.component.component_home.activity.more.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.component.component_home.R;
import com.component.component_home.activity.more.model.MoreDataModel;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.imageload.ImageLoader;
import com.lanmerel.tv.imageload.ImageLoaderView;

import java.util.List;

public class MoreAdapter extends BaseItemDraggableAdapter<MoreDataModel.DataBean.CompsBean.ElementsBean, BaseViewHolder> {

    /**
     * Set once in the constructor and used by every image load and dp conversion in convert.
     */
    public Context mContext;

    public MoreAdapter(Context context, int layoutResId, List<MoreDataModel.DataBean.CompsBean.ElementsBean> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    public void convert(BaseViewHolder helper, MoreDataModel.DataBean.CompsBean.ElementsBean elementBean) {

        ImageLoaderView elementImg = helper.getView(R.id.more_recycler_item_asset_img);
        TextView elementName = helper.getView(R.id.more_recycler_item_asset_name_txt);
        TextView elementPlayNum = helper.getView(R.id.more_recycler_item_asset_play_num_txt);
        TextView elementLikeNum = helper.getView(R.id.more_recycler_item_asset_like_num_txt);

        String imgUrl = elementBean.getContentImage();

        // A null or empty URL is replaced by the fixed text "www" before loading, so the loader
        // never receives an empty value.
        ImageLoader.load(mContext, TextUtils.isEmpty(imgUrl) ? "www" : imgUrl,
                R.drawable.ic_default_land_img_bg, R.drawable.ic_default_land_img_bg, elementImg, ScreenFit.dp2px_(mContext, 6.0F));

        elementName.setText(elementBean.getTitle());

        // The summary names the game provider whose badge is shown
        String iconName = elementBean.getSummary();
        // TextUtils.equals accepts null, so an element with no summary takes the hidden branch,
        // and the match is exact and case-sensitive. Every branch sets visibility because rows are
        // reused and would otherwise keep the previous item's badge.
        if (TextUtils.equals("Blacknut", iconName)) {
            helper.setVisible(R.id.more_recycler_item_asset_icon, true);
            helper.setImageResource(R.id.more_recycler_item_asset_icon, R.mipmap.home_ic_game_blacknut);
        } else if (TextUtils.equals("Oneplay", iconName)) {
            helper.setVisible(R.id.more_recycler_item_asset_icon, true);
            helper.setImageResource(R.id.more_recycler_item_asset_icon, R.mipmap.home_ic_game_oneplay);
        } else {
            helper.setVisible(R.id.more_recycler_item_asset_icon, false);
        }

    }
}
