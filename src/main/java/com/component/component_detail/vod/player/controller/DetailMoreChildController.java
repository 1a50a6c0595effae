/*
 * Builds a panel with a fixed width and full height. It holds volume and brightness sliders, a
 * continue-play switch, a collect button and five buttons that each start a share process. The
 * constructor inflates the layout, wires every button to onClick and sets the switch from the
 * stored continue-play flag. Each onShow reads the volume slider from the
 * DetailVodMediaController's volume observer and the brightness slider from the window, then
 * attaches listeners that write slider moves back. onShow also hides the watch-feature tip, and
 * onHide shows it again if that tip still needs showing; the host pushes outside volume and
 * collect changes through the two notify methods.
 */
package com.component.component_detail.vod.player.controller;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

import com.component.component_detail.R;
import com.component.component_detail.databinding.LayoutDetailVodChildControllerMoreBinding;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.media.ui.mediacontrol.BaseMediaControllerChild;
import com.media.ui.mediacontrol.IMediaController;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.log.L;

public class DetailMoreChildController extends BaseMediaControllerChild implements View.OnClickListener {
    /**
     * Inflated without a parent and added as the only child at the end of the constructor; the
     * host reaches the inner views through this field.
     */
    public final LayoutDetailVodChildControllerMoreBinding moreBinding;
    /**
     * Optional; while it is null, collect clicks do nothing.
     */
    public OnMoreControllerChildViewClickListener onMoreControllerChildViewClickListener;

    public DetailMoreChildController(@NonNull Context context) {
        super(context);
        moreBinding = LayoutDetailVodChildControllerMoreBinding.inflate(LayoutInflater.from(context), null, false);
        moreBinding.moreControllerCollectView.setOnClickListener(this);
        moreBinding.moreControllerShareWechatBtn.setOnClickListener(this);
        moreBinding.moreControllerShareWechatMomentsBtn.setOnClickListener(this);
        moreBinding.moreControllerShareFacebookBtn.setOnClickListener(this);
        moreBinding.moreControllerShareWhatsappBtn.setOnClickListener(this);
        moreBinding.moreControllerShareInsBtn.setOnClickListener(this);
        moreBinding.moreControllerSwitchContinueFlagBtn.setOnClickListener(this);
        String continuePlayFlag = MineFragmentServiceManager.getMineFragmentService().getContinuePlayFlag();
        L.e("MoreController", "continuePlayFlag--->>>" + continuePlayFlag);
        // TextUtils.isEmpty covers null, so a flag never stored counts as on; otherwise only the
        // exact string "true" keeps the switch checked, and "false" or anything else unchecks it.
        if (TextUtils.isEmpty(continuePlayFlag) || TextUtils.equals(continuePlayFlag, String.valueOf(true))) {
            moreBinding.moreControllerSwitchContinueFlagBtn.setChecked(true);
        } else {
            moreBinding.moreControllerSwitchContinueFlagBtn.setChecked(false);
        }
        addView(moreBinding.getRoot());
    }

    @Override
    public boolean canFocus() {
        return true;
    }

    @Override
    public int getFixWidth() {
        return ScreenFit.dp2px_(getContext(), 368);
    }

    @Override
    public int getFixHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public boolean isAutoHide() {
        // Returning false keeps the panel up until it is hidden explicitly, for example by a share
        // click in onClick.
        return false;
    }

    @Override
    public void onShow(IMediaController controller) {
        super.onShow(controller);
        // 初始化光亮度和声音
        int currentVolume = ((DetailVodMediaController) mediaController).volumeChangeObserver.getCurrentVolume();
        L.e("MoreController", "currentVolume--->>>" + currentVolume);
        int maxVolume = ((DetailVodMediaController) mediaController).volumeChangeObserver.getMaxVolume();
        // The slider works in percent of the observer's maximum: current 7 of max 15 gives 700 /
        // 15 = 46 with integer division.
        moreBinding.moreControllerVolumeSeekBar.setProgress(currentVolume * 100 / maxVolume);
        moreBinding.moreControllerVolumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Calls to setProgress from code, here and in notifyRefreshVolumeSeekBar, arrive
                // with fromUser false and return, so syncing the slider never writes the volume
                // back. Going the other way, progress 46 with max 15 gives 690 / 100 = 6, so a
                // round trip can land one step below the starting volume.
                if (!fromUser) {
                    return;
                }
                ((DetailVodMediaController) mediaController).volumeChangeObserver.setCurrentVolume(progress * maxVolume / 100);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // A window brightness of zero or below, including -1
        // (WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE), is shown as 0.5. Other values are
        // kept in 0.01..1.0, so the slider reads 1..100, e.g. 0.75 gives 75.
        float screenBrightness = ((Activity) getContext()).getWindow().getAttributes().screenBrightness;
        if (screenBrightness <= 0.00f) {
            screenBrightness = 0.5f;
        } else if (screenBrightness < 0.01f) {
            screenBrightness = 0.01f;
        } else if (screenBrightness > 1.0f) {
            screenBrightness = 1.0f;
        }
        moreBinding.moreControllerLightSeekBar.setProgress((int) (screenBrightness * 100));
        moreBinding.moreControllerLightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Unlike the volume listener, this one does not check fromUser, so any progress
                // change, including one set from code, is written to the window. Progress 0
                // becomes 0.01, so the slider's low end never sets brightness 0.
                float currentBrightness = progress / 100f;
                if (currentBrightness < 0.01f) {
                    currentBrightness = 0.01f;
                } else if (currentBrightness > 1.0f) {
                    currentBrightness = 1.0f;
                }
                // The attributes are read, changed and passed back to setAttributes because
                // editing the returned object alone does not update the window; the context must
                // be an Activity.
                WindowManager.LayoutParams attributes = ((Activity) getContext()).getWindow().getAttributes();
                attributes.screenBrightness = currentBrightness;
                ((Activity) getContext()).getWindow().setAttributes(attributes);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        if (((DetailVodMediaController) mediaController).watchFeatureTipChildController.isShown()) {
            // 隐藏收藏提示pop
            mediaController.hide(((DetailVodMediaController) mediaController).watchFeatureTipChildController);
        }
    }

    @Override
    public void onHide(IMediaController controller) {
        super.onHide(controller);
        // 此时也需要先下收藏pop是否应该需要显示
        if (((DetailVodMediaController) mediaController).watchFeatureTipChildController.isNeedShowThis) {
            mediaController.show(((DetailVodMediaController) mediaController).watchFeatureTipChildController);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Stored as the string "true" or "false", the same form the constructor reads back.
        if (viewId == R.id.more_controller_switch_continue_flag_btn) {
            MineFragmentServiceManager.getMineFragmentService().
                    setContinuePlayFlag(String.valueOf(moreBinding.moreControllerSwitchContinueFlagBtn.isChecked()));
            // 强制切换动画
            moreBinding.moreControllerSwitchContinueFlagBtn.setAnimateDuration(200);
            moreBinding.moreControllerSwitchContinueFlagBtn.setColorGradientFactor(0.5f);
            moreBinding.moreControllerSwitchContinueFlagBtn.startAnimate();
        } else if (viewId == R.id.more_controller_collect_view) {
            // Collect has no local handling and is left entirely to the listener.
            if (onMoreControllerChildViewClickListener != null) {
                onMoreControllerChildViewClickListener.onMoreControllerCollectViewClick();
            }
        } else if (viewId == R.id.more_controller_share_wechat_btn) {
            ((DetailVodMediaController) mediaController).executeShareProcess(1);
            // Each share button passes its own code, 1 to 5, to executeShareProcess and then
            // closes this panel.
            mediaController.hide(this);
        } else if (viewId == R.id.more_controller_share_wechat_moments_btn) {
            ((DetailVodMediaController) mediaController).executeShareProcess(2);
            mediaController.hide(this);
        } else if (viewId == R.id.more_controller_share_facebook_btn) {
            ((DetailVodMediaController) mediaController).executeShareProcess(3);
            mediaController.hide(this);
        } else if (viewId == R.id.more_controller_share_whatsapp_btn) {
            ((DetailVodMediaController) mediaController).executeShareProcess(4);
            mediaController.hide(this);
        } else if (viewId == R.id.more_controller_share_ins_btn) {
            ((DetailVodMediaController) mediaController).executeShareProcess(5);
            mediaController.hide(this);
        }
    }

    /**
     * Takes an absolute volume from outside and uses the same percent mapping as onShow, e.g.
     * volume 10 of max 15 gives 66. The volume listener ignores this change because it is not from
     * the user.
     */
    public void notifyRefreshVolumeSeekBar(int volume) {
        int maxVolume = ((DetailVodMediaController) mediaController).volumeChangeObserver.getMaxVolume();
        moreBinding.moreControllerVolumeSeekBar.setProgress(volume * 100 / maxVolume);
    }

    /**
     * Swaps only the icon; this class keeps no collected state of its own.
     */
    public void notifyRefreshMoreControllerCollectImg(boolean isHadCollected) {
        if (isHadCollected) {
            moreBinding.moreControllerCollectImg.setImageResource(R.drawable.detail_ic_collected);
        } else {
            moreBinding.moreControllerCollectImg.setImageResource(R.drawable.detail_ic_un_collect);
        }
    }

    public void setOnMoreControllerChildViewClickListener(OnMoreControllerChildViewClickListener onMoreControllerChildViewClickListener) {
        this.onMoreControllerChildViewClickListener = onMoreControllerChildViewClickListener;
    }

    public interface OnMoreControllerChildViewClickListener {
        void onMoreControllerCollectViewClick();
    }
}
