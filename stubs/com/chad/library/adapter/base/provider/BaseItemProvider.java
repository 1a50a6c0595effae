/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseItemProvider
 * (com.chad.library.adapter.base.provider), which no registry serves. Written from this app's
 * provider: one row kind of a MultipleItemRvAdapter (its view type, its layout, how it binds and
 * what a click on the row does). mContext is the RecyclerView's context, set before each bind.
 */
package com.chad.library.adapter.base.provider;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class BaseItemProvider<T, V extends BaseViewHolder> {

    public Context mContext;

    public abstract int viewType();

    public abstract int layout();

    public abstract void convert(V helper, T data, int position);

    /** A click on the row; nothing by default. */
    public void onClick(V helper, T data, int position) {
    }
}
