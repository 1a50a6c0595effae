/*
 * Adapts Android's MediaPlayer to the AbsMediaPlayer contract by forwarding each playback,
 * data-source and audio call to one MediaPlayer created in the constructor. All seven of that
 * player's callback types go to a single AndroidMediaPlayerListenerHolder, which relays them
 * through the inherited notify methods. Video output is supplied only through setDisplay or
 * setSurface; the SurfaceView, TextureView and clearSurface entry points report false. isPlaying,
 * getCurrentPosition and getDuration return false or 0 instead of throwing when the system player
 * rejects the query, reset swallows the same exception, and both release and reset finish by
 * calling resetListeners.
 */
package com.media.inner.systemplayer;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

import com.media.inner.AbsMediaPlayer;
import com.media.video.base.render.IRender;

import java.io.FileDescriptor;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * system player
 *
 */
public class SystemPlayer extends AbsMediaPlayer {

    private static final String TAG = "SystemPlayer";

    /**
     * Header-map key read by setDataSource(Context, Uri, Map); when its value equals
     * SETDATASOURCE_WITHOUT_HEADER, the map is not handed to the MediaPlayer.
     */
    public static final String KEY_SETDATASOURCE_PARAM = "key_setdatasource_param";
    public static final String SETDATASOURCE_WITHOUT_HEADER = "1";

    /**
     * The single system player this wrapper owns; because the field is final, a released player
     * cannot be swapped for a new one, so a fresh SystemPlayer is needed instead.
     */
    private final MediaPlayer mInternalMediaPlayer;
    /**
     * One adapter object acts as all seven MediaPlayer listeners, so attachInternalListeners
     * registers this same instance seven times.
     */
    private final AndroidMediaPlayerListenerHolder mInternalListenerAdapter;

    /**
     * The stream type is set before any data source is given. The adapter must be built before
     * attachInternalListeners runs, or every set*Listener call would receive null.
     */
    public SystemPlayer(Context context) {
        mInternalMediaPlayer = new MediaPlayer();
        mInternalMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mInternalListenerAdapter = new AndroidMediaPlayerListenerHolder(this);
        attachInternalListeners();
    }

    /**
     * Exposes the wrapped player itself; calls made on it directly bypass the
     * IllegalStateException fallbacks in this class.
     */
    public MediaPlayer getInternalMediaPlayer() {
        return mInternalMediaPlayer;
    }

    /**
     * Either a SurfaceHolder or a raw Surface can carry video output; both report true because the
     * MediaPlayer setter returns nothing to check.
     */
    @Override
    public boolean setDisplay(SurfaceHolder surfaceHolder) {
        mInternalMediaPlayer.setDisplay(surfaceHolder);
        return true;
    }

    @Override
    public boolean setSurface(Surface surface) {
        mInternalMediaPlayer.setSurface(surface);
        return true;
    }

    /**
     * Reports false because video output here goes only through setDisplay or setSurface.
     */
    @Override
    public boolean setVideoSurfaceView(SurfaceView surfaceView) {
        return false;
    }

    @Override
    public boolean setVideoTextureView(TextureView textureView) {
        return false;
    }

    @Override
    public boolean clearSurface() {
        return false;
    }

    @Override
    public void attachRender(IRender render) {

    }

    @Override
    public void detachRender(IRender render) {

    }


    @Override
    public void setDataSource(Context context, Uri uri)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {

        mInternalMediaPlayer.setDataSource(context, uri);
    }

    @Override
    @TargetApi(14)
    public void setDataSource(Context context, Uri uri, Map<String, String> headers)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {

        // headers are dropped only when KEY_SETDATASOURCE_PARAM asks for it
        if (headers != null ? !TextUtils.equals(SETDATASOURCE_WITHOUT_HEADER, headers.get(KEY_SETDATASOURCE_PARAM)) : true) {
            // Example: headers {key_setdatasource_param=1, Cookie=x} take the else branch, so
            // Cookie is not sent. Headers {key_setdatasource_param=0}, or a map without that key,
            // arrive here whole, marker key included. A null map also comes here and is passed on
            // as null.
            mInternalMediaPlayer.setDataSource(context, uri, headers);

        } else {
            mInternalMediaPlayer.setDataSource(context, uri);
        }
    }

    @Override
    public void setDataSource(FileDescriptor fd)
            throws IOException, IllegalArgumentException, IllegalStateException {
        mInternalMediaPlayer.setDataSource(fd);
    }

    @Override
    public void setDataSource(String path)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        // file uris are played through their plain file path
        Uri uri = Uri.parse(path);
        String scheme = uri.getScheme();
        if (!TextUtils.isEmpty(scheme) && scheme.equalsIgnoreCase("file")) {
            mInternalMediaPlayer.setDataSource(uri.getPath());

        } else {
            mInternalMediaPlayer.setDataSource(path);
        }
    }

    @Override
    public void prepare() throws IOException, IllegalStateException {
        mInternalMediaPlayer.prepare();
    }

    /**
     * Unlike the blocking prepare above, this returns at once; completion arrives later through
     * the adapter's onPrepared, which calls notifyOnPrepared.
     */
    @Override
    public void prepareAsync() throws IllegalStateException {
        mInternalMediaPlayer.prepareAsync();
    }

    @Override
    public void start() throws IllegalStateException {
        mInternalMediaPlayer.start();
    }

    @Override
    public void stop() throws IllegalStateException {
        mInternalMediaPlayer.stop();
    }

    @Override
    public void pause() throws IllegalStateException {
        mInternalMediaPlayer.pause();
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        mInternalMediaPlayer.setScreenOnWhilePlaying(screenOn);
    }

    @Override
    @TargetApi(16)
    public MediaPlayer.TrackInfo[] getTrackInfo() {

        return mInternalMediaPlayer.getTrackInfo();
    }

    @Override
    public int getVideoWidth() {
        return mInternalMediaPlayer.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return mInternalMediaPlayer.getVideoHeight();
    }

    @Override
    public boolean isPlaying() {

        // The system player throws IllegalStateException for queries in states it rejects. The
        // trace is printed and false is returned, so polling callers never see the exception.
        try {
            return mInternalMediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void seekTo(long msec) throws IllegalStateException {
        // The long position is narrowed to int, keeping only its low 32 bits, so values past
        // Integer.MAX_VALUE (about 24.8 days in milliseconds) wrap to other, possibly negative,
        // positions.
        mInternalMediaPlayer.seekTo((int) msec);
    }

    @Override
    public long getCurrentPosition() {

        // Same fallback as isPlaying: a rejected query yields 0, and a valid int position is
        // widened to long.
        try {
            return mInternalMediaPlayer.getCurrentPosition();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public long getDuration() {

        // A rejected query yields 0, so callers cannot tell an unknown duration from an empty one.
        try {
            return mInternalMediaPlayer.getDuration();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void release() {

        // The system player is released before resetListeners runs. The wrapped MediaPlayer cannot
        // be reused after this, so this SystemPlayer is finished.
        mInternalMediaPlayer.release();

        resetListeners();
    }

    @Override
    public void reset() {

        // Unlike release, this swallows IllegalStateException, so resetListeners below still runs
        // even when the system player refuses the reset.
        try {
            mInternalMediaPlayer.reset();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        resetListeners();
    }

    @Override
    public void setLooping(boolean looping) {
        mInternalMediaPlayer.setLooping(looping);
    }

    @Override
    public boolean isLooping() {
        return mInternalMediaPlayer.isLooping();
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        mInternalMediaPlayer.setVolume(leftVolume, rightVolume);
    }

    @Override
    public int getAudioSessionId() {
        return mInternalMediaPlayer.getAudioSessionId();
    }

    @Override
    public void setAudioStreamType(int streamType) {
        mInternalMediaPlayer.setAudioStreamType(streamType);
    }

    @Override
    public void switchDefinition(String definition) {

    }

    @Override
    public void switchLanguage(String language) {

    }

    @Override
    public void switchPlaySpeed(double speed) {

    }

    @Override
    public void skipAd(String extraInfo) {

    }

    @Override
    public void clickAd(String extraInfo) {

    }

    @Override
    public void action(String action, String extraInfo) {

    }

    @Override
    public String actionValue(String action, String extraInfo) {
        return null;
    }


    /**
     * Called once from the constructor. Every event then flows from the MediaPlayer to the
     * adapter, through its weak reference, to this player's inherited notify methods.
     */
    private void attachInternalListeners() {
        mInternalMediaPlayer.setOnPreparedListener(mInternalListenerAdapter);
        mInternalMediaPlayer.setOnBufferingUpdateListener(mInternalListenerAdapter);
        mInternalMediaPlayer.setOnCompletionListener(mInternalListenerAdapter);
        mInternalMediaPlayer.setOnSeekCompleteListener(mInternalListenerAdapter);
        mInternalMediaPlayer.setOnVideoSizeChangedListener(mInternalListenerAdapter);
        mInternalMediaPlayer.setOnErrorListener(mInternalListenerAdapter);
        mInternalMediaPlayer.setOnInfoListener(mInternalListenerAdapter);
    }

    /**
     * Each callback resolves the SystemPlayer through the weak reference before forwarding. If the
     * reference has been cleared, onInfo and onError return false and the other callbacks do
     * nothing. The MediaPlayer argument is never used.
     */
    public class AndroidMediaPlayerListenerHolder implements
            MediaPlayer.OnPreparedListener,
            MediaPlayer.OnCompletionListener,
            MediaPlayer.OnBufferingUpdateListener,
            MediaPlayer.OnSeekCompleteListener,
            MediaPlayer.OnVideoSizeChangedListener,
            MediaPlayer.OnErrorListener,
            MediaPlayer.OnInfoListener {

        public final WeakReference<SystemPlayer> mWeakMediaPlayer;

        public AndroidMediaPlayerListenerHolder(SystemPlayer player) {
            mWeakMediaPlayer = new WeakReference<SystemPlayer>(player);
        }

        /**
         * The boolean from notifyOnInfo goes back to MediaPlayer as its handled flag.
         */
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            SystemPlayer player = mWeakMediaPlayer.get();
            if (player != null) {
                return player.notifyOnInfo(what, extra);
            } else {
                return false;
            }
        }

        /**
         * Returning false here tells MediaPlayer the error was not handled, which by the platform
         * contract leads it to call the completion listener as well.
         */
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            SystemPlayer player = mWeakMediaPlayer.get();
            if (player != null) {
                return player.notifyOnError(what, extra);
            } else {
                return false;
            }
        }

        /**
         * Width and height are passed straight from the system player; the last two arguments are
         * the constant 1.
         */
        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            SystemPlayer player = mWeakMediaPlayer.get();
            if (player != null) {
                player.notifyOnVideoSizeChanged(width, height, 1, 1);
            }
        }

        @Override
        public void onSeekComplete(MediaPlayer mp) {
            SystemPlayer player = mWeakMediaPlayer.get();
            if (player != null) {
                player.notifyOnSeekComplete();
            }
        }

        /**
         * The percent value from the system player is passed on unchanged.
         */
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            SystemPlayer player = mWeakMediaPlayer.get();
            if (player != null) {
                player.notifyOnBufferingUpdate(percent);
            }
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            SystemPlayer player = mWeakMediaPlayer.get();
            if (player != null) {
                player.notifyOnCompletion();
            }
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            SystemPlayer player = mWeakMediaPlayer.get();
            if (player != null) {
                player.notifyOnPrepared();
            }
        }
    }
}
