/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's MultiTypeDelegate
 * (com.chad.library.adapter.base.util), which no registry serves. Written from this app's calls:
 * maps each item to a view type (getItemType, written by the caller) and each view type to the
 * layout registered for it.
 */
package com.chad.library.adapter.base.util;

import android.util.SparseIntArray;

import java.util.List;

public abstract class MultiTypeDelegate<T> {

    private final SparseIntArray layouts = new SparseIntArray();

    public MultiTypeDelegate() {
    }

    protected abstract int getItemType(T t);

    public final int getDefItemViewType(List<T> data, int position) {
        T item = data.get(position);
        return getItemType(item);
    }

    public final int getLayoutId(int viewType) {
        int index = layouts.indexOfKey(viewType);
        if (index < 0) {
            throw new IllegalStateException("no layout registered for view type " + viewType);
        }
        return layouts.valueAt(index);
    }

    public MultiTypeDelegate<T> registerItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
        return this;
    }
}
