/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's MultipleItemRvAdapter
 * (com.chad.library.adapter.base), which no registry serves. Written from this app's calls: an
 * adapter whose rows are drawn by item providers (provider.BaseItemProvider) registered in
 * registerItemProvider() through mProviderDelegate; getViewType(item) picks the provider, which
 * gives the layout, binds the row and handles its click. Subclasses call finishInitialize() once
 * their own fields are set.
 */
package com.chad.library.adapter.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.util.ProviderDelegate;

import java.util.List;

public abstract class MultipleItemRvAdapter<T, V extends BaseViewHolder> extends BaseQuickAdapter<T, V> {

    protected ProviderDelegate mProviderDelegate;

    public MultipleItemRvAdapter(@Nullable List<T> data) {
        super(data);
    }

    /** Registers the providers (through registerItemProvider). */
    public void finishInitialize() {
        mProviderDelegate = new ProviderDelegate();
        registerItemProvider();
    }

    protected abstract int getViewType(T t);

    public abstract void registerItemProvider();

    @Override
    protected int getDefItemViewType(int position) {
        return getViewType(mData.get(position));
    }

    @Override
    protected int getLayoutIdForType(int viewType) {
        return provider(viewType).layout();
    }

    @SuppressWarnings("unchecked")
    private BaseItemProvider<T, V> provider(int viewType) {
        BaseItemProvider<T, V> provider = (BaseItemProvider<T, V>) mProviderDelegate.getItemProviders().get(viewType);
        if (provider == null) {
            throw new IllegalStateException("no item provider registered for view type " + viewType);
        }
        return provider;
    }

    @Override
    protected void convert(@NonNull final V helper, T item) {
        final BaseItemProvider<T, V> provider = provider(helper.getItemViewType());
        provider.mContext = mContext;
        provider.convert(helper, item, helper.getLayoutPosition());
        helper.itemView.setOnClickListener(v -> {
            int position = helper.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            provider.onClick(helper, mData.get(position), position);
        });
    }
}
