/*
 * Child fragment that lists a season's episodes and starts playback of a tapped one. The host
 * first calls setShowType with the season detail, which installs the layout manager, spacing,
 * adapter and click handler. It then calls onHmvodTvDetailDataObserver, which appends the episodes
 * to the shared list and refreshes, so this order is required: the data call uses
 * tvEpisodeAdapter, and both calls need the view binding. A click builds an HmvodPlayModel and
 * passes it to the host's prePlay, so the host activity must be HomeHmvodTvActivity.
 */
package com.component.component_home.fragment.hmvod.fragmentChild;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.component.component_common.adapter.RecyclerSpaceItemDecoration;
import com.component.component_common.adapter.RecyclerVerticalItemDecoration;
import com.component.component_detail_export.HmvodPlayModel;
import com.component.component_home.R;
import com.component.component_home.databinding.LayoutHomeHmvodTvEpisodeChildBinding;
import com.component.component_home.fragment.hmvod.activity.HomeHmvodTvActivity;
import com.component.component_home.fragment.hmvod.adapter.HmvodTvEpisodeAdapter;
import com.component.component_home.fragment.hmvod.model.HmvodSeasonDetailModel;
import com.component.module_base.page.BaseFragment;
import com.lanmerel.tv.framework.screen.ScreenFit;

import java.util.ArrayList;
import java.util.List;

public class HmvodTvEpisodeFragment extends BaseFragment<HmvodTvEpisodePageViewModel, LayoutHomeHmvodTvEpisodeChildBinding> implements HmvodTvEpisodePageView {
    /**
     * Passed unchanged into every play model as its detail URL.
     */
    public String detailURL;
    //0:竖向列表 其他:网格
    public int showType = 0;
    //资产id
    public String assetProgramGuid;

    public HmvodTvEpisodeAdapter tvEpisodeAdapter;
    /**
     * The one list each adapter built in setShowType is given, and the click handler reads from
     * it. Being final keeps that reference stable, so items appended later show in whichever
     * adapter is current.
     */
    public final List<HmvodSeasonDetailModel.ProgramBean.DramaListBean> programItemModels = new ArrayList();
    public HmvodTvEpisodeFragment(String detailURL) {
        this.detailURL = detailURL;
    }

    public void setAssetProgramGuid(String assetProgramGuid) {
        this.assetProgramGuid = assetProgramGuid;
    }

    @Override
    public HmvodTvEpisodePageViewModel createViewModel() {
        // Wires the view model with this fragment as its page view and a fresh, empty page model.
        return new HmvodTvEpisodePageViewModel(getActivity().getApplication(), this, new HmvodTvEpisodePageModel());
    }

    /**
     * The lifecycle hooks from here to doDestroy are left empty; all setup happens in setShowType
     * and the data call.
     */
    @Override
    public void doCreate(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void doCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void doStart() {

    }

    @Override
    public void doResume() {

    }

    @Override
    public void doUserVisibleHint(boolean isVisibleToUser) {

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

    }

    //0:竖向列表 其他:网格
    public void setShowType(int showType, HmvodSeasonDetailModel seasonDetailModel) {
        if (showType == 0) {
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
            ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
            mViewBinding.hmvodTvEpisodeRecycler.setLayoutManager(layoutManager);
            // Removing only index 0 is enough because each call adds exactly one decoration;
            // without this, repeated calls would stack spacing.
            if (mViewBinding.hmvodTvEpisodeRecycler.getItemDecorationCount() != 0) {
                mViewBinding.hmvodTvEpisodeRecycler.removeItemDecorationAt(0);
            }
            // List rows are spaced 16dp, converted to pixels.
            RecyclerVerticalItemDecoration itemDecoration = new RecyclerVerticalItemDecoration(getContext(),ScreenFit.dp2px_(getContext(),16));
            itemDecoration.setJudgeLastColumn(false);
            mViewBinding.hmvodTvEpisodeRecycler.addItemDecoration(itemDecoration);
            tvEpisodeAdapter = new HmvodTvEpisodeAdapter(R.layout.layout_home_hmvod_tv_episode_child_recycler_liner_item, programItemModels, showType);
        } else {
            // Six columns per row; for example, 20 episodes fill rows of 6, 6, 6 and 2.
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 6);
            mViewBinding.hmvodTvEpisodeRecycler.setLayoutManager(layoutManager);
            if (mViewBinding.hmvodTvEpisodeRecycler.getItemDecorationCount() != 0) {
                mViewBinding.hmvodTvEpisodeRecycler.removeItemDecorationAt(0);
            }
            // Grid spacing is 7dp converted to pixels.
            RecyclerSpaceItemDecoration itemDecoration = new RecyclerSpaceItemDecoration(ScreenFit.dp2px_(getContext(), 7), 0, false,1);
            mViewBinding.hmvodTvEpisodeRecycler.addItemDecoration(itemDecoration);
            tvEpisodeAdapter = new HmvodTvEpisodeAdapter(R.layout.layout_home_hmvod_tv_episode_child_recycler_grid_item, programItemModels, showType);
        }
        // Both modes route here, through the play button in list mode and the whole cell in grid
        // mode. The position indexes programItemModels directly.
        tvEpisodeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            HmvodSeasonDetailModel.ProgramBean.DramaListBean itemModel = programItemModels.get(position);
            String finalDomain = itemModel.getMovie().getOrderURL();
            // An empty order URL means nothing can be played, so the click is ignored.
            if (TextUtils.isEmpty(finalDomain)) {
                return;
            }
            // Season-level fields come from the seasonDetailModel captured when setShowType ran,
            // and episode-level fields come from the tapped item. prePlay then receives the order
            // URL, the season's vod type and this model.
            HmvodPlayModel playModel = new HmvodPlayModel();
            playModel.setAssetFrom(0);
            playModel.setAssetId(String.valueOf(seasonDetailModel.getProgram().getProgramId()));
            playModel.setAssetImg(seasonDetailModel.getProgram().getImageURL());
            playModel.setAssetName(seasonDetailModel.getProgram().getTitle());
            playModel.setDetailUrl(detailURL);
            playModel.setEpisodes(itemModel.getEpisode());
            playModel.setItemId(assetProgramGuid);
            playModel.setItemName(itemModel.getTitle());
            playModel.setLayout("Page_Detail_HM");
            playModel.setVodType(itemModel.getVodType());
            playModel.setProgramClassify("tv");
            playModel.setEpisodes(itemModel.getEpisode());
            playModel.setStartShowPoint(itemModel.getStartShowPoint());
            playModel.setStartPosition(itemModel.getStartPosition());
            playModel.setPreviewImgUrl(itemModel.getMovie().getPreviewURL());
            ((HomeHmvodTvActivity) getActivity()).prePlay(finalDomain, seasonDetailModel.getProgram().getVodType(), playModel);
        });
        // Load-more is switched off because the full episode list arrives in one data call.
        tvEpisodeAdapter.setEnableLoadMore(false);
        // A new adapter replaces the previous one on every call, but it keeps showing the same
        // shared list.
        mViewBinding.hmvodTvEpisodeRecycler.setAdapter(tvEpisodeAdapter);

    }

    public void onHmvodTvDetailDataObserver(HmvodSeasonDetailModel seasonDetailModel) {
        // getProgram() must return non-null here.
        List<HmvodSeasonDetailModel.ProgramBean.DramaListBean> programModelList = seasonDetailModel.getProgram().getDramaList();
        // With a null or empty list the method returns early, so the current items stay and no
        // refresh happens.
        if (programModelList == null || programModelList.size() == 0) {
            return;
        }
        // New items are appended, not swapped in, so delivering the same season twice lists every
        // episode twice.
        programItemModels.addAll(programModelList);
        // A full refresh, since the number of appended items varies.
        tvEpisodeAdapter.notifyDataSetChanged();

    }


}
