/*
 * Changes the activity window's brightness from a vertical drag and shows a brightness bar in a
 * small floating window at the top centre. Each show call adds a step scaled to the screen height,
 * updates the progress bar, writes the clamped value into the window attributes and restarts a 300
 * ms timer that closes the window. The context has to be an Activity, because both brightness
 * methods cast it to one.
 */
package com.component.component_detail.vod.player.helper;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import com.component.component_detail.R;
import com.component.component_detail.databinding.LayoutDetailVideoVolumeDialogBinding;
import com.component.module_base.view.window.FloatWindowManager;
import com.component.module_base.view.window.FloatWindowParams;
import com.lanmerel.tv.framework.MainLooper;
import com.lanmerel.tv.framework.screen.ScreenFit;

public class LightHelper {
    public Context context;

    public final LayoutDetailVideoVolumeDialogBinding volumeDialogBinding;
    public FloatWindowManager lightWindow;

    /**
     * Closes the window only if it is still open, so a late post is harmless.
     */
    public Runnable hideLight = new Runnable() {
        @Override
        public void run() {
            if (lightWindow != null && lightWindow.isWindowShow()) {
                lightWindow.close();
            }
        }
    };

    public LightHelper(Context ctx) {
        if (ctx == null) throw new RuntimeException();
        this.context = ctx;
        // Reuses the volume dialog layout, swapping its two icons for sun images.
        volumeDialogBinding = LayoutDetailVideoVolumeDialogBinding.inflate(LayoutInflater.from(ctx), null, false);
        volumeDialogBinding.detailVideoDialogImg1.setImageResource(R.drawable.detail_ic_low_sun);
        volumeDialogBinding.detailVideoDialogImg.setImageResource(R.drawable.detail_ic_high_sun);
        // A 192x64 dp floating panel, 40 dp below the top, that takes no touches and cannot be
        // dragged.
        lightWindow = FloatWindowManager.build(context, new FloatWindowParams(FloatWindowParams.Mode.WRAP_CONTENT_NOT_TOUCHABLE, false, WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL).setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP)
                .setWidth(ScreenFit.dp2px_(ctx, 192)).setHeight(ScreenFit.dp2px_(ctx, 64))
                .setY(ScreenFit.dp2px_(ctx, 40)).setWindowAnimation(R.style.style_dialog_alpha_anim)).setDragEnable(false).setView(volumeDialogBinding.getRoot());
    }

    public void show(float delta, float distance, int screenHeight) {
        // Example: brightness 0.4, delta 200 px on a 2000 px screen gives 0.4 + 0.1 x 1.5 = 0.55,
        // i.e. 55 on a bar whose max is 100.
        float target = getWindowBrightness() + (delta / screenHeight) * 1.5f;
        volumeDialogBinding.detailVideoDialogProgressbar.setProgress((int) (target * volumeDialogBinding.detailVideoDialogProgressbar.getMax()));

        // Same sum again: getWindowBrightness still returns the old value because nothing has been
        // written yet.
        setWindowBrightness(getWindowBrightness() + (delta / screenHeight) * 1.5f);

        lightWindow.show();
        // Removing before re-posting means the window closes 300 ms after the last call, not the
        // first.
        MainLooper.removeCallbacks_(hideLight);
        MainLooper.postDelayed_(hideLight, 300L);
    }

    public void hide() {
        // Closes at once and cancels the pending timed close.
        lightWindow.close();
        MainLooper.removeCallbacks_(hideLight);
    }

    public final float getWindowBrightness() {
        Activity ctx = (Activity) this.context;
        if (ctx == null) {
            return 0f;
        }
        float brightness = ctx.getWindow().getAttributes().screenBrightness;
        // A window value of zero or below (the platform default is negative, meaning no override)
        // falls back to the system setting, scaled from 0-255 to 0-1; 128 gives about 0.50.
        if (brightness <= 0) {
            brightness = Settings.System.getInt(ctx.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0) / 255f;
        }
        return brightness;
    }

    public final void setWindowBrightness(float brightness) {
        Activity ctx = (Activity) this.context;
        if (ctx == null) {
            return;
        }
        Window window = ctx.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Clamps to 0.001-1; a floor above zero keeps the next getWindowBrightness on the window
        // value instead of the system-setting fallback.
        if (brightness <= 0) {
            params.screenBrightness = 0.001f;
        } else if (brightness >= 1f) {
            params.screenBrightness = 1f;
        } else {
            params.screenBrightness = brightness;
        }
        window.setAttributes(params);
    }
}
