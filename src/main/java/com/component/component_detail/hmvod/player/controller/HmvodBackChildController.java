/*
 * A top bar for the media controller that spans the full width at 54dp high, is never focusable
 * and hides automatically only while the player is playing. Its back image finishes the host
 * Activity, which requires the context to be an Activity. Its subtitle button swaps the top,
 * bottom and center children of the HmvodMediaController for the language child. setAssetTitle
 * fills its title text.
 */
package com.component.component_detail.hmvod.player.controller;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.component.component_detail.R;
import com.component.component_detail.databinding.LayoutHmvodChildControllerBackBinding;
import com.media.ui.mediacontrol.BaseMediaControllerChild;
import com.media.ui.mediacontrol.IMediaController;
import com.lanmerel.tv.framework.screen.ScreenFit;

public class HmvodBackChildController extends BaseMediaControllerChild implements View.OnClickListener {

    public final LayoutHmvodChildControllerBackBinding backBinding;
    public HmvodBackChildController(@NonNull Context context) {
        super(context);
        // Inflated with no parent and then added as this view's only child.
        backBinding = LayoutHmvodChildControllerBackBinding.inflate(LayoutInflater.from(context), null, false);
        backBinding.controllerBackImg.setOnClickListener(this);
        backBinding.controllerSubtitleBtn.setOnClickListener(this);
        addView(backBinding.getRoot());
    }

    @Override
    public int getFixWidth() {
        // -1 is passed to the controller as the fixed width, as in the bottom bar.
        return -1;
    }

    @Override
    public int getFixHeight() {
        return ScreenFit.dp2px_(getContext(), 54.0F);
    }

    @Override
    public boolean canFocus() {
        return false;
    }

    @Override
    public boolean isAutoHide() {
        return mediaController.getPlayer().isPlaying();
    }

    @Override
    public void onShow(IMediaController controller) {
        super.onShow(controller);

    }

    @Override
    public void onHide(IMediaController controller) {
        super.onHide(controller);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.controller_back_img){
            ((Activity)getContext()).finish();
        }else if (id == R.id.controller_subtitle_btn){
            // The cast requires the parent controller to be an HmvodMediaController; the language
            // panel is shown before this bar, the bottom bar and the center bar are hidden.
            mediaController.show(((HmvodMediaController)mediaController).languageChildController);
            mediaController.hide(this,((HmvodMediaController)mediaController).bottomChildController,
                    ((HmvodMediaController)mediaController).centerChildController);
        }
    }


    public void setAssetTitle(String assetName) {
        backBinding.controllerTitleTxt.setText(assetName);
    }

}
