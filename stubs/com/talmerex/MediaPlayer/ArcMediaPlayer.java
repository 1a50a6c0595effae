/*
 * Stand-in for the native player SDK class com.talmerex.MediaPlayer.ArcMediaPlayer (closed
 * player SDK with libmv3_*.so, not served). A device stand-in: it decodes nothing and checks no
 * licence; it keeps what it is given (config file, data source, user info, surface, mode) and
 * runs the player state machine of standin.media.StandInPlayback, calling the listeners back in
 * the order a player does; preparing opens an http(s) source and reports an answer other than 200
 * to the error listener. Only the members module_base.player.arc.ArcMediaPlayer and
 * com.talmerex.vrkit.VRVideoView call.
 */
package com.talmerex.MediaPlayer;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import standin.media.StandInPlayback;

public class ArcMediaPlayer {

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(ArcMediaPlayer mp, int percent);
    }

    public interface OnCompletionListener {
        void onCompletion(ArcMediaPlayer mp);
    }

    public interface OnErrorListener {
        boolean onError(ArcMediaPlayer mp, int what, int extra);
    }

    public interface OnInfoListener {
        boolean onInfo(ArcMediaPlayer mp, int what, int extra);
    }

    public interface onMessageListener {
        boolean onMessage(ArcMediaPlayer mp, int what, int extra);
    }

    public interface OnPreparedListener {
        void onPrepared(ArcMediaPlayer mp);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete(ArcMediaPlayer mp);
    }

    public interface OnTimeShiftingBoundaryListener {
        void onTimeShiftingBoundaryChanged(ArcMediaPlayer mp, Date begin, Date end);
    }

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(ArcMediaPlayer mp, int width, int height);
    }

    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private onMessageListener onMessageListener;
    private OnPreparedListener onPreparedListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnTimeShiftingBoundaryListener onTimeShiftingBoundaryListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;

    private String configFile;
    private final Map<Integer, String> userInfo = new HashMap<>();
    private Surface surface;
    private double playerMode = 1.0;
    private float volume = 1f;

    private final StandInPlayback playback = new StandInPlayback(new StandInPlayback.Events() {
        @Override
        public void onVideoSizeChanged(int width, int height) {
            if (onVideoSizeChangedListener != null) {
                onVideoSizeChangedListener.onVideoSizeChanged(ArcMediaPlayer.this, width, height);
            }
        }

        @Override
        public void onPrepared() {
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(ArcMediaPlayer.this);
            }
        }

        @Override
        public void onSeekComplete() {
            if (onSeekCompleteListener != null) {
                onSeekCompleteListener.onSeekComplete(ArcMediaPlayer.this);
            }
        }

        @Override
        public void onCompletion() {
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(ArcMediaPlayer.this);
            }
        }

        @Override
        public void onBufferingUpdate(int percent) {
            if (onBufferingUpdateListener != null) {
                onBufferingUpdateListener.onBufferingUpdate(ArcMediaPlayer.this, percent);
            }
        }

        @Override
        public void onError(int what, int extra) {
            if (onErrorListener != null) {
                onErrorListener.onError(ArcMediaPlayer.this, what, extra);
            }
        }
    });

    public ArcMediaPlayer() {
    }

    public void setConfigFile(Context context, String path) {
        configFile = path;
    }

    public String getConfigFile() {
        return configFile;
    }

    /** No licence server exists here; the keys are not checked. Returns 0 (no error code). */
    public int validate(Context context, String accessKey, String secretKey, String appKey) {
        return 0;
    }

    /** Back to idle: the data source, user info and position are dropped. */
    public void reset() {
        playback.reset();
        userInfo.clear();
    }

    public void setDataSource(Context context, Uri uri) throws IOException {
        if (uri == null) {
            throw new IllegalArgumentException("uri is null");
        }
        playback.setDataSource(uri.toString());
    }

    public String getDataSource() {
        return playback.getDataSource();
    }

    /** Per-source values (e.g. customer and content id of an encrypted stream); reset drops them. */
    public void setUserInfo(int key, String value) {
        userInfo.put(key, value);
    }

    public String getUserInfo(int key) {
        return userInfo.get(key);
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public Surface getSurface() {
        return surface;
    }

    /** The play mode value; the wrapper passes the playback speed. */
    public void setPlayerMode(double mode) {
        playerMode = mode;
        playback.setSpeed((float) mode);
    }

    public double getPlayerMode() {
        return playerMode;
    }

    public void prepare() throws IOException {
        playback.prepare();
    }

    public void prepareAsync() {
        playback.prepareAsync();
    }

    public void start() {
        playback.start();
    }

    public void stop() {
        playback.stop();
    }

    public void pause() {
        playback.pause();
    }

    public void seekTo(int msec) {
        playback.seekTo(msec);
    }

    public boolean isPlaying() {
        return playback.isPlaying();
    }

    public long getCurrentPosition() {
        return playback.getCurrentPosition();
    }

    public long getDuration() {
        return playback.getDuration();
    }

    public int getVideoWidth() {
        return playback.getVideoWidth();
    }

    public int getVideoHeight() {
        return playback.getVideoHeight();
    }

    public void release() {
        playback.release();
        surface = null;
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    public void setVolume(float leftVolume, float rightVolume) {
        volume = leftVolume;
    }

    public void setAudioStreamType(int streamType) {
    }

    public void setLooping(boolean looping) {
        playback.setLooping(looping);
    }

    public boolean isLooping() {
        return playback.isLooping();
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnMessageListener(onMessageListener listener) {
        onMessageListener = listener;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    public void setOnTimeShiftingBoundaryListener(OnTimeShiftingBoundaryListener listener) {
        onTimeShiftingBoundaryListener = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }
}
