/*
 * Maps a list of items onto picker rows. getPadding blank rows come before and after the data, so
 * row position p shows item p minus the padding. The builder fills the private fields, and build
 * returns that same adapter, so later builder calls still change it. ScrollPickerView reads the
 * visible count, padding and line colour to draw its divide lines, and calls onSelected with the
 * snapped row. Each row gets a visible-count share of the parent's height.
 */
package com.icbc.pay.function.auto.utils.scroolview;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a wheel picker: the items padded with blank rows so the first and last item can
 * reach the middle row, which is the selection.
 */
public class ScrollPickerAdapter<T> extends RecyclerView.Adapter<ScrollPickerAdapter.PickerHolder> {
    private final Context context;
    private final List<T> data = new ArrayList<>();
    /**
     * The default of 3 gives one blank row at each end. The builder keeps it at least 1.
     */
    private int visibleItemNumber = 3;
    /**
     * This is an index into data, not a row position. The builder only keeps it non-negative, so
     * it may exceed the data size.
     */
    private int selectedIndex;
    private int divideLineColor = Color.LTGRAY;
    private IViewProvider<T> viewProvider;
    private OnScrollListener scrollListener;

    public interface OnScrollListener {
        void onScrolled(View selectedItemView);
    }

    /** Makes and fills a row view; without one, rows are centred texts. */
    public interface IViewProvider<T> {
        View createView(ViewGroup parent);

        void onBindView(View view, T item);
    }

    static class PickerHolder extends RecyclerView.ViewHolder {
        PickerHolder(View itemView) {
            super(itemView);
        }
    }

    private ScrollPickerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Integer division: 3 or 4 visible rows give 1, 5 gives 2, and 1 gives 0.
     */
    int getPadding() {
        return visibleItemNumber / 2;
    }

    public int getVisibleItemNumber() {
        return visibleItemNumber;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public int getDivideLineColor() {
        return divideLineColor;
    }

    /** The item shown in the given row, or null for a blank row. */
    public T getItem(int position) {
        // With padding 1 and three items, rows 0 and 4 are blank and return null, and row 2 shows
        // item 1.
        int i = position - getPadding();
        return i >= 0 && i < data.size() ? data.get(i) : null;
    }

    void onSelected(View view, int position) {
        // Blank rows are ignored: selectedIndex and the listener change only for a row that holds
        // an item.
        int i = position - getPadding();
        if (i >= 0 && i < data.size()) {
            selectedIndex = i;
            if (scrollListener != null) {
                scrollListener.onScrolled(view);
            }
        }
    }

    @NonNull
    @Override
    public PickerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewProvider != null) {
            view = viewProvider.createView(parent);
        } else {
            TextView text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            view = text;
        }
        // With 3 visible rows in a 300 px parent, each row is 100 px. Before the parent is laid
        // out its height is 0, so 44 dp is used instead, e.g. 132 px at density 3. Holders made
        // then keep that height when reused.
        int height = parent.getHeight() > 0 ? parent.getHeight() / visibleItemNumber
                : (int) (44 * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return new PickerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PickerHolder holder, int position) {
        T item = getItem(position);
        if (viewProvider != null) {
            viewProvider.onBindView(holder.itemView, item);
        } else {
            ((TextView) holder.itemView).setText(item == null ? "" : String.valueOf(item));
        }
    }

    @Override
    public int getItemCount() {
        // For example, five items with padding 1 give 7 rows.
        return data.size() + 2 * getPadding();
    }

    public static class ScrollPickerAdapterBuilder<T> {
        private final ScrollPickerAdapter<T> adapter;

        public ScrollPickerAdapterBuilder(Context context) {
            adapter = new ScrollPickerAdapter<>(context);
        }

        public ScrollPickerAdapterBuilder<T> setDataList(List<T> list) {
            adapter.data.clear();
            if (list != null) {
                adapter.data.addAll(list);
            }
            return this;
        }

        /** The item selected at first. */
        public ScrollPickerAdapterBuilder<T> selectedItemOffset(int index) {
            // Negative offsets become 0. The value is not checked against the data size.
            adapter.selectedIndex = Math.max(0, index);
            return this;
        }

        public ScrollPickerAdapterBuilder<T> visibleItemNumber(int number) {
            // Values below 1 become 1, which keeps the row-height division in onCreateViewHolder
            // from dividing by zero.
            adapter.visibleItemNumber = Math.max(1, number);
            return this;
        }

        public ScrollPickerAdapterBuilder<T> setDivideLineColor(String color) {
            // Color.parseColor throws IllegalArgumentException for text it cannot parse, such as
            // an unknown colour name.
            adapter.divideLineColor = Color.parseColor(color);
            return this;
        }

        public ScrollPickerAdapterBuilder<T> setItemViewProvider(IViewProvider<T> provider) {
            adapter.viewProvider = provider;
            return this;
        }

        public ScrollPickerAdapterBuilder<T> setOnScrolledListener(OnScrollListener listener) {
            adapter.scrollListener = listener;
            return this;
        }

        /**
         * Returns the adapter being built, not a copy.
         */
        public ScrollPickerAdapter<T> build() {
            return adapter;
        }
    }
}
