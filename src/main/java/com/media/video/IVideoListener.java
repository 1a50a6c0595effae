/*
 * Event contract that a player uses to report its lifecycle to listeners registered through
 * IVideoPlayer.subscribe and removed through unSubscribe. It covers view creation and attachment,
 * start, prepare, play, pause, resume, stop and completion, seeking, buffering, progress and
 * errors. It also covers ad events, quality, language and speed changes, screen mode changes,
 * video size, logo position, frame capture and generic info and charge results. Every callback
 * receives the player that raised it, so one listener can serve several players. Most methods are
 * annotated @UiThread. Two of them, onVideoViewCreated and onShownStatusChanged, carry no
 * annotation, so their thread is not stated here. IVideoPlayer declares notify methods, such as
 * notifyError and notifyBufferStart, whose names match several of these events.
 */
package com.media.video;

import android.graphics.Bitmap;

import androidx.annotation.UiThread;

import com.media.inner.IVideoView;

/**
 * 播放器事件监听接口
 */
public interface IVideoListener {

    void onVideoViewCreated(IVideoPlayer player, IVideoView videoView);

    @UiThread
    void onVideoAttachedToWindow(IVideoPlayer player);

    @UiThread
    void onVideoDetachedFromWindow(IVideoPlayer player);

    @UiThread
    void onVideoWindowVisibilityChanged(IVideoPlayer player, int visibility);

    @UiThread
    void onStart(IVideoPlayer player);

    @UiThread
    void onPrepared(IVideoPlayer player);

    @UiThread
    void onError(IVideoPlayer player, int what, int arg1, String onErrorMsg);

    @UiThread
    void onCompleted(IVideoPlayer player);

    @UiThread
    void onStop(IVideoPlayer player);

    @UiThread
    void onPlay(IVideoPlayer player);

    /**
     * userActive separates a pause the user asked for from one raised by other means.
     * Implementations receive it as is.
     */
    @UiThread
    void onPause(IVideoPlayer player, boolean userActive);

    @UiThread
    void onResume(IVideoPlayer player, boolean userActive);

    @UiThread
    void onSeeking(IVideoPlayer player);

    @UiThread
    void onSeekComplete(IVideoPlayer player);

    @UiThread
    void onBufferingStart(IVideoPlayer player);

    @UiThread
    void onBufferingFinish(IVideoPlayer player);

    /**
     * Position and duration arrive together as longs, so a listener can compute progress without
     * querying the player.
     */
    @UiThread
    void onProgress(IVideoPlayer player, long position, long duration);

    @UiThread
    void onAdStart(IVideoPlayer player, String payload);

    @UiThread
    void onAdFinish(IVideoPlayer player, String payload);

    @UiThread
    void onAdCountUpdate(IVideoPlayer player, String payload);

    @UiThread
    void onAdPlay(IVideoPlayer player, String payload);

    @UiThread
    void onAdSkip(IVideoPlayer player, String counttime);

    @UiThread
    void onAdClick(IVideoPlayer player, String payload);

    @UiThread
    void onDefinitionQualityChanged(IVideoPlayer player, String definition);

    /**
     * Raised before the screen change. onScreenChange reports the resulting mode.
     */
    @UiThread
    void onPreScreenChange(IVideoPlayer player, boolean isEnterFullScreen);

    @UiThread
    void onScreenChange(IVideoPlayer player, boolean isFullScreen);

    @UiThread
    void onVideoSizeChanged(IVideoPlayer player, int width, int height);

    @UiThread
    void onPlaySpeedChanged(IVideoPlayer player, String playSpeed);

    void onShownStatusChanged(IVideoPlayer player, boolean isShown);

    @UiThread
    void onLogoPosition(IVideoPlayer player, int x, int y, int width, int height, boolean show);

    @UiThread
    void onPlayExtraInfo(IVideoPlayer player, String playExtra);

    @UiThread
    void onNetVideoInfo(IVideoPlayer player, String netVodInfo);

    @UiThread
    void onLanguageChanged(IVideoPlayer player, String language);

    @UiThread
    void onFrameCaptured(IVideoPlayer player, Bitmap frame);

    @UiThread
    void onInfo(IVideoPlayer player, int what, int arg1, String msg);

    @UiThread
    void onCharge(IVideoPlayer player, String url, boolean success);
}
