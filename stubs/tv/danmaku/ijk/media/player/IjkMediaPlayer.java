/*
 * Stand-in for ijkplayer's tv.danmaku.ijk.media.player.IjkMediaPlayer (native ffmpeg player, not
 * served). A device stand-in: it loads no native library and decodes nothing; it keeps the data
 * source and options, runs the player state machine of standin.media.StandInPlayback and calls
 * the listeners back in the order the player does. Only the members com.media.inner.IjkPlayer
 * calls.
 */
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import standin.media.StandInPlayback;

/**
 * Plays nothing: listeners fire from the timed state machine in StandInPlayback, and no native
 * library is loaded.
 */
public class IjkMediaPlayer implements IMediaPlayer {

    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_SWS = 3;
    public static final int OPT_CATEGORY_PLAYER = 4;

    private static boolean librariesLoaded;

    private final Map<String, Long> options = new HashMap<>();
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private Surface surface;
    private float volume = 1f;

    private final StandInPlayback playback = new StandInPlayback(new StandInPlayback.Events() {
        @Override
        public void onVideoSizeChanged(int width, int height) {
            if (onVideoSizeChangedListener != null) {
                // The sample aspect ratio is always reported as 1:1; ijkplayer reports the
                // stream's own.
                onVideoSizeChangedListener.onVideoSizeChanged(IjkMediaPlayer.this, width, height, 1, 1);
            }
        }

        @Override
        public void onPrepared() {
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(IjkMediaPlayer.this);
            }
        }

        @Override
        public void onSeekComplete() {
            if (onSeekCompleteListener != null) {
                onSeekCompleteListener.onSeekComplete(IjkMediaPlayer.this);
            }
        }

        @Override
        public void onCompletion() {
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(IjkMediaPlayer.this);
            }
        }

        @Override
        public void onBufferingUpdate(int percent) {
            if (onBufferingUpdateListener != null) {
                onBufferingUpdateListener.onBufferingUpdate(IjkMediaPlayer.this, percent);
            }
        }

        @Override
        public void onError(int what, int extra) {
            if (onErrorListener != null) {
                onErrorListener.onError(IjkMediaPlayer.this, what, extra);
            }
        }
    });

    /** No native library exists here; the call only records that loading was asked for. */
    public static void loadLibrariesOnce(Object libLoader) {
        librariesLoaded = true;
    }

    /**
     * Empty here; in ijkplayer this is a native call.
     */
    public static void native_profileBegin(String libName) {
    }

    public void setOption(int category, String name, long value) {
        options.put(category + ":" + name, value);
    }

    /**
     * The headers are ignored, unlike ijkplayer, which sends them with the stream request.
     */
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException {
        if (uri == null) {
            throw new IllegalArgumentException("uri is null");
        }
        playback.setDataSource(uri.toString());
    }

    public void setAudioStreamType(int streamType) {
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    public void prepareAsync() throws IllegalStateException {
        playback.prepareAsync();
    }

    public void start() throws IllegalStateException {
        playback.start();
    }

    public void pause() throws IllegalStateException {
        playback.pause();
    }

    public void seekTo(long msec) throws IllegalStateException {
        playback.seekTo(msec);
    }

    public void stop() throws IllegalStateException {
        playback.stop();
    }

    public void reset() {
        playback.reset();
    }

    public void release() {
        playback.release();
        surface = null;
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

    public void setDisplay(SurfaceHolder holder) {
        surface = holder == null ? null : holder.getSurface();
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public void setSpeed(float speed) {
        playback.setSpeed(speed);
    }

    /**
     * Only the left volume is kept, and it changes nothing here.
     */
    public void setVolume(float leftVolume, float rightVolume) {
        volume = leftVolume;
    }

    public int getAudioSessionId() {
        return 0;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    /**
     * The info listener is stored but never called, unlike ijkplayer, which reports events such as
     * rendering start.
     */
    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }
}
