/*
 * Detects when a live broadcast has passed its end time and replaces playback with an end-of-live
 * panel showing that time. setLiveEndTime arms the check, and a value of 0 leaves it off. Each
 * onPlay records the elapsed real time and fetches the server time asynchronously, and each
 * progress callback compares the estimated current server time with the end time. Once the end
 * time is past, the player is stopped and this child is shown.
 */
package com.component.component_detail.live.player.controller;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.component.component_detail.databinding.LayoutDetailLiveChildControllerFinishBinding;
import com.component.component_home_export.HomeServiceManager;
import com.component.module_base.utils.DateUtils;
import com.media.ui.mediacontrol.BaseMediaControllerChild;
import com.media.ui.mediacontrol.IMediaController;
import com.media.video.IVideoPlayer;

import lanmerel.tv.cache.CacheHelper;

/**
 * 直播结束
 */
public class LiveFinishChildController extends BaseMediaControllerChild {

    public final LayoutDetailLiveChildControllerFinishBinding finishBinding;
    /**
     * End time in milliseconds: it is compared with a millisecond clock in onProgress and
     * formatted as millis in onShow.
     */
    public long liveEndTime;
    public long lastLocalTime;
    /**
     * Server time from the last fetch; until a reply arrives it keeps its previous value, which is
     * 0 before the first reply.
     */
    public long serverTimeMillis;

    public LiveFinishChildController(@NonNull Context context) {
        super(context);
        finishBinding = LayoutDetailLiveChildControllerFinishBinding.inflate(LayoutInflater.from(context), null, false);
        addView(finishBinding.getRoot());
    }

    @Override
    public boolean isAutoHide() {
        return false;
    }

    @Override
    public boolean canFocus() {
        return false;
    }

    @Override
    public int getFixWidth() {
        return -1;
    }

    @Override
    public int getFixHeight() {
        return -1;
    }

    @Override
    public boolean showMask() {
        return false;
    }

    @Override
    public void onShow(IMediaController mediaController) {
        super.onShow(mediaController);

        // Stops playback whenever this panel is shown.
        mediaController.getPlayer().stop();
        String lang = CacheHelper.getDisk().getAsString("LANG");
        // "zh_TW" gets the Chinese date pattern, and every other language gets the English form
        // from millis2EnString.
        finishBinding.finishTimeTxt.setText(TextUtils.equals(lang, "zh_TW") ? DateUtils.millis2String(liveEndTime, "yyyy年MM月dd日 HH:mm") : DateUtils.millis2EnString(liveEndTime, true));
    }

    @Override
    public void onHide(IMediaController mediaController) {
        super.onHide(mediaController);
    }

    @Override
    public void onPlay(IVideoPlayer player) {
        super.onPlay(player);

        if (liveEndTime != 0) {
            // The mark is taken before the request is sent, so the time elapsed since it also
            // covers the request's round trip.
            lastLocalTime = SystemClock.elapsedRealtime();
            HomeServiceManager.getHomeService().fetchServerTime(serverTime -> this.serverTimeMillis = serverTime);
        }
    }

    @Override
    public void onProgress(IVideoPlayer player, long elapseTime, long duration) {
        super.onProgress(player, elapseTime, duration);

        // The isShowing check keeps later progress ticks from stopping the player and showing the
        // panel again once it is already up.
        if (liveEndTime != 0
                && !mediaController.isShowing(this)
                && (serverTimeMillis + (SystemClock.elapsedRealtime() - lastLocalTime)) > liveEndTime) {
            player.stop();
            mediaController.show(LiveFinishChildController.this);
        }
    }

    public void setLiveEndTime(long liveEndTime) {
        this.liveEndTime = liveEndTime;
    }
}
