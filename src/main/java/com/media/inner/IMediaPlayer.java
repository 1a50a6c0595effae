/*
 * Declares the playback contract that player engines implement and view code drives: data-source
 * setters, a prepare, start, pause, stop, seek and release lifecycle, surface and render
 * attachment, and string commands for ads, language, definition and speed. Asynchronous events
 * come back through the nested listener interfaces, most of which have a matching setOn...Listener
 * method here. The STATE_ constants describe the lifecycle an implementation tracks. The
 * MEDIA_INFO_ and MEDIA_ERROR_ codes are the what values passed to OnInfoListener and
 * OnErrorListener. With IjkPlayer the working order is a setDataSource call, then prepare or
 * prepareAsync, then start once OnPreparedListener fires.
 */
package com.media.inner;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

import com.media.video.base.render.IRender;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Map;

public interface IMediaPlayer {

    /**
     * Fired once preparation ends; IjkPlayer sets STATE_PREPARED before calling it, so a start()
     * made from inside this callback passes its state check and takes effect.
     */
    public interface OnPreparedListener {
        /**
         * Called when the media file is ready for playback.
         */
        void onPrepared(IMediaPlayer mp);
    }

    /**
     * IjkPlayer records STATE_PLAYBACK_COMPLETED before this fires, a state in which start(),
     * seekTo() and stop() are still accepted.
     */
    public interface OnCompletionListener {
        /**
         * Called when the end of a media source has been reached during playback.
         */
        void onCompletion(IMediaPlayer mp);
    }

    /**
     * In IjkPlayer, percent is passed on exactly as the engine's own buffering callback reports
     * it.
     */
    public interface OnBufferingUpdateListener {
        /**
         * Called to update the buffering status of a media stream.
         */
        void onBufferingUpdate(IMediaPlayer mp, int percent);
    }

    public interface OnSeekCompleteListener {
        /**
         * Called to indicate the completion of a seek operation.
         */
        void onSeekComplete(IMediaPlayer mp);
    }

    /**
     * IjkPlayer reads width and height back from the engine's getters rather than using its
     * callback arguments, while sar_num and sar_den are passed on as received.
     */
    public interface OnVideoSizeChangedListener {
        /**
         * Called to indicate the video size.
         */
        void onVideoSizeChanged(IMediaPlayer mp, int width, int height,
                                int sar_num, int sar_den);
    }

    /**
     * what is meant to be one of the MEDIA_ERROR_ codes below; IjkPlayer always reports
     * MEDIA_ERROR_UNKNOWN with extra 0, whatever the engine reported.
     */
    public interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    /**
     * what is meant to be one of the MEDIA_INFO_ codes below; IjkPlayer forwards only
     * MEDIA_INFO_BUFFERING_START and MEDIA_INFO_BUFFERING_END, each with extra 0.
     */
    public interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }

    public interface OnPlayListener {
        void onPlay(IMediaPlayer mp);
    }

    public interface OnFrameCapturedListener {
        void onFrameCaptured(Bitmap bitmap);
    }

    /**
     * Has no setter in this interface; IVideoView is where it is installed.
     */
    public interface OnSurfaceCallbackListener {
        public void onSurfaceCreated();

        public void onSurfaceChanged(int width, int height);

        public void onSurfaceDestroyed();
    }

    public interface OnChargeListener {
        void onCharge(String mp, boolean enable);
    }

    public interface OnLogoPositionListener {
        void onLogoPosition(int left, int top, int right, int bottom, boolean preVipLogo);
    }

    public interface OnNetVideoInfoListener {
        void onNetVideoInfo(String info);
    }

    /**
     * Each ad callback carries its details as a single string, whose layout this interface does
     * not fix.
     */
    public interface OnAdListener {
        void onAdStart(IMediaPlayer mp, String info);

        void onAdPlay(IMediaPlayer mp, String info);

        void onAdFinish(IMediaPlayer mp, String info);

        void onAdClick(IMediaPlayer mp, String info);

        void onAdSkip(IMediaPlayer mp, String info);

        void onAdCountUpdate(IMediaPlayer mp, String info);
    }

    public interface OnDefinitionQualityChangedListener {
        void onDefinitionQualityChanged(String info);
    }

    public interface OnPlaySpeedChangedListener {
        void onPlaySpeedChanged(String info);
    }

    public interface OnLanguageChangedListener {
        void onLanguageChanged(String info);
    }

    public interface OnPlayExtraInfoListener {
        void onPlayExtraInfo(String info);
    }

    /**
     * The negative values mark the released and failed conditions, the others run from idle
     * through preparation and playback to completion; an int field left at its default starts at
     * 0, which is STATE_IDLE.
     */
    public final static int STATE_END = -2;
    public final static int STATE_ERROR = -1;
    public final static int STATE_IDLE = 0;
    public final static int STATE_PREPARING = 1;
    public final static int STATE_PREPARED = 2;
    public final static int STATE_PLAYING = 3;
    public final static int STATE_PAUSED = 4;
    public final static int STATE_STOPPED = 5;
    public final static int STATE_PLAYBACK_COMPLETED = 6;

    // 相关事件定义 aligned with android
    public static final int MEDIA_INFO_UNKNOWN = 1;
    public static final int MEDIA_INFO_STARTED_AS_NEXT = 2;
    public static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    public static final int MEDIA_INFO_VIDEO_TRACK_LAGGING = 700;
    public static final int MEDIA_INFO_BUFFERING_START = 701;
    public static final int MEDIA_INFO_BUFFERING_END = 702;
    public static final int MEDIA_INFO_NETWORK_BANDWIDTH = 703;
    public static final int MEDIA_INFO_BAD_INTERLEAVING = 800;
    public static final int MEDIA_INFO_NOT_SEEKABLE = 801;
    public static final int MEDIA_INFO_METADATA_UPDATE = 802;
    public static final int MEDIA_INFO_TIMED_TEXT_ERROR = 900;
    public static final int MEDIA_INFO_UNSUPPORTED_SUBTITLE = 901;
    public static final int MEDIA_INFO_SUBTITLE_TIMED_OUT = 902;

    public static final int MEDIA_INFO_VIDEO_ROTATION_CHANGED = 10001;
    public static final int MEDIA_INFO_AUDIO_RENDERING_START = 10002;

    // 错误事件定义 aligned with android
    public static final int MEDIA_ERROR_UNKNOWN = 1;
    public static final int MEDIA_ERROR_SERVER_DIED = 100;
    public static final int MEDIA_ERROR_IO = -1004;
    public static final int MEDIA_ERROR_MALFORMED = -1007;
    public static final int MEDIA_ERROR_UNSUPPORTED = -1010;
    public static final int MEDIA_ERROR_TIMED_OUT = -110;

    /**
     * IjkPlayer funnels the Uri and String overloads into the three-argument one, which only
     * stores the source; nothing opens until prepare or prepareAsync, and the FileDescriptor
     * overload throws IllegalArgumentException there.
     */
    public void setDataSource(Context context, Uri uri)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    public void setDataSource(Context context, Uri uri, Map<String, String> headers)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    public void setDataSource(FileDescriptor fd)
            throws IOException, IllegalArgumentException, IllegalStateException;

    public void setDataSource(String path)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    /**
     * In IjkPlayer both prepare variants only start asynchronous preparation and return at once,
     * so readiness is known only from OnPreparedListener, not from prepare() returning.
     */
    public void prepare() throws IOException, IllegalStateException;

    public void prepareAsync() throws IllegalStateException;

    /**
     * IjkPlayer ignores start() unless the state is prepared, paused or completed, so a call made
     * while still preparing is dropped, not queued.
     */
    public void start() throws IllegalStateException;

    public void stop() throws IllegalStateException;

    public void pause() throws IllegalStateException;

    public void setScreenOnWhilePlaying(boolean screenOn);

    public MediaPlayer.TrackInfo[] getTrackInfo();

    public void setVolume(float leftVolume, float rightVolume);

    /**
     * Position in milliseconds; IjkPlayer drops the request outside the prepared, playing, paused
     * and completed states and reports a finished seek through OnSeekCompleteListener.
     */
    public void seekTo(long msec) throws IllegalStateException;

    public long getCurrentPosition();

    public long getDuration();

    public void release();

    public void reset();

    public void setAudioStreamType(int streamType);

    public void setLooping(boolean looping);

    public boolean isPlaying();

    public boolean isLooping();

    /**
     * IjkPlayer returns true from setDisplay and setSurface even when the engine throws, so the
     * result is not a success flag; its SurfaceView and TextureView forms always return false.
     */
    public boolean setDisplay(SurfaceHolder sh);

    public boolean setSurface(Surface surface);

    public boolean setVideoSurfaceView(SurfaceView view);

    public boolean setVideoTextureView(TextureView view);

    public void attachRender(IRender render);

    public void detachRender(IRender render);

    public void switchPlaySpeed(double speed);

    public boolean clearSurface();

    public void setOnPreparedListener(OnPreparedListener listener);

    public void setOnCompletionListener(OnCompletionListener listener);

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    public void setOnErrorListener(OnErrorListener listener);

    public void setOnFrameCapturedListener(OnFrameCapturedListener listener);

    public void setOnInfoListener(OnInfoListener listener);

    public void setOnLogoPositionListener(OnLogoPositionListener listener);

    public void setOnChargeListener(OnChargeListener listener);

    public void setOnNetVideoInfoListener(OnNetVideoInfoListener listener);

    public int getAudioSessionId();

    public int getVideoWidth();

    public int getVideoHeight();

    /**
     * Generic commands keyed by a type string; IjkPlayer ignores action and answers actionValue
     * with null.
     */
    public void action(String type, String command);

    public String actionValue(String type, String command);

    public void clickAd(String data);

    public void skipAd(String data);

    public void switchLanguage(String language);

    public void switchDefinition(String definition);

    public void setOnAdListener(OnAdListener listener);

    public void setOnDefinitionQualityChangedListener(OnDefinitionQualityChangedListener listener);

    public void setOnPlaySpeedChangedListener(OnPlaySpeedChangedListener listener);

    public void setOnLanguageChangedListener(OnLanguageChangedListener listener);

    public void setOnPlayExtraInfoListener(OnPlayExtraInfoListener listener);
}
