/*
 * Adapts a YouTube IFrame player, hosted in a YTBIFrameRender's view, to the AbsMediaPlayer
 * contract. The constructor starts the view's initialization, and the player field stays null
 * until that callback runs, which is why most methods guard against null. setDataSource polls each
 * second until onReady has set isReady, then cues the video named by the uri's "id" query
 * parameter. Listener callbacks feed state back: seconds-based position and duration are cached
 * and scaled to milliseconds on read, and state changes drive isPlaying, deferred seeks, and the
 * prepared, completion and error notifications. The expected order is construct, setDataSource,
 * wait for prepared (which follows VIDEO_CUED), then start.
 */
package com.component.module_base.player.youtube;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.component.module_base.helper.PlayErrorDialogTask;
import com.media.inner.AbsMediaPlayer;
import com.media.video.base.render.IRender;
import com.lanmerel.tv.framework.MainLooper;
import com.lanmerel.tv.framework.executor.ExecutorPool;
import com.lanmerel.tv.log.L;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Map;

import lanmerel.tv.youtube.player.PlayerConstants;
import lanmerel.tv.youtube.player.YouTubePlayer;
import lanmerel.tv.youtube.player.listeners.YouTubePlayerListener;

/**
 * 底层直接使用YouTubePlayer播放
 */
@Keep
public class YTBIFrameMediaPlayer extends AbsMediaPlayer implements YouTubePlayerListener {
   private static final String TAG = YTBIFrameMediaPlayer.class.getSimpleName();
   private YouTubePlayer youTubePlayer;
   /**
    * Both hold seconds as floats, as the player callbacks report them; volatile so that reads on
    * other threads see the latest callback value.
    */
   private volatile float mDuration;
   private volatile float mPosition;
   /**
    * Filled asynchronously by the onAvailable... and onPlaybackQualityChange callbacks and
    * returned by actionValue; they stay null until the first callback arrives.
    */
   private volatile String playbackRates;
   private volatile String qualityLevels;
   private volatile String currentQualityLevel;
   private AppCompatActivity activity;
   /**
    * Set only by onReady and not cleared anywhere in this class; the setDataSource poll waits on
    * it.
    */
   private boolean isReady;
   private boolean isPlaying;
   /**
    * Despite the name this holds seconds, with -1 meaning no pending seek: seekTo(90500) while
    * paused stores 90, which the PLAYING callback applies.
    */
   private long preparedWhenSeekMills = -1;
   /**
    * True from setDataSource until stop; it gates the pending load poll and seekTo.
    */
   private boolean isStart;
   /**
    * Allows one completion notification per data source; stop, onError and the ENDED handler all
    * clear it.
    */
   private boolean isPlayCompleteFlag;

   /**
    * The context cast needs the render to sit in an AppCompatActivity, or the callback throws
    * ClassCastException.
    */
   public YTBIFrameMediaPlayer(YTBIFrameRender render) {
      render.getYouTubePlayerView().initialize(youTubePlayer -> {
         L.e(TAG, "init success!");
         activity = (AppCompatActivity) render.getContext();
         YTBIFrameMediaPlayer.this.youTubePlayer = youTubePlayer;
         // Registering here means no callbacks arrive before initialization finishes.
         youTubePlayer.addListener(this);
      }, false);
   }

   @Override
   public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
      L.e(TAG, "-----setDataSource-----");
      isPlayCompleteFlag = true;
      isStart = true;
      // If the uri has no "id" parameter this is null and null is what gets cued.
      String id = uri.getQueryParameter("id");
      //每秒检查一次，播放器就绪后再加载视频
      ExecutorPool.executeDelay(new Runnable() {
         @Override
         public void run() {
            if (!isStart) {
               return;
            }
            if (((Activity) context).isFinishing()) {
               return;
            }
            if (!isReady || youTubePlayer == null) {
               ExecutorPool.executeDelay(this, 1000);
               return;
            }
            L.e(TAG, "setDataSource:::media id--->>>" + id);
            // Cueing loads the video without playing it from second 0; the resulting VIDEO_CUED
            // state is what later reports prepared.
            youTubePlayer.cueVideo(id, 0);
         }
      }, 1000);
   }

   /**
    * The video is drawn by the web view inside the render, so none of the surface hooks are taken
    * up.
    */
   @Override
   public boolean setDisplay(SurfaceHolder holder) {
      return false;
   }

   @Override
   public boolean setSurface(Surface surface) {
      return false;
   }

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
   public void setAudioStreamType(int streamtype) {
   }

   @Override
   public void setLooping(boolean looping) {
   }

   @Override
   public boolean isLooping() {
      return false;
   }

   @Override
   public void setScreenOnWhilePlaying(boolean screenOn) {
   }

   @Override
   public MediaPlayer.TrackInfo[] getTrackInfo() {
      return new MediaPlayer.TrackInfo[0];
   }

   @Override
   public int getVideoWidth() {
      return 0;
   }

   @Override
   public int getVideoHeight() {
      return 0;
   }

   @Override
   public int getAudioSessionId() {
      return 0;
   }

   @Override
   public void reset() {
   }

   @Override
   public void switchDefinition(String definition) {
      if (youTubePlayer == null) {
         return;
      }
      L.e(TAG, "switchDefinition::" + definition);
      youTubePlayer.setPlaybackQuality(definition);
   }

   @Override
   public void switchPlaySpeed(double speed) {
      if (youTubePlayer == null) {
         return;
      }
      L.e(TAG, "switchPlaySpeed::" + speed);
      youTubePlayer.setPlaybackRate((float) speed);
   }

   @Override
   public void switchLanguage(java.lang.String language) {

   }

   /**
    * These only ask the player; the answers arrive later through onAvailablePlaybackRates or
    * onAvailableQualityLevels, so an actionValue call made right after may still see null or the
    * previous list.
    */
   @Override
   public void action(java.lang.String name, java.lang.String value) {
      if (TextUtils.equals(name, "getPlaybackRates")) {
         if (youTubePlayer == null) {
            return;
         }
         youTubePlayer.getAvailablePlaybackRates();
      } else if (TextUtils.equals(name, "getQualityLevels")) {
         if (youTubePlayer == null) {
            return;
         }
         youTubePlayer.getAvailableQualityLevels();
      }
   }

   @Override
   public java.lang.String actionValue(java.lang.String name, java.lang.String value) {
      if (TextUtils.equals(name, "getPlaybackRates")) {
         L.e(TAG, "actionValue:::getPlaybackRates--->>>" + playbackRates);
         return playbackRates;
      } else if (TextUtils.equals(name, "getQualityLevels")) {
         L.e(TAG, "actionValue:::getQualityLevels--->>>" + qualityLevels);
         return qualityLevels;
      } else if (TextUtils.equals(name, "getCurrentQualityLevel")) {
         L.e(TAG, "actionValue:::getCurrentQualityLevel--->>>" + currentQualityLevel);
         return currentQualityLevel;
      }
      // Any other name yields null.
      return null;
   }

   @Override
   public void clickAd(java.lang.String ad) {

   }

   @Override
   public void skipAd(java.lang.String ad) {

   }

   /**
    * Nothing to prepare here; preparation is driven by the cue in setDataSource.
    */
   @Override
   public void prepare() throws IOException, IllegalStateException {
      L.e(TAG, "-----prepare-----");
   }

   @Override
   public void prepareAsync() throws IllegalStateException {
      L.e(TAG, "-----prepareAsync-----");
   }

   @Override
   public void start() throws IllegalStateException {
      if (youTubePlayer == null) {
         return;
      }
      L.e(TAG, "-----start-----");
      // isPlaying is not set here; it turns true only when the PLAYING state arrives.
      youTubePlayer.play();
   }

   @Override
   public void stop() throws IllegalStateException {
      L.e(TAG, "-----stop-----");
      // Clearing isStart ends a pending load poll and makes later seeks no-ops; clearing the flag
      // keeps a following ENDED from reporting completion; any deferred seek is dropped.
      isStart = false;
      isPlayCompleteFlag = false;
      preparedWhenSeekMills = -1;
      if (youTubePlayer != null) {
         youTubePlayer.pause();
      }
   }

   @Override
   public void pause() throws IllegalStateException {
      if (youTubePlayer == null) {
         return;
      }
      L.e(TAG, "-----pause-----");
      youTubePlayer.pause();
      // isPlaying drops at once instead of waiting for the PAUSED state.
      isPlaying = false;
   }

   @Override
   public boolean isPlaying() {
      return isPlaying;
   }

   @Override
   public void seekTo(long mSec) throws IllegalStateException {
      // Milliseconds become whole seconds by integer division, so 90500 seeks to 90 and the
      // fraction is lost; before PLAYING the seek is only stored.
      if (youTubePlayer == null || !isStart) {
         return;
      }
      if (!isPlaying) {
         preparedWhenSeekMills = mSec / 1000;
         return;
      }
      L.e(TAG, "-----seekTo-----");
      youTubePlayer.seekTo(mSec / 1000);
      // Seek completion is posted to the main looper straight away, without waiting for the player
      // to confirm the seek.
      MainLooper.post_(() -> YTBIFrameMediaPlayer.this.notifyOnSeekComplete());
   }

   @Override
   public long getCurrentPosition() {
      // Seconds to milliseconds with truncation: 12.3456 becomes 12345.
      return (long) (mPosition * 1000);
   }

   @Override
   public long getDuration() {
      return (long) (mDuration * 1000);
   }

   @Override
   public void release() {

   }

   @Override
   public void setVolume(float v, float v1) {
      if (youTubePlayer == null) {
         return;
      }
      L.e(TAG, "-----setVolume-----");
      // Only the first argument is passed on, scaled from 0.0-1.0 to the page's 0-100.
      youTubePlayer.setVolume(Math.round(v * 100));
   }

   @Override
   public void setDataSource(Context context, Uri path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {

   }

   @Override
   public void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {

   }

   @Override
   public void setDataSource(FileDescriptor fd) throws IOException, IllegalArgumentException, IllegalStateException {

   }

   @Override
   public void onReady() {
      L.e(TAG, "-----onReady-----");
      // This is what releases the once-per-second poll started in setDataSource.
      isReady = true;
   }

   @Override
   public void onStateChange(@NonNull PlayerConstants.PlayerState state) {
      switch (state) {
         case UNKNOWN:
            L.e(TAG, "-----onStateChange:UNKNOWN-----");
            break;
         case UNSTARTED:
            L.e(TAG, "-----onStateChange:UNSTARTED-----");
            isPlaying = false;
            break;
         case BUFFERING:
            L.e(TAG, "-----onStateChange:BUFFERING-----");
            break;
         case PAUSED:
            L.e(TAG, "-----onStateChange:PAUSED-----");
            isPlaying = false;
            break;
         case PLAYING:
            L.e(TAG, "-----onStateChange:PLAYING-----");
            isPlaying = true;
            // The deferred seek runs once on the first PLAYING state and is then reset to -1.
            if (preparedWhenSeekMills != -1) {
               youTubePlayer.seekTo(preparedWhenSeekMills);
               MainLooper.post_(() -> notifyOnSeekComplete());
               preparedWhenSeekMills = -1;
            }
            break;
         case ENDED:
            L.e(TAG, "-----onStateChange:ENDED-----");
            isPlaying = false;
            // Completion is reported only if the flag is still set, and clearing it afterwards
            // stops a repeated ENDED from reporting twice.
            if (isPlayCompleteFlag) {
               notifyOnCompletion();
            }
            isPlayCompleteFlag = false;
            break;
         case VIDEO_CUED:
            L.e(TAG, "-----onStateChange:VIDEO_CUED-----");
            isPlaying = false;
            // The prepared notification is posted to the main looper 500 ms after cueing.
            MainLooper.postDelayed_(() -> YTBIFrameMediaPlayer.this.notifyOnPrepared(), 500L);
            break;
      }
   }

   @Override
   public void onPlaybackQualityChange(@NonNull PlayerConstants.PlaybackQuality quality) {
      // The enum's name is what actionValue returns for "getCurrentQualityLevel".
      currentQualityLevel = quality.name();
      switch (quality) {
         case UNKNOWN:
            L.e(TAG, "-----onPlaybackQualityChange:UNKNOWN-----");
            break;
         case DEFAULT:
            L.e(TAG, "-----onPlaybackQualityChange:DEFAULT-----");
            break;
         case HIGH_RES:
            L.e(TAG, "-----onPlaybackQualityChange:HIGH_RES-----");
            break;
         case LARGE:
            L.e(TAG, "-----onPlaybackQualityChange:LARGE-----");
            break;
         case MEDIUM:
            L.e(TAG, "-----onPlaybackQualityChange:MEDIUM-----");
            break;
         case SMALL:
            L.e(TAG, "-----onPlaybackQualityChange:SMALL-----");
            break;
         case HD720:
            L.e(TAG, "-----onPlaybackQualityChange:HD720-----");
            break;
         case HD1080:
            L.e(TAG, "-----onPlaybackQualityChange:HD1080-----");
            break;
      }
   }

   @Override
   public void onPlaybackRateChange(@NonNull PlayerConstants.PlaybackRate rate) {
      switch (rate) {
         case UNKNOWN:
            L.e(TAG, "-----onPlaybackRateChange:UNKNOWN-----");
            break;
         case RATE_0_25:
            L.e(TAG, "-----onPlaybackRateChange:RATE_0_25-----");
            break;
         case RATE_0_5:
            L.e(TAG, "-----onPlaybackRateChange:RATE_0_5-----");
            break;
         case RATE_1:
            L.e(TAG, "-----onPlaybackRateChange:RATE_1-----");
            break;
         case RATE_1_5:
            L.e(TAG, "-----onPlaybackRateChange:RATE_1_5-----");
            break;
         case RATE_2:
            L.e(TAG, "-----onPlaybackRateChange:RATE_2-----");
            break;
      }
   }

   @Override
   public void onError(@NonNull PlayerConstants.PlayerError error) {
      // Clearing the flag keeps an ENDED that follows an error from also reporting completion.
      isPlayCompleteFlag = false;
      switch (error) {
         case UNKNOWN:
            L.e(TAG, "-----onError:UNKNOWN-----");
            break;
         case VIDEO_NOT_PLAYABLE_IN_EMBEDDED_PLAYER:
            L.e(TAG, "-----onError:VIDEO_NOT_PLAYABLE_IN_EMBEDDED_PLAYER-----");
            break;
         case HTML_5_PLAYER:
            L.e(TAG, "-----onError:HTML_5_PLAYER-----");
            break;
         case VIDEO_NOT_FOUND:
            L.e(TAG, "-----onError:VIDEO_NOT_FOUND-----");
            break;
         case INVALID_PARAMETER_IN_REQUEST:
            L.e(TAG, "-----onError:INVALID_PARAMETER_IN_REQUEST-----");
            break;
      }
      // activity is set in the same init callback that registers this listener, so it is present
      // whenever errors can arrive.
      new PlayErrorDialogTask(activity).execute(1, null, null);
      // The extra code is the error's position in its enum, so reordering the enum changes the
      // value listeners see.
      notifyOnError(90000, error.ordinal());
   }

   @Override
   public void onCurrentSecond(float second) {
      // Seconds, scaled to milliseconds by getCurrentPosition.
      mPosition = second;
   }

   @Override
   public void onVideoDuration(float duration) {
      mDuration = duration;
   }

   @Override
   public void onVideoLoadedFraction(float loadedFraction) {

   }

   @Override
   public void onVideoId(@NonNull String videoId) {

   }

   @Override
   public void onApiChange() {

   }

   @Override
   public void onAvailablePlaybackRates(@NonNull String playbackRates) {
      L.e(TAG, "playbackRates::" + playbackRates);
      // Stored exactly as the player sends it; callers of actionValue parse it themselves.
      this.playbackRates = playbackRates;
   }

   @Override
   public void onAvailableQualityLevels(@NonNull String qualityLevels) {
      L.e(TAG, "qualityLevels::" + qualityLevels);
      this.qualityLevels = qualityLevels;
   }

   @Override
   public void attachRender(IRender iRender) {

   }

   @Override
   public void detachRender(IRender iRender) {

   }
}
