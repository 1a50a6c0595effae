/*
 * Recycler adapter for personal-center elements that hands every element to a single
 * CategoryItemProvider, which receives the fragment it uses for navigation and dialogs.
 */
package com.component.component_mine.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.component.component_mine.model.PersonalCenterModel;

import java.util.List;

public class PersonalCenterRecyclerAdapter extends MultipleItemRvAdapter<PersonalCenterModel.DataBean.CompsBean.ElementsBean, BaseViewHolder> {
    public Fragment fragment;

    public PersonalCenterRecyclerAdapter(Fragment fragment, @Nullable List<PersonalCenterModel.DataBean.CompsBean.ElementsBean> data) {
        super(data);
        this.fragment = fragment;
        // Called after the fragment is stored, because provider registration reads it.
        finishInitialize();
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new CategoryItemProvider(fragment));
    }

    @Override
    public int getViewType(PersonalCenterModel.DataBean.CompsBean.ElementsBean personalCenterModel) {
        // Always 0, the type CategoryItemProvider declares, so every element uses that provider.
        return 0;
    }
}
