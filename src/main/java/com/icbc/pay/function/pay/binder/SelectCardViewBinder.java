/*
 * Renders plain-string rows with the same item_selection_card layout as the card binder. Here the
 * holder hides the card icon and turns the tick view into an always-visible right arrow sized to
 * its content. All view setup, including the click listener, happens once in the holder
 * constructor. Binding through onBindViewHolder and bindData, and clicks, pass their arguments
 * with fixed constants to JniLib1642059715.cV.
 */
package com.icbc.pay.function.pay.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.library.R;
import com.widget.ItemViewBinder;

public class SelectCardViewBinder extends ItemViewBinder<String, SelectCardViewBinder.ItemViewHolder> {

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_selection_card, parent, false);
        return new ItemViewHolder(root);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, String item) {
        JniLib1642059715.cV(this, holder, item, 3289);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvCardName;
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // Kept as locals because only the constructor configures these two views.
            ImageView imCardType = itemView.findViewById(R.id.im_card_type);
            ImageView ivSelect = itemView.findViewById(R.id.iv_select);
            tvCardName = itemView.findViewById(R.id.tv_card_name);
            // INVISIBLE keeps the icon's space, so the text sits where it does in card rows.
            imCardType.setVisibility(View.INVISIBLE);
            // The params come from the inflated layout. They are changed in place and then set
            // back, because setLayoutParams is what requests a new layout.
            ViewGroup.LayoutParams params = ivSelect.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            ivSelect.setLayoutParams(params);
            ivSelect.setBackgroundDrawable(itemView.getContext().getResources().getDrawable(R.mipmap.back_right));
            ivSelect.setVisibility(View.VISIBLE);
            // Attached once per holder rather than per bind, so it stays on the view through
            // recycling.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JniLib1642059715.cV(this, view, 3287);
                }
            });
        }

        public void bindData(String label) {
            JniLib1642059715.cV(this, label, 3288);
        }
    }

}
