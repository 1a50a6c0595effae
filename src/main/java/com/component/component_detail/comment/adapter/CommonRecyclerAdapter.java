/*
 * Generic RecyclerView adapter that keeps its own copy of the items, inflates one layout for every
 * row and leaves binding to bindData in subclasses. The notify helpers change mData and then send
 * the matching notice; changes made through getData's live list reach the view only after a notify
 * call.
 */
package com.component.component_detail.comment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    public List<T> mData = new ArrayList<>();
    public final Context mContext;
    public final int layoutResId;

    public CommonRecyclerAdapter(Context context, int layoutResId) {
        this.mContext = context;
        this.layoutResId = layoutResId;
    }

    /**
     * Null is ignored and keeps the old items; otherwise contents are copied, and no notify is
     * sent.
     */
    public void setData(List<T> dataList) {
        if (dataList != null) {
            mData.clear();
            mData.addAll(dataList);
        }
    }

    public List<T> getData() {
        return mData;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(mContext, LayoutInflater.from(mContext).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder viewHolder, int position) {
        // Passes the position argument, not the holder's adapter position.
        bindData(viewHolder, mData, position);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public abstract void bindData(BaseViewHolder holder, List<T> data, int position);

    public void notifyAdapterItemInsert(List<T> data) {
        if (mData != null) {
            // Appends after the current end: with 3 items and 2 added, positions 3 and 4 are
            // announced.
            int start = mData.size();
            mData.addAll(data);
            notifyItemRangeInserted(start, data.size());
        }
    }

    public void notifyAdapterItemInsert0(T data) {
        if (mData != null) {
            mData.add(0, data);
            notifyItemInserted(0);
        }
    }

    /**
     * The parameter shadows the field; a null list keeps the old items but still triggers a full
     * refresh.
     */
    public void notifyAllItem(List<T> mData) {
        setData(mData);
        notifyDataSetChanged();
    }

    /**
     * position must lie within 0..size-1, or List.remove throws.
     */
    public void notifyRemoveItem(int position) {
        if (mData != null && mData.size() > 0) {
            mData.remove(position);
            notifyItemRangeRemoved(position, 1);
        }
    }
}
