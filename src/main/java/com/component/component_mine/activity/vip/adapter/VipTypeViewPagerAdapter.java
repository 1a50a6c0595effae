/*
 * Builds one VipCenterFragment per VIP product type and passes each fragment its product type and
 * the shared netType as arguments. setVipProductTypes replaces both the list and netType. Because
 * getItemPosition returns POSITION_NONE for every page, a notifyDataSetChanged after that call
 * makes the pager drop and rebuild all pages with the new data.
 */
package com.component.component_mine.activity.vip.adapter;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.component.component_mine.activity.vip.fragment.VipCenterFragment;
import com.component.component_mine.activity.vip.model.VipProductTypeModel;

import java.util.ArrayList;
import java.util.List;

public class VipTypeViewPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * One value shared by all pages; it is not stored per product type.
     */
    public int netType;
    public List<VipProductTypeModel.DataBean.OriginsBean> vipTypes = new ArrayList<>();

    public VipTypeViewPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    public void setVipProductTypes(int netType, List<VipProductTypeModel.DataBean.OriginsBean> models) {
        this.netType = netType;
        this.vipTypes.clear();
        this.vipTypes.addAll(models);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Uses the same service title that the indicator adapter shows for this index.
        return vipTypes.get(position).getServiceTitle();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new VipCenterFragment();
        // The fragment reads its input under the keys "netType" and "VipProductType", and the
        // product type is stored as a Serializable.
        Bundle bundle = new Bundle();
        bundle.putInt("netType", netType);
        bundle.putSerializable("VipProductType", vipTypes.get(position));
        fragment.setArguments(bundle);

        return fragment;
    }


    @Override
    public int getCount() {
        return vipTypes.size();
    }

    @Nullable
    @Override
    public Parcelable saveState() {
        return super.saveState();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
