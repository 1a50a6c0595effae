/*
 * A buffering indicator, a fixed 48dp square, that is never focusable, never hides by itself and
 * asks for the controller's mask. It inflates the shared vod buffer layout as its only content.
 * When shown, it calls hideCurView(true) on the parent controller, so other visible controls are
 * dismissed while buffering.
 */
package com.component.component_detail.hmvod.player.controller;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.component.component_detail.databinding.LayoutDetailVodChildControllerBufferBinding;
import com.media.ui.mediacontrol.BaseMediaControllerChild;
import com.media.ui.mediacontrol.IMediaController;
import com.lanmerel.tv.framework.screen.ScreenFit;

public class HmvodBufferChildController extends BaseMediaControllerChild {
    public HmvodBufferChildController(@NonNull Context context) {
        super(context);
        addView(LayoutDetailVodChildControllerBufferBinding.inflate(LayoutInflater.from(context),null,false).getRoot());
    }

    @Override
    public int getFixWidth() {
        return ScreenFit.dp2px_(getContext(), 48.0F);
    }

    @Override
    public int getFixHeight() {
        return ScreenFit.dp2px_(getContext(), 48.0F);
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
        return true;
    }

    @Override
    public void onShow(IMediaController controller) {
        super.onShow(controller);
        // This runs after super.onShow, so mediaController is already set.
        mediaController.hideCurView(true);
    }

    @Override
    public void onHide(IMediaController controller) {
        super.onHide(controller);
    }
}
