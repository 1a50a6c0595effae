/*
 * Binds AgreementBean items to list rows: onCreateViewHolder inflates item_agreement_list without
 * attaching it, and each ItemViewHolder registers its own click listener once, at creation.
 * Binding an item and handling a click are each passed to JniLib1642059715.cV with the relevant
 * object and a fixed integer.
 */
package com.icbc.pay.function.withhold.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.library.R;
import com.icbc.pay.function.withhold.bean.AgreementBean;
import com.widget.ItemViewBinder;

public class AgreementListBinder extends ItemViewBinder<AgreementBean, AgreementListBinder.ItemViewHolder> {

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row itself; attaching here would
        // give the view a parent twice and throw.
        View root = inflater.inflate(R.layout.item_agreement_list, parent, false);
        return new ItemViewHolder(root);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, AgreementBean item) {
        JniLib1642059715.cV(this, holder, item, 3696);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvAgreementName;
        AgreementBean bean;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tvAgreementName = itemView.findViewById(R.id.tv_agreement_name);
            // Set once per holder, not per bind, so recycled rows keep this listener; the clicked
            // item must come from holder state at click time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Inside the anonymous listener, this refers to the listener object, not to
                    // the ItemViewHolder.
                    JniLib1642059715.cV(this, v, 3694);
                }
            });
        }

        public void bindData(AgreementBean bean) {
            JniLib1642059715.cV(this, bean, 3695);
        }
    }
}
