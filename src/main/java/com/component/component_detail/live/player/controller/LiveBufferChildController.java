/*
 * Full-size buffering overlay that, when shown, hides the LiveMediaController's center, left, top
 * and bottom children so only the loading view stays over the video. It takes no focus, does not
 * auto-hide and shows no mask, so it stays visible until it is hidden. The casts require its
 * controller to be a LiveMediaController.
 */
package com.component.component_detail.live.player.controller;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.component.component_detail.databinding.LayoutDetailVodChildControllerBufferBinding;
import com.media.ui.mediacontrol.BaseMediaControllerChild;
import com.media.ui.mediacontrol.IMediaController;

public class LiveBufferChildController extends BaseMediaControllerChild {

    public LiveBufferChildController(@NonNull Context context) {
        super(context);
        // Reuses the VOD buffer layout, inflated with no parent.
        LayoutDetailVodChildControllerBufferBinding bufferBinding = LayoutDetailVodChildControllerBufferBinding.inflate(LayoutInflater.from(context), null, false);
        addView(bufferBinding.getRoot());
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
    public boolean canFocus() {
        return false;
    }

    @Override
    public boolean isAutoHide() {
        return false;
    }

    @Override
    public boolean showMask() {
        return false;
    }

    @Override
    public void onShow(IMediaController mediaController) {
        super.onShow(mediaController);
        // All four siblings are hidden in one call; this class never shows them again.
        this.mediaController.hide(((LiveMediaController) this.mediaController).centerPlayChildController
                , ((LiveMediaController) this.mediaController).leftChildController
                , ((LiveMediaController) this.mediaController).topChildController
                , ((LiveMediaController) this.mediaController).bottomChildController);
    }

    @Override
    public void onHide(IMediaController mediaController) {
        super.onHide(mediaController);
    }
}
