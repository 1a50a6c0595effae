/*
 * A fixed-width list panel that lets the user pick a playback speed from four preset options, 0.5X
 * through 2.0X, with 1.0X marked as current at the start. The constructor sets up a vertical
 * RecyclerView and calls initData. The click handler keeps one item marked, hides this panel, and
 * applies the speed both to the player and to BlacknutGamePlayer's stored speed. It then updates
 * the speed label on the host's landscape bottom controller.
 */
package com.component.component_detail.blacknut.player.controller;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.component.component_common.adapter.RecyclerVerticalItemDecoration;
import com.component.component_detail.R;
import com.component.component_detail.blacknut.player.BlacknutGamePlayer;
import com.component.component_detail.databinding.LayoutDetailVodChildControllerSpeedBinding;
import com.component.component_detail.vod.adapter.SpeedRecyclerViewAdapter;
import com.component.component_detail.vod.model.SpeedItemMode;
import com.media.ui.mediacontrol.BaseMediaControllerChild;
import com.media.ui.mediacontrol.IMediaController;
import com.lanmerel.tv.framework.screen.ScreenFit;

import java.util.ArrayList;
import java.util.List;

public class GameSpeedChildController extends BaseMediaControllerChild {
	public final LayoutDetailVodChildControllerSpeedBinding speedBinding;
	public SpeedRecyclerViewAdapter adapter;
	public GameSpeedChildController(@NonNull Context context) {
		super(context);
		speedBinding = LayoutDetailVodChildControllerSpeedBinding.inflate(LayoutInflater.from(context));
		addView(speedBinding.getRoot());

		LinearLayoutManager layoutManager = new LinearLayoutManager(context);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		speedBinding.speedControllerRecyclerView.setLayoutManager(layoutManager);
		// Adds the 20 dp vertical spacing only when the list has no decoration yet, so the spacing
		// is not added twice.
		if (speedBinding.speedControllerRecyclerView.getItemDecorationCount() == 0) {
			speedBinding.speedControllerRecyclerView.addItemDecoration(new RecyclerVerticalItemDecoration(context,ScreenFit.dp2px_(context,20)));
		}
		initData();
	}

	@Override
	public int getFixHeight() {
		return LayoutParams.MATCH_PARENT;
	}

	/**
	 * The selection lives in each item's isCurrentPlaySpeed flag; the click lambda captures this
	 * same list, so an adapter position indexes straight into it.
	 */
	public final void initData() {
		final List<SpeedItemMode> list = new ArrayList<>();
		SpeedItemMode speed05Mode = new SpeedItemMode();
		speed05Mode.setSpeedName("0.5X");
		speed05Mode.setSpeedValue(0.5d);
		list.add(speed05Mode);
		SpeedItemMode speed10Mode = new SpeedItemMode();
		speed10Mode.setSpeedName("1.0X");
		speed10Mode.setSpeedValue(1.0d);
		speed10Mode.setCurrentPlaySpeed(true);
		list.add(speed10Mode);
		SpeedItemMode speed15Mode = new SpeedItemMode();
		speed15Mode.setSpeedName("1.5X");
		speed15Mode.setSpeedValue(1.5d);
		list.add(speed15Mode);
		SpeedItemMode speed20Mode = new SpeedItemMode();
		speed20Mode.setSpeedName("2.0X");
		speed20Mode.setSpeedValue(2.0d);
		list.add(speed20Mode);
		adapter = new SpeedRecyclerViewAdapter(R.layout.layout_recycler_item_definition_land, list);
		adapter.setEnableLoadMore(false);
		adapter.setOnItemClickListener((adapter, view, position) -> {
			SpeedItemMode selectMode = list.get(position);
			// Tapping the speed that is already current does nothing and leaves the panel open.
			if (selectMode.isCurrentPlaySpeed()) {
				return;
			}
			// Clears the first item flagged as current and stops there, so with a single flag at a
			// time the old choice is unmarked before the new one is set.
			for (SpeedItemMode mode : list) {
				if (mode.isCurrentPlaySpeed()) {
					mode.setCurrentPlaySpeed(false);
					list.set(list.indexOf(mode),mode);
					break;
				}
			}
			selectMode.setCurrentPlaySpeed(true);
			list.set(position,selectMode);
			// The lambda parameter named adapter shadows the field, which is why this.adapter is
			// used; a full refresh redraws both the old row and the new one.
			this.adapter.notifyDataSetChanged();
			mediaController.hide(GameSpeedChildController.this);
			// After hiding, the player's speed is switched and then recorded on
			// BlacknutGamePlayer; both steps depend on the host types cast here.
			mediaController.getPlayer().switchPlaySpeed(selectMode.getSpeedValue());
			((BlacknutGamePlayer) mediaController.getPlayer()).setCurrentPlaySpeed(selectMode.getSpeedValue());
			// Updates the landscape speed text only when that binding exists; the speed has
			// already changed either way.
			if (((BlacknutGameMediaController) mediaController).landBottomChildController.bottomLandBinding != null) {
				((BlacknutGameMediaController) mediaController).landBottomChildController.bottomLandBinding.landBottomControllerSpeedTxt.setText(selectMode.getSpeedName());
			}
		});
		speedBinding.speedControllerRecyclerView.setAdapter(adapter);
	}


	@Override
	public boolean canFocus() {
		// Opts into focus and out of auto-hide.
		return true;
	}

	@Override
	public boolean isAutoHide() {
		return false;
	}

	@Override
	public int getFixWidth() {
		return ScreenFit.dp2px_(getContext(),200);
	}

	@Override
	public void onShow(IMediaController mediaController) {
		super.onShow(mediaController);
	}

	@Override
	public void onHide(IMediaController mediaController) {
		super.onHide(mediaController);
	}

}
