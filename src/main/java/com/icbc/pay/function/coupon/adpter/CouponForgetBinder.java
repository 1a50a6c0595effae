/*
 * Turns coupon DataBean items into item_conpou_list_forget rows for a RecyclerView through
 * ItemViewBinder. onCreateViewHolder inflates a row and caches its views in ItemViewHolder.
 * onBindViewHolder passes each item to bindData, which fills in the currency, amount,
 * minimum-spend text, name, label and date range, then picks a badge image from the saved
 * language. Amounts are formatted by CouponListBinder.strs, and row clicks go to
 * JniLib1642059715.cV with the clicked view.
 */
package com.icbc.pay.function.coupon.adpter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.library.R;
import com.icbc.pay.common.utils.OperateSharePreferences;
import com.icbc.pay.function.coupon.entity.CouponEntity;
import com.icbc.pay.language.utils.LanguageUtils;
import com.widget.ItemViewBinder;

public class CouponForgetBinder extends ItemViewBinder<CouponEntity.ReBean.DataBean, CouponForgetBinder.ItemViewHolder> {

    @NonNull
    @Override
    public CouponForgetBinder.ItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // With attachToRoot set to false, inflate returns the row itself rather than parent, and
        // RecyclerView then attaches the row on its own.
        View view = inflater.inflate(R.layout.item_conpou_list_forget, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CouponForgetBinder.ItemViewHolder holder, CouponEntity.ReBean.DataBean item) {
        holder.bindData(item);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * Set on every bind, so it always holds the item that the recycled row is showing now; it
         * is null until the first bindData.
         */
        CouponEntity.ReBean.DataBean bean;
        private TextView cpMoney;
        private TextView cpName;
        private TextView cpDate;
        private TextView cpMop;
        private TextView cpMss;
        private TextView cpMess;
        private ConstraintLayout biglog;
        private ImageView ivCouponLog;

        public ItemViewHolder(@NonNull final View itemView) {
            super(itemView);
            biglog = itemView.findViewById(R.id.biglog);
            cpMop = itemView.findViewById(R.id.cp_mop);
            cpMoney = itemView.findViewById(R.id.cp_money);
            cpMss = itemView.findViewById(R.id.cp_mss);
            cpName = itemView.findViewById(R.id.cp_name);
            cpDate = itemView.findViewById(R.id.cp_date);
            cpMess = itemView.findViewById(R.id.cp_mess);
            ivCouponLog = itemView.findViewById(R.id.iv_coupon_log);
            // The listener is registered once per holder, not once per bind; the handler gets the
            // anonymous listener and the clicked view, not the bound item.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JniLib1642059715.cV(this, v, 3069);
                }
            });

        }

        public void bindData(CouponEntity.ReBean.DataBean dataBean) {
            bean = dataBean;
            cpMop.setText(dataBean.getCurrency());
            // strs throws on a null or non-numeric amount; a value of "10.50" is shown as "10.5".
            cpMoney.setText(CouponListBinder.strs(dataBean.getAmount()));
            String s = LanguageUtils.getTrans("78436P", "");
            // the translation holds "_" where currency and minimum amount go
            if (!TextUtils.isEmpty(s)&&s.contains("_")){
                // A limit of -1 keeps the trailing empty piece, so split[1] exists even when "_"
                // ends the template. For example, "Min _ spend" with HKD and a minimum of "100.00"
                // reads "Min HKD100 spend". Only the first "_" is filled, and any text after a
                // second "_" is dropped.
                String[] split = s.split("_", -1);
                cpMss.setText(split[0]+bean.getCurrency()+CouponListBinder.strs(bean.getMinconsumeamt())+split[1]);
            }else
                cpMss.setText(s);
            cpName.setText(dataBean.getNameen());
            cpMess.setText(dataBean.getLabel());
            // The start and end times are shown as given, joined by a hyphen, with no date
            // formatting.
            cpDate.setText(dataBean.getCouponstarttime() + "-" + dataBean.getCouponendtime());
            String language = OperateSharePreferences.getInstance().getString("lang_icbc");
            // zh-TW and en-US each get their own badge drawable; any other stored value, including
            // empty, falls through to the default icbc_coupon_forget image.
            if (!"".equals(language) && language.equals("zh-TW")) {
                ivCouponLog.setBackground(itemView.getContext().getResources().getDrawable(R.mipmap.icbc_coupon_forget_tw));
            } else if (!"".equals(language) && language.equals("en-US")) {
                ivCouponLog.setBackground(itemView.getContext().getResources().getDrawable(R.mipmap.icbc_coupon_forget_us));
            } else {
                ivCouponLog.setBackgroundResource(R.mipmap.icbc_coupon_forget);
            }
        }
    }

}
