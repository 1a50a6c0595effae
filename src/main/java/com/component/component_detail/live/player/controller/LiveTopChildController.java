/*
 * Builds the top bar of the live player's controls: a back button and a channel title from a view
 * binding, added to this view in the constructor. When shown, it reads the channel name from the
 * player's real path and sizes itself for the current orientation, and it resizes again on
 * configuration changes. resetLayoutParams picks between a compact 41dp transparent bar and a 54dp
 * gradient bar, using orientation, whether the device is a tablet and the activity's full-screen
 * flag. The back button either stops playback and finishes the activity or leaves full screen,
 * with tablets and phones taking different paths. It casts its context to LiveActivity and its
 * media controller to LiveMediaController, so it only works inside that pair.
 */
package com.component.component_detail.live.player.controller;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.component.component_detail.R;
import com.component.component_detail.databinding.LayoutDetailVodChildControllerTopBinding;
import com.component.component_detail.live.LiveActivity;
import com.component.module_base.utils.DeviceSettingUtils;
import com.component.module_base.utils.DevicesInfoUtils;
import com.media.ui.mediacontrol.BaseMediaControllerChild;
import com.media.ui.mediacontrol.IMediaController;
import com.lanmerel.tv.framework.screen.ScreenFit;

//直播顶部控制器
public class LiveTopChildController extends BaseMediaControllerChild implements View.OnClickListener {

    /**
     * resetLayoutParams casts the root's params to FrameLayout.LayoutParams, so this view must
     * give its children that params type when the root is added.
     */
    public final LayoutDetailVodChildControllerTopBinding topBinding;

    public LiveTopChildController(@NonNull Context context) {
        super(context);
        // Inflated with no parent and not attached, so the root only gets layout params from the
        // addView call below.
        topBinding = LayoutDetailVodChildControllerTopBinding.inflate(LayoutInflater.from(context), null, false);
        topBinding.topControllerBackImg.setOnClickListener(this);
        // The live bar always shows the title and hides the "more" button.
        topBinding.topControllerTitleTxt.setVisibility(View.VISIBLE);
        topBinding.topControllerMoreImg.setVisibility(View.GONE);
        addView(topBinding.getRoot());
    }

    @Override
    public int getFixWidth() {
        return LinearLayout.LayoutParams.MATCH_PARENT;
    }

    /**
     * This 54dp fixed height is the full-screen height; resetLayoutParams may later set the root
     * to 41dp.
     */
    @Override
    public int getFixHeight() {
        return ScreenFit.dp2px_(getContext(), 54);
    }

    @Override
    public boolean canFocus() {
        return true;
    }

    @Override
    public boolean showMask() {
        return false;
    }

    /**
     * The bar hides by itself only while the player is playing, so it stays up while paused or
     * stopped.
     */
    @Override
    public boolean isAutoHide() {
        return mediaController.getPlayer().isPlaying();
    }

    @Override
    public void onShow(IMediaController mc) {
        super.onShow(mc);
        // The resize is queued, so it lands 50 ms after onShow returns.
        resetLayoutParams(DeviceSettingUtils.isScreenOrientationPortrait(getContext()));
        // With a null or empty path the title keeps its previous text; for a path ending in
        // "?channelName=News" the title becomes "News", and with no such parameter it is set to
        // null and shows nothing.
        final String source = mc.getPlayer().getRealPath();
        if (!TextUtils.isEmpty(source)) {
            final Uri uri = Uri.parse(source);
            final String channelName = uri.getQueryParameter("channelName");
            // 显示频道名称
            topBinding.topControllerTitleTxt.setText(channelName);
        }

    }

    @Override
    public void onHide(IMediaController mc) {
        super.onHide(mc);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Uses the orientation of the new configuration rather than asking the device settings,
        // since the change may not be reported there yet.
        resetLayoutParams(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
    }

    @Override
    public void onClick(View v) {
        // Only the back image is handled; other clicks are ignored.
        if (v.getId() == R.id.top_controller_back_img) {
            // Tablets decide by the activity's full-screen flag; phones, in the else branch, by
            // the current screen orientation.
            if (DevicesInfoUtils.isTabletDevice(getContext())) {
                boolean isFullScreen = ((LiveActivity) (getContext())).isFullScreen;
                // Outside full screen the back button leaves the page, stopping the player first.
                if (!isFullScreen) {
                    mediaController.getPlayer().stop();
                    ((Activity) getContext()).finish();
                } else {
                    // In full screen, a portrait-locked activity just asks for sensor portrait;
                    // otherwise the player is rebuilt through resolvePlayer(true, false) and the
                    // bars are reset by hand below.
                    boolean mOrientationPortrait = ((LiveActivity) (getContext())).mOrientationPortrait;
                    if (mOrientationPortrait) {
                        ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    } else {
                        ((LiveActivity) (getContext())).resolvePlayer(true, false);

                        // Hides the left panel, then resets the bottom, center and top bars with
                        // true, which for this bar means the 41dp transparent look.
                        mediaController.hide(((LiveMediaController) mediaController).leftChildController);
                        //重置底部控制器布局
                        ((LiveMediaController) mediaController).bottomChildController.resetLayoutParams(true);
                        //重置中间播放按钮布局
                        ((LiveMediaController) mediaController).centerPlayChildController.resetLayoutParams(true);
                        resetLayoutParams(true);
                    }
                }
            } else {
                // On a phone in portrait the back button leaves the page; in landscape it asks for
                // sensor portrait instead, and the activity stays open.
                if (DeviceSettingUtils.isScreenOrientationPortrait(getContext())) {
                    mediaController.getPlayer().stop();
                    ((Activity) getContext()).finish();
                } else {
                    ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    // The orientation helper may be null, so setFormUser(true, false) is only
                    // called when one exists.
                    if (((LiveMediaController) mediaController).orientationHelper != null)
                        ((LiveMediaController) mediaController).orientationHelper.setFormUser(true, false);
                }
            }
        }
    }

    /**
     * Applies the size, background and back icon on the view's queue 50 ms later; each call posts
     * its own runnable, so quick calls run in order and the last one decides the look. Portrait,
     * and a tablet in landscape that is not full screen, get the 41dp transparent bar with the
     * small icon and an 11dp left margin; a full-screen tablet and a phone in landscape get the
     * 54dp gradient bar with the larger icon and a 30dp left margin.
     */
    public void resetLayoutParams(boolean orientationPortrait) {
        postDelayed(() -> {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) (topBinding.getRoot().getLayoutParams());
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topBinding.topControllerBackImg.getLayoutParams();

            if (orientationPortrait) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ScreenFit.dp2px_(getContext(), 41);
                topBinding.getRoot().setLayoutParams(params);
                topBinding.getRoot().setBackgroundResource(R.color.transparent);
                topBinding.topControllerBackImg.setImageResource(R.drawable.detail_ic_back_20);

                // setMargins also zeroes the top, right and bottom margins, while the wide layouts
                // below change only leftMargin.
                layoutParams.setMargins(ScreenFit.dp2px_(getContext(), 11), 0, 0, 0);
                topBinding.topControllerBackImg.setLayoutParams(layoutParams);

            } else {
                if (DevicesInfoUtils.isTabletDevice(getContext())) {
                    // The full-screen flag is read when the runnable runs, not when
                    // resetLayoutParams was called.
                    if (((LiveActivity) (getContext())).isFullScreen) {
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        params.height = ScreenFit.dp2px_(getContext(), 54);
                        topBinding.getRoot().setLayoutParams(params);
                        topBinding.getRoot().setBackgroundResource(R.drawable.detail_shape_gradient_20000000_70000000);
                        topBinding.topControllerBackImg.setImageResource(R.drawable.detail_ic_back_24);

                        layoutParams.leftMargin = ScreenFit.dp2px_(getContext(), 30);
                        topBinding.topControllerBackImg.setLayoutParams(layoutParams);
                    } else {
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        params.height = ScreenFit.dp2px_(getContext(), 41);
                        topBinding.getRoot().setLayoutParams(params);
                        topBinding.getRoot().setBackgroundResource(R.color.transparent);
                        topBinding.topControllerBackImg.setImageResource(R.drawable.detail_ic_back_20);

                        layoutParams.setMargins(ScreenFit.dp2px_(getContext(), 11), 0, 0, 0);
                        topBinding.topControllerBackImg.setLayoutParams(layoutParams);
                    }
                } else {
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = ScreenFit.dp2px_(getContext(), 54);
                    topBinding.getRoot().setLayoutParams(params);
                    topBinding.getRoot().setBackgroundResource(R.drawable.detail_shape_gradient_20000000_70000000);
                    topBinding.topControllerBackImg.setImageResource(R.drawable.detail_ic_back_24);

                    layoutParams.leftMargin = ScreenFit.dp2px_(getContext(), 30);
                    topBinding.topControllerBackImg.setLayoutParams(layoutParams);
                }
            }

        }, 50);
    }
}
