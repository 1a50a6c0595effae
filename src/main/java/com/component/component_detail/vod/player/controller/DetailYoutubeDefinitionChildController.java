/*
 * Side panel that lists the player's quality levels and switches between them. On first show it
 * asks the player for the levels through action("getQualityLevels"), then polls actionValue every
 * 100 ms until a non-empty JSON array comes back. It then builds SpeedItemMode rows, marks the
 * current level and installs an adapter, and later shows reuse that adapter. Clicking a row moves
 * the mark, hides the panel, calls switchDefinition and updates the definition text in the bottom
 * landscape child of DetailVodMediaController.
 */
package com.component.component_detail.vod.player.controller;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.component.component_common.adapter.RecyclerVerticalItemDecoration;
import com.component.component_detail.R;
import com.component.component_detail.databinding.LayoutDetailVodChildControllerDefinitionLandBinding;
import com.component.component_detail.vod.adapter.SpeedRecyclerViewAdapter;
import com.component.component_detail.vod.model.SpeedItemMode;
import com.google.gson.JsonArray;
import com.media.ui.mediacontrol.BaseMediaControllerChild;
import com.media.ui.mediacontrol.IMediaController;
import com.lanmerel.tv.framework.MainLooper;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.log.L;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import lanmerel.tv.json.JSON;

public class DetailYoutubeDefinitionChildController extends BaseMediaControllerChild {
    public final LayoutDetailVodChildControllerDefinitionLandBinding definitionLandBinding;
    /**
     * Stays null until the first poll succeeds; once set, onShow skips fetching, so the list keeps
     * the levels from that first fetch.
     */
    public SpeedRecyclerViewAdapter adapter;

    public DetailYoutubeDefinitionChildController(@NonNull Context context) {
        super(context);
        definitionLandBinding = LayoutDetailVodChildControllerDefinitionLandBinding.inflate(LayoutInflater.from(context), null, false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        definitionLandBinding.definitionLandControllerRecyclerView.setLayoutManager(layoutManager);
        // Adds the 20 dp vertical spacing only when none has been added yet.
        if (definitionLandBinding.definitionLandControllerRecyclerView.getItemDecorationCount() == 0) {
            definitionLandBinding.definitionLandControllerRecyclerView.addItemDecoration(new RecyclerVerticalItemDecoration(context, ScreenFit.dp2px_(context, 20)));
        }
        addView(definitionLandBinding.getRoot());
    }

    @Override
    public boolean canFocus() {
        return true;
    }

    @Override
    public int getFixWidth() {
        // A 200 dp wide, full-height column.
        return ScreenFit.dp2px_(getContext(), 200);
    }

    @Override
    public int getFixHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public boolean isAutoHide() {
        return false;
    }

    @Override
    public void onShow(IMediaController controller) {
        super.onShow(controller);
        if (adapter != null) {
            return;
        }
        //先触发获取清晰度列表，之后轮询结果
        mediaController.getPlayer().action("getQualityLevels", "");

        MainLooper.postDelayed_(new Runnable() {
            @Override
            public void run() {
                final String qualityLevels = mediaController.getPlayer().actionValue("getQualityLevels", "");
                if(TextUtils.isEmpty(qualityLevels)){
                    // Re-posts this same Runnable, polling every 100 ms with no cap until the
                    // player returns a non-empty string.
                    MainLooper.postDelayed_(this,100);
                    return ;
                }

                final List<SpeedItemMode> list = new ArrayList<>();
                final JsonArray jsonArray = JSON.parseJsonArray(qualityLevels);
                for(int i = 0, len = jsonArray.size(); i < len; i++){
                    // toString gives the JSON form, quotes included, and substring strips the
                    // first and last characters: "\"hd720\"" becomes hd720.
                    String qualityLevel = jsonArray.get(i).toString();
                    L.e("quality","qualityLevel---->>>" + qualityLevel);
                    if(TextUtils.isEmpty(qualityLevel)){
                        continue;
                    }
                    qualityLevel = qualityLevel.substring(1, qualityLevel.length() - 1);

                    SpeedItemMode item = new SpeedItemMode();
                    item.setSpeedName(qualityLevel);

                    // Queried once per row and lower-cased with Locale.ROOT. The row name itself
                    // is not lower-cased, so a row is marked current only if its name is already
                    // in lower case.
                    String currentQualityLevel = mediaController.getPlayer().actionValue("getCurrentQualityLevel","");
                    currentQualityLevel = currentQualityLevel.toLowerCase(Locale.ROOT);
                    if(TextUtils.equals(currentQualityLevel,qualityLevel)){
                        item.setCurrentPlaySpeed(true);
                    }
                    list.add(item);
                }
                adapter = new SpeedRecyclerViewAdapter(R.layout.layout_recycler_item_definition_land, list);
                adapter.setEnableLoadMore(false);
                // Tapping the current row does nothing. Otherwise the first marked row is cleared
                // (set writes the same object back), the tapped row is marked, and the list is
                // redrawn before the player switches.
                adapter.setOnItemClickListener((adapter, view, position) -> {
                    SpeedItemMode speedItemMode = list.get(position);
                    //切换当前选中的清晰度
                    if(speedItemMode.isCurrentPlaySpeed()){
                        return;
                    }
                    for(SpeedItemMode item : list){
                        if(item.isCurrentPlaySpeed()){
                            item.setCurrentPlaySpeed(false);
                            list.set(list.indexOf(item),item);
                            break;
                        }
                    }
                    speedItemMode.setCurrentPlaySpeed(true);
                    list.set(position,speedItemMode);
                    adapter.notifyDataSetChanged();
                    mediaController.hide(DetailYoutubeDefinitionChildController.this);

                    // The switch is made with the displayed name, which is the de-quoted JSON
                    // string.
                    mediaController.getPlayer().switchDefinition(speedItemMode.getSpeedName());

                    //刷新底部的清晰度
                    DetailVodMediaController detailVodMediaController = (DetailVodMediaController) mediaController;
                    // The cast requires a DetailVodMediaController; the label is updated only when
                    // the bottom landscape binding exists.
                    if (detailVodMediaController.bottomLandChildController.bottomLandBinding != null) {
                        detailVodMediaController.bottomLandChildController.bottomLandBinding.landBottomControllerDefinitionTxt.setText(speedItemMode.getSpeedName());
                    }
                });
                definitionLandBinding.definitionLandControllerRecyclerView.setAdapter(adapter);
            }
        },100);
    }

    @Override
    public void onHide(IMediaController controller) {
        super.onHide(controller);
    }
}
