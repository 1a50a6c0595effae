/*
 * A landscape definition picker for the detail video controller: a focusable, full-height,
 * 200dp-wide panel that lists the available definitions in a vertical RecyclerView.
 * notifyDefinitionRecyclerAdapter creates the adapter on its first call and replaces the adapter's
 * data afterwards. Tapping a definition that is not current moves the current flag to it,
 * refreshes the list, hides this panel, updates the landscape bottom controller's label, and
 * restarts playback of the new URL at the old position with the existing play params.
 */
package com.component.component_detail.vod.player.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.component.component_common.adapter.RecyclerVerticalItemDecoration;
import com.component.component_detail.R;
import com.component.component_detail.databinding.LayoutDetailVodChildControllerDefinitionLandBinding;
import com.component.component_detail.vod.adapter.DefinitionRecyclerViewAdapter;
import com.component.component_detail.vod.model.AssetDefinitionModel;
import com.component.module_base.player.BaseAppPlayer;
import com.media.ui.mediacontrol.BaseMediaControllerChild;
import com.media.ui.mediacontrol.IMediaController;
import com.lanmerel.tv.framework.screen.ScreenFit;

import java.util.List;

/**
 * video player mediacontroller definition list childView control container
 */
public class DetailDefinitionLandChildController extends BaseMediaControllerChild {

    public final LayoutDetailVodChildControllerDefinitionLandBinding definitionLandBinding;

    public DefinitionRecyclerViewAdapter adapter;

    public DetailDefinitionLandChildController(@NonNull Context context) {
        super(context);

        definitionLandBinding = LayoutDetailVodChildControllerDefinitionLandBinding.inflate(LayoutInflater.from(context), null, false);

        LinearLayoutManager linearLayoutV = new LinearLayoutManager(context);
        linearLayoutV.setOrientation(LinearLayoutManager.VERTICAL);

        definitionLandBinding.definitionLandControllerRecyclerView.setLayoutManager(linearLayoutV);
        // The guard keeps at most one 20dp vertical spacing decoration on the list.
        if (definitionLandBinding.definitionLandControllerRecyclerView.getItemDecorationCount() == 0) {
            definitionLandBinding.definitionLandControllerRecyclerView.addItemDecoration(new RecyclerVerticalItemDecoration(context, ScreenFit.dp2px_(context, 20)));
        }

        addView(definitionLandBinding.getRoot());
    }

    @Override
    public void onShow(IMediaController mediaController) {
        super.onShow(mediaController);

    }

    @Override
    public void onHide(IMediaController mediaController) {
        super.onHide(mediaController);
    }

    @Override
    public boolean canFocus() {
        // Unlike the other children shown here, this panel accepts focus and never auto-hides; it
        // closes when a definition is chosen or when the controller hides it.
        return true;
    }

    @Override
    public boolean isAutoHide() {
        return false;
    }

    @Override
    public int getFixWidth() {
        return ScreenFit.dp2px_(getContext(), 200);
    }


    @Override
    public int getFixHeight() {
        return LayoutParams.MATCH_PARENT;
    }

    public void notifyDefinitionRecyclerAdapter(final List<AssetDefinitionModel.DataBean.VodListBean> definitionDataList) {
        // The click listener closes over the list passed on this first call. Later calls only hand
        // new data to the adapter through replaceData, and clicks still index into the first list.
        if (adapter == null) {
            adapter = new DefinitionRecyclerViewAdapter(R.layout.layout_recycler_item_definition_land, definitionDataList);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    AssetDefinitionModel.DataBean.VodListBean definitionDataBean = definitionDataList.get(position);
                    // Tapping the definition that is already playing does nothing: no refresh, no
                    // hide, no restart.
                    if (definitionDataBean.isCurrentPLayItem()) {
                        return;
                    }

                    //取消原来选中状态
                    for (AssetDefinitionModel.DataBean.VodListBean vodListBean : definitionDataList) {
                        // Only the first item flagged as current is cleared before the loop
                        // breaks. The set call with indexOf writes that same object back into its
                        // own slot.
                        if (vodListBean.isCurrentPLayItem()) {
                            vodListBean.setCurrentPLayItem(false);
                            definitionDataList.set(definitionDataList.indexOf(vodListBean), vodListBean);
                            break;
                        }
                    }

                    //设置当前清晰度选中项
                    definitionDataBean.setCurrentPLayItem(true);
                    definitionDataList.set(position, definitionDataBean);

                    // The adapter already exists at this point, so this call only runs replaceData
                    // to redraw the new selection.
                    notifyDefinitionRecyclerAdapter(definitionDataList);
                    mediaController.hide(DetailDefinitionLandChildController.this);

                    //刷新底部控制器View，切换底部右边播放清晰度标签信息
                    ((DetailVodMediaController) mediaController).bottomLandChildController.notifyRefreshBottomChildUI(definitionDataList);

                    //切换播放清晰度
                    long curPlayPosition = mediaController.getPlayer().getCurPosition();
                    mediaController.getPlayer().stop();
                    mediaController.getPlayer().play(definitionDataBean.getPlayUrl(), curPlayPosition, ((BaseAppPlayer) mediaController.getPlayer()).getPlayParams());
                }
            });

            definitionLandBinding.definitionLandControllerRecyclerView.setAdapter(adapter);
        } else {
            adapter.replaceData(definitionDataList);
        }
    }
}
