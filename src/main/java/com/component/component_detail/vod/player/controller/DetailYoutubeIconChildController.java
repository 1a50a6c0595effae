/*
 * A fixed 55 x 22 dp badge anchored to the bottom-right of the player. It takes no focus, never
 * auto-hides and draws no mask. Its margins are applied again on show and on configuration change,
 * chosen by the vodFragment.isFullScreen flag of DetailVodMediaController.
 */
package com.component.component_detail.vod.player.controller;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.component.component_detail.databinding.LayoutDetailVodChildControllerYoutubeIconBinding;
import com.media.ui.mediacontrol.BaseMediaControllerChild;
import com.media.ui.mediacontrol.IMediaController;
import com.lanmerel.tv.framework.screen.ScreenFit;

/**
 * Youtube视频右下角图标
 */
public class DetailYoutubeIconChildController extends BaseMediaControllerChild {
    public final LayoutDetailVodChildControllerYoutubeIconBinding youtubeIconBinding;

    public DetailYoutubeIconChildController(@NonNull Context context) {
        super(context);
        youtubeIconBinding = LayoutDetailVodChildControllerYoutubeIconBinding.inflate(LayoutInflater.from(context), null, false);
        addView(youtubeIconBinding.getRoot());
    }

    @Override
    public boolean canFocus() {
        return false;
    }

    @Override
    public int getFixWidth() {
        return ScreenFit.dp2px_(getContext(), 55);
    }

    @Override
    public int getFixHeight() {
        return ScreenFit.dp2px_(getContext(), 22);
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
    public void onShow(IMediaController controller) {
        super.onShow(controller);
        resetIconLayoutParams();
    }

    @Override
    public void onHide(IMediaController controller) {
        super.onHide(controller);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        resetIconLayoutParams();
    }

    public final void resetIconLayoutParams() {
        // Sizes the image inside the root rather than the root itself, which requires the image's
        // parent to hand out FrameLayout.LayoutParams.
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) youtubeIconBinding.youtubeIconImg.getLayoutParams();
        layoutParams.width = ScreenFit.dp2px_(getContext(), 55);
        layoutParams.height = ScreenFit.dp2px_(getContext(), 22);
        layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
        // Follows the fragment's full-screen flag rather than the device orientation: 30/17 dp
        // right/bottom margins when full screen, 20/8 dp otherwise.
        if (((DetailVodMediaController) mediaController).vodFragment.isFullScreen) {
            layoutParams.setMargins(0, 0, ScreenFit.dp2px_(getContext(), 30), ScreenFit.dp2px_(getContext(), 17));
        } else {
            layoutParams.setMargins(0, 0, ScreenFit.dp2px_(getContext(), 20), ScreenFit.dp2px_(getContext(), 8));
        }
        // Setting the params again triggers a new layout so that the new margins take effect.
        youtubeIconBinding.youtubeIconImg.setLayoutParams(layoutParams);
    }
}
