/*
 * The binding and float window are built once in the constructor and reused for every call. Each
 * show call moves the volume one step and reposts hideVolume, so the bar closes 300 ms after the
 * last step. Between calls, the bar's progress carries the running value, and the stream volume is
 * written from it. hide closes the bar at once.
 */
package com.component.component_detail.vod.player.helper;

import android.content.Context;
import android.media.AudioManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.component.component_detail.R;
import com.component.component_detail.databinding.LayoutDetailVideoVolumeDialogBinding;
import com.component.module_base.view.window.FloatWindowManager;
import com.component.module_base.view.window.FloatWindowParams;
import com.lanmerel.tv.framework.MainLooper;
import com.lanmerel.tv.framework.screen.ScreenFit;

/**
 * Shows a non-touchable floating volume bar at the top centre and turns vertical swipe distance
 * into STREAM_MUSIC volume. Each step starts from the bar's progress, which is set from the
 * system volume when the bar is not showing.
 */
public class VolumeHelper {
    public final LayoutDetailVideoVolumeDialogBinding volumeDialogBinding;
    public FloatWindowManager volumeWindow;
    public AudioManager audioManager;
    /**
     * Posted on the main looper 300 ms after each show. The isWindowShow check stops it from
     * closing a window that hide already closed.
     */
    public Runnable hideVolume = new Runnable() {
        @Override
        public void run() {
            if (volumeWindow != null && volumeWindow.isWindowShow()) {
                volumeWindow.close();
            }
        }
    };

    public VolumeHelper(Context context) {
        // A null context throws before anything is inflated or built.
        if (context == null) {
            throw new RuntimeException();
        }
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        volumeDialogBinding = LayoutDetailVideoVolumeDialogBinding.inflate(layoutInflater, null, false);
        volumeDialogBinding.detailVideoDialogImg1.setImageResource(R.drawable.detail_ic_volume_un_mute1);
        volumeDialogBinding.detailVideoDialogImg.setImageResource(R.drawable.detail_ic_volume_un_mute);
        // Not touchable and not draggable. It is 192 x 64 dp, sits 40 dp below the top, and is
        // reused on every show.
        volumeWindow = FloatWindowManager.build(context, new FloatWindowParams(FloatWindowParams.Mode.WRAP_CONTENT_NOT_TOUCHABLE, false, WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL)
                        .setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL)
                        .setWidth(ScreenFit.dp2px_(context, 192.0F))
                        .setHeight(ScreenFit.dp2px_(context, 64.0F))
                        .setY(ScreenFit.dp2px_(context, 40.0F))
                        .setWindowAnimation(R.style.style_dialog_alpha_anim))
                .setDragEnable(false)
                .setView(volumeDialogBinding.getRoot());
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void show(float volumeDiff, float distance, int screenHeight) {
        // The swipe is taken as a fraction of screen height and clamped to ±0.02, then tripled, so
        // one call moves at most 6% of the range. Example: diff 30 on a height of 1920 gives
        // 0.0156, a step of 0.047.
        float fraction = volumeDiff / screenHeight;
        if (fraction > 0.02f) {
            fraction = 0.02f;
        }
        if (fraction < -0.02f) {
            fraction = -0.02f;
        }
        float dy = 3.0f * fraction;
        // While the bar is hidden, progress is re-read from the stream, so volume changes made
        // elsewhere are picked up. While it is showing, the earlier progress is kept, and it holds
        // finer steps than the integer stream index. Example: with a bar max of 100, a stream max
        // of 15 and volume 7, progress is (int) 46.67 = 46.
        if (!volumeWindow.isWindowShow()) {
            volumeDialogBinding.detailVideoDialogProgressbar.setProgress((int) (volumeDialogBinding.detailVideoDialogProgressbar.getMax() * getMusicVolume() / getMusicMaxVolume()));
        }
        // dy is now the target as a fraction of the bar. Example: 46/100 plus a step of 0.047
        // gives 0.507.
        dy += (volumeDialogBinding.detailVideoDialogProgressbar.getProgress() * 1.0f / volumeDialogBinding.detailVideoDialogProgressbar.getMax());
        // Example: 100 * 0.507 gives progress 50. ProgressBar clamps the value into 0..max.
        volumeDialogBinding.detailVideoDialogProgressbar.setProgress((int) (volumeDialogBinding.detailVideoDialogProgressbar.getMax() * dy));
        // Truncated to an index. Example: 0.507 * 15 = 7.6, which gives volume 7.
        setMusicVolume((int) (dy * getMusicMaxVolume()));
        volumeWindow.show();
        // Removing before posting restarts the 300 ms delay, so the bar stays up while steps keep
        // coming.
        MainLooper.removeCallbacks_(hideVolume);
        MainLooper.postDelayed_(hideVolume, 300);
    }

    /**
     * Also drops any pending hideVolume, so it does not run later.
     */
    public void hide() {
        volumeWindow.close();
        MainLooper.removeCallbacks_(hideVolume);
    }

    public final float getMusicVolume() {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public final float getMusicMaxVolume() {
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Flags 0 keep the system volume panel from showing, so only this bar shows the change.
     */
    public final void setMusicVolume(int volume) {
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }
}
