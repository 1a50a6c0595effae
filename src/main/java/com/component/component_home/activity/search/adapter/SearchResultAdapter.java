/*
 * Binds one search-result item into a list row. It loads the item's image with a placeholder and
 * rounded corners, and shows the item's name. It shows a source label only for five specific
 * source codes and otherwise hides the label. It also registers the row's play button as a child
 * click target, so the hosting screen gets those clicks through the adapter rather than the whole
 * row.
 */
package com.component.component_home.activity.search.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.component.component_home.R;
import com.component.component_home.activity.search.model.SearchResultModel;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.imageload.ImageLoader;
import com.lanmerel.tv.imageload.ImageLoaderView;

import java.util.List;

public class SearchResultAdapter extends BaseQuickAdapter<SearchResultModel.DataBean.ResultBean.ListBean, BaseViewHolder> {

    public SearchResultAdapter(int layoutResId, @Nullable List<SearchResultModel.DataBean.ResultBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SearchResultModel.DataBean.ResultBean.ListBean item) {
        ImageLoaderView imgView = helper.getView(R.id.home_search_result_item_asset_img_view);
        // The same drawable serves as both the loading placeholder and the error image; the corner
        // radius is 6dp converted to pixels for the current screen before it is passed in.
        ImageLoader.load(mContext, item.getImage(), R.drawable.ic_default_portrait_img_bg,
                R.drawable.ic_default_portrait_img_bg, imgView, ScreenFit.dp2px_(mContext, 6f));

        TextView titleTv = helper.getView(R.id.home_search_result_item_asset_name_view);
        titleTv.setText(item.getName());

        TextView fromFlagTv = helper.getView(R.id.home_search_result_item_asset_from_view);
        // Each recognized code shows the localized "from" prefix followed by a fixed provider
        // label, so code 7, for example, becomes the prefix text with the fourth label appended.
        // Any other code, including 0, hides the view with INVISIBLE rather than GONE, so the row
        // keeps its layout space.
        int assetFrom = item.getAssetFrom();
        if (assetFrom == 3) {
            fromFlagTv.setVisibility(View.VISIBLE);
            fromFlagTv.setText(String.format("%sMangoTV", fromFlagTv.getResources().getString(R.string.home_asset_from_str)));
        } else if (assetFrom == 5) {
            fromFlagTv.setVisibility(View.VISIBLE);
            fromFlagTv.setText(String.format("%sHmvod", fromFlagTv.getResources().getString(R.string.home_asset_from_str)));
        } else if (assetFrom == 6) {
            fromFlagTv.setVisibility(View.VISIBLE);
            fromFlagTv.setText(String.format("%sBlacknut", fromFlagTv.getResources().getString(R.string.home_asset_from_str)));
        } else if (assetFrom == 7) {
            fromFlagTv.setVisibility(View.VISIBLE);
            fromFlagTv.setText(String.format("%sTVB", fromFlagTv.getResources().getString(R.string.home_asset_from_str)));
        } else if (assetFrom == 16) {
            fromFlagTv.setVisibility(View.VISIBLE);
            fromFlagTv.setText(String.format("%sOnePlay", fromFlagTv.getResources().getString(R.string.home_asset_from_str)));
         } else
            fromFlagTv.setVisibility(View.INVISIBLE);

        // The play button's clicks are dispatched to whatever item-child click listener is set on
        // the adapter, along with this row's position.
        helper.addOnClickListener(R.id.home_search_result_item_play_btn);
    }
}
