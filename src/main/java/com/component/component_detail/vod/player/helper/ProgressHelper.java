/*
 * Previews and performs seeks from horizontal drags, showing "position/duration" in a floating
 * window. show(delta, distance, width) maps the drag distance over the screen width onto the full
 * duration, clamps it to the video, shows the text and stores the target in the position view's
 * tag; performSeek then seeks to that tag and closes the window 300 ms later. attachPlayer must
 * come before either of them, since both use the player.
 */
package com.component.component_detail.vod.player.helper;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.component.component_detail.R;
import com.component.component_detail.databinding.LayoutDetailVideoProgressDialogBinding;
import com.component.module_base.view.window.FloatWindowManager;
import com.component.module_base.view.window.FloatWindowParams;
import com.component.module_base.view.window.IWindow;
import com.media.video.IVideoPlayer;
import com.lanmerel.tv.framework.MainLooper;
import com.lanmerel.tv.framework.screen.ScreenFit;

public class ProgressHelper {

    /**
     * 5 x 60 x 1000 = 300000 ms, five minutes.
     */
    public static final long SEEK_DELTA_MAX = 5 * 60 * 1000;
    public IVideoPlayer player;

    public final LayoutDetailVideoProgressDialogBinding progressDialogBinding;
    public FloatWindowManager progressWindow;

    public Runnable hideProgress = new Runnable() {
        @Override
        public void run() {
            if (progressWindow != null && progressWindow.isWindowShow()) {
                progressWindow.close();
            }
        }
    };

    /**
     * Seeks to the position that show(float, float, int) stored in the tag.
     */
    public Runnable seek = new Runnable() {
        @Override
        public void run() {
            player.seek((Long) progressDialogBinding.videoProgressPositionTxt.getTag());
        }
    };

    public ProgressHelper(Context ctx, IWindow.OnWindowListener listener) {
        if (ctx == null) throw new RuntimeException();
        progressDialogBinding = LayoutDetailVideoProgressDialogBinding.inflate(LayoutInflater.from(ctx), null, false);
        // A 28 dp high panel 80 dp below the top, as wide as its text, taking no touches; the
        // listener gets this window's events.
        progressWindow = FloatWindowManager.build(ctx, new FloatWindowParams(FloatWindowParams.Mode.WRAP_CONTENT_NOT_TOUCHABLE, false, WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL).setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT).setHeight(ScreenFit.dp2px_(ctx, 28))
                .setY(ScreenFit.dp2px_(ctx, 80)).setWindowAnimation(R.style.style_dialog_alpha_anim)).setDragEnable(false).
                setView(progressDialogBinding.getRoot()).setOnWindowListener(listener);
    }

    public void attachPlayer(IVideoPlayer player) {
        this.player = player;
    }

    public void show(float delta, float distance, int screenWidth) {
        // Example: distance 540 px on a 1080 px screen with a 600000 ms video gives +300000 ms;
        // from 120000 ms the target is 420000 ms. The first argument is not used.
        long deltaPosition = (long) (distance / screenWidth * player.getDuration());
        long position = player.getCurPosition() + deltaPosition;
        if (position < 0) position = 0;

        if (position > player.getDuration()) {
            position = player.getDuration();
        }

        progressDialogBinding.videoProgressDurationTxt.setText(String.format("/%s", formatTime(player.getDuration())));
        progressDialogBinding.videoProgressPositionTxt.setText(formatTime(position));
        // The tag keeps the raw millisecond target for performSeek and getSeekProgress.
        progressDialogBinding.videoProgressPositionTxt.setTag(position);

        if (!progressWindow.isWindowShow()) {
            progressWindow.show();
        }
        // Cancels any pending close so the window stays up during the drag.
        MainLooper.removeCallbacks_(hideProgress);
    }

    /**
     * Shows text the caller has already formatted; the tag is left as it was.
     */
    public void show(String duration, String position) {
        progressDialogBinding.videoProgressDurationTxt.setText(String.format("/%s", duration));
        progressDialogBinding.videoProgressPositionTxt.setText(position);

        if (!progressWindow.isWindowShow()) {
            progressWindow.show();
        }

        MainLooper.removeCallbacks_(hideProgress);
    }

    public void performSeek() {
        // The seek is posted to the main looper, not run in place.
        MainLooper.post_(seek);
        MainLooper.removeCallbacks_(hideProgress);
        MainLooper.postDelayed_(hideProgress, 300L);
    }

    public void delayHide(long delay) {
        // Posts a close without cancelling earlier ones, so an earlier post can still close the
        // window sooner.
        MainLooper.postDelayed_(hideProgress, delay);
    }

    public void hide() {
        progressWindow.close();
        MainLooper.removeCallbacks_(hideProgress);
    }

    public long getSeekProgress() {
        return (Long) progressDialogBinding.videoProgressPositionTxt.getTag();
    }

    public String formatTime(long time) {
        // Example: 3725000 ms is 3725 s, i.e. h=1, m=2, s=5, giving "01:02:05"; 65000 ms gives
        // "00:01:05". Hours are not capped at two digits.
        int sec = (int) (time / 1000);
        int s = sec % 60;
        int m = sec / 60 % 60;
        int h = sec / 3600;
        return h > 0 ? String.format("%02d:%02d:%02d", h, m, s) :
                String.format("00:%02d:%02d", m, s);
    }
}
