/*
 * Binds each payment option to one list row: the icon, name and optional description come from the
 * item's Context-based getters, and the checkbox shows the item's selected flag. The row reads
 * that flag only in convert, so a change to isSelected shows on screen only once the row is bound
 * again.
 */
package com.component.component_mine.activity.vip.payType.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.CheckBox;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.component.component_mine.R;
import com.component.component_mine.activity.vip.payType.model.PayTypeModel;

import java.util.List;

public class PayTypeRecyclerAdapter extends BaseQuickAdapter<PayTypeModel.DataBean.PayListBean, BaseViewHolder> {


    public PayTypeRecyclerAdapter(int layoutResId, @Nullable List<PayTypeModel.DataBean.PayListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PayTypeModel.DataBean.PayListBean item) {
        final Drawable payTypeImgDrawable = item.getPayTypeImgDrawable(mContext);
        helper.setImageDrawable(R.id.pay_type_list_item_img, payTypeImgDrawable);
        final String payTypeName = item.getPayTypeName(mContext);
        helper.setText(R.id.pay_type_list_item_name, payTypeName);
        final String payTypeDesc = item.getPayTypeDesc(mContext);
        // An empty or null description hides the view with setGone(..., false), so the row keeps
        // no blank line; otherwise the view is shown and then filled.
        if (TextUtils.isEmpty(payTypeDesc)) {
            helper.setGone(R.id.pay_type_list_item_desc, false);
        } else {
            helper.setGone(R.id.pay_type_list_item_desc, true);
            helper.setText(R.id.pay_type_list_item_desc, payTypeDesc);
        }
        CheckBox child = helper.getView(R.id.pay_type_list_item_checkbox);
        child.setChecked(item.isSelected());
    }
}
