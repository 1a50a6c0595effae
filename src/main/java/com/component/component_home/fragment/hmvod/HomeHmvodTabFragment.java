/*
 * Builds one tab page of a home video section from the tab bean passed in the fragment arguments.
 * doCreate splits that bean's entries into "rolling" entries and ordinary categories, and
 * doCreateView later relies on those lists and on the pixel sizes computed there. With no rolling
 * entries the vertical category list is shown at once. Otherwise the first rolling entry's URL is
 * fetched through the view model, which fills a horizontal strip; picking a strip item fetches
 * either a category list or a program grid, and the three observer callbacks switch which of those
 * views is visible. On tablets the grid column count is recomputed on configuration changes and on
 * a return to the home bottom tab, a listener registered in doCreate and removed in doDestroy.
 */
package com.component.component_home.fragment.hmvod;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.component.component_common.adapter.RecyclerHorizontalItemDecoration;
import com.component.component_common.adapter.RecyclerVerticalItemDecoration;
import com.component.component_home.R;
import com.component.component_home.databinding.LayoutHomeHmvodTabFragmentBinding;
import com.component.component_home.fragment.hmvod.adapter.HmvodChannelTabChildRecyclerAdapter;
import com.component.component_home.fragment.hmvod.adapter.HmvodChannelTabRecyclerAdapter;
import com.component.component_home.fragment.hmvod.adapter.HmvodSpecialRecyclerAdapter;
import com.component.component_home.fragment.hmvod.model.HmvodCategoryListModel;
import com.component.component_home.fragment.hmvod.model.HmvodCategoryRollingListModel;
import com.component.component_home.fragment.hmvod.model.HmvodProgramListModel;
import com.component.component_home.fragment.hmvod.model.HmvodSpecialCategoryListModel;
import com.component.component_home_export.HomeServiceManager;
import com.component.component_home_export.OnBottomTabChangedListener;
import com.component.module_base.page.BaseFragment;
import com.component.module_base.utils.DensityUtil;
import com.component.module_base.utils.DevicesInfoUtils;
import com.lanmerel.tv.framework.screen.ScreenFit;

import java.util.ArrayList;
import java.util.List;

import lanmerel.tv.cache.CacheHelper;

/**
 * Fragment that acts as its own page view, so the view model's request callbacks land in the three
 * observer methods below.
 */
public class HomeHmvodTabFragment extends BaseFragment<HomeHmvodTabPageViewModel, LayoutHomeHmvodTabFragmentBinding>
        implements HomeHmvodTabPageView, OnBottomTabChangedListener {

    /**
     * Entries whose programClassify is "rolling"; only the first one's detail URL is ever fetched.
     */
    public final List<HmvodCategoryListModel.TabListBean.MainListBean> mCategoryRollingList = new ArrayList<>();
    /**
     * Every other entry, minus the two excluded category ids when the lock status is "0" or "2";
     * shown directly only when there are no rolling entries.
     */
    public final List<HmvodCategoryListModel.TabListBean.MainListBean> mCategoryList = new ArrayList<>();

    /**
     * Pixel sizes of 115 dp and 30 dp, used only to derive the tablet grid column count.
     */
    public int mixRecyclerItemWidth;
    public int mixRecyclerLeftRightMargin;
    public LinearLayoutManager specialLayoutManager;
    /**
     * Index of the highlighted strip item; it starts at 0 to match the first item, which is
     * preselected when the strip is filled.
     */
    public int lastSelectPosition = 0;

    public HmvodChannelTabRecyclerAdapter tabRecyclerAdapter;
    /**
     * Created on the first non-empty program response and reused for later responses, so its click
     * listener is attached only once.
     */
    public HmvodChannelTabChildRecyclerAdapter mixContentAdapter;

    @Override
    public HomeHmvodTabPageViewModel createViewModel() {
        // A fresh page model per view model; passing this fragment as the page view routes request
        // results back here.
        return new HomeHmvodTabPageViewModel(getActivity().getApplication(), this, new HomeHmvodTabPageModel());
    }

    @Override
    public void doCreate(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing bundle or bean leaves both lists empty, which leads doCreateView to show
            // an empty vertical list.
            HmvodCategoryListModel.TabListBean dataBean = (HmvodCategoryListModel.TabListBean) bundle.getSerializable("HmvodChannelModel");
            if (dataBean != null) {
                List<HmvodCategoryListModel.TabListBean.MainListBean> mCategoryAllList = dataBean.getMainList();
                for (HmvodCategoryListModel.TabListBean.MainListBean bean : mCategoryAllList) {
                    // The split preserves server order, so index 0 of the rolling list is the
                    // first rolling entry received.
                    if (TextUtils.equals("rolling", bean.getProgramClassify())) {
                        mCategoryRollingList.add(bean);
                    } else {
                        // Restricted categories are hidden while the parental lock status is "0" or "2"
                        String mAdultLockStatus = CacheHelper.getDisk().getAsString("parentalLockStatus");
                        if (TextUtils.equals(mAdultLockStatus,"0") || TextUtils.equals(mAdultLockStatus,"2")) {
                            // The lock status is read from disk cache for each non-rolling entry;
                            // a null or other value keeps every category.
                            if (bean.getCategoryId() == 1062 || bean.getCategoryId() == 1211) {
                                continue;
                            }
                        }
                        mCategoryList.add(bean);
                    }
                }
            }
        }
        // Computed here because doCreateView and the tablet resize paths divide by the item width.
        mixRecyclerLeftRightMargin = ScreenFit.dp2px_(getActivity(),30);
        mixRecyclerItemWidth = ScreenFit.dp2px_(getActivity(), 115);
        // Paired with the removal in doDestroy so the home service stops calling back into a
        // destroyed fragment.
        HomeServiceManager.getHomeService().addOnBottomTabChangedListener(this);
    }

    @Override
    public void doCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        specialLayoutManager = new LinearLayoutManager(getActivity());
        specialLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mViewBinding.hmvodTabFragmentSpecialRecycler.setLayoutManager(specialLayoutManager);
        // Adding a decoration only when none exists keeps spacing from doubling if this runs again
        // on the same RecyclerView.
        if (mViewBinding.hmvodTabFragmentSpecialRecycler.getItemDecorationCount() == 0) {
            RecyclerHorizontalItemDecoration itemDecoration = new RecyclerHorizontalItemDecoration(getActivity(), ScreenFit.dp2px_(getActivity(), 17));
            itemDecoration.setJudgeLastColumn(false);
            mViewBinding.hmvodTabFragmentSpecialRecycler.addItemDecoration(itemDecoration);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mViewBinding.hmvodTabFragmentRecycler.setLayoutManager(linearLayoutManager);
        if (mViewBinding.hmvodTabFragmentRecycler.getItemDecorationCount() == 0) {
            RecyclerVerticalItemDecoration itemDecoration = new RecyclerVerticalItemDecoration(getActivity(), ScreenFit.dp2px_(getActivity(), 20));
            mViewBinding.hmvodTabFragmentRecycler.addItemDecoration(itemDecoration);
        }
        // Keeps up to 50 off-screen rows as built views instead of rebinding them when scrolled
        // back.
        mViewBinding.hmvodTabFragmentRecycler.setItemViewCacheSize(50);

        // Phones always get 3 columns; tablets fit as many whole items as the width allows, e.g. a
        // 1600 px screen with a 60 px margin and 230 px items gives (1600 - 60) / 230 = 6 columns,
        // integer division dropping the remainder.
        int mixColum = 3;
        if (DevicesInfoUtils.isTabletDevice(getActivity())) {
            mixColum = (DensityUtil.screenWidth(getActivity()) - mixRecyclerLeftRightMargin) / mixRecyclerItemWidth;
        }
        GridLayoutManager mixLayoutManager = new GridLayoutManager(getActivity(), mixColum);
        mViewBinding.hmvodTabMixRecycler.setLayoutManager(mixLayoutManager);

        // The strip is shown only when rolling entries exist; its content then arrives
        // asynchronously through onFetchSpecialListDataObserver.
        if (mCategoryRollingList.size() == 0) {
            mViewBinding.hmvodTabFragmentSpecialRecycler.setVisibility(View.GONE);
            mViewBinding.hmvodTabMixRecycler.setVisibility(View.GONE);
            mViewBinding.hmvodTabFragmentRecycler.setVisibility(View.VISIBLE);
            // The adapter wraps the filtered category list; on the rolling path this adapter is
            // instead created later from fetched data.
            tabRecyclerAdapter = new HmvodChannelTabRecyclerAdapter(R.layout.layout_home_hmvod_tab_recycler_item, mCategoryList);
            mViewBinding.hmvodTabFragmentRecycler.setAdapter(tabRecyclerAdapter);
        } else {
            mViewBinding.hmvodTabFragmentSpecialRecycler.setVisibility(View.VISIBLE);
            // Only the first rolling entry is fetched; any further rolling entries are never used.
            mViewModel.fetchSpecialListData(mCategoryRollingList.get(0).getDetailURL());
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Phones keep their fixed 3-column layout, so only tablets rebuild the grid manager for
        // the new width.
        if (DevicesInfoUtils.isTabletDevice(getActivity())) {
            int mixColum = (DensityUtil.screenWidth(getActivity()) - mixRecyclerLeftRightMargin) / mixRecyclerItemWidth;
            GridLayoutManager mixLayoutManager = new GridLayoutManager(getActivity(), mixColum);
            mViewBinding.hmvodTabMixRecycler.setLayoutManager(mixLayoutManager);
        }
    }

    @Override
    public void doStart() {

    }

    @Override
    public void doResume() {

    }

    @Override
    public void doPause() {

    }

    @Override
    public void doStop() {

    }

    @Override
    public void doDestroy() {
        // Removes this fragment from the home service's listener list that doCreate added it to.
        HomeServiceManager.getHomeService().getOnBottomTabChangedListeners().remove(this);
    }

    @Override
    public void doDestroyView() {

    }

    @Override
    public void doUserVisibleHint(boolean isVisibleToUser) {

    }

    @Override
    public void onFetchSpecialListDataObserver() {
        HmvodCategoryRollingListModel rollingListModel = mViewModel.pageModel().getRollingListModel();
        // A failed request stores null, and an empty list counts the same, hiding both the strip
        // and the grid.
        if (rollingListModel != null && rollingListModel.getList() != null && rollingListModel.getList().size() != 0) {
            mViewBinding.hmvodTabFragmentSpecialRecycler.setVisibility(View.VISIBLE);
            mViewBinding.hmvodTabMixRecycler.setVisibility(View.GONE);
            List<HmvodCategoryRollingListModel.ListBean> specialList = rollingListModel.getList();
            HmvodCategoryRollingListModel.ListBean firstItem = specialList.get(0);
            // The first item is marked selected and loaded immediately, matching
            // lastSelectPosition's initial 0.
            firstItem.setSelect(true);
            // "category" items load a category list into the vertical recycler; any other classify
            // loads the program grid.
            if (TextUtils.equals(firstItem.getProgramClassify(), "category")) {
                mViewModel.fetchSelectSpecialContent(firstItem.getDetailURL());
            } else {
                mViewModel.fetchMixContent(firstItem.getDetailURL());
            }
            HmvodSpecialRecyclerAdapter specialRecyclerAdapter = new HmvodSpecialRecyclerAdapter(R.layout.layout_home_hmvod_category_special_recycler_item, specialList);
            mViewBinding.hmvodTabFragmentSpecialRecycler.setAdapter(specialRecyclerAdapter);
            specialRecyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Clicking the already selected item does nothing, so no duplicate request is
                    // made.
                    if (position == lastSelectPosition)
                        return;
                    // The scroll offset below centres a 122 dp item, e.g. a 1080 px screen with a
                    // 244 px item gives (1080 - 244) >> 1 = 418 px from the left edge.
                    List<HmvodCategoryRollingListModel.ListBean> mList = adapter.getData();
                    if (TextUtils.equals(mList.get(position).getProgramClassify(), "category")) {
                        mViewModel.fetchSelectSpecialContent(mList.get(position).getDetailURL());
                    } else {
                        mViewModel.fetchMixContent(mList.get(position).getDetailURL());
                    }

                    // Scroll the clicked item towards the middle of the screen
                    specialLayoutManager.scrollToPositionWithOffset(position, ((DensityUtil.screenWidth(getActivity()) - ScreenFit.dp2px_(getActivity(), 122) ) >> 1));

                    // The old item is cleared before the new one is set, and only these two
                    // positions are rebound.
                    mList.get(lastSelectPosition).setSelect(false);
                    specialRecyclerAdapter.notifyItemChanged(lastSelectPosition);

                    mList.get(position).setSelect(true);
                    specialRecyclerAdapter.notifyItemChanged(position);

                    // Recording the position last keeps the next click's deselect aimed at this
                    // item.
                    lastSelectPosition = position;
                }
            });
        } else {
            mViewBinding.hmvodTabFragmentSpecialRecycler.setVisibility(View.GONE);
            mViewBinding.hmvodTabMixRecycler.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFetchSelectSpecialContentObserver() {
        HmvodSpecialCategoryListModel categoryListModel = mViewModel.pageModel().getCategoryListModel();
        if (categoryListModel != null && categoryListModel.getList() != null && categoryListModel.getList().size() != 0) {
            // The vertical list and the grid are swapped so only the category list shows while a
            // category item is selected.
            mViewBinding.hmvodTabFragmentRecycler.setVisibility(View.VISIBLE);
            mViewBinding.hmvodTabMixRecycler.setVisibility(View.GONE);
            List<HmvodCategoryListModel.TabListBean.MainListBean> specialList = categoryListModel.getList();
            // A separate list is built so the response list stays unfiltered; the lock status is
            // read again at each response.
            List<HmvodCategoryListModel.TabListBean.MainListBean> mList = new ArrayList<>();
            String mAdultLockStatus = CacheHelper.getDisk().getAsString("parentalLockStatus");
            if (TextUtils.equals(mAdultLockStatus,"0") || TextUtils.equals(mAdultLockStatus,"2")) {
                for (HmvodCategoryListModel.TabListBean.MainListBean bean : specialList) {
                    if (bean.getCategoryId() == 1062 || bean.getCategoryId() == 1211) {
                        continue;
                    }
                    mList.add(bean);
                }
            } else {
                mList.addAll(specialList);
            }
            // The adapter is created on the first category response and refilled with replaceData
            // on later ones.
            if (tabRecyclerAdapter == null) {
                tabRecyclerAdapter = new HmvodChannelTabRecyclerAdapter(R.layout.layout_home_hmvod_tab_recycler_item, mList);
                mViewBinding.hmvodTabFragmentRecycler.setAdapter(tabRecyclerAdapter);
            } else {
                tabRecyclerAdapter.replaceData(mList);
            }
        } else {
            mViewBinding.hmvodTabFragmentRecycler.setVisibility(View.GONE);
            mViewBinding.hmvodTabMixRecycler.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFetchMixContentDataObserver() {
        HmvodProgramListModel programListModel = mViewModel.pageModel().getProgramListModel();
        if (programListModel != null && programListModel.getList() != null && programListModel.getList().size() != 0) {
            mViewBinding.hmvodTabFragmentRecycler.setVisibility(View.GONE);
            mViewBinding.hmvodTabMixRecycler.setVisibility(View.VISIBLE);
            // The click listener is set only when the adapter is first created; replaceData later
            // swaps items under the same listener.
            if (mixContentAdapter == null) {
                mixContentAdapter = new HmvodChannelTabChildRecyclerAdapter(R.layout.layout_hmvod_tab_child_recycler_item1, programListModel.getList());
                mViewBinding.hmvodTabMixRecycler.setAdapter(mixContentAdapter);
                mixContentAdapter.setOnItemClickListener((baseAdapter, view, position) -> {
                    List<HmvodProgramListModel.ListBean> value = baseAdapter.getData();
                    String url = value.get(position).getDetailURL();
                    // "tv" programs open the TV detail page, every other classify opens the movie
                    // page, each given the item's detail URL.
                    if (TextUtils.equals(value.get(position).getProgramClassify(), "tv")) {
                        HomeServiceManager.navigateHomeHmvodTvPage(false, url);
                    } else {
                        HomeServiceManager.navigateHomeHmvodMoviePage(false, url);
                    }
                });
            } else {
                mixContentAdapter.replaceData(programListModel.getList());
            }
        } else {
            // An empty or failed program response hides both content views, leaving only the strip
            // visible.
            mViewBinding.hmvodTabFragmentRecycler.setVisibility(View.GONE);
            mViewBinding.hmvodTabMixRecycler.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBottomTabChanged(String tabName) {
        // A null activity means the fragment is not attached, so screen measurements cannot be
        // taken.
        if (getActivity() == null)
            return;
        if (!DevicesInfoUtils.isTabletDevice(getActivity())) {
            return;
        }
        if (TextUtils.equals(tabName,getActivity().getResources().getString(R.string.home_page_str)) && DevicesInfoUtils.isTabletDevice(getActivity())) {
            // The listener stays registered while the view is gone, so the binding may not exist
            // yet or any longer.
            if (mViewBinding == null)
                return;
            // Same column formula as in doCreateView, recomputed because the screen width may have
            // changed while another tab was showing.
            int mixColum = (DensityUtil.screenWidth(getActivity()) - mixRecyclerLeftRightMargin) / mixRecyclerItemWidth;
            GridLayoutManager mixLayoutManager = new GridLayoutManager(getActivity(), mixColum);
            mViewBinding.hmvodTabMixRecycler.setLayoutManager(mixLayoutManager);
        }
    }
}
