/*
 * Builds a BaseVideoPlayer2 subclass that registers itself as its own IVideoListener. Each
 * constructor first completes the BaseVideoPlayer2 setup and then calls init, which hands this
 * object to the inherited subscribe. Every callback body is empty, so events reach subclass
 * overrides and are otherwise ignored. The first argument of each callback is the IVideoPlayer
 * that raised it.
 */
package com.media.ui.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.media.inner.IVideoView;
import com.media.video.IVideoListener;
import com.media.video.IVideoPlayer;
import com.media.video.base.BaseVideoPlayer2;

/**
 * Implements IVideoListener directly, so the listener passed to subscribe is this same object
 * rather than a separate adapter.
 */
public class BasePlayer2 extends BaseVideoPlayer2 implements IVideoListener {

    /**
     * Every constructor follows the order super then init. A constructor added without init would
     * not make the subscribe call the others make.
     */
    public BasePlayer2(@NonNull Context context) {
        super(context);
        init();
    }

    public BasePlayer2(@NonNull Context context, String type) {
        super(context, type);
        init();
    }

    public BasePlayer2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BasePlayer2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    /**
     * Runs before any subclass constructor body or field initializer. If subscribe delivered a
     * callback at once, a subclass override would see its fields still unset.
     */
    private void init() {
        subscribe(this);
    }


    /**
     * Logo, extra play info, network info, frame capture and definition callbacks are discarded
     * unless a subclass overrides them.
     */
    @Override
    public void onLogoPosition(IVideoPlayer iVideoPlayer, int x, int y, int width, int height, boolean show) {

    }

    @Override
    public void onPlayExtraInfo(IVideoPlayer iVideoPlayer, String playExtra) {

    }

    @Override
    public void onNetVideoInfo(IVideoPlayer iVideoPlayer, String netVodInfo) {

    }

    @Override
    public void onFrameCaptured(IVideoPlayer iVideoPlayer, Bitmap bitmap) {

    }

    @Override
    public void onDefinitionQualityChanged(IVideoPlayer iVideoPlayer, String definition) {

    }

    /**
     * Playback lifecycle callbacks, from preparation through completion. The userActive flag on
     * pause and resume is passed as received and not read here.
     */
    @Override
    public void onPrepared(IVideoPlayer iVideoPlayer) {

    }

    @Override
    public void onPlay(IVideoPlayer iVideoPlayer) {

    }

    @Override
    public void onPause(IVideoPlayer iVideoPlayer, boolean userActive) {

    }

    @Override
    public void onStart(IVideoPlayer iVideoPlayer) {

    }

    @Override
    public void onResume(IVideoPlayer iVideoPlayer, boolean userActive) {

    }

    @Override
    public void onStop(IVideoPlayer iVideoPlayer) {

    }

    @Override
    public void onSeeking(IVideoPlayer iVideoPlayer) {

    }

    @Override
    public void onSeekComplete(IVideoPlayer iVideoPlayer) {

    }

    /**
     * Position and duration are received as longs; this class neither validates nor keeps them.
     */
    @Override
    public void onProgress(IVideoPlayer iVideoPlayer, long position, long duration) {

    }

    @Override
    public void onCompleted(IVideoPlayer iVideoPlayer) {

    }

    /**
     * Error and info codes and messages arrive unchanged from the player, and with empty bodies
     * they trigger no handling.
     */
    @Override
    public void onError(IVideoPlayer iVideoPlayer, int what, int arg1, String onErrorMsg) {

    }

    @Override
    public void onInfo(IVideoPlayer iVideoPlayer, int what, int arg1, String msg) {

    }

    /**
     * Window and view callbacks report visibility, view creation, video size, attach and detach,
     * shown state and full-screen changes.
     */
    @Override
    public void onVideoWindowVisibilityChanged(IVideoPlayer iVideoPlayer, int visibility) {

    }

    @Override
    public void onVideoViewCreated(IVideoPlayer iVideoPlayer, IVideoView iVideoView) {

    }

    @Override
    public void onVideoSizeChanged(IVideoPlayer iVideoPlayer, int width, int height) {

    }

    @Override
    public void onVideoDetachedFromWindow(IVideoPlayer iVideoPlayer) {

    }

    @Override
    public void onVideoAttachedToWindow(IVideoPlayer iVideoPlayer) {

    }

    @Override
    public void onShownStatusChanged(IVideoPlayer iVideoPlayer, boolean isShown) {

    }

    @Override
    public void onScreenChange(IVideoPlayer iVideoPlayer, boolean isFullScreen) {

    }

    @Override
    public void onPreScreenChange(IVideoPlayer iVideoPlayer, boolean isEnterFullScreen) {

    }

    @Override
    public void onCharge(IVideoPlayer iVideoPlayer, String url, boolean success) {

    }

    @Override
    public void onPlaySpeedChanged(IVideoPlayer iVideoPlayer, String playSpeed) {

    }

    @Override
    public void onLanguageChanged(IVideoPlayer iVideoPlayer, String language) {

    }

    @Override
    public void onBufferingStart(IVideoPlayer iVideoPlayer) {

    }

    @Override
    public void onBufferingFinish(IVideoPlayer iVideoPlayer) {

    }

    /**
     * Ad callbacks receive unparsed strings, including the count string given to onAdSkip.
     */
    @Override
    public void onAdPlay(IVideoPlayer iVideoPlayer, String payload) {

    }

    @Override
    public void onAdStart(IVideoPlayer iVideoPlayer, String payload) {

    }

    @Override
    public void onAdCountUpdate(IVideoPlayer iVideoPlayer, String payload) {

    }

    @Override
    public void onAdClick(IVideoPlayer iVideoPlayer, String payload) {

    }

    @Override
    public void onAdSkip(IVideoPlayer iVideoPlayer, String counttime) {

    }

    @Override
    public void onAdFinish(IVideoPlayer iVideoPlayer, String payload) {

    }
}
