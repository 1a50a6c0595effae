/*
 * A full-screen buffering overlay for the detail video controller. It inflates a buffer layout,
 * and each time it is shown it hides eleven sibling children of the owning
 * DetailVodMediaController, so the buffer view is left alone on screen. It draws no mask, never
 * auto-hides, takes no focus and matches its parent in both dimensions.
 */
package com.component.component_detail.vod.player.controller;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.component.component_detail.databinding.LayoutDetailVodChildControllerBufferBinding;
import com.media.ui.mediacontrol.BaseMediaControllerChild;
import com.media.ui.mediacontrol.IMediaController;

/**
 * video player mediacontroller buffer childView control container
 */
public class DetailBufferChildController extends BaseMediaControllerChild {
    public DetailBufferChildController(@NonNull Context context) {
        super(context);
        // The layout is inflated without a parent and attached right after, so its root gets this
        // view's default layout params rather than any declared in the XML.
        LayoutDetailVodChildControllerBufferBinding bufferBinding = LayoutDetailVodChildControllerBufferBinding.inflate(LayoutInflater.from(context), null, false);
        addView(bufferBinding.getRoot());
    }

    @Override
    public void onShow(IMediaController iMediaController) {
        super.onShow(iMediaController);
        // This reads the field rather than the parameter. Every cast below requires the owning
        // controller to be a DetailVodMediaController; any other IMediaController type throws a
        // ClassCastException here.
        IMediaController mediaController = this.mediaController;
        mediaController.hide(((DetailVodMediaController) mediaController).topChildController,
                ((DetailVodMediaController) mediaController).centerPlayChildController,
                ((DetailVodMediaController) mediaController).leftChildController,
                ((DetailVodMediaController) mediaController).portraitBottomChildController,
                ((DetailVodMediaController) mediaController).bottomLandChildController,
                ((DetailVodMediaController) mediaController).speedChildController,
                ((DetailVodMediaController) mediaController).youtubeSpeedChildController,
                ((DetailVodMediaController) mediaController).definitionLandChildController,
                ((DetailVodMediaController) mediaController).youtubeDefinitionChildController,
                ((DetailVodMediaController) mediaController).selectEpisodeChildController,
                ((DetailVodMediaController) mediaController).moreChildController);
    }

    @Override
    public void onHide(IMediaController mediaController) {
        super.onHide(mediaController);
    }

    /**
     * With no mask, no auto-hide and no focus, the overlay is not dismissed by the controller's
     * timer and key focus is never moved onto it.
     */
    @Override
    public boolean showMask() {
        return false;
    }

    @Override
    public boolean isAutoHide() {
        return false;
    }

    @Override
    public boolean canFocus() {
        return false;
    }

    /**
     * Both fixed dimensions are MATCH_PARENT, so the buffer layout covers the whole controller
     * area.
     */
    @Override
    public int getFixWidth() {
        return LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getFixHeight() {
        return LayoutParams.MATCH_PARENT;
    }
}
