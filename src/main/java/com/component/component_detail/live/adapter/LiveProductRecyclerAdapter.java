/*
 * Renders each live-channel product as one row of a BaseQuickAdapter list. convert fills a
 * recycled row from one ProductsBean: it writes the formatted price, the name and the order icon,
 * then picks the row's backgrounds from the bean's selected flag. Selection is kept in the beans,
 * so a caller changes isSelected and refreshes the row to restyle it.
 */
package com.component.component_detail.live.adapter;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.component.component_detail.R;
import com.component.component_detail.live.model.LiveProductModel;

import java.util.List;

public class LiveProductRecyclerAdapter extends BaseQuickAdapter<LiveProductModel.DataBean.ProductsBean, BaseViewHolder> {

    public LiveProductRecyclerAdapter(int layout, @Nullable List<LiveProductModel.DataBean.ProductsBean> data) {
        super(layout, data);
    }

    @Override
    public void convert(BaseViewHolder helper, LiveProductModel.DataBean.ProductsBean item) {
        int productType = item.getProductType();
        int canAutoSub = item.getCanAutoSub();

        // getPrice already divides the raw value by 100 and returns "0" when it is empty, so this
        // only adds the currency prefix; for example, raw "1990" shows as MOP$19.9 in a locale
        // that uses a dot.
        String productPrice = String.format("MOP$%s", item.getPrice());
        helper.setText(R.id.product_item_price, productPrice);
        helper.setText(R.id.product_item_intro, item.getProductName());
        helper.setGone(R.id.product_item_order_icon, item.isOrder());

        RelativeLayout productContainer = helper.getView(R.id.product_container);
        LinearLayout itemContainer = helper.getView(R.id.product_item_container);
        // Only one of the two layers gets the gradient at a time. Both branches set both views
        // because a recycled row keeps the backgrounds of the item it showed before.
        if (item.isSelected()) {
            productContainer.setBackgroundResource(R.drawable.mine_shape_gradient_aa38e4_2f75ff_30_r6_selected);
            itemContainer.setBackgroundResource(R.color.transparent);
        } else {
            productContainer.setBackgroundResource(R.color.transparent);
            itemContainer.setBackgroundResource(R.drawable.mine_shape_gradient_aa38e4_2f75ff_30_r6);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
}
