/*
 * Supplies the home ViewPager with one fragment per navbar entry of a HomeChannelModel.
 * setHomeChannelModel must run before paging starts, and bind before getItem reaches its default
 * branch, which hands the stored pager and view model to the channel tab fragment. getItem picks a
 * fragment class from the entry's layout string, attaches the entry as a serialized argument and
 * fills the fragment's stat fields. Because getItemPosition always returns POSITION_NONE, each
 * notifyDataSetChanged rebuilds every page from the current model.
 */
package com.component.component_home.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.component.component_home.R;
import com.component.component_home.fragment.HomeFragmentPageViewModel;
import com.component.component_home.fragment.autopatch.AutoPatchFragment;
import com.component.component_home.fragment.games.CloudGamesFragment;
import com.component.component_home.fragment.hmvod.HomeHmvodFragment;
import com.component.component_home.fragment.home.page.HomeChannelTabFragment;
import com.component.component_home.fragment.myty.HomeMytvTabFragment;
import com.component.component_home.fragment.news.HomeNewsTabFragment;
import com.component.component_home.fragment.tvb.page.HomeTvbTabFragment;
import com.component.component_home.model.HomeChannelModel;
import com.component.module_base.page.BaseFragment;

import java.io.Serializable;

public class ChannelAdapter extends FragmentStatePagerAdapter {

    /**
     * Null until set, in which case getCount reports 0 pages.
     */
    public HomeChannelModel homeChannelModel;

    public Context context;
    public HomeFragmentPageViewModel homePageViewModel;
    public ViewPager viewPager;



    public ChannelAdapter(Context context, @NonNull FragmentManager fm ) {
        super(fm);

        this.context = context;
    }

    public void setHomeChannelModel(HomeChannelModel homeChannelModel) {
        this.homeChannelModel = homeChannelModel;
    }

    public void bind(ViewPager pager, HomeFragmentPageViewModel homePageViewModel) {
        this.viewPager = pager;
        this.homePageViewModel = homePageViewModel;
    }


    @NonNull
    @Override
    public Fragment getItem(int position) {

        BaseFragment baseFragment;

        // getItem does not null-check the model; it relies on the pager asking only for positions
        // below getCount, which is 0 while any level is null.
        String layout = homeChannelModel.getData().getNavbar().get(position).getLayout();

        // TextUtils.equals accepts null, so an entry with no layout falls through to the default
        // channel tab.
        if (TextUtils.equals("CTM_App_Category_Hmvod",layout)) {

            baseFragment = new HomeHmvodFragment();

        } else if (TextUtils.equals("UTV_App_Category_NEWS",layout)) {

            baseFragment = new HomeNewsTabFragment();

        } else if (TextUtils.equals("CTM_App_Category_TVB",layout)) {

            baseFragment = new HomeTvbTabFragment();

        } else if (TextUtils.equals("CTM_App_Category_Game",layout)) {

            baseFragment = new CloudGamesFragment();

        } else if (TextUtils.equals("CTM_App_Autopatch_Column",layout)) {

            baseFragment = new AutoPatchFragment();

        } else if (TextUtils.equals("CTM_App_Category_MyTV",layout)) {

            baseFragment = new HomeMytvTabFragment();

        } else {

            // Only this default fragment receives the pager and view model, so a null from a
            // missing bind call shows up only here.
            HomeChannelTabFragment homeChannelTabFragment = new HomeChannelTabFragment();

            homeChannelTabFragment.bind(viewPager, homePageViewModel);

            baseFragment = homeChannelTabFragment;
        }

        //setData
        Bundle bundle = new Bundle();

        // The cast throws ClassCastException at runtime if the navbar entry class does not
        // implement Serializable.
        bundle.putSerializable("home_tab_channel_data_key", (Serializable) homeChannelModel.getData().getNavbar().get(position));

        baseFragment.setArguments(bundle);

        //set stat data
        baseFragment.getStat().setParentPageName(context.getResources().getString(R.string.home_page_str));

        baseFragment.getStat().setPageType("0101");

        // Page id and page name both come from the same navbar entry as the fragment's arguments.
        baseFragment.getStat().setPageId(homeChannelModel.getData().getNavbar().get(position).getLinkObjId());

        baseFragment.getStat().setPageName(homeChannelModel.getData().getNavbar().get(position).getTitle());

        return baseFragment;
    }

    @Override
    public int getCount() {
        // Each level is checked for null so the pager can be attached before the model arrives.
        return (homeChannelModel == null ||  homeChannelModel.getData() == null || homeChannelModel.getData().getNavbar() == null)? 0:homeChannelModel.getData().getNavbar().size();
    }

    @Nullable
    @Override
    public Parcelable saveState() {
        return super.saveState();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Marking every page as gone forces the pager to recreate all fragments after a data
        // change instead of reusing ones built from the old model.
        return POSITION_NONE;
    }
}
