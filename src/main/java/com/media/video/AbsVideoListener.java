/*
 * Adapter for IVideoListener that implements every callback with an empty body. Because the class
 * is abstract, a caller must subclass it and override only the events it needs. Such a subclass
 * can be passed to IVideoPlayer.subscribe and removed with unSubscribe. None of the methods here
 * changes state or reads its arguments, so calling super in an override has no effect. The adapter
 * does not add the @UiThread annotations that the interface places on most callbacks, so a
 * maintainer must check the interface to see the threading contract. BaseMediaControllerChild does
 * not extend this class: it implements IVideoListener directly with its own empty bodies, so new
 * interface methods need defaults in both places.
 */
package com.media.video;

import android.graphics.Bitmap;

import com.media.inner.IVideoView;

/**
 * 播放器事件监听接口
 */
public abstract class AbsVideoListener implements IVideoListener {

    @Override
    public void onVideoViewCreated(IVideoPlayer player, IVideoView videoView) {

    }

    @Override
    public void onVideoAttachedToWindow(IVideoPlayer player) {

    }

    @Override
    public void onVideoDetachedFromWindow(IVideoPlayer player) {

    }

    @Override
    public void onVideoWindowVisibilityChanged(IVideoPlayer player, int visibility) {

    }

    @Override
    public void onStart(IVideoPlayer player) {

    }

    @Override
    public void onPrepared(IVideoPlayer player) {

    }

    /**
     * The what and arg1 codes pass through untouched, so their meaning is set by whoever calls the
     * notifier.
     */
    @Override
    public void onError(IVideoPlayer player, int what, int arg1, String onErrorMsg) {

    }

    @Override
    public void onCompleted(IVideoPlayer player) {

    }

    @Override
    public void onStop(IVideoPlayer player) {

    }

    @Override
    public void onPlay(IVideoPlayer player) {

    }

    @Override
    public void onPause(IVideoPlayer player, boolean userActive) {

    }

    @Override
    public void onResume(IVideoPlayer player, boolean userActive) {

    }

    @Override
    public void onSeeking(IVideoPlayer player) {

    }

    @Override
    public void onSeekComplete(IVideoPlayer player) {

    }

    @Override
    public void onBufferingStart(IVideoPlayer player) {

    }

    @Override
    public void onBufferingFinish(IVideoPlayer player) {

    }

    /**
     * Receives the current position and total duration as longs. Nothing is done with them here.
     */
    @Override
    public void onProgress(IVideoPlayer player, long position, long duration) {

    }

    @Override
    public void onAdStart(IVideoPlayer player, String payload) {

    }

    @Override
    public void onAdFinish(IVideoPlayer player, String payload) {

    }

    @Override
    public void onAdCountUpdate(IVideoPlayer player, String payload) {

    }

    @Override
    public void onAdPlay(IVideoPlayer player, String payload) {

    }

    /**
     * Unlike the other ad callbacks, the string argument is named counttime rather than payload.
     */
    @Override
    public void onAdSkip(IVideoPlayer player, String counttime) {

    }

    @Override
    public void onAdClick(IVideoPlayer player, String payload) {

    }

    @Override
    public void onDefinitionQualityChanged(IVideoPlayer player, String definition) {

    }

    @Override
    public void onPreScreenChange(IVideoPlayer player, boolean isEnterFullScreen) {

    }

    @Override
    public void onScreenChange(IVideoPlayer player, boolean isFullScreen) {

    }

    @Override
    public void onVideoSizeChanged(IVideoPlayer player, int width, int height) {

    }

    @Override
    public void onPlaySpeedChanged(IVideoPlayer player, String playSpeed) {

    }

    @Override
    public void onShownStatusChanged(IVideoPlayer player, boolean isShown) {

    }

    @Override
    public void onLogoPosition(IVideoPlayer player, int x, int y, int width, int height, boolean show) {

    }

    @Override
    public void onPlayExtraInfo(IVideoPlayer player, String playExtra) {

    }

    @Override
    public void onNetVideoInfo(IVideoPlayer player, String netVodInfo) {

    }

    @Override
    public void onLanguageChanged(IVideoPlayer player, String language) {

    }

    @Override
    public void onFrameCaptured(IVideoPlayer player, Bitmap frame) {

    }

    @Override
    public void onInfo(IVideoPlayer player, int what, int arg1, String msg) {

    }

    /**
     * The last empty default. Any method added to IVideoListener needs a matching body here, or
     * subclasses stop compiling.
     */
    @Override
    public void onCharge(IVideoPlayer player, String url, boolean success) {

    }

}
