/*
 * Renders one bank-card row of a card-selection list. onCreateViewHolder inflates
 * item_selection_card and wraps it in ItemViewHolder, which looks up the icon, tick and name views
 * once. bindData picks a local icon and a text colour from the bean's ShopSupport, ICBCFLG,
 * LOCALFLG and CREDITORDEBIT strings. It may then load a network icon, using the shared static
 * SelectionCardWindow.mImagePath as the URL prefix, and shows the tick when the bean is selected.
 * onBindViewHolder and the row's click listener each pass their arguments, with a fixed constant,
 * to JniLib1642059715.cV.
 */
package com.icbc.pay.function.pay.binder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.library.R;
import com.icbc.pay.common.client.BaseLoader;
import com.icbc.pay.function.pay.bean.IcollCardBean;
import com.icbc.pay.function.pay.ui.SelectionCardWindow;
import com.widget.ItemViewBinder;

public class IcollCardViewBinder extends ItemViewBinder<IcollCardBean, IcollCardViewBinder.ItemViewHolder> {
    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // gives the inflated root the parent's layout params.
        View root = inflater.inflate(R.layout.item_selection_card, parent, false);
        return new ItemViewHolder(root);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, IcollCardBean item) {
        // Passes the binder, holder and item, with the constant 3286, to JniLib1642059715.cV.
        JniLib1642059715.cV(this, holder, item, 3286);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per holder in the constructor, so binding a recycled row needs no further
         * findViewById calls.
         */
        private ImageView imCardType, ivSelect;
        private TextView tvCardName;
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            imCardType = itemView.findViewById(R.id.im_card_type);
            ivSelect = itemView.findViewById(R.id.iv_select);
            tvCardName = itemView.findViewById(R.id.tv_card_name);
        }

        /**
         * Chooses one of six drawables. A ShopSupport of "1" uses the red set, and any other value
         * uses the greyed set. Within each set, an ICBCFLG of "0" picks the own-bank icon, which
         * becomes the account logo when LOCALFLG is "0" and CREDITORDEBIT is "101". Example:
         * ShopSupport "2", ICBCFLG "0", LOCALFLG "0" and CREDITORDEBIT "101" give
         * icbc_account_logo1 with text_cbcbcb text. Each check puts the constant first, so a null
         * flag simply takes the else branch.
         */
        public void bindData(IcollCardBean label) {
            tvCardName.setText(label.getCARDSHOW());

            int icbcImageId;
            // Only exactly "1" enables the row; null or any other value leaves it disabled and
            // unfocusable.
            if("1".equals(label.getShopSupport())){
                itemView.setEnabled(true);
                itemView.setFocusable(true);
                if("0".equals(label.getICBCFLG())){
                    //工行卡
                    icbcImageId=R.mipmap.card_red_me;
                    if("0".equals(label.getLOCALFLG()) && "101".equals(label.getCREDITORDEBIT())){
                        icbcImageId= R.mipmap.icbc_account_logo;
                    }
                }else {
                    icbcImageId= R.mipmap.card_red_other;
                }
                tvCardName.setTextColor(itemView.getContext().getResources().getColor(R.color.pop_title_text));
            }else {
                itemView.setEnabled(false);
                itemView.setFocusable(false);
                if("0".equals(label.getICBCFLG())){
                    //工行卡
                    icbcImageId= R.mipmap.card_other_red1;
                    if("0".equals(label.getLOCALFLG()) && "101".equals(label.getCREDITORDEBIT())){
                        icbcImageId= R.mipmap.icbc_account_logo1;
                    }
                }else {
                    icbcImageId=R.mipmap.card_me_red1;
                }
                tvCardName.setTextColor(itemView.getContext().getResources().getColor(R.color.text_cbcbcb));
            }
            // The local icon is set before any network load, so the row always shows an icon even
            // when no URL is built.
            imCardType.setBackgroundDrawable(itemView.getContext().getResources().getDrawable(icbcImageId));
            // 有小图标地址时加载网络图标，默认图标作为占位
            if (!TextUtils.isEmpty(SelectionCardWindow.mImagePath) && !TextUtils.isEmpty(label.getSMAILLLOGO())) {
                String url = SelectionCardWindow.mImagePath + label.getSMAILLLOGO();
                new BaseLoader().loadImage(url, imCardType, icbcImageId);
            }
            // INVISIBLE rather than GONE keeps the tick's space, so names line up across selected
            // and unselected rows.
            if (label.isSelect()) {
                ivSelect.setVisibility(View.VISIBLE);
            } else {
                ivSelect.setVisibility(View.INVISIBLE);
            }
            // A new listener is set on every bind and replaces the one a recycled view had. The
            // listener passes itself and the clicked view, with 3285, to JniLib1642059715.cV.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JniLib1642059715.cV(this, view, 3285);
                }
            });
        }
    }
}
