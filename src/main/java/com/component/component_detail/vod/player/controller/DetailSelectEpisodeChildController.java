/*
 * Shows an episode picker inside the media controller, built from the view model, asset item,
 * playing index and flag that attachEpisodeData stores. onShow reads that state and lays the
 * episodes out. Series assets get a five-column grid with the series row layout, and other assets
 * get a vertical list scrolled to the playing index. Tapping a row moves the current-play marker
 * from playIndex to the tapped entry, asks the view model to fetch definition data for that
 * position, and hides the panel. attachEpisodeData must run before the panel is shown, or onShow
 * returns without building anything.
 */
package com.component.component_detail.vod.player.controller;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.component.component_common.adapter.RecyclerSpaceItemDecoration;
import com.component.component_common.adapter.RecyclerVerticalItemDecoration;
import com.component.component_detail.R;
import com.component.component_detail.databinding.LayoutDetailVodChildControllerSelectEpisodeBinding;
import com.component.component_detail.model.VodAssetModel;
import com.component.component_detail.vod.VodPageViewModel;
import com.component.component_detail.vod.adapter.SelectEpisodeRecyclerViewAdapter;
import com.media.ui.mediacontrol.BaseMediaControllerChild;
import com.media.ui.mediacontrol.IMediaController;
import com.lanmerel.tv.framework.screen.ScreenFit;

import java.util.List;

public class DetailSelectEpisodeChildController extends BaseMediaControllerChild {

    public final LayoutDetailVodChildControllerSelectEpisodeBinding selectEpisodeBinding;
    public SelectEpisodeRecyclerViewAdapter adapter;
    public VodPageViewModel vodPageViewModel;
    public VodAssetModel.DataBean.ItemBean itemBean;
    public int playIndex;
    public boolean isPlayNewAssetFlag;
    private List<VodAssetModel.DataBean.ItemBean.ListBean> boundList;

    public DetailSelectEpisodeChildController(@NonNull Context context) {
        super(context);
        // The binding is inflated with no parent and attachToParent false, then added explicitly
        // so its root becomes this view's only content.
        selectEpisodeBinding = LayoutDetailVodChildControllerSelectEpisodeBinding.inflate(LayoutInflater.from(context), null, false);
        addView(selectEpisodeBinding.getRoot());
    }



    @Override
    public int getFixWidth() {
        return ScreenFit.dp2px_(getContext(), 320f);
    }

    @Override
    public int getFixHeight() {
        return -1;
    }

    @Override
    public boolean isAutoHide() {
        return false;
    }

    @Override
    public boolean canFocus() {
        return true;
    }

    /**
     * This method only stores state, and nothing is redrawn until the next onShow. playIndex must
     * be a valid index into itemBean's list, because the click handler reads list.get(playIndex)
     * at click time.
     */
    public void attachEpisodeData(VodPageViewModel vodPageViewModel, VodAssetModel.DataBean.ItemBean itemBean, int playIndex, boolean isPlayNewAssetFlag) {
        this.vodPageViewModel = vodPageViewModel;
        this.itemBean = itemBean;
        this.playIndex = playIndex;
        this.isPlayNewAssetFlag = isPlayNewAssetFlag;
    }

    @Override
    public void onShow(IMediaController iMediaController) {
        super.onShow(iMediaController);
        if (itemBean == null) {
            return;
        }

        final List<VodAssetModel.DataBean.ItemBean.ListBean> list = itemBean.getList();
        // A null or empty episode list returns early, so the previous layout manager, decorations
        // and adapter stay as they were.
        if (list == null || list.size() == 0) return;
        String assetType = itemBean.getAssetType();
        // TextUtils.equals tolerates a null asset type, which is then treated as a non-series
        // asset.
        boolean isSeries = TextUtils.equals(assetType, "Series");
        // All decorations are stripped first, so switching between grid and list spacing across
        // shows never stacks them. This also makes both count checks below always true at that
        // point.
        while (selectEpisodeBinding.selectEpisodeRecyclerView.getItemDecorationCount() > 0) {
            selectEpisodeBinding.selectEpisodeRecyclerView.removeItemDecorationAt(0);
        }
        int layoutRecyclerItem;
        if (isSeries) {//电视剧系列以5列网格展示
            layoutRecyclerItem = R.layout.layout_recycler_item_select_episode_series;
            GridLayoutManager episodeLayoutManager = new GridLayoutManager(getContext(), 5);
            selectEpisodeBinding.selectEpisodeRecyclerView.setLayoutManager(episodeLayoutManager);
            if (selectEpisodeBinding.selectEpisodeRecyclerView.getItemDecorationCount() == 0) {
                RecyclerSpaceItemDecoration recyclerSpaceItemDecoration = new RecyclerSpaceItemDecoration(ScreenFit.dp2px_(getContext(), 7f), 0, false, 1);
                selectEpisodeBinding.selectEpisodeRecyclerView.addItemDecoration(recyclerSpaceItemDecoration);
            }
        } else {
            layoutRecyclerItem = R.layout.layout_recycler_item_select_episode_column;
            LinearLayoutManager episodeLayoutManager = new LinearLayoutManager(getContext());
            episodeLayoutManager.setOrientation(RecyclerView.VERTICAL);
            // Setting the scroll position before the manager is attached makes the vertical list
            // open at the playing episode. The series grid does not scroll.
            episodeLayoutManager.scrollToPosition(playIndex);
            selectEpisodeBinding.selectEpisodeRecyclerView.setLayoutManager(episodeLayoutManager);
            if (selectEpisodeBinding.selectEpisodeRecyclerView.getItemDecorationCount() == 0) {
                selectEpisodeBinding.selectEpisodeRecyclerView.addItemDecoration(new RecyclerVerticalItemDecoration(getContext(), ScreenFit.dp2px_(getContext(), 16f)));
            }
        }
        // The adapter and click listener are created once per episode list. Later shows of the
        // same list only refresh the rows.
        if (adapter == null || boundList != list) {
            // The comparison is by reference, so a new list object with the same contents still
            // rebuilds the adapter and listener.
            boundList = list;
            adapter = new SelectEpisodeRecyclerViewAdapter(assetType, layoutRecyclerItem, list);
            selectEpisodeBinding.selectEpisodeRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener((adapter, view, position) -> {
                // The lambda captures the bound list, but it reads the playIndex field at click
                // time, so it reflects the latest attachEpisodeData call.
                VodAssetModel.DataBean.ItemBean.ListBean listBean = list.get(position);
                // Tapping the episode already playing does nothing, and the panel stays open.
                if (listBean.isCurrentPlayItem()) return;
                //1.重置旧的播放选集
                VodAssetModel.DataBean.ItemBean.ListBean oldListBean = list.get(playIndex);
                oldListBean.setCurrentPlayItem(false);
                list.set(playIndex, oldListBean);
                //2.设置新的播放选集
                listBean.setCurrentPlayItem(true);
                list.set(position, listBean);
                //3.重新播放新的电影或者剧集
                vodPageViewModel.fetchAssetDefinitionData(list, position);
                //4.关闭选集面板
                mediaController.hide(this);
            });
        } else {
            // Re-renders every row, so current-play flags changed since the last show appear
            // without rebuilding the adapter.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onHide(IMediaController iMediaController) {
        super.onHide(iMediaController);
    }

}
