/*
 * Declares the view-level control surface that mirrors IMediaPlayer: it selects an engine by
 * PlayerType or by string, sets a scale mode and pause and seek permissions, takes a path plus
 * request headers, and offers the same lifecycle calls, queries and listener setters using
 * IMediaPlayer's listener types. Beyond IMediaPlayer it also accepts OnPlayListener and
 * OnSurfaceCallbackListener, attaches a render by type name, captures frames and returns its
 * Android View through getView().
 */
package com.media.inner;

import android.view.View;

import java.util.Map;

public interface IVideoView {

    /**
     * Engine choice, also settable as text through the string overload of setPlayerType.
     */
    public enum PlayerType {
        NULL,
        SYSTEM,
        MTKPLAYER,
    }

    public enum ScaleType {
        ORIGIN,
        FITXY,
        T_16_9,
        T_4_3,
    }

    public void setCanPause(boolean value);

    public void setCanSeekBackward(boolean value);

    public void setCanSeekForward(boolean value);

    /**
     * Takes a path string with headers, whereas IMediaPlayer takes a Context and Uri for the same
     * purpose.
     */
    public void setVideoPath(String path, Map<String, String> headers);

    public void setPlayerType(String type);

    public void setPlayerType(PlayerType type);

    public void setScaleType(ScaleType scaleType);

    public void setShouldRequestAudioFocus(boolean focus);

    public boolean shouldRequestAudioFocus();

    public void start();

    public void stopPlayback();

    public void pause(boolean self);

    public void seekTo(long position);

    public void release();

    public boolean canPause();

    public boolean canSeekBackward();

    public boolean canSeekForward();

    public boolean isPlaying();

    public boolean isPlayingState();

    public int getBufferPercentage();

    /**
     * Returns the state as a plain int; IMediaPlayer's STATE_ constants are the state codes this
     * package declares.
     */
    public int getState();

    public long getCurrentPosition();

    public long getDuration();

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener);

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener);

    public void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener listener);

    public void setOnSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener listener);

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener);

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener);

    public void setOnPlayListener(IMediaPlayer.OnPlayListener listener);

    /**
     * Paired with captureFrame(), whose result arrives as a Bitmap through this listener rather
     * than as a return value.
     */
    public void setOnFrameCapturedListener(IMediaPlayer.OnFrameCapturedListener listener);

    public void setOnSurfaceCallbackListener(IMediaPlayer.OnSurfaceCallbackListener listener);

    public void setOnLogoPositionListener(IMediaPlayer.OnLogoPositionListener listener);

    public void setOnChargeListener(IMediaPlayer.OnChargeListener listener);

    public void setOnVideoSizeChangedListener(IMediaPlayer.OnVideoSizeChangedListener listener);

    public void setOnNetVideoInfoListener(IMediaPlayer.OnNetVideoInfoListener listener);

    public void attachRender(String renderType);

    public void detachRender();

    public void update();

    public View getView();

    public void action(String type, String command);

    public String actionValue(String type, String command);

    public void clickAd(String data);

    public void skipAd(String data);

    public void switchLanguage(String language);

    public void switchDefinition(String definition);

    public void switchPlaySpeed(double speed);

    public void setOnAdListener(IMediaPlayer.OnAdListener listener);

    public void setOnDefinitionQualityChangedListener(IMediaPlayer.OnDefinitionQualityChangedListener listener);

    public void setOnPlaySpeedChangedListener(IMediaPlayer.OnPlaySpeedChangedListener listener);

    public void setOnLanguageChangedListener(IMediaPlayer.OnLanguageChangedListener listener);

    public void setOnPlayExtraInfoListener(IMediaPlayer.OnPlayExtraInfoListener listener);

    public void captureFrame();

    public boolean isRenderAvaiable();
}
