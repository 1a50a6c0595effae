/*
 * Reads and sets the music stream's volume and watches the system's volume-changed broadcast.
 * registerVolumeReceiver registers an inner receiver on the given context. For each broadcast
 * about the music stream, the receiver reads the current volume and passes it to the listener from
 * setOnVolumeChangeListener. The registered flag makes repeated register or unregister calls do
 * nothing, so both can be tied to lifecycle callbacks. Unregistering should happen on the same
 * context before that context is destroyed.
 */
package com.component.module_base.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * Tells its listener the music stream's volume whenever the system volume changes.
 */
public class VolumeChangeObserver {

    /**
     * The action and extra names are written out as strings; the extra says which stream changed.
     */
    public static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    public static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";

    public interface OnVolumeChangeListener {
        void onVolumeChange(int volume);
    }

    public final Context context;
    public final AudioManager audioManager;
    public OnVolumeChangeListener onVolumeChangeListener;
    public VolumeBroadcastReceiver volumeBroadcastReceiver;
    public boolean registered;

    public VolumeChangeObserver(Context context) {
        this.context = context;
        this.audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public int getCurrentVolume() {
        // Returns -1 when there is no AudioManager; the receiver skips negative values.
        return audioManager != null ? audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) : -1;
    }

    public int getMaxVolume() {
        return audioManager != null ? audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) : 15;
    }

    /**
     * Sets the music stream's volume (clamped to 0..max), showing no system UI.
     */
    public void setCurrentVolume(int volume) {
        if (audioManager == null) {
            return;
        }
        // Out-of-range input is clamped: with a max of 15, 20 sets 15 and -3 sets 0.
        int value = Math.max(0, Math.min(volume, getMaxVolume()));
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, value, 0);
    }

    public void setOnVolumeChangeListener(OnVolumeChangeListener listener) {
        this.onVolumeChangeListener = listener;
    }

    public void registerVolumeReceiver() {
        if (registered) {
            return;
        }
        volumeBroadcastReceiver = new VolumeBroadcastReceiver();
        context.registerReceiver(volumeBroadcastReceiver, new IntentFilter(VOLUME_CHANGED_ACTION));
        registered = true;
    }

    public void unregisterVolumeReceiver() {
        if (!registered) {
            return;
        }
        try {
            context.unregisterReceiver(volumeBroadcastReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // Cleared even when the receiver was already gone, so a later register starts fresh.
        registered = false;
    }

    public class VolumeBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (VOLUME_CHANGED_ACTION.equals(intent.getAction())
                    && intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1) == AudioManager.STREAM_MUSIC
                    && onVolumeChangeListener != null) {
                int volume = getCurrentVolume();
                if (volume >= 0) {
                    onVolumeChangeListener.onVolumeChange(volume);
                }
            }
        }
    }
}
