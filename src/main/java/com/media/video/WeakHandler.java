package com.media.video;

import android.os.Looper;

/**
 * BaseVideoPlayer2's progress handler: the framework's WeakHandler (the queue reaches the posted
 * runnables only weakly, so a dropped player takes its pending progress task with it), bound to
 * the main looper where the player's views live.
 */
public class WeakHandler extends com.lanmerel.tv.framework.WeakHandler {

    public WeakHandler() {
        super(Looper.getMainLooper());
    }
}
