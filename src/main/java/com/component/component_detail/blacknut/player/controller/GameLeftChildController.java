/*
 * Provides the screen-lock toggle at the left edge of the game player. A click flips the owning
 * BlacknutGameMediaController's shared isScreenLock flag. Locking hides the top, landscape bottom
 * and center play children, and unlocking shows them again. The lock icon follows the new state,
 * and this child auto-hides only while the player is playing.
 */
package com.component.component_detail.blacknut.player.controller;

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

public class GameLeftChildController extends BaseMediaControllerChild implements View.OnClickListener {

    public final LayoutDetailVodChildControllerLeftBinding leftBinding;

    public GameLeftChildController(@NonNull Context context) {
        super(context);
        leftBinding = LayoutDetailVodChildControllerLeftBinding.inflate(LayoutInflater.from(context), null, false);
        leftBinding.leftControllerLockImg.setOnClickListener(this);

        // The bound layout is 92dp by 32dp and vertically centred, inside the 97dp by 32dp fixed
        // size reported below.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ScreenFit.dp2px_(context, 92f),
                ScreenFit.dp2px_(context, 32f));
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(leftBinding.getRoot(), layoutParams);
    }

    @Override
    public int getFixWidth() {
        return ScreenFit.dp2px_(getContext(), 97f);
    }

    @Override
    public int getFixHeight() {
        return ScreenFit.dp2px_(getContext(), 32f);
    }

    @Override
    public boolean showMask() {
        return false;
    }

    @Override
    public boolean isAutoHide() {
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

    /**
     * The flag is flipped first, and the branch below acts on the new value: false to true locks
     * and true to false unlocks. Only those three children are hidden or shown, and other children
     * keep their state.
     */
    @Override
    public void onClick(View v) {
        ((BlacknutGameMediaController) mediaController).isScreenLock = !((BlacknutGameMediaController) mediaController).isScreenLock;
        if (((BlacknutGameMediaController) mediaController).isScreenLock) {
            mediaController.hide(
                    ((BlacknutGameMediaController) mediaController).topChildController,
                    ((BlacknutGameMediaController) mediaController).landBottomChildController,
                    ((BlacknutGameMediaController) mediaController).centerPlayChildController);
            leftBinding.leftControllerLockImg.setImageResource(R.drawable.detail_ic_lock);
        } else {
            mediaController.show(
                    ((BlacknutGameMediaController) mediaController).topChildController,
                    ((BlacknutGameMediaController) mediaController).landBottomChildController,
                    ((BlacknutGameMediaController) mediaController).centerPlayChildController);
            leftBinding.leftControllerLockImg.setImageResource(R.drawable.detail_ic_unlock);
        }
    }

}
