/*
 * A bottom popup that lists the user's cards. setData copies the given cards and installs a new
 * adapter whose rows are built and bound by one shared IcollCardViewBinder. show anchors the popup
 * at the bottom of the host activity's window, which findAnchor locates by unwrapping the context.
 */
package com.icbc.pay.function.pay.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.icbc.library.R;
import com.icbc.pay.common.base.BaseCommonPopWindow;
import com.icbc.pay.function.pay.bean.IcollCardBean;
import com.icbc.pay.function.pay.binder.IcollCardViewBinder;
import com.icbc.pay.language.utils.LanguageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The card picker of a payment: one IcollCardViewBinder row per card.
 */
public class SelectionCardWindow extends BaseCommonPopWindow {
    /** Where the cards' logos are served; the rows prefix the logo names with it. */
    public static String mImagePath;
    /**
     * A private copy of the cards, so later changes to the caller's list do not change the rows.
     */
    private final List<IcollCardBean> cards = new ArrayList<>();
    private RecyclerView recyclerView;
    private final IcollCardViewBinder binder = new IcollCardViewBinder();
    private final Context hostContext;

    public SelectionCardWindow(Context context) {
        super(context);
        hostContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.icbc_pop_selection_card;
    }

    @Override
    public void onViewCreated(View view) {
        TextView title = view.findViewById(R.id.tv_pop_title);
        title.setText(LanguageUtils.getTrans("77279P", ""));
        view.findViewById(R.id.ib_close).setOnClickListener(v -> dismiss());
        recyclerView = view.findViewById(R.id.card_recy);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
    }

    /**
     * The field is static, so every SelectionCardWindow shares it and the last call wins.
     */
    public void setImagePath(String imagePath) {
        mImagePath = imagePath;
    }

    /**
     * recyclerView is assigned only in onViewCreated, so that must have run before setData.
     */
    public void setData(List<IcollCardBean> list) {
        cards.clear();
        // A null list leaves cards empty, and the adapter then shows no rows.
        if (list != null) {
            cards.addAll(list);
        }
        // Each call installs a new adapter rather than notifying the old one, so the rows are
        // rebuilt from the new copy.
        recyclerView.setAdapter(new RecyclerView.Adapter<IcollCardViewBinder.ItemViewHolder>() {
            @NonNull
            @Override
            public IcollCardViewBinder.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return binder.onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent);
            }

            @Override
            public void onBindViewHolder(@NonNull IcollCardViewBinder.ItemViewHolder holder, int position) {
                binder.onBindViewHolder(holder, cards.get(position));
            }

            @Override
            public int getItemCount() {
                return cards.size();
            }
        });
    }

    @Override
    public void show() {
        showAtLocation(findAnchor(hostContext), Gravity.BOTTOM, 0, 0);
    }

    private static View findAnchor(Context context) {
        // Steps down through base contexts until it reaches an Activity. For example, a
        // ContextThemeWrapper around an Activity takes one step; a chain ending in a non-Activity
        // makes the cast below throw ClassCastException.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return ((Activity) context).getWindow().getDecorView();
    }
}
