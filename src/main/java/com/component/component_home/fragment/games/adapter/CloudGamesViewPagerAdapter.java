/*
 * Supplies one newly created page fragment per bound element to a state pager adapter, and keeps a
 * list of the live page instances for the host fragment. Each page receives its element under a
 * fixed argument key, along with statistics fields taken from the same element.
 */
package com.component.component_home.fragment.games.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.component.component_home.fragment.games.blacknut.BlacknutGameFragment;
import com.component.component_home.fragment.home.model.HomeTabModel;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 首页 - 游戏界面 - viewPager
 */
public class CloudGamesViewPagerAdapter extends FragmentStatePagerAdapter {
    public final ArrayList<HomeTabModel.DataBean.CompsBean.ElementBean> mElementBeanList = new ArrayList<>();
    public final List<BlacknutGameFragment> mFragmentList = new ArrayList<>();

    public CloudGamesViewPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    public void bind(List<HomeTabModel.DataBean.CompsBean.ElementBean> elementBeanList) {
        mElementBeanList.clear();
        mElementBeanList.addAll(elementBeanList);
    }

    /**
     * Creates a fresh page each time the pager asks and appends it to mFragmentList. The list
     * therefore follows creation order; pages leave it again when the pager destroys them.
     */
    @NonNull
    @Override
    public Fragment getItem(int position) {
        BlacknutGameFragment blacknutGameFragment = new BlacknutGameFragment();
        Bundle bundle = new Bundle();
        // The page reads its element from this key. Position must be below the size of the bound
        // list.
        bundle.putSerializable("gameElementBean", mElementBeanList.get(position));

        blacknutGameFragment.setArguments(bundle);

        blacknutGameFragment.getStat().setParentPageName("首页");
        blacknutGameFragment.getStat().setPageType("0101");
        blacknutGameFragment.getStat().setPageId(mElementBeanList.get(position).getLinkObjId());
        blacknutGameFragment.getStat().setPageName(mElementBeanList.get(position).getTitle());

        mFragmentList.add(blacknutGameFragment);
        return blacknutGameFragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        mFragmentList.remove(object);
        super.destroyItem(container, position, object);
    }

    @Nullable
    @Override
    public Parcelable saveState() {
        // 不保存状态
        return null;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page is reported as changed, so after notifyDataSetChanged the pager destroys and
        // recreates each one.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return mElementBeanList.size();
    }

    public List<BlacknutGameFragment> getFragmentList() {
        return mFragmentList;
    }
}
