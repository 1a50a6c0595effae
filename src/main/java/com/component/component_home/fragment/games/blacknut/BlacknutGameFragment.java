/*
 * Shows a vertical list of game sections for one home tab element, with pull-to-refresh. doCreate
 * reads the element from the arguments and registers for bottom-tab changes; doCreateView sets up
 * the list and refresh header and starts the first fetch through the view model. The view model
 * stores the result in the shared page model and then calls onFetchGameDataObserver, which fills
 * or refills the adapter. On tablets, a configuration change or a switch to the home tab rebinds
 * the first row, and after a configuration change also the horizontal category row, 50 ms later.
 */
package com.component.component_home.fragment.games.blacknut;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.component.component_common.adapter.RecyclerVerticalItemDecoration;
import com.component.component_common.utils.Density;
import com.component.component_home.R;
import com.component.component_home.databinding.LayoutHomeFragmentBlacknutGameBinding;
import com.component.component_home.fragment.games.blacknut.adapter.BlacknutGameRecyclerAdapter;
import com.component.component_home.fragment.home.model.HomeTabModel;
import com.component.component_home.fragment.home.view.PullRefreshHeader;
import com.component.component_home_export.HomeServiceManager;
import com.component.component_home_export.OnBottomTabChangedListener;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.page.BaseFragment;
import com.component.module_base.page.swipe.SmartSwipeRefresh;
import com.component.module_base.page.swipe.consumer.SlidingConsumer;
import com.component.module_base.utils.DevicesInfoUtils;
import com.lanmerel.tv.framework.MainLooper;
import com.lanmerel.tv.log.L;

import java.util.List;

/**
 * The fragment is itself the page view the view model calls back, so data flows fragment to view
 * model to fragment.
 */
public class BlacknutGameFragment extends BaseFragment<BlacknutGamePageViewModel, LayoutHomeFragmentBlacknutGameBinding>
        implements BlacknutGamePageView, OnBottomTabChangedListener {

    public static final String TAG = "BlacknutGameFragment";

    public HomeTabModel.DataBean.CompsBean.ElementBean elementBean;

    public BlacknutGameRecyclerAdapter gameRecyclerAdapter;

    public SmartSwipeRefresh smartSwipeRefresh;

    /**
     * Position of the first horizontal category section in the current list, or -1 when there is
     * none; onConfigurationChanged reads it.
     */
    public int index = -1;

    @Override
    public BlacknutGamePageViewModel createViewModel() {
        // getActivity() must be non-null here; each view model gets a fresh, empty page model.
        return new BlacknutGamePageViewModel(getActivity().getApplication(), this, new BlacknutGamePageModel());
    }

    @Override
    public void doCreate(@Nullable Bundle savedInstanceState) {
        // The arguments must be present; if the "gameElementBean" key is missing, elementBean
        // stays null and neither the first load nor pull-to-refresh fetches anything.
        elementBean = (HomeTabModel.DataBean.CompsBean.ElementBean) getArguments().getSerializable("gameElementBean");
        // Paired with the removal in doDestroy so the home service stops calling this fragment.
        HomeServiceManager.getHomeService().addOnBottomTabChangedListener(this);
    }

    @Override
    public void doCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        mViewBinding.gameRecycler.setLayoutManager(layoutManager);
        // The guard keeps a second decoration from stacking spacing if this runs again on the same
        // recycler.
        if (mViewBinding.gameRecycler.getItemDecorationCount() == 0) {
            RecyclerVerticalItemDecoration itemDecoration = new RecyclerVerticalItemDecoration(mViewBinding.gameRecycler.getContext(),
                    Density.density_20);
            itemDecoration.setJudgeLastColumn(false);
            mViewBinding.gameRecycler.addItemDecoration(itemDecoration);
        }

        // Load-more is disabled, so only onRefresh fires, and it refetches the same URL and
        // replaces the list.
        smartSwipeRefresh = SmartSwipeRefresh.create(mViewBinding.gameRecycler, new SlidingConsumer()
                                .setRelativeMoveFactor(0), false, false, 0.5f, 2.6f)
                                .setHeader(new PullRefreshHeader(mViewBinding.gameRecycler.getContext()))
                                .setDataLoader(new SmartSwipeRefresh.SmartSwipeRefreshDataLoader() {

                                    @Override
                                    public void onRefresh(SmartSwipeRefresh refresh) {
                                        if (elementBean != null) {
                                            mViewModel.fetchGameData(elementBean.getJsonUrl());
                                        }
                                    }

                                    @Override
                                    public void onLoadMore(SmartSwipeRefresh refresh) {
                                    }
                                }).disableLoadMore();
        // Initial load; its result arrives later in onFetchGameDataObserver.
        if (elementBean != null) {
            mViewModel.fetchGameData(elementBean.getJsonUrl());
        }
    }

    @Override
    public void doStart() {

    }

    @Override
    public void doResume() {

    }

    @Override
    public void doUserVisibleHint(boolean isVisibleToUser) {
        L.e(TAG, "doUserVisibleHint:::isVisibleToUser--->>>" + isVisibleToUser
                        + ":::navbarBean.getTitle()--->>>" + "blacknut game");
        // Only becoming visible starts page statistics; becoming hidden does nothing here.
        if (isVisibleToUser) {
            pageStart();
        }
    }

    @Override
    public void doPause() {

    }

    @Override
    public void doStop() {

    }

    @Override
    public void doDestroyView() {

    }

    @Override
    public void doDestroy() {
        HomeServiceManager.getHomeService().getOnBottomTabChangedListeners().remove(this);
    }

    /**
     * Runs after every fetch, success or failure, so the refresh indicator is stopped first in
     * either case.
     */
    @Override
    public void onFetchGameDataObserver() {
        smartSwipeRefresh.finished(true);
        HomeTabModel homeTabModel = mViewModel.pageModel().getHomeTabModel();
        // A failed fetch leaves a null model and a non-200 code is ignored, so in both cases the
        // list already shown stays as it was.
        if (homeTabModel != null && homeTabModel.getCode() == 200) {
            List<HomeTabModel.DataBean.CompsBean> comps = homeTabModel.getData().getComps();

            // Reset before the search so an index from an earlier load cannot point into the new
            // list; for sections [banner, horizontal, grid] it becomes 1, and it stays -1 if no
            // section has that layout.
            index = -1;
            for (HomeTabModel.DataBean.CompsBean compsBean : comps) {
                if (TextUtils.equals(compsBean.getLayout(), "CTM_App_Category_Game_Horizontal")) {
                    index = comps.indexOf(compsBean);
                    break;
                }
            }

            // A footer section is appended to the list held by the page model; each fetch brings a
            // new model, so one footer ends each loaded list.
            HomeTabModel.DataBean.CompsBean compsBean = new HomeTabModel.DataBean.CompsBean();
            compsBean.setLayout("CTM_App_Category_Game_No_More_Data");
            comps.add(compsBean);
            // The first successful load creates and attaches the adapter; later loads swap its
            // data in place.
            if (gameRecyclerAdapter == null) {
                gameRecyclerAdapter = new BlacknutGameRecyclerAdapter(comps);
                mViewBinding.gameRecycler.setAdapter(gameRecyclerAdapter);
            } else {
                gameRecyclerAdapter.replaceData(comps);
            }
        }
    }

    @Override
    public void pageStart() {
        //用户数据处理
        getStat().setUserId(MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name()));

        super.pageStart();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only tablets rebind, after a 50 ms post, and the adapter may still be null if no data
        // has loaded yet.
        if (DevicesInfoUtils.isTabletDevice(getContext())) {
            MainLooper.postDelayed_((Runnable) () -> {
                if (gameRecyclerAdapter != null)
                    gameRecyclerAdapter.notifyItemChanged(0);

                // The horizontal category row is rebound only when onFetchGameDataObserver found
                // one.
                if (index != -1)
                    if (gameRecyclerAdapter != null)
                        gameRecyclerAdapter.notifyItemChanged(index);
            },50);
        }

    }

    @Override
    public void onBottomTabChanged(String title) {
        // The listener is removed in doDestroy, so a destroyed fragment is no longer called.
        if (getContext() == null) return;

        // Phones return at once, so the rest of the method only runs on tablets.
        if (!DevicesInfoUtils.isTabletDevice(getContext())) return;

        // On the home tab, refresh the first item after a short delay
        if (TextUtils.equals(title, getContext().getResources().getString(R.string.home_page_str))) {
            if (DevicesInfoUtils.isTabletDevice(getContext())) {
                MainLooper.postDelayed_((Runnable) () -> {
                    if (gameRecyclerAdapter != null)
                        gameRecyclerAdapter.notifyItemChanged(0);
                },50);
            }
        }
    }
}
