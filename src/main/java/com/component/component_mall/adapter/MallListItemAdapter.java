/*
 * Binds one element per cell of the horizontal list inside MallAdapter's list rows. It loads the
 * element image with square default placeholders, writes the texts, and shows the original price
 * struck through next to the sale price. It has no click handling of its own, because MallAdapter
 * sets the item click listener.
 */
package com.component.component_mall.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.component.component_mall.R;
import com.component.component_mall.model.MallData;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.imageload.ImageLoader;
import com.lanmerel.tv.imageload.ImageLoaderView;

import java.util.List;

public class MallListItemAdapter extends BaseQuickAdapter<MallData.Component.Element, BaseViewHolder> {
    /**
     * The cell layout comes from the caller. MallAdapter passes layout_mall_list_item, which must
     * contain every view ID read in convert.
     */
    public MallListItemAdapter(int layoutResId, @Nullable List<MallData.Component.Element> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MallData.Component.Element item) {
        ImageLoaderView img = helper.getView(R.id.img);
        TextView title = helper.getView(R.id.title);
        TextView summary = helper.getView(R.id.summary);
        TextView originPrice = helper.getView(R.id.origin_price);
        // Strike-through is added to the existing paint flags.
        originPrice.getPaint().setFlags(originPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        TextView price = helper.getView(R.id.price);
        // mContext is supplied by BaseQuickAdapter once the adapter is attached to its
        // RecyclerView.
        ImageLoader.load(mContext, item.getContentImage(), R.drawable.ic_default_square_img_bg, R.drawable.ic_default_square_img_bg, img, ScreenFit.dp2px_(mContext, 6f));
        // The title view shows the merchant name and the summary view shows the element's title,
        // unlike the single-item card, which puts the title in its title view.
        title.setText(item.getMerchantName());
        summary.setText(item.getTitle());
        // Both price views are set visible on each bind, so a reused cell never stays hidden.
        originPrice.setVisibility(View.VISIBLE);
        originPrice.setText(item.getOriginPrice());
        price.setVisibility(View.VISIBLE);
        price.setText(item.getSalePrice());
    }
}
