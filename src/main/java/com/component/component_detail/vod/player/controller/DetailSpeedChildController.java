/*
 * Playback speed picker built once in the constructor from a fixed list of four speeds, 0.5X,
 * 1.0X, 1.5X and 2.0X, with 1.0X marked current. Choosing another row moves the current marker,
 * refreshes the rows and hides the panel. It then switches the player's speed, records the speed
 * on the DetailVodPlayer and updates the speed label on the landscape bottom controller. onShow
 * and onHide only delegate to the base class, so the selection persists between shows.
 */
package com.component.component_detail.vod.player.controller;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.component.component_common.adapter.RecyclerVerticalItemDecoration;
import com.component.component_detail.R;
import com.component.component_detail.databinding.LayoutDetailVodChildControllerSpeedBinding;
import com.component.component_detail.vod.adapter.SpeedRecyclerViewAdapter;
import com.component.component_detail.vod.model.SpeedItemMode;
import com.component.component_detail.vod.player.DetailVodPlayer;
import com.media.ui.mediacontrol.BaseMediaControllerChild;
import com.media.ui.mediacontrol.IMediaController;
import com.lanmerel.tv.framework.screen.ScreenFit;

import java.util.ArrayList;
import java.util.List;

public class DetailSpeedChildController extends BaseMediaControllerChild {

    public final LayoutDetailVodChildControllerSpeedBinding speedBinding;
    public SpeedRecyclerViewAdapter adapter;

    public DetailSpeedChildController(@NonNull Context context) {
        super(context);
        speedBinding = LayoutDetailVodChildControllerSpeedBinding.inflate(LayoutInflater.from(context));
        addView(speedBinding.getRoot());
        LinearLayoutManager flinearLayoutManager = new LinearLayoutManager(context);
        flinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        speedBinding.speedControllerRecyclerView.setLayoutManager(flinearLayoutManager);
        // A freshly created RecyclerView has no decorations, so the 20dp vertical spacing is added
        // exactly once here.
        if(speedBinding.speedControllerRecyclerView.getItemDecorationCount() == 0){
            speedBinding.speedControllerRecyclerView.addItemDecoration(new RecyclerVerticalItemDecoration(context, ScreenFit.dp2px_(context,20f)));
        }
        initData();
    }

    /**
     * Calling this again builds a new list and a new adapter, which resets the selection to 1.0X.
     */
    public final void initData() {
        List<SpeedItemMode> list = new ArrayList<>();
        SpeedItemMode speedItem0 = new SpeedItemMode();
        speedItem0.setSpeedName("0.5X");
        speedItem0.setSpeedValue(0.5D);
        list.add(speedItem0);

        SpeedItemMode speedItem1 = new SpeedItemMode();
        speedItem1.setSpeedName("1.0X");
        speedItem1.setSpeedValue(1.0D);
        speedItem1.setCurrentPlaySpeed(true);
        list.add(speedItem1);

        SpeedItemMode speedItem2 = new SpeedItemMode();
        speedItem2.setSpeedName("1.5X");
        speedItem2.setSpeedValue(1.5D);
        list.add(speedItem2);

        SpeedItemMode speedItem3 = new SpeedItemMode();
        speedItem3.setSpeedName("2.0X");
        speedItem3.setSpeedValue(2.0D);
        list.add(speedItem3);
        // The rows reuse the landscape definition row layout.
        adapter = new SpeedRecyclerViewAdapter(R.layout.layout_recycler_item_definition_land, list);
        adapter.setEnableLoadMore(false);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            SpeedItemMode speedItem = list.get(position);
            if (speedItem.isCurrentPlaySpeed()) return;

            // The current entry is found by scanning for its flag rather than by tracking an
            // index. If none is flagged, only the new entry is marked.
            SpeedItemMode oldPlayItemMode = null;
            for (SpeedItemMode itemMode : list) {
                if (itemMode.isCurrentPlaySpeed()) {
                    oldPlayItemMode = itemMode;
                    break;
                }
            }
            if (oldPlayItemMode != null) {
                oldPlayItemMode.setCurrentPlaySpeed(false);
                // indexOf locates the old entry, and set writes the same instance back to that
                // position.
                list.set(list.indexOf(oldPlayItemMode), oldPlayItemMode);
            }

            speedItem.setCurrentPlaySpeed(true);
            list.set(position, speedItem);
            // this.adapter names the field, because the lambda's first parameter, also called
            // adapter, shadows it.
            this.adapter.notifyDataSetChanged();

            //关闭播放速度面板
            mediaController.hide(this);

            // The panel is hidden before the speed changes. Example: tapping 1.5X passes 1.5 to
            // switchPlaySpeed and then stores 1.5 on the player, which must be a DetailVodPlayer
            // for the cast to succeed.
            mediaController.getPlayer().switchPlaySpeed(speedItem.getSpeedValue());
            ((DetailVodPlayer) mediaController.getPlayer()).setCurrentPlaySpeed(speedItem.getSpeedValue());

            DetailVodMediaController detailVodMediaController = (DetailVodMediaController) mediaController;
            // The label is updated only when the landscape bottom binding exists, and it shows the
            // display name, such as "1.5X", rather than the numeric value.
            if (detailVodMediaController.bottomLandChildController.bottomLandBinding != null) {
                detailVodMediaController.bottomLandChildController.bottomLandBinding.landBottomControllerSpeedTxt.setText(speedItem.getSpeedName());
            }
        });
        speedBinding.speedControllerRecyclerView.setAdapter(adapter);
    }

    @Override
    public int getFixWidth() {
        return ScreenFit.dp2px_(getContext(), 200f);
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

    @Override
    public void onShow(IMediaController iMediaController) {
        super.onShow(iMediaController);
    }

    @Override
    public void onHide(IMediaController iMediaController) {
        super.onHide(iMediaController);
    }

}
