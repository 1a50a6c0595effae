/*
 * Binds order-record entries to a RecyclerView list with two row layouts, where each entry's
 * record type picks either a detailed order row or a ticket-count row. The constructor installs a
 * delegate that reads the type from the entry. The overridden setter registers one layout for each
 * of the two types. convert then fills the views of whichever layout the holder was inflated from.
 */
package com.component.component_mine.activity.orderRecord.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.component.component_mine.R;
import com.component.component_mine.activity.orderRecord.model.OrderRecordModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OrderRecordRecyclerAdapter extends BaseQuickAdapter<OrderRecordModel.DataBean.OrdersBean,BaseViewHolder> {
    /**
     * Item types that getOrderRecordType is expected to return; only these two values have a
     * registered layout.
     */
    public static final int ITEM_TYPE_SELF_ORDER = 0;
    public static final int ITEM_TYPE_HMVOD_TICKET = 1;

    /**
     * Pattern for the compact valid and expire timestamps. outputformat keeps only the year, month
     * and day, so the time of day is dropped from the display.
     */
    public final SimpleDateFormat inputformat = new SimpleDateFormat("yyyyMMddhhmmss");
    public final SimpleDateFormat outputformat = new SimpleDateFormat("yyyy-MM-dd");

    public OrderRecordRecyclerAdapter(@Nullable List<OrderRecordModel.DataBean.OrdersBean> data) {
        super(data);
        // The item type comes straight from the entry, so it must equal one of the two ITEM_TYPE
        // constants.
        setMultiTypeDelegate(new MultiTypeDelegate<OrderRecordModel.DataBean.OrdersBean>() {
            @Override
            public int getItemType(OrderRecordModel.DataBean.OrdersBean ordersBean) {
                return ordersBean.getOrderRecordType();
            }
        });
    }

    @Override
    public void setMultiTypeDelegate(MultiTypeDelegate<OrderRecordModel.DataBean.OrdersBean> multiTypeDelegate) {
        // Both layouts are registered inside the setter rather than in the constructor, so any
        // delegate passed in later also gets both type-to-layout mappings.
        super.setMultiTypeDelegate(multiTypeDelegate);
        multiTypeDelegate.registerItemType(ITEM_TYPE_SELF_ORDER, R.layout.layout_recycler_item_order_record)
                .registerItemType(ITEM_TYPE_HMVOD_TICKET, R.layout.layout_recycler_item_order_record_hmvod);
    }

    @Override
    public void convert(BaseViewHolder helper, OrderRecordModel.DataBean.OrdersBean item) {
        // The delegate chose the view type from getOrderRecordType, so it tells which layout's
        // view ids exist in this holder.
        if (helper.getItemViewType() == ITEM_TYPE_SELF_ORDER) {
            TextView product_name_txt = helper.getView(R.id.order_record_product_name_txt);
            TextView orderNo_txt = helper.getView(R.id.order_record_orderNo_txt);
            TextView expire_time_txt = helper.getView(R.id.order_record_expire_time_txt);
            TextView pay_type_txt = helper.getView(R.id.order_record_pay_type_txt);
            TextView price_txt = helper.getView(R.id.order_record_price_txt);
            TextView status_txt = helper.getView(R.id.order_record_status_txt);

            product_name_txt.setText(item.getProductName());
            orderNo_txt.setText(item.getOrderNo());

            // Both dates appear as one range in the form start至end. If either parse throws, the
            // catch clears the whole range instead of leaving half of it filled.
            try {
                String valid_time = null;
                String expire_time = null;
                Date valid_time_date = inputformat.parse(item.getValidTime());
                if (valid_time_date != null) {            //生效时间
                    valid_time = outputformat.format(valid_time_date);
                }
                Date time = inputformat.parse(item.getExpireTime());
                if(time != null) {    //到期时间
                    expire_time = outputformat.format(time);
                }
                expire_time_txt.setText(String.format("%s至%s",valid_time,expire_time));
            } catch (Exception e) {
                e.printStackTrace();
                expire_time_txt.setText("");
            }
            // The price arrives as a string in hundredths: "1250" parses to 1250.0, dividing by
            // 100 gives 12.5, and the text shows MOP$12.5.
            price_txt.setText(String.format("MOP$%s",Float.parseFloat(item.getPrice())/100));
            //支付渠道
            switch (item.getPayPlatform()) {
                // Each known channel code maps to a string resource. The default clears the text
                // so that a recycled row never keeps the previous entry's channel.
                case 0:
                    pay_type_txt.setText(mContext.getResources().getString(R.string.mine_order_pay_type_0_str));
                    break;
                case 21:
                    pay_type_txt.setText(mContext.getResources().getString(R.string.mine_icbc_wechat_payment_str));//工行微信
                    break;
                case 1:
                    pay_type_txt.setText(mContext.getResources().getString(R.string.mine_order_pay_type_1_str));
                    break;
                case 2:
                    pay_type_txt.setText(mContext.getResources().getString(R.string.mine_order_pay_type_2_str));
                    break;
                case 3:
                    pay_type_txt.setText(mContext.getResources().getString(R.string.mine_order_pay_type_3_str));
                    break;
                case 4:
                    pay_type_txt.setText(mContext.getResources().getString(R.string.mine_order_pay_type_4_str));
                    break;
                case 5:
                    pay_type_txt.setText(mContext.getResources().getString(R.string.mine_order_pay_type_5_str));
                    break;
                case 6:
                    pay_type_txt.setText(mContext.getResources().getString(R.string.mine_order_pay_type_6_str));
                    break;
                case 7:
                    pay_type_txt.setText(mContext.getResources().getString(R.string.mine_order_pay_type_7_str));
                    break;
                case 12:
                    pay_type_txt.setText(mContext.getResources().getString(R.string.mine_order_pay_type_12_str));
                    break;
                case 13:
                    pay_type_txt.setText(mContext.getResources().getString(R.string.mine_order_pay_type_13_str));
                    break;
                case 14:
                    pay_type_txt.setText(mContext.getResources().getString(R.string.mine_order_pay_type_14_str));
                    break;
                case 16:
                    pay_type_txt.setText(mContext.getResources().getString(R.string.mine_order_pay_type_16_str));
                    break;
                // Codes 17 and 31 share one label, and code 32 reuses the code 0 label.
                case 17:
                case 31:
                    pay_type_txt.setText(mContext.getResources().getString(R.string.mine_order_pay_type_17_str));
                    break;
                case 18:
                    pay_type_txt.setText(mContext.getResources().getString(R.string.mine_order_pay_type_18_str));
                    break;
                case 19:
                    pay_type_txt.setText(mContext.getResources().getString(R.string.mine_bocm_up_payment_str));//银联支付
                    break;
                case 30:
                    pay_type_txt.setText(mContext.getResources().getString(R.string.mine_order_pay_type_30_str));
                    break;
                case 32:
                    pay_type_txt.setText(mContext.getResources().getString(R.string.mine_order_pay_type_0_str));
                    break;
                default:
                    pay_type_txt.setText("");
            }
            //订单状态
            switch (item.getStatus()) {
                // Status -1 is shown with the status_4 string. Unknown codes clear the text for
                // the same recycling reason as the channel.
                case -1:
                    status_txt.setText(mContext.getResources().getString(R.string.mine_order_status_4));
                    break;
                case 0:
                    status_txt.setText(mContext.getResources().getString(R.string.mine_order_status_0));
                    break;
                case 1:
                    status_txt.setText(mContext.getResources().getString(R.string.mine_order_status_1));
                    break;
                case 2:
                    status_txt.setText(mContext.getResources().getString(R.string.mine_order_status_2));
                    break;
                case 3:
                    status_txt.setText(mContext.getResources().getString(R.string.mine_order_status_3));
                    break;
                default:
                    status_txt.setText("");
            }
        } else {
            // Ticket rows show only the count, which String.format substitutes into a format
            // string resource.
            helper.setText(R.id.order_record_hmvod_ticket_count_txt,
                    String.format(mContext.getResources().getString(R.string.mine_hmvod_ticket_count_str),item.getTickets()));
        }
    }
}
