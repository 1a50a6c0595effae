/*
 * Adapts the ijkplayer engine to this package's IMediaPlayer contract. One IjkMediaPlayer is built
 * with fixed decoder, network and playback options in the constructor, the data source is only
 * stored until a prepare call opens it, and the engine's callbacks come back to this object. Those
 * callbacks update mCurrentState and pass events on through the inherited notifyOn methods.
 * Control calls and queries consult mCurrentState to decide whether to reach the engine, and the
 * state changes only through updateStatus. The working order is setDataSource, a prepare call,
 * start after onPrepared, and release last.
 */
package com.media.inner;

import android.content.Context;
import android.media.AudioManager;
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

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class IjkPlayer extends AbsMediaPlayer implements tv.danmaku.ijk.media.player.IMediaPlayer.OnPreparedListener,
        tv.danmaku.ijk.media.player.IMediaPlayer.OnVideoSizeChangedListener,
        tv.danmaku.ijk.media.player.IMediaPlayer.OnCompletionListener,
        tv.danmaku.ijk.media.player.IMediaPlayer.OnErrorListener,
        tv.danmaku.ijk.media.player.IMediaPlayer.OnInfoListener,
        tv.danmaku.ijk.media.player.IMediaPlayer.OnSeekCompleteListener,
        tv.danmaku.ijk.media.player.IMediaPlayer.OnBufferingUpdateListener {
    private final String TAG = "IjkPlayer";

    /**
     * Created once by the constructor and never reassigned in this class.
     */
    private IjkMediaPlayer mMediaPlayer;

    /**
     * Kept from the constructor; openVideo hands this to the engine, while a Context passed to
     * setDataSource is not stored.
     */
    private Context mContext;
    /**
     * Written by setDataSource and read by openVideo; while it is null openVideo returns without
     * doing anything.
     */
    private Uri mVideoUri;
    private Map<String, String> mHeaders;

    /**
     * Cached from the engine in onPrepared and onVideoSizeChanged; getVideoWidth and
     * getVideoHeight ask the engine directly instead.
     */
    private int mVideoWidth;
    private int mVideoHeight;

    /**
     * One of IMediaPlayer's STATE_ values, starting at 0 (STATE_IDLE); it gates start, seekTo,
     * stop, getCurrentPosition, getDuration and isPlaying.
     */
    private int mCurrentState;

    static {
        // Runs once when the class is loaded, before any constructor, so the native libraries are
        // loaded by the time createPlayer builds its engine.
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");
    }

    public IjkPlayer(Context context) {
        mContext = context;
        init();
    }

    private void init() {
        mMediaPlayer = createPlayer();
    }

    /**
     * Sets all options before the engine is given a data source: player options for hardware
     * decoding with auto-rotation, accurate seeking, OpenSL ES audio, frame dropping, a 30 fps cap
     * and subtitles; format options for a network timeout, reconnection, range-support detection
     * and DNS-cache clearing; and one codec option.
     */
    private IjkMediaPlayer createPlayer() {
        IjkMediaPlayer ijkMediaPlayer = new IjkMediaPlayer();
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 1);
        // drop frames when the video falls behind the audio
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 5);
        // 0 keeps the engine from starting on its own once prepared, so playback begins only
        // through start() in the prepared state.
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-fps", 30);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "subtitle", 1);

        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "timeout", 10000000);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "reconnect", 1);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 1);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 1);

        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48);
        return ijkMediaPlayer;
    }

    @Override
    public void setDataSource(Context context, Uri uri) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        setDataSource(context, uri, null);
    }

    @Override
    public void setDataSource(Context context, Uri path, Map<String, String> headers) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        // Only records the source; the context argument is dropped and the engine is untouched
        // until openVideo.
        mVideoUri = path;
        mHeaders = headers;
    }

    @Override
    public void setDataSource(FileDescriptor fd) throws IOException, IllegalArgumentException, IllegalStateException {
        // File descriptors are rejected on every call.
        throw new IllegalArgumentException("not support");
    }

    @Override
    public void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        // Parsed into a Uri and stored with no headers; the null context is never used, since
        // openVideo reads mContext.
        setDataSource(null, Uri.parse(path), null);
    }

    @Override
    public void prepare() throws IOException, IllegalStateException {
        // Both prepare variants run openVideo, which starts asynchronous preparation, so prepare()
        // also returns before the engine is ready.
        openVideo();
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        openVideo();
    }

    /**
     * Registers this object for seven engine callbacks, marks STATE_PREPARING, gives the stored
     * source to the engine and starts asynchronous preparation. Any exception on the way sets
     * STATE_ERROR and reports MEDIA_ERROR_UNKNOWN with extra 0.
     */
    private void openVideo() {
        if (mMediaPlayer == null || mVideoUri == null) {
            return;
        }
        try {
            mMediaPlayer.setOnPreparedListener(this);
            mMediaPlayer.setOnVideoSizeChangedListener(this);
            mMediaPlayer.setOnCompletionListener(this);
            mMediaPlayer.setOnErrorListener(this);
            mMediaPlayer.setOnInfoListener(this);
            mMediaPlayer.setOnSeekCompleteListener(this);
            mMediaPlayer.setOnBufferingUpdateListener(this);

            // Set before setDataSource so that a failure in any later step ends in the catch with
            // STATE_ERROR rather than leaving the state idle.
            updateStatus(STATE_PREPARING);

            mMediaPlayer.setDataSource(mContext, mVideoUri, mHeaders);
            // Stream type and screen-on are fixed here, whatever setAudioStreamType or
            // setScreenOnWhilePlaying were given.
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setScreenOnWhilePlaying(true);

            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            updateStatus(STATE_ERROR);
            notifyOnError(MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    private boolean available() {
        return null != mMediaPlayer;
    }

    @Override
    public void start() {
        if (!available()) {
            return;
        }
        // Example: once onPrepared has set STATE_PREPARED, start() reaches the engine; the same
        // call while still STATE_PREPARING is skipped and not retried later.
        if (mCurrentState == STATE_PREPARED ||
                mCurrentState == STATE_PAUSED ||
                mCurrentState == STATE_PLAYBACK_COMPLETED) {
            mMediaPlayer.start();
            updateStatus(STATE_PLAYING);
        }
    }

    @Override
    public void pause() {
        // Unlike start, pause checks no state, swallows engine exceptions, and records
        // STATE_PAUSED only after the engine call returns.
        try {
            if (!available()) {
                return;
            }
            mMediaPlayer.pause();
            updateStatus(STATE_PAUSED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void seekTo(long msec) {
        if (!available()) {
            return;
        }
        if (mCurrentState == STATE_PREPARED ||
                mCurrentState == STATE_PLAYING ||
                mCurrentState == STATE_PAUSED ||
                mCurrentState == STATE_PLAYBACK_COMPLETED) {
            mMediaPlayer.seekTo(msec);
        }
    }

    @Override
    public void stop() {
        if (!available()) {
            return;
        }
        if (mCurrentState == STATE_PREPARED ||
                mCurrentState == STATE_PLAYING ||
                mCurrentState == STATE_PAUSED ||
                mCurrentState == STATE_PLAYBACK_COMPLETED) {
            // STATE_STOPPED is outside the states that start, seekTo, stop and getCurrentPosition
            // accept, so none of them reach the engine again until the state changes.
            mMediaPlayer.stop();
            updateStatus(STATE_STOPPED);
        }
    }

    @Override
    public void reset() {
        if (!available()) {
            return;
        }
        // After this, getCurrentPosition and getDuration both return 0 until another prepare call
        // moves the state on.
        mMediaPlayer.reset();
        updateStatus(STATE_IDLE);
    }

    @Override
    public boolean isPlaying() {
        if (!available()) {
            return false;
        }
        // An error state overrides whatever the engine reports.
        if (mCurrentState == STATE_ERROR) {
            return false;
        }
        return mMediaPlayer.isPlaying();
    }

    @Override
    public long getCurrentPosition() {
        if (!available()) {
            return 0;
        }
        if (mCurrentState == STATE_PREPARED ||
                mCurrentState == STATE_PLAYING ||
                mCurrentState == STATE_PAUSED ||
                mCurrentState == STATE_PLAYBACK_COMPLETED) {
            return (int) mMediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public long getDuration() {
        if (!available()) {
            return 0;
        }
        // Unlike getCurrentPosition, this still asks the engine in the preparing, stopped and end
        // states.
        if (mCurrentState == STATE_ERROR || mCurrentState == STATE_IDLE) {
            return 0;
        }
        return (int) mMediaPlayer.getDuration();
    }

    @Override
    public int getVideoWidth() {
        if (!available()) {
            return 0;
        }
        return mMediaPlayer.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        if (!available()) {
            return 0;
        }
        return mMediaPlayer.getVideoHeight();
    }

    @Override
    public void release() {
        if (!available()) {
            return;
        }
        // The state goes to STATE_END and callbacks are detached before the native release, so the
        // prepared, completion, error, info, size and buffering callbacks no longer reach this
        // object afterwards.
        updateStatus(STATE_END);
        resetListener();
        mMediaPlayer.release();
    }

    @Override
    public boolean setDisplay(SurfaceHolder sh) {
        try {
            if (!available()) {
                // Every path returns true, including when the engine throws, so the result does
                // not signal success.
                return true;
            }
            mMediaPlayer.setDisplay(sh);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public boolean setSurface(Surface surface) {
        try {
            if (!available()) {
                return true;
            }
            mMediaPlayer.setSurface(surface);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void switchPlaySpeed(double speed) {
        if (!available()) {
            return;
        }
        // Narrowed to float; setSpeed below makes the same engine call.
        mMediaPlayer.setSpeed((float) speed);
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (!available()) {
            return;
        }
        mMediaPlayer.setVolume(leftVolume, rightVolume);
    }

    public void setSpeed(float speed) {
        if (!available()) {
            return;
        }
        mMediaPlayer.setSpeed(speed);
    }

    @Override
    public int getAudioSessionId() {
        if (!available()) {
            return 0;
        }
        return mMediaPlayer.getAudioSessionId();
    }

    private void resetListener() {
        if (mMediaPlayer == null) {
            return;
        }
        mMediaPlayer.setOnPreparedListener(null);
        mMediaPlayer.setOnVideoSizeChangedListener(null);
        mMediaPlayer.setOnCompletionListener(null);
        mMediaPlayer.setOnErrorListener(null);
        mMediaPlayer.setOnInfoListener(null);
        mMediaPlayer.setOnBufferingUpdateListener(null);
    }

    /**
     * The single write point for mCurrentState; it notifies nobody of the change.
     */
    private void updateStatus(int status) {
        mCurrentState = status;
    }

    @Override
    public void onPrepared(tv.danmaku.ijk.media.player.IMediaPlayer mp) {
        // STATE_PREPARED is set before listeners run, so a start() issued from their onPrepared
        // passes the state check; the size fields are filled only after the listeners return.
        updateStatus(STATE_PREPARED);
        notifyOnPrepared();
        mVideoWidth = mp.getVideoWidth();
        mVideoHeight = mp.getVideoHeight();
    }

    @Override
    public void onVideoSizeChanged(tv.danmaku.ijk.media.player.IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
        // Width and height are re-read from the engine rather than taken from the width and height
        // arguments.
        mVideoWidth = mp.getVideoWidth();
        mVideoHeight = mp.getVideoHeight();
        notifyOnVideoSizeChanged(mVideoWidth, mVideoHeight, sar_num, sar_den);
    }

    @Override
    public void onCompletion(tv.danmaku.ijk.media.player.IMediaPlayer mp) {
        // start, seekTo and stop all accept this state, so playback can be restarted or
        // repositioned from the end.
        updateStatus(STATE_PLAYBACK_COMPLETED);
        notifyOnCompletion();
    }

    @Override
    public boolean onError(tv.danmaku.ijk.media.player.IMediaPlayer mp, int what, int extra) {
        StringBuilder sb = new StringBuilder("Error: ").append(what).append(",").append(extra);

        // Every engine error becomes MEDIA_ERROR_UNKNOWN with extra 0, and returning true tells
        // the engine the error was handled.
        updateStatus(STATE_ERROR);
        notifyOnError(MEDIA_ERROR_UNKNOWN, 0);
        return true;
    }

    @Override
    public boolean onInfo(tv.danmaku.ijk.media.player.IMediaPlayer mp, int what, int extra) {
        // Only buffering start and end are forwarded, with extra replaced by 0; rotation changes
        // and every other code stop here, and true is returned for all of them.
        switch (what) {
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                notifyOnInfo(MEDIA_INFO_BUFFERING_START, 0);
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                notifyOnInfo(MEDIA_INFO_BUFFERING_END, 0);
                break;
            case IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED:
                StringBuilder sb = new StringBuilder("MEDIA_INFO_VIDEO_ROTATION_CHANGED: ").append(extra);
                break;
        }
        return true;
    }

    @Override
    public void onSeekComplete(tv.danmaku.ijk.media.player.IMediaPlayer mp) {
        notifyOnSeekComplete();
    }

    @Override
    public void onBufferingUpdate(tv.danmaku.ijk.media.player.IMediaPlayer mp, int percent) {
        // percent is forwarded as received.
        notifyOnBufferingUpdate(percent);
    }

    /**
     * Accepted and ignored; actionValue below answers null for every query.
     */
    @Override
    public void action(String type, String command) {
    }

    @Override
    public String actionValue(String type, String command) {
        return null;
    }

    /**
     * Render attachment is a no-op here; output goes only through setDisplay or setSurface.
     */
    @Override
    public void attachRender(IRender render) {

    }

    @Override
    public boolean clearSurface() {
        return false;
    }

    @Override
    public void clickAd(String data) {

    }

    @Override
    public void detachRender(IRender render) {

    }

    @Override
    public MediaPlayer.TrackInfo[] getTrackInfo() {
        // An empty array rather than null, so callers may iterate it without a null check.
        return new MediaPlayer.TrackInfo[0];
    }

    @Override
    public boolean isLooping() {
        return false;
    }

    /**
     * Ignored, since openVideo always applies STREAM_MUSIC.
     */
    @Override
    public void setAudioStreamType(int streamtype) {

    }

    /**
     * Ignored, and isLooping above always answers false.
     */
    @Override
    public void setLooping(boolean looping) {

    }

    /**
     * Ignored, since openVideo always turns screen-on on.
     */
    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {

    }

    /**
     * Both view-based setters return false and leave the engine untouched.
     */
    @Override
    public boolean setVideoSurfaceView(SurfaceView view) {
        return false;
    }

    @Override
    public boolean setVideoTextureView(TextureView view) {
        return false;
    }

    @Override
    public void skipAd(String data) {

    }

    @Override
    public void switchDefinition(String definition) {

    }

    @Override
    public void switchLanguage(String language) {

    }
}
