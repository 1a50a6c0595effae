/*
 * Pages one fragment per channel tab, each given its tab bean as an argument under the key
 * HmvodChannelModel. The tab list comes from setHmvodChannelListModel, and the count stays zero
 * until it is set. getPageTitle and getItem read the list directly and rely on it being present.
 */
package com.component.component_home.fragment.hmvod.adapter;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.component.component_home.fragment.hmvod.HomeHmvodTabFragment;
import com.component.component_home.fragment.hmvod.model.HmvodCategoryListModel;

public class HmvodChannelViewPagerAdapter extends FragmentStatePagerAdapter {
    public HmvodCategoryListModel hmvodChannelListModel;

    public HmvodChannelViewPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    public void setHmvodChannelListModel(HmvodCategoryListModel hmvodChannelListModel) {
        this.hmvodChannelListModel = hmvodChannelListModel;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return hmvodChannelListModel.getTabList().get(position).getTabName();
    }

    @Nullable
    @Override
    public Parcelable saveState() {
        // Returning null stores no fragment state, so the fragments are built fresh after a
        // restore.
        return null;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new HomeHmvodTabFragment();
        Bundle bundle = new Bundle();
        // putSerializable requires the tab bean to be Serializable; the fragment reads it back
        // under the same key.
        bundle.putSerializable("HmvodChannelModel",
                hmvodChannelListModel.getTabList().get(position));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return hmvodChannelListModel == null ? 0 :
                hmvodChannelListModel.getTabList() == null ? 0 :
                        hmvodChannelListModel.getTabList().size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every existing fragment is treated as gone when the data changes, so a new tab list
        // rebuilds all pages.
        return POSITION_NONE;
    }
}
