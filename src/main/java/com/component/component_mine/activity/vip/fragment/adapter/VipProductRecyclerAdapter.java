/*
 * Binds each VIP product entry to one list row. The price from getPrice is shown with a "MOP$"
 * prefix and the product name fills the intro text. The visibility of the order icon follows
 * isOrder, and isSelected decides which of the two nested containers carries the gradient.
 * Selection is read only from the model, so changing it means updating the bean's flag and
 * refreshing the row.
 */
package com.component.component_mine.activity.vip.fragment.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.component.component_mine.R;
import com.component.component_mine.activity.vip.fragment.model.VipProductModel;

import java.util.List;

public class VipProductRecyclerAdapter extends BaseQuickAdapter<VipProductModel.DataBean.ProductsBean, BaseViewHolder> {

    public VipProductRecyclerAdapter(int layoutResId, @Nullable List<VipProductModel.DataBean.ProductsBean> data) {
        super(layoutResId, data);
    }


    @Override
    public void convert(BaseViewHolder helper, VipProductModel.DataBean.ProductsBean item) {
        int productType = item.getProductType();//产品类型
        int canAutoSub = item.getCanAutoSub();//是否支持自动续费
        helper.setText(R.id.product_item_price, String.format("MOP$%s", item.getPrice()));
        helper.setText(R.id.product_item_intro, item.getProductName());
        helper.setGone(R.id.product_item_order_icon,item.isOrder());
        // Both branches set both backgrounds because rows are recycled; setting only one would
        // leave a reused row showing the previous item's selected or unselected gradient.
        View productContainer = (RelativeLayout) helper.getView(R.id.product_container);
        View itemContainer = (LinearLayout) helper.getView(R.id.product_item_container);
        if (item.isSelected()) {
            productContainer.setBackgroundResource(R.drawable.mine_shape_gradient_aa38e4_2f75ff_30_r6_selected);
            itemContainer.setBackgroundResource(R.color.transparent);
        } else {
            productContainer.setBackgroundResource(R.color.transparent);
            itemContainer.setBackgroundResource(R.drawable.mine_shape_gradient_aa38e4_2f75ff_30_r6);
        }
    }
}
