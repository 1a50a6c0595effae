/*
 * Turns coupon DataBean items into item_conpou_list rows of a RecyclerView through ItemViewBinder.
 * onCreateViewHolder inflates a row and caches its views; onBindViewHolder hands each item to
 * bindData, which fills in the currency, amount, minimum-spend text, name, label and dates. The
 * class also owns strs, the amount formatter that CouponForgetBinder and CouponUsedBinder call
 * too, so changing it changes all three lists. Row clicks go to JniLib1642059715.cV.
 */
package com.icbc.pay.function.coupon.adpter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.library.R;
import com.icbc.pay.function.coupon.entity.CouponEntity;
import com.icbc.pay.language.utils.LanguageUtils;
import com.widget.ItemViewBinder;

import java.math.BigDecimal;

public class CouponListBinder extends ItemViewBinder<CouponEntity.ReBean.DataBean, CouponListBinder.ItemViewHolder> {

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // With attachToRoot set to false, the row is returned unattached so that RecyclerView can
        // add it itself.
        View view = inflater.inflate(R.layout.item_conpou_list, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, CouponEntity.ReBean.DataBean item) {
        holder.bindData(item);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * Replaced on each bind, so a reused holder always points at the item it currently shows.
         */
        CouponEntity.ReBean.DataBean bean;
        private TextView cpMoney;
        private TextView cpName;
        private TextView cpDate;
        private TextView cpMop;
        private TextView cpMss;
        private TextView cpMess;
        private ConstraintLayout biglog;

        public ItemViewHolder(@NonNull final View itemView) {
            super(itemView);
            biglog = itemView.findViewById(R.id.biglog);
            cpMop = itemView.findViewById(R.id.cp_mop);
            cpMoney = itemView.findViewById(R.id.cp_money);
            cpMss = itemView.findViewById(R.id.cp_mss);
            cpName = itemView.findViewById(R.id.cp_name);
            cpDate = itemView.findViewById(R.id.cp_date);
            cpMess = itemView.findViewById(R.id.cp_mess);
            // The listener is set once per holder; the handler receives the anonymous listener and
            // the view, not the item.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JniLib1642059715.cV(this, v, 3074);
                }
            });


        }

        public void bindData(CouponEntity.ReBean.DataBean dataBean) {
            bean = dataBean;
            cpMop.setText(dataBean.getCurrency());
            cpMoney.setText(strs(dataBean.getAmount()));
            String s = LanguageUtils.getTrans("78436P", "");
            // the translation holds "_" where currency and minimum amount go
            if (!TextUtils.isEmpty(s)&&s.contains("_")){
                // A limit of -1 keeps a trailing empty piece, so split[1] exists when "_" ends the
                // template. For example, "Spend _ or more" with CNY and "50.00" reads "Spend CNY50
                // or more". Only the first placeholder is filled.
                String[] split = s.split("_", -1);
                cpMss.setText(split[0]+bean.getCurrency()+strs(bean.getMinconsumeamt())+split[1]);
            }else
                cpMss.setText(s);
            cpName.setText(dataBean.getNameen());
            cpMess.setText(dataBean.getLabel());
            // The dates are shown raw, joined by a hyphen.
            cpDate.setText(dataBean.getCouponstarttime() + "-" + dataBean.getCouponendtime());
        }
    }

    // formats an amount without trailing zeros
    public static String strs(String str) {
        // new BigDecimal throws NullPointerException on null and NumberFormatException on
        // non-numeric text. stripTrailingZeros alone turns "100.00" into "1E+2", and toPlainString
        // turns that back into "100"; "12.50" becomes "12.5".
        BigDecimal bigDecimal = new BigDecimal(str);
        return bigDecimal.stripTrailingZeros().toPlainString();
    }
}
