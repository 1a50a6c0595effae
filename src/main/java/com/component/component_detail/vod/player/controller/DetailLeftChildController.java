/*
 * A left-edge screen-lock toggle for the detail video controller. A 92x32dp layout is centred
 * vertically inside a 97x32dp child. Clicking its lock image flips the owning
 * DetailVodMediaController's isScreenLock flag: locking hides the top, landscape bottom and center
 * play children, unlocking shows those three again, and the icon is swapped to match. Like the
 * center play child, it auto-hides only while the player is playing.
 */
package com.component.component_detail.vod.player.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.component.component_detail.R;
import com.component.component_detail.databinding.LayoutDetailVodChildControllerLeftBinding;
import com.media.ui.mediacontrol.BaseMediaControllerChild;
import com.media.ui.mediacontrol.IMediaController;
import com.lanmerel.tv.framework.screen.ScreenFit;

/**
 * video player mediacontroller left childView control container
 */
public class DetailLeftChildController extends BaseMediaControllerChild implements View.OnClickListener {

    public final LayoutDetailVodChildControllerLeftBinding leftBinding;

    public DetailLeftChildController(@NonNull Context context) {
        super(context);

        leftBinding = LayoutDetailVodChildControllerLeftBinding.inflate(LayoutInflater.from(context), null, false);

        //控制器初始化
        leftBinding.leftControllerLockImg.setOnClickListener(this);

        // The inflated root is given explicit 92x32dp params and vertical centring, because
        // inflating with a null parent drops any root params from the XML.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenFit.dp2px_(context, 92), ScreenFit.dp2px_(context, 32));
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(leftBinding.getRoot(), layoutParams);
    }

    @Override
    public int getFixWidth() {
        return ScreenFit.dp2px_(getContext(), 97);
    }


    @Override
    public int getFixHeight() {
        return ScreenFit.dp2px_(getContext(), 32);
    }

    @Override
    public boolean isAutoHide() {
        // A paused player keeps the lock button visible; a playing one lets the controller hide
        // it.
        return mediaController.getPlayer().isPlaying();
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
    public boolean showMask() {
        return false;
    }

    @Override
    public void onClick(View v) {

        ((DetailVodMediaController) mediaController).isScreenLock = !((DetailVodMediaController) mediaController).isScreenLock;
        // The lock flag is stored on the owning controller rather than here. The handler ignores
        // the view id, so each click flips the flag exactly once.
        if (((DetailVodMediaController) mediaController).isScreenLock) {
            // Locking hides exactly these three siblings and leaves this child visible, so the
            // unlock button is still reachable.
            mediaController.hide(((DetailVodMediaController) mediaController).topChildController,
                    ((DetailVodMediaController) mediaController).bottomLandChildController,
                    ((DetailVodMediaController) mediaController).centerPlayChildController);
            leftBinding.leftControllerLockImg.setImageResource(R.drawable.detail_ic_lock);

        } else {
            // Unlocking shows the same three siblings, whether or not they were visible before the
            // lock.
            mediaController.show(((DetailVodMediaController) mediaController).topChildController,
                    ((DetailVodMediaController) mediaController).bottomLandChildController,
                    ((DetailVodMediaController) mediaController).centerPlayChildController);
            leftBinding.leftControllerLockImg.setImageResource(R.drawable.detail_ic_unlock);

        }

    }
}
