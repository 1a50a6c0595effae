/*
 * Shows a list of card beans as rows of a RecyclerView. setCard copies the given list into the
 * adapter's own list and redraws every row. onBindViewHolder puts each bean's CARDSHOW text into
 * the row's name view and shows the select icon only while type is 1. A tap on a row passes that
 * row's bean to the GetCard callback, if one is set.
 */
package com.icbc.pay.function.auto.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.icbc.library.R;
import com.icbc.pay.function.auto.entity.bind.CardListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's cards, one row each (card name and number); a tapped card goes to GetCard.
 */
public class CardAdpter extends RecyclerView.Adapter<CardAdpter.Holder> {
    private final Context context;
    /**
     * The adapter owns this copy, so clearing it on each setCard leaves the caller's list
     * untouched.
     */
    private final List<CardListBean.ReBean> cards = new ArrayList<>();
    /**
     * This is read only in onBindViewHolder. Changing it does not redraw, so rows already on
     * screen keep their icon state until the next setCard or rebind.
     */
    private int type;
    private GetCard getCard;

    public interface GetCard {
        void card(CardListBean.ReBean bean);
    }

    public CardAdpter(Context context) {
        this.context = context;
    }

    /** The list's use (1: pick an account to bind). */
    public void setType(int type) {
        this.type = type;
    }

    public void setGetcard(GetCard getCard) {
        this.getCard = getCard;
    }

    public void setCard(List<CardListBean.ReBean> list) {
        // A null list empties the adapter: setCard(null) leaves getItemCount at 0.
        cards.clear();
        if (list != null) {
            cards.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_selection_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CardListBean.ReBean bean = cards.get(position);
        holder.name.setText(bean.getCARDSHOW());
        // INVISIBLE rather than GONE keeps the icon's space, so rows lay out the same either way.
        holder.select.setVisibility(type == 1 ? View.VISIBLE : View.INVISIBLE);
        // getCard is read when the row is tapped, so a callback set after binding still gets taps.
        // With none set, a tap does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (getCard != null) {
                getCard.card(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final ImageView select;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_card_name);
            select = itemView.findViewById(R.id.iv_select);
        }
    }
}
