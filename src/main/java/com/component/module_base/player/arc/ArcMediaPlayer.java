/*
 * Adapter that exposes the wrapped SDK player through the AbsMediaPlayer interface used by the
 * video framework. The constructor points the SDK at its config file, validates the keys and
 * registers this object as every SDK listener. SDK events therefore come back here and are
 * forwarded as notifyOn* calls. Playback control passes straight through to the single SDK player
 * this instance owns. Media is loaded only through the Uri-with-headers setDataSource overload,
 * and video output goes only through setSurface.
 */
package com.component.module_base.player.arc;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

import androidx.annotation.Keep;

import com.media.inner.AbsMediaPlayer;
import com.media.video.base.render.IRender;
import com.lanmerel.tv.log.L;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Date;
import java.util.Map;

@Keep
public class ArcMediaPlayer extends AbsMediaPlayer
        implements com.talmerex.MediaPlayer.ArcMediaPlayer.OnBufferingUpdateListener,
        com.talmerex.MediaPlayer.ArcMediaPlayer.OnCompletionListener,
        com.talmerex.MediaPlayer.ArcMediaPlayer.OnErrorListener,
        com.talmerex.MediaPlayer.ArcMediaPlayer.OnInfoListener,
        com.talmerex.MediaPlayer.ArcMediaPlayer.onMessageListener,
        com.talmerex.MediaPlayer.ArcMediaPlayer.OnPreparedListener,
        com.talmerex.MediaPlayer.ArcMediaPlayer.OnSeekCompleteListener,
        com.talmerex.MediaPlayer.ArcMediaPlayer.OnTimeShiftingBoundaryListener,
        com.talmerex.MediaPlayer.ArcMediaPlayer.OnVideoSizeChangedListener {

    private static final String TAG = ArcMediaPlayer.class.getSimpleName();

    /**
     * Credentials passed to validate in the constructor.
     */
    private static final String accessKey = "YOUR_ACCESS_KEY";
    private static final String secretKey = "YOUR_SECRET_KEY";
    private static final String appKey = "YOUR_APP_KEY";

    /**
     * One SDK player per adapter, created with the object and freed through release.
     */
    private final com.talmerex.MediaPlayer.ArcMediaPlayer arcMediaPlayer = new com.talmerex.MediaPlayer.ArcMediaPlayer();

    public ArcMediaPlayer(Context context) {
        String filesDir = context.getFilesDir().getAbsolutePath();
        // Config path inside the app's private files directory, e.g. <filesDir>/MV3Plugin.ini.
        String iniPath = filesDir + "/MV3Plugin.ini";
        arcMediaPlayer.setConfigFile(context, iniPath);
        arcMediaPlayer.validate(context, accessKey, secretKey, appKey);

        // Listeners are registered after config and validation; all nine point back to this
        // adapter.
        arcMediaPlayer.reset();
        arcMediaPlayer.setOnBufferingUpdateListener(this);
        arcMediaPlayer.setOnCompletionListener(this);
        arcMediaPlayer.setOnErrorListener(this);
        arcMediaPlayer.setOnInfoListener(this);
        arcMediaPlayer.setOnMessageListener(this);
        arcMediaPlayer.setOnPreparedListener(this);
        arcMediaPlayer.setOnSeekCompleteListener(this);
        arcMediaPlayer.setOnTimeShiftingBoundaryListener(this);
        arcMediaPlayer.setOnVideoSizeChangedListener(this);

    }

    public com.talmerex.MediaPlayer.ArcMediaPlayer getArcMediaPlayer() {
        return arcMediaPlayer;
    }

    @Override
    public void setDataSource(Context context, Uri uri) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {

    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> mapHeadData) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        L.e(TAG, "uri.toString--->>>" + uri.toString());
        // Query values are read before stripping, because the cleaned address no longer carries
        // them.
        String encryptType = uri.getQueryParameter("encryptType");
        L.e(TAG, "encryptType--->>>" + encryptType);
        String customerId = uri.getQueryParameter("customerId");
        L.e(TAG, "customerId--->>>" + customerId);
        String contentId = uri.getQueryParameter("contentId");
        L.e(TAG, "contentId--->>>" + contentId);

        String originUri = uri.toString();
        L.e(TAG, "originUrl--->>>" + originUri);
        // Strip the business query parameters before handing the address to the SDK
        originUri = originUri.replaceAll("\\?channelId=[^&]*", "?")
                .replaceAll("&channelName=[^&]*", "")
                .replaceAll("&isFree=[^&]*", "")
                .replaceAll("&serviceCodes=[^&]*", "")
                .replaceAll("&encryptType=[^&]*", "")
                .replaceAll("&customerId=[^&]*", "")
                .replaceAll("&contentId=[^&]*", "")
                .replaceAll("\\?&", "?")
                .replaceAll("\\?$", "");
        uri = Uri.parse(originUri);
        // Reset first so the SDK player accepts a new source after a previous one.
        arcMediaPlayer.reset();
        arcMediaPlayer.setDataSource(context, uri);

        // Only encryptType "2" passes customerId and contentId to the SDK as user info; either may
        // be null if the URL lacked it.
        if (TextUtils.equals("2", encryptType)) {
            arcMediaPlayer.setUserInfo(83886329, customerId);
            arcMediaPlayer.setUserInfo(83886330, contentId);
        }
    }

    @Override
    public void setDataSource(FileDescriptor fd) throws IOException, IllegalArgumentException, IllegalStateException {

    }

    @Override
    public void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {

    }

    @Override
    public boolean setSurface(Surface surface) {
        // Reports false after handing the surface to the SDK.
        arcMediaPlayer.setSurface(surface);
        return false;
    }

    @Override
    public boolean setDisplay(SurfaceHolder holder) {
        return false;
    }

    @Override
    public boolean setVideoSurfaceView(SurfaceView mSurfaceView) {
        return false;
    }

    @Override
    public boolean setVideoTextureView(TextureView mTextureView) {
        return false;
    }

    @Override
    public void attachRender(IRender render) {

    }

    @Override
    public void detachRender(IRender render) {

    }

    @Override
    public boolean clearSurface() {
        return false;
    }

    @Override
    public void prepare() throws IOException, IllegalStateException {
        arcMediaPlayer.prepare();
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        arcMediaPlayer.prepareAsync();
    }

    @Override
    public void start() throws IllegalStateException {
        arcMediaPlayer.start();
    }

    @Override
    public void stop() throws IllegalStateException {
        arcMediaPlayer.stop();
    }

    @Override
    public void pause() throws IllegalStateException {
        arcMediaPlayer.pause();
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        arcMediaPlayer.setScreenOnWhilePlaying(screenOn);
    }

    @Override
    public int getVideoWidth() {
        return arcMediaPlayer.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return arcMediaPlayer.getVideoHeight();
    }

    @Override
    public boolean isPlaying() {
        return arcMediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(long msec) throws IllegalStateException {
        // Narrows to int; positions above Integer.MAX_VALUE ms (about 24.8 days) do not survive
        // the cast.
        arcMediaPlayer.seekTo((int) msec);
    }

    @Override
    public long getCurrentPosition() {
        return arcMediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return arcMediaPlayer.getDuration();
    }

    @Override
    public void release() {
        arcMediaPlayer.release();
    }

    @Override
    public void reset() {
        arcMediaPlayer.reset();
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        arcMediaPlayer.setVolume(leftVolume, rightVolume);
    }

    @Override
    public void setAudioStreamType(int streamtype) {
        arcMediaPlayer.setAudioStreamType(streamtype);
    }

    @Override
    public void setLooping(boolean looping) {
        arcMediaPlayer.setLooping(looping);
    }

    @Override
    public boolean isLooping() {
        return arcMediaPlayer.isLooping();
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    @Override
    public MediaPlayer.TrackInfo[] getTrackInfo() {
        return new MediaPlayer.TrackInfo[0];
    }


    @Override
    public void switchLanguage(String language) {

    }

    @Override
    public void switchDefinition(String definition) {

    }

    @Override
    public void switchPlaySpeed(double playSpeed) {
        // Speed is forwarded as the SDK's player mode value.
        arcMediaPlayer.setPlayerMode(playSpeed);
    }

    @Override
    public String actionValue(String type, String action) {
        return null;
    }

    @Override
    public void clickAd(String url) {

    }

    @Override
    public void skipAd(String aid) {

    }

    @Override
    public void action(String type, String action) {

    }


    /**
     * SDK callbacks from here on forward to the framework's notify methods; onMessage and
     * time-shift boundary changes are not forwarded.
     */
    @Override
    public void onBufferingUpdate(com.talmerex.MediaPlayer.ArcMediaPlayer arcMediaPlayer, int percent) {
        notifyOnBufferingUpdate(percent);
    }

    @Override
    public void onCompletion(com.talmerex.MediaPlayer.ArcMediaPlayer arcMediaPlayer) {
        notifyOnCompletion();
    }

    @Override
    public boolean onError(com.talmerex.MediaPlayer.ArcMediaPlayer arcMediaPlayer, int what, int extra) {
        notifyOnError(what, extra);
        return false;
    }

    @Override
    public boolean onInfo(com.talmerex.MediaPlayer.ArcMediaPlayer arcMediaPlayer, int what, int extra) {
        notifyOnInfo(what, extra);
        return false;
    }

    @Override
    public boolean onMessage(com.talmerex.MediaPlayer.ArcMediaPlayer arcMediaPlayer, int what, int extra) {
        return false;
    }

    @Override
    public void onPrepared(com.talmerex.MediaPlayer.ArcMediaPlayer arcMediaPlayer) {
        notifyOnPrepared();
    }

    @Override
    public void onSeekComplete(com.talmerex.MediaPlayer.ArcMediaPlayer arcMediaPlayer) {
        notifyOnSeekComplete();
    }

    @Override
    public void onTimeShiftingBoundaryChanged(com.talmerex.MediaPlayer.ArcMediaPlayer arcMediaPlayer, Date date, Date date1) {

    }

    @Override
    public void onVideoSizeChanged(com.talmerex.MediaPlayer.ArcMediaPlayer arcMediaPlayer, int width, int height) {
        // Passes width and height only; the remaining two arguments are 0.
        notifyOnVideoSizeChanged(width, height, 0, 0);
    }
}
