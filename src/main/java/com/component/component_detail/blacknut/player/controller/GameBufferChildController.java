/*
 * Shows a buffering overlay inside the game player's media controller. The constructor inflates
 * the buffer layout and attaches it. Showing this child hides the owning
 * BlacknutGameMediaController's other seven named children, so only the buffering view is left on
 * screen. It never takes focus, draws no mask and reports isAutoHide false, so it stays visible
 * until something else hides it.
 */
package com.component.component_detail.blacknut.player.controller;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.component.component_detail.databinding.LayoutDetailVodChildControllerBufferBinding;
import com.media.ui.mediacontrol.BaseMediaControllerChild;
import com.media.ui.mediacontrol.IMediaController;

public class GameBufferChildController extends BaseMediaControllerChild {

    public GameBufferChildController(@NonNull Context context) {
        super(context);
        // The layout is inflated with no parent and not attached, then added explicitly with
        // addView so this child holds the root view.
        LayoutDetailVodChildControllerBufferBinding binding = LayoutDetailVodChildControllerBufferBinding.inflate(LayoutInflater.from(context), null, false);
        addView(binding.getRoot());
    }

    @Override
    public boolean canFocus() {
        return false;
    }

    @Override
    public int getFixWidth() {
        return -1;
    }

    @Override
    public int getFixHeight() {
        return -1;
    }

    @Override
    public boolean showMask() {
        return false;
    }

    @Override
    public boolean isAutoHide() {
        return false;
    }

    @Override
    public void onShow(IMediaController iMediaController) {
        super.onShow(iMediaController);
        // Every sibling is reached through a cast of the mediaController field, so a controller of
        // any type other than BlacknutGameMediaController throws ClassCastException here.
        mediaController.hide(
                ((BlacknutGameMediaController) mediaController).centerPlayChildController,
                ((BlacknutGameMediaController) mediaController).leftChildController,
                ((BlacknutGameMediaController) mediaController).portraitBottomChildController,
                ((BlacknutGameMediaController) mediaController).landBottomChildController,
                ((BlacknutGameMediaController) mediaController).topChildController,
                ((BlacknutGameMediaController) mediaController).speedChildController,
                ((BlacknutGameMediaController) mediaController).moreChildController);
    }

    @Override
    public void onHide(IMediaController mediaController) {
        super.onHide(mediaController);
    }

}
