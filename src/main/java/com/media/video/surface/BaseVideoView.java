/*
 * Plays one URI through an IMediaPlayer drawn on this view's own surface, with the surface
 * lifecycle deciding when a player exists. openVideo needs both a URI and a live surface, so
 * setVideoPath and surfaceCreated each try it and whichever comes second opens the source.
 * surfaceDestroyed saves the position and frees the player but keeps the URI and the requested
 * state, so the next surfaceCreated reopens it and onPrepared seeks back and resumes. Player
 * events go through the wrapper listeners below, which update the two states before forwarding to
 * the caller's listeners; onMeasure sizes the view from the video size and the scale type.
 */
package com.media.video.surface;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.media.inner.IMediaPlayer;
import com.media.inner.IVideoView;
import com.media.inner.mtkplayer.MTKPlayer;
import com.media.inner.systemplayer.SystemPlayer;

import java.io.IOException;
import java.util.Map;


/**
 * SurfaceView counterpart of BaseVideoViewTexture (the "surface" display type of
 * BaseVideoPlayer): SurfaceView that drives one IMediaPlayer at a time and tracks two states. mCurrentState is what
 * the player has reached and mTargetState is what the caller last asked for. start, pause and
 * seekTo only record intent until the player is prepared, and onPrepared then applies it.
 */
public class BaseVideoView
  extends SurfaceView
  implements SurfaceHolder.Callback, IVideoView
{
  /**
   * Values for mCurrentState and mTargetState.
   */
  private static final int STATE_ERROR = -1;
  /**
   * Within this class the states are only compared for equality, so their numeric order is not
   * relied on.
   */
  private static final int STATE_IDLE = 0;
  private static final int STATE_PAUSED = 4;
  private static final int STATE_PLAYBACK_COMPLETED = 5;
  private static final int STATE_PLAYING = 3;
  private static final int STATE_PREPARED = 2;
  private static final int STATE_PREPARING = 1;
  private String TAG = "BaseVideoView";
  /**
   * True once onPlay has been delivered for the current source. It is cleared in setVideoURI and
   * keeps onSeekComplete from sending onPlay a second time.
   */
  private boolean isSendOnPlayEvent;
  private boolean mCanPause = true;
  /**
   * Position is saved in surfaceDestroyed only while both seek flags are true; mCanPause is only
   * stored and reported.
   */
  private boolean mCanSeekBack = true;
  private boolean mCanSeekForward = true;
  /**
   * Last percentage reported by the player; reset to 0 on each open.
   */
  private int mCurrentBufferPercentage;
  private int mCurrentState = STATE_IDLE;
  private Map<String, String> mHeaders;
  private IMediaPlayer mMediaPlayer = null;
  /**
   * When non-empty this wins over mPlayerType. The class is created by reflection and needs a
   * public constructor taking a Context.
   */
  private String mPlayerClazz;
  private IVideoView.PlayerType mPlayerType = IVideoView.PlayerType.SYSTEM;
  private IVideoView.ScaleType mScaleType = IVideoView.ScaleType.FITXY;
  /**
   * Position to seek to once the player is prepared. 0 means "none", so a deferred seek to 0 is
   * not replayed.
   */
  private long mSeekWhenPrepared;
  private boolean mShouldRequestAudioFocus = false;
  /**
   * Non-null only between surfaceCreated and surfaceDestroyed; openVideo does nothing without it.
   */
  private SurfaceHolder mSurfaceHolder = null;
  private int mSurfaceHeight;
  private int mSurfaceWidth;
  private int mTargetState = STATE_IDLE;
  private Uri mUri;
  /**
   * 0 until the player reports a size; onMeasure falls back to default sizing while either side is
   * 0.
   */
  private int mVideoHeight;
  private int mVideoWidth;
  

  /**
   * Reads the size back from the player rather than from the arguments. A non-zero size resizes
   * the surface buffer and remeasures the view, then the caller gets the original arguments
   * unchanged.
   */
  private IMediaPlayer.OnVideoSizeChangedListener mSizeChangedListener = new IMediaPlayer.OnVideoSizeChangedListener()
  {
    @TargetApi(15)
    public void onVideoSizeChanged(IMediaPlayer player, int width, int height, int sarNum, int sarDen)
    {
      mVideoWidth = player.getVideoWidth();
      mVideoHeight = player.getVideoHeight();
      if ((mVideoWidth != 0) && (mVideoHeight != 0))
      {
        getHolder().setFixedSize(mVideoWidth, mVideoHeight);
        requestLayout();
      }
      if (mOnVideoSizeChangedListener != null) {
        mOnVideoSizeChangedListener.onVideoSizeChanged(player, width, height, sarNum, sarDen);
      }
    }
  };
  /**
   * mCurrentState becomes PREPARED before the caller's onPrepared runs, so start and seekTo called
   * from inside it go straight to the player.
   */
  private IMediaPlayer.OnPreparedListener mPreparedListener = new IMediaPlayer.OnPreparedListener()
  {
    @TargetApi(15)
    public void onPrepared(IMediaPlayer player)
    {
      mCurrentState = STATE_PREPARED;
      if (mOnPreparedListener != null) {
        mOnPreparedListener.onPrepared(mMediaPlayer);
      }
      mVideoWidth = player.getVideoWidth();
      mVideoHeight = player.getVideoHeight();
      int targetPlaying;
      long seekPosition;
      // mTargetState is read after the caller's listener, so a start or pause made there decides
      // whether playback begins.
      if (mTargetState == STATE_PLAYING) {
        targetPlaying = 1;
      } else {
        targetPlaying = 0;
      }
      seekPosition = mSeekWhenPrepared;
      // The state is already PREPARED, so this seekTo goes to the player and clears the pending
      // position.
      if (seekPosition != 0L) {
        seekTo(seekPosition);
      }
      if ((mVideoWidth == 0) || (mVideoHeight == 0))
      {
        // Unknown size (e.g. audio only): the buffer isn't resized, but a requested start still
        // happens.
        if (targetPlaying != 0)
        {
          start();
          if (mOnPlayListener != null)
          {
            mOnPlayListener.onPlay(mMediaPlayer);
            isSendOnPlayEvent = true;
          }
        }
      }
      else
      {
        // The surface buffer is resized only for a known, non-zero video size. Playback starts in
        // both branches, so audio-only sources still play.
        getHolder().setFixedSize(mVideoWidth, mVideoHeight);
        if (targetPlaying != 0)
        {
          start();
          if (mOnPlayListener != null)
          {
            mOnPlayListener.onPlay(mMediaPlayer);
            isSendOnPlayEvent = true;
          }
        }
      }
    }
  };
  /**
   * Besides forwarding, sends onPlay if it wasn't sent yet for this source, e.g. when onPrepared
   * did not start playback or no play listener was set at that time.
   */
  private IMediaPlayer.OnSeekCompleteListener mSeekListener = new IMediaPlayer.OnSeekCompleteListener()
  {
    public void onSeekComplete(IMediaPlayer player)
    {
      if (mOnSeekCompleteListener != null) {
        mOnSeekCompleteListener.onSeekComplete(player);
      }
      if (!isSendOnPlayEvent) {
        if (mOnPlayListener != null)
        {
          mOnPlayListener.onPlay(mMediaPlayer);
          isSendOnPlayEvent = true;
        }
      }
    }
  };
  /**
   * Both states become COMPLETED. setVideoPath accepts a new path again, and since isPlayingState
   * stays true, start() restarts the same player directly.
   */
  private IMediaPlayer.OnCompletionListener mCompletionListener = new IMediaPlayer.OnCompletionListener()
  {
    public void onCompletion(IMediaPlayer player)
    {
      mCurrentState = STATE_PLAYBACK_COMPLETED;
      mTargetState = STATE_PLAYBACK_COMPLETED;
      if (mOnCompletionListener != null) {
        mOnCompletionListener.onCompletion(mMediaPlayer);
      }
    }
  };
  /**
   * Always reports the event as handled, whatever the caller's listener returns.
   */
  private IMediaPlayer.OnInfoListener mInfoListener = new IMediaPlayer.OnInfoListener()
  {
    public boolean onInfo(IMediaPlayer player, int what, int extra)
    {
      if (mOnInfoListener != null) {
        mOnInfoListener.onInfo(player, what, extra);
      }
      return true;
    }
  };
  /**
   * With the target at ERROR, openVideo returns early and setVideoPath is ignored until release()
   * or stopPlayback resets the states to IDLE.
   */
  private IMediaPlayer.OnErrorListener mErrorListener = new IMediaPlayer.OnErrorListener()
  {
    public boolean onError(IMediaPlayer player, int what, int extra)
    {
      mCurrentState = STATE_ERROR;
      mTargetState = STATE_ERROR;
      if (mOnErrorListener != null) {
        mOnErrorListener.onError(mMediaPlayer, what, extra);
      }
      return true;
    }
  };
  private IMediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener()
  {
    public void onBufferingUpdate(IMediaPlayer player, int percent)
    {
      mCurrentBufferPercentage = percent;
      if (mOnBufferingUpdateListener != null) {
        mOnBufferingUpdateListener.onBufferingUpdate(player, percent);
      }
    }
  };
  /**
   * Listeners for size, error, info, completion, buffering, seek and prepare are called from the
   * wrappers above and apply at once. The frame, ad, net info, logo, charge, definition, speed,
   * language and extra info listeners are handed to the player inside openVideo, so a change
   * reaches the next player opened.
   */
  private IMediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener;
  private IMediaPlayer.OnNetVideoInfoListener mOnNetVideoInfoListener;
  private IMediaPlayer.OnFrameCapturedListener mOnFrameCapturedListener;
  private IMediaPlayer.OnErrorListener mOnErrorListener;
  private IMediaPlayer.OnInfoListener mOnInfoListener;
  private IMediaPlayer.OnCompletionListener mOnCompletionListener;
  private IMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener;
  private IMediaPlayer.OnChargeListener mOnChargeListener;
  private IMediaPlayer.OnAdListener mOnAdListener;
  private IMediaPlayer.OnLogoPositionListener mOnLogoPositionListener;
  private IMediaPlayer.OnPlayListener mOnPlayListener;
  private IMediaPlayer.OnDefinitionQualityChangedListener mOnDefinitionQualityChangedListener;
  private IMediaPlayer.OnPlaySpeedChangedListener mOnPlaySpeedChangedListener;
  private IMediaPlayer.OnLanguageChangedListener mOnLanguageChangedListener;
  private IMediaPlayer.OnPlayExtraInfoListener mOnPlayExtraInfoListener;
  private IMediaPlayer.OnSurfaceCallbackListener mOnSurfaceCallbackListener;
  private IMediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener;
  private IMediaPlayer.OnPreparedListener mOnPreparedListener;
  
  /**
   * Always throws after super; the view is built with the one- or two-argument constructor.
   */
  public BaseVideoView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    throw new UnsupportedOperationException("not support create in xml");
  }
  
  public BaseVideoView(Context context)
  {
    super(context);
    initVideoView();
  }
  
  public BaseVideoView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initVideoView();
  }
  
  /**
   * FITXY takes each side from its spec (the video size only when UNSPECIFIED), which stretches
   * the picture. ORIGIN uses the video pixels regardless of the specs. The other scale types keep
   * the video's ratio within the specs.
   */
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    int width = getDefaultSize(mVideoWidth, widthMeasureSpec);
    int height = getDefaultSize(mVideoHeight, heightMeasureSpec);
    if ((mVideoWidth > 0) && (mVideoHeight > 0))
    {
      int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
      width = View.MeasureSpec.getSize(widthMeasureSpec);
      int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
      height = View.MeasureSpec.getSize(heightMeasureSpec);
      if (mScaleType == IVideoView.ScaleType.FITXY)
      {
        setMeasuredDimension(getDefaultSize(mVideoWidth, widthMeasureSpec), getDefaultSize(mVideoHeight, heightMeasureSpec));
        return;
      }
      if (mScaleType == IVideoView.ScaleType.ORIGIN)
      {
        setMeasuredDimension(mVideoWidth, mVideoHeight);
        return;
      }
      if ((widthMode == View.MeasureSpec.EXACTLY) && (heightMode == View.MeasureSpec.EXACTLY))
      {
        // both sides fixed: shrink one side to keep the video's aspect ratio
        int scaledWidthProduct = mVideoWidth * height;
        int scaledHeightProduct = width * mVideoHeight;
        // Example: exact 1080x1920 and video 1920x1080 give 3686400 against 1166400, so height =
        // 1166400 / 1920 = 607 and the view is 1080x607.
        if (scaledWidthProduct < scaledHeightProduct)
        {
          width = scaledWidthProduct / mVideoHeight;
        }
        else if (scaledWidthProduct > scaledHeightProduct)
        {
          height = scaledHeightProduct / mVideoWidth;
        }
      }
      else if (widthMode == View.MeasureSpec.EXACTLY)
      {
        // Example: exact width 1080, video 1280x720, height = 720 * 1080 / 1280 = 607. Under
        // AT_MOST a larger result is dropped and the spec height stays, so the ratio is then not
        // kept.
        int scaledHeight = mVideoHeight * width / mVideoWidth;
        if ((heightMode != View.MeasureSpec.AT_MOST) || (scaledHeight <= height))
        {
          height = scaledHeight;
        }
      }
      else if (heightMode == View.MeasureSpec.EXACTLY)
      {
        int scaledWidth = mVideoWidth * height / mVideoHeight;
        if ((widthMode != View.MeasureSpec.AT_MOST) || (scaledWidth <= width))
        {
          width = scaledWidth;
        }
      }
      else
      {
        // Neither side exact: start from the video size, shrink to an AT_MOST height, then to an
        // AT_MOST width. Example: AT_MOST 1080x1920, video 1920x1080: height 1080 fits, width 1920
        // > 1080, so height = 1080 * 1080 / 1920 = 607 and the view is 1080x607.
        int scaledWidth;
        if ((heightMode == View.MeasureSpec.AT_MOST) && (mVideoHeight > height))
        {
          scaledWidth = height * mVideoWidth / mVideoHeight;
        }
        else
        {
          scaledWidth = mVideoWidth;
          height = mVideoHeight;
        }
        if ((widthMode == View.MeasureSpec.AT_MOST) && (scaledWidth > width))
        {
          height = mVideoHeight * width / mVideoWidth;
        }
        else
        {
          width = scaledWidth;
        }
      }
    }
    setMeasuredDimension(width, height);
  }
  
  private void initVideoView()
  {
    setFocusable(false);
    setFocusableInTouchMode(false);
    mVideoWidth = 0;
    mVideoHeight = 0;
    // The view listens to its own holder, so openVideo runs again once a surface exists.
    getHolder().addCallback(this);
    mCurrentState = STATE_IDLE;
    mTargetState = STATE_IDLE;
  }
  
  public void setScaleType(IVideoView.ScaleType scaleType)
  {
    // A relayout is requested so onMeasure applies the new scale type on the next layout pass.
    mScaleType = scaleType;
    requestLayout();
    invalidate();
  }
  
  /**
   * Ignored unless the target is IDLE or COMPLETED; while preparing, playing, paused or in error,
   * call release() or stopPlayback first.
   */
  public void setVideoPath(String path, Map<String, String> headers)
  {
    if ((mTargetState != STATE_IDLE) && (mTargetState != STATE_PLAYBACK_COMPLETED)) {
      return;
    }
    setVideoURI(Uri.parse(path), headers);
  }
  
  /**
   * Clears the pending seek and the onPlay flag for the new source. The target becomes PREPARING,
   * since openVideo refuses to run while it is IDLE.
   */
  private void setVideoURI(Uri uri, Map<String, String> headers)
  {
    mUri = uri;
    mHeaders = headers;
    mSeekWhenPrepared = 0L;
    isSendOnPlayEvent = false;
    mTargetState = STATE_PREPARING;
    // Without a surface, openVideo does nothing and surfaceCreated opens the source
    // later.
    openVideo();
    requestLayout();
    invalidate();
  }
  
  /**
   * A failing stop() is caught on its own so reset and release still run. The finally block clears
   * mUri, so a later surfaceCreated does not reopen the source.
   */
  public void stopPlayback()
  {
    try
    {
      if (mMediaPlayer != null) {
        try
        {
          mMediaPlayer.stop();
        }
        catch (IllegalStateException e)
        {
          e.printStackTrace();
        }
        mMediaPlayer.reset();
        mMediaPlayer.release();
      }
    }
    catch (IllegalStateException e)
    {
      e.printStackTrace();
    }
    catch (IllegalArgumentException e)
    {
      e.printStackTrace();
    }
    finally
    {
      mUri = null;
      mMediaPlayer = null;
      mCurrentState = STATE_IDLE;
      mTargetState = STATE_IDLE;
      if (mShouldRequestAudioFocus) {

        ((AudioManager)getContext().getApplicationContext().getSystemService("audio")).abandonAudioFocus(null);
      }
    }
  }
  
  /**
   * Runs from setVideoURI and surfaceCreated; it needs a URI, a surface and a target that is
   * neither IDLE nor ERROR.
   */
  private void openVideo()
  {
    if ((mUri != null) && (mSurfaceHolder != null))
    {
      if ((mTargetState == STATE_IDLE) || (mTargetState == STATE_ERROR)) {
        return;
      }
      Context context = getContext();
      try
      {
        // Asks a music service to pause; any failure to send is caught and ignored.
        Intent intent = new Intent("com.android.music.musicservicecommand");
        intent.putExtra("command", "pause");
        context.sendBroadcast(intent);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      // Drops any earlier player but keeps mTargetState, so a start requested before the reopen
      // still applies in onPrepared.
      release(false);
      mCurrentState = STATE_IDLE;
      if (mShouldRequestAudioFocus) {
        ((AudioManager)getContext().getApplicationContext().getSystemService("audio")).requestAudioFocus(null, 3, 1);
      }
      try
      {
        if (TextUtils.isEmpty(mPlayerClazz)) {
          if (mPlayerType == IVideoView.PlayerType.SYSTEM) {
            mMediaPlayer = new SystemPlayer(context);
          } else if (mPlayerType == IVideoView.PlayerType.MTKPLAYER) {
            mMediaPlayer = new MTKPlayer(context);
          } else {
            mMediaPlayer = new SystemPlayer(context);
          }
        } else {
          try
          {
            // Any reflection failure becomes a RuntimeException that none of the catches below
            // handles, so it reaches the caller of setVideoPath or surfaceCreated.
            mMediaPlayer = ((IMediaPlayer)Class.forName(mPlayerClazz).getConstructor(new Class[] { Context.class }).newInstance(new Object[] { context }));
          }
          catch (Exception e)
          {
            throw new RuntimeException("create inner player error");
          }
        }
        // The wrappers are installed before setDataSource and prepareAsync, so no early callback
        // is missed.
        mMediaPlayer.setOnPreparedListener(mPreparedListener);
        mMediaPlayer.setOnVideoSizeChangedListener(mSizeChangedListener);
        mMediaPlayer.setOnCompletionListener(mCompletionListener);
        mMediaPlayer.setOnSeekCompleteListener(mSeekListener);
        mMediaPlayer.setOnErrorListener(mErrorListener);
        mMediaPlayer.setOnInfoListener(mInfoListener);
        mMediaPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);
        mMediaPlayer.setOnFrameCapturedListener(mOnFrameCapturedListener);
        mMediaPlayer.setOnAdListener(mOnAdListener);
        mMediaPlayer.setOnNetVideoInfoListener(mOnNetVideoInfoListener);
        mMediaPlayer.setOnLogoPositionListener(mOnLogoPositionListener);
        mMediaPlayer.setOnChargeListener(mOnChargeListener);
        mMediaPlayer.setOnDefinitionQualityChangedListener(mOnDefinitionQualityChangedListener);
        mMediaPlayer.setOnPlaySpeedChangedListener(mOnPlaySpeedChangedListener);
        mMediaPlayer.setOnLanguageChangedListener(mOnLanguageChangedListener);
        mMediaPlayer.setOnPlayExtraInfoListener(mOnPlayExtraInfoListener);
        mCurrentBufferPercentage = 0;
        mMediaPlayer.setDataSource(context, mUri, mHeaders);
        // fall back to the surface view when the player cannot take the holder directly
        if (!mMediaPlayer.setDisplay(mSurfaceHolder)) {
          mMediaPlayer.setVideoSurfaceView(this);
        }
        mMediaPlayer.setAudioStreamType(3);
        mMediaPlayer.setScreenOnWhilePlaying(true);
        // Returns at once; mPreparedListener later moves the state to PREPARED.
        mMediaPlayer.prepareAsync();
        mCurrentState = STATE_PREPARING;
        return;
      }
      catch (IOException e)
      {
        // Setup failures set both states to ERROR and call the wrapper directly, so the caller's
        // error listener hears about them too.
        mCurrentState = STATE_ERROR;
        mTargetState = STATE_ERROR;
        mErrorListener.onError(mMediaPlayer, IMediaPlayer.MEDIA_ERROR_IO, 0);
        return;
      }
      catch (IllegalArgumentException e)
      {
        mCurrentState = STATE_ERROR;
        mTargetState = STATE_ERROR;
        mErrorListener.onError(mMediaPlayer, 1, 0);
        return;
      }
      catch (IllegalStateException e)
      {
        mCurrentState = STATE_ERROR;
        mTargetState = STATE_ERROR;
        mErrorListener.onError(mMediaPlayer, 1, 0);
        return;
      }
    }
  }
  
  public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener)
  {
    mOnPreparedListener = listener;
  }
  
  public void setOnSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener listener)
  {
    mOnSeekCompleteListener = listener;
  }
  
  public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener)
  {
    mOnCompletionListener = listener;
  }
  
  public void setOnErrorListener(IMediaPlayer.OnErrorListener listener)
  {
    mOnErrorListener = listener;
  }
  
  public void setOnInfoListener(IMediaPlayer.OnInfoListener listener)
  {
    mOnInfoListener = listener;
  }
  
  public void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener listener)
  {
    mOnBufferingUpdateListener = listener;
  }
  
  public void setOnVideoSizeChangedListener(IMediaPlayer.OnVideoSizeChangedListener listener) {
    mOnVideoSizeChangedListener = listener;
  }


  public void setOnPlayListener(IMediaPlayer.OnPlayListener listener) {
    mOnPlayListener = listener;
  }

  
  public void setOnFrameCapturedListener(IMediaPlayer.OnFrameCapturedListener listener) {
    mOnFrameCapturedListener = listener;
  }
  
  public void setOnAdListener(IMediaPlayer.OnAdListener listener) {
    mOnAdListener = listener;
  }

  
  public void setOnNetVideoInfoListener(IMediaPlayer.OnNetVideoInfoListener listener) {
    mOnNetVideoInfoListener = listener;
  }

  
  public void setOnLogoPositionListener(IMediaPlayer.OnLogoPositionListener listener) {
    mOnLogoPositionListener = listener;
  }

  
  public void setOnChargeListener(IMediaPlayer.OnChargeListener listener) {
    mOnChargeListener = listener;
  }

  
  public void setOnSurfaceCallbackListener(IMediaPlayer.OnSurfaceCallbackListener listener) {
    mOnSurfaceCallbackListener = listener;
  }

  
  public void setOnDefinitionQualityChangedListener(IMediaPlayer.OnDefinitionQualityChangedListener listener) {
    mOnDefinitionQualityChangedListener = listener;
  }

  
  public void setOnPlaySpeedChangedListener(IMediaPlayer.OnPlaySpeedChangedListener listener) {
    mOnPlaySpeedChangedListener = listener;
  }

  
  public void setOnLanguageChangedListener(IMediaPlayer.OnLanguageChangedListener listener) {
    mOnLanguageChangedListener = listener;
  }

  
  public void setOnPlayExtraInfoListener(IMediaPlayer.OnPlayExtraInfoListener listener) {
    mOnPlayExtraInfoListener = listener;
  }
  
  public void surfaceCreated(SurfaceHolder holder)
  {
    if (mOnSurfaceCallbackListener != null) {
      mOnSurfaceCallbackListener.onSurfaceCreated();
    }
    // Opening is retried, so a source kept across a destroyed surface is reopened.
    mSurfaceHolder = holder;
    openVideo();
  }
  
  /**
   * Restarts playback only when a player exists, the target is PLAYING and the surface matches the
   * video size. A pending seek is applied before start.
   */
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
  {
    if (mOnSurfaceCallbackListener != null) {
      mOnSurfaceCallbackListener.onSurfaceChanged(width, height);
    }
    mSurfaceWidth = width;
    mSurfaceHeight = height;
    if ((mMediaPlayer != null) && (mTargetState == STATE_PLAYING) && (mVideoWidth == width) && (mVideoHeight == height))
    {
      long seekPosition = mSeekWhenPrepared;
      if (seekPosition != 0L) {
        seekTo(seekPosition);
      }
      start();
    }
  }
  
  public void surfaceDestroyed(SurfaceHolder holder)
  {
    if (mOnSurfaceCallbackListener != null) {
      mOnSurfaceCallbackListener.onSurfaceDestroyed();
    }
    mSurfaceHolder = null;
    // remember the playback position so it can be restored once a new surface is available
    if ((mCanSeekBack) && (mCanSeekForward) && (mMediaPlayer != null))
    {
      int i = mTargetState;
      // Only a non-zero position is saved. After release(false) below the target survives, so
      // onPrepared seeks here and resumes when the surface returns.
      if ((i == STATE_PLAYING) || (i == STATE_PAUSED))
      {
        i = (int)mMediaPlayer.getCurrentPosition();
        if (i != 0) {
          mSeekWhenPrepared = i;
        }
      }
    }
    release(false);
  }
  
  /**
   * false keeps mTargetState for a reopen on a new surface; true also resets it to IDLE. Nothing
   * happens, audio focus included, when there is no player.
   */
  private void release(boolean clearTargetState)
  {
    if (mMediaPlayer != null) {
      try
      {
        mMediaPlayer.reset();
        mMediaPlayer.release();
      }
      catch (IllegalStateException e)
      {
        e.printStackTrace();
      }
      catch (IllegalArgumentException e)
      {
        e.printStackTrace();
      }
      finally
      {
        mMediaPlayer = null;
        mCurrentState = STATE_IDLE;
        if (clearTargetState) {
          mTargetState = STATE_IDLE;
        }
        if (mShouldRequestAudioFocus) {
          ((AudioManager)getContext().getApplicationContext().getSystemService("audio")).abandonAudioFocus(null);
        }
      }
    }
  }
  
  
  /**
   * The target is recorded even when the player isn't ready, so onPrepared starts it later.
   */
  public void start()
  {
    if (isPlayingState()) {
      mMediaPlayer.start();
      mCurrentState = STATE_PLAYING;
    }
    mTargetState = STATE_PLAYING;
  }
  
  /**
   * The player is paused only if it is actually playing; the PAUSED target alone keeps onPrepared
   * from starting playback.
   */
  public void pause(boolean fromUser)
  {
    if (isPlayingState()) {
      if (mMediaPlayer.isPlaying())
      {
        mMediaPlayer.pause();
        mCurrentState = STATE_PAUSED;
      }
    }
    mTargetState = STATE_PAUSED;
  }
  
  /**
   * 0 until the player is prepared.
   */
  public long getDuration()
  {
    if (isPlayingState()) {
      return mMediaPlayer.getDuration();
    }
    return 0L;
  }
  
  public long getCurrentPosition()
  {
    if (isPlayingState()) {
      return mMediaPlayer.getCurrentPosition();
    }
    return 0L;
  }
  
  /**
   * Outside the playing states the position is only stored; onPrepared or surfaceChanged applies
   * it later.
   */
  public void seekTo(long position)
  {
    if (isPlayingState())
    {
      mMediaPlayer.seekTo(position);
      mSeekWhenPrepared = 0L;
    }
    else
    {
      mSeekWhenPrepared = position;
    }
  }
  
  /**
   * Returns one of the STATE_ constants above.
   */
  public int getState()
  {
    return mCurrentState;
  }
  
  public boolean isPlaying()
  {
    return isPlayingState() && mMediaPlayer.isPlaying();
  }
  
  public int getBufferPercentage()
  {
    if (mMediaPlayer != null) {
      return mCurrentBufferPercentage;
    }
    return 0;
  }
  
  /**
   * True for PREPARED, PLAYING, PAUSED and PLAYBACK_COMPLETED, only while a player exists.
   */
  public boolean isPlayingState()
  {
    return (mMediaPlayer != null) && (mCurrentState != STATE_ERROR) && (mCurrentState != STATE_IDLE) && (mCurrentState != STATE_PREPARING);
  }
  
  public View getView()
  {
    return this;
  }
  
  public boolean isRenderAvaiable()
  {
    return mSurfaceHolder != null;
  }
  
  public void setTransitionVisibility(int visibility) {}
  
  public void setCanPause(boolean canPause)
  {
    mCanPause = canPause;
  }
  
  public void setCanSeekBackward(boolean canSeekBack)
  {
    mCanSeekBack = canSeekBack;
  }
  
  public void setCanSeekForward(boolean canSeekForward)
  {
    mCanSeekForward = canSeekForward;
  }
  
  public boolean canPause()
  {
    return mCanPause;
  }
  
  public boolean canSeekBackward()
  {
    return mCanSeekBack;
  }
  
  public boolean canSeekForward()
  {
    return mCanSeekForward;
  }
  
  /**
   * Player choice takes effect at the next openVideo.
   */
  public void setPlayerType(IVideoView.PlayerType playerType)
  {
    mPlayerType = playerType;
  }
  
  public void setPlayerType(String playerClassName) {
    mPlayerClazz = playerClassName;
  }

  /**
   * Also resets the target, so a later surfaceCreated does not reopen the kept URI and
   * setVideoPath is accepted again.
   */
  public void release()
  {
    release(true);
  }

  public void captureFrame() {
    if (mOnFrameCapturedListener != null) {
      // A SurfaceView's pixels can't be read back, so no frame is passed.
      mOnFrameCapturedListener.onFrameCaptured(null);
    }
  }
  

  public void attachRender(String renderId) {}
  

  public void detachRender() {}
  

  public void update() {}
  

  public void setShouldRequestAudioFocus(boolean shouldRequestAudioFocus)
  {
    mShouldRequestAudioFocus = shouldRequestAudioFocus;
  }
  
  public boolean shouldRequestAudioFocus()
  {
    return mShouldRequestAudioFocus;
  }
  
  /**
   * This and the pass-through calls below do nothing without a player; actionValue then returns
   * null.
   */
  public void switchDefinition(String definition)
  {
    if (mMediaPlayer == null) {
      return;
    }
    mMediaPlayer.switchDefinition(definition);
  }
  
  public void switchPlaySpeed(double speed)
  {
    if (mMediaPlayer == null) {
      return;
    }
    mMediaPlayer.switchPlaySpeed(speed);
  }
  
  public void switchLanguage(String language)
  {
    if (mMediaPlayer == null) {
      return;
    }
    mMediaPlayer.switchLanguage(language);
  }
  
  public void skipAd(String reason)
  {
    if (mMediaPlayer == null) {
      return;
    }
    mMediaPlayer.skipAd(reason);
  }
  
  public void clickAd(String reason)
  {
    if (mMediaPlayer == null) {
      return;
    }
    mMediaPlayer.clickAd(reason);
  }
  
  public void action(String key, String value)
  {
    if (mMediaPlayer == null) {
      return;
    }
    mMediaPlayer.action(key, value);
  }
  
  public String actionValue(String key, String value)
  {
    if (mMediaPlayer == null) {
      return null;
    }
    return mMediaPlayer.actionValue(key, value);
  }
}
