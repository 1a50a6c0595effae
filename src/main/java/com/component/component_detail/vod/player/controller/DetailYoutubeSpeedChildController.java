/*
 * Shows a playback-speed picker as a fixed-width, full-height child panel of the media controller.
 * On its first show it asks the player for its playback rates, then polls every 100 ms until the
 * player returns a non-empty JSON array, builds one list item per rate and attaches the adapter.
 * Tapping an item moves the current-speed flag to it, hides the panel, switches the player's
 * speed, records it on the DetailVodPlayer and updates the speed label in the landscape bottom
 * bar. The adapter is kept once built, so later shows reuse the list without asking the player
 * again.
 */
package com.component.component_detail.vod.player.controller;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.component.component_common.adapter.RecyclerVerticalItemDecoration;
import com.component.component_detail.R;
import com.component.component_detail.databinding.LayoutDetailVodChildControllerSpeedBinding;
import com.component.component_detail.vod.adapter.SpeedRecyclerViewAdapter;
import com.component.component_detail.vod.model.SpeedItemMode;
import com.component.component_detail.vod.player.DetailVodPlayer;
import com.google.gson.JsonArray;
import com.media.ui.mediacontrol.BaseMediaControllerChild;
import com.media.ui.mediacontrol.IMediaController;
import com.lanmerel.tv.framework.MainLooper;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.log.L;

import java.util.ArrayList;
import java.util.List;

import lanmerel.tv.json.JSON;

/**
 * Speed menu panel; its list is filled lazily from the player the first time it is shown.
 */
public class DetailYoutubeSpeedChildController extends BaseMediaControllerChild {

    public final LayoutDetailVodChildControllerSpeedBinding speedBinding;
    /**
     * Stays null until the player's rates have arrived; onShow also uses it as the "already built"
     * flag.
     */
    public SpeedRecyclerViewAdapter adapter;

    public DetailYoutubeSpeedChildController(@NonNull Context ctx) {
        super(ctx);

        speedBinding = LayoutDetailVodChildControllerSpeedBinding.inflate(LayoutInflater.from(ctx));
        addView(speedBinding.getRoot());

        LinearLayoutManager manager = new LinearLayoutManager(ctx);
        manager.setOrientation(RecyclerView.VERTICAL);
        speedBinding.speedControllerRecyclerView.setLayoutManager(manager);
        // The count check keeps the 20 dp vertical spacing from being added a second time.
        if (speedBinding.speedControllerRecyclerView.getItemDecorationCount() == 0) {
            speedBinding.speedControllerRecyclerView.addItemDecoration(
                    new RecyclerVerticalItemDecoration(ctx, ScreenFit.dp2px_(ctx, 20))
            );
        }
    }

    @Override
    public int getFixWidth() {
        // Fixed 200 dp width, converted to pixels for the current screen.
        return ScreenFit.dp2px_(getContext(), 200);
    }

    @Override
    public int getFixHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * Focusable so the list can be driven by key navigation.
     */
    @Override
    public boolean canFocus() {
        return true;
    }

    @Override
    public boolean isAutoHide() {
        // Not auto-hidden: the panel stays up until an item is picked or the controller hides it.
        return false;
    }

    @Override
    public void onShow(IMediaController controller) {
        super.onShow(controller);
        // A non-null adapter means the list was already built, so the rates are not requested
        // again.
        if (adapter != null) {
            return;
        }

        // Only sends the request; the answer is read later through actionValue, which is why the
        // code below polls.
        mediaController.getPlayer().action("getPlaybackRates", "");
        // poll until the player has reported its playback rates
        MainLooper.postDelayed_(new Runnable() {
            @Override
            public void run() {
                String jsonVal = mediaController.getPlayer().actionValue("getPlaybackRates", "");
                // An empty value means the player has not answered yet; the same runnable is
                // posted again after 100 ms, and this repeats while the value stays empty.
                if (TextUtils.isEmpty(jsonVal)) {
                    MainLooper.postDelayed_(this, 100);
                    return;
                }
                List<SpeedItemMode> list = new ArrayList<>();
                JsonArray array = JSON.parseJsonArray(jsonVal);
                for (int i = 0; i < array.size(); i++) {
                    // Each array element is turned into its JSON text, e.g. "1.5".
                    String s = array.get(i).toString();
                    L.e("speed", "s---->>>" + s);
                    SpeedItemMode item = new SpeedItemMode();

                    // The label goes through Double, so "0.5" becomes "0.5X" and "1" becomes
                    // "1.0X".
                    item.setSpeedName(Double.parseDouble(s) + "X");
                    item.setSpeedValue(Double.parseDouble(s));

                    // Only an element whose raw text is exactly "1" starts as the selected speed;
                    // "1.0" would not match.
                    if (TextUtils.equals(s, "1")) {
                        item.setCurrentPlaySpeed(true);
                    }

                    list.add(item);
                }
                adapter = new SpeedRecyclerViewAdapter(R.layout.layout_recycler_item_definition_land, list);
                adapter.setEnableLoadMore(false);
                adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
                    // The list is shared by the adapter and this listener, so flag changes here
                    // are what the adapter redraws.
                    SpeedItemMode item = list.get(position);
                    // Picking the speed already in use does nothing and leaves the panel open.
                    if (item.isCurrentPlaySpeed()) {
                        return;
                    }
                    // Clears the previous selection; at most one item carries the flag, so the
                    // loop stops at the first hit.
                    for (SpeedItemMode mode : list) {
                        if (mode.isCurrentPlaySpeed()) {
                            mode.setCurrentPlaySpeed(false);
                            list.set(list.indexOf(mode), mode);
                            break;
                        }
                    }
                    item.setCurrentPlaySpeed(true);
                    list.set(position, item);
                    // A full refresh redraws both the old and the new selected rows.
                    adapter.notifyDataSetChanged();

                    // The panel is hidden first, then the new rate is applied to the player and
                    // remembered on it.
                    mediaController.hide(DetailYoutubeSpeedChildController.this);
                    mediaController.getPlayer().switchPlaySpeed(item.getSpeedValue());
                    ((DetailVodPlayer) mediaController.getPlayer()).setCurrentPlaySpeed(item.getSpeedValue());
                    // The landscape bottom bar's binding may not exist yet, so its speed label is
                    // updated only when present.
                    if ((((DetailVodMediaController) mediaController)).bottomLandChildController.bottomLandBinding != null) {
                        (((DetailVodMediaController) mediaController)).bottomLandChildController.bottomLandBinding.landBottomControllerSpeedTxt.setText(item.getSpeedName());
                    }
                });

                // The adapter is attached inside the poll callback, so the list appears only once
                // the rates are known.
                speedBinding.speedControllerRecyclerView.setAdapter(adapter);
            }
        }, 100);
    }

    @Override
    public void onHide(IMediaController controller) {
        super.onHide(controller);
    }
}
