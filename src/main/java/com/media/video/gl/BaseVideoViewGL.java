/*
 * Hosts a pluggable IMediaPlayer inside a GLSurfaceView, with decoded frames sent to a Surface
 * supplied by GLRender. setVideoPath stores the source, and openVideo builds a player, wires
 * listeners and prepares it asynchronously. The player class is the one named by
 * setPlayerType(String), or else one chosen by PlayerType. Two state fields drive control:
 * mCurrentState follows the player, while mTargetState records what the caller asked for, so a
 * start() or seekTo() made before preparation is replayed in the prepared callback. Internal
 * listeners update state and size before forwarding to the caller's listeners, and onMeasure sizes
 * the view from the video size and ScaleType.
 */
package com.media.video.gl;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.media.inner.IMediaPlayer;
import com.media.inner.IVideoView;
import com.media.inner.mtkplayer.MTKPlayer;
import com.media.inner.systemplayer.SystemPlayer;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Map;

/**
 * 播放器封装类，外部视图层请参考此类
 *
 * @see IVideoView
 */
public class BaseVideoViewGL extends GLSurfaceView implements IVideoView {

    private String TAG = BaseVideoViewGL.class.getSimpleName();

    private int mSurfaceWidth;

    private int mSurfaceHeight;

    /**
     * Video frame size in pixels as reported by the player. Both stay 0 until a size callback or
     * preparation reports them, and onMeasure only applies aspect handling when both are positive.
     */
    private int mVideoWidth;

    private int mVideoHeight;

    private PlayerType mPlayerType = PlayerType.SYSTEM;

    private ScaleType mScaleType = ScaleType.FITXY;

    /**
     * mCurrentState is the state the player is actually in. mTargetState is what the caller last
     * requested, and it is acted on once preparation finishes; for example, start() while
     * PREPARING only sets the target to PLAYING.
     */
    private int mCurrentState;

    private int mTargetState;

    private IMediaPlayer mMediaPlayer;

    private Uri mUri;

    private Map<String, String> mHeaders;

    /**
     * These flags are only stored and returned by canPause, canSeekBackward and canSeekForward;
     * start, pause and seekTo in this class do not consult them.
     */
    private boolean mCanPause = true;

    private boolean mCanSeekBack = true;

    private boolean mCanSeekForward = true;

    /**
     * When true, openVideo requests music-stream focus and the stop and release paths abandon it,
     * both with a null listener so the two calls match.
     */
    private boolean mShouldRequestAudioFocus;

    /**
     * Position in ms queued by seekTo while the player is not ready. onPrepared replays it if
     * nonzero, so 0 doubles as no pending seek.
     */
    private long mSeekWhenPrepared;

    /**
     * Last percent from the buffering callback; openVideo resets it to 0 for each new player.
     */
    private int mCurrentBufferPercentage;

    /**
     * Fully qualified name of an IMediaPlayer class; when not empty it takes precedence over
     * mPlayerType.
     */
    private String mPlayerClazz;

    /**
     * getState exposes these raw values, and isPlayingState counts PREPARED, PLAYING, PAUSED and
     * PLAYBACK_COMPLETED as ready for player calls.
     */
    private static final int STATE_ERROR = -1;

    private static final int STATE_IDLE = 0;

    private static final int STATE_PREPARING = 1;

    private static final int STATE_PREPARED = 2;

    private static final int STATE_PLAYING = 3;

    private static final int STATE_PAUSED = 4;

    private static final int STATE_PLAYBACK_COMPLETED = 5;

    /**
     * Caller listeners are copied here by the setters below. Frame captured, ad, net video info,
     * logo, charge, definition, speed, language and extra info listeners are handed to the player
     * only inside openVideo, so they must be set before setVideoPath to reach the current player.
     */
    private IMediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener;

    private IMediaPlayer.OnPlayListener mOnPlayListener;

    private IMediaPlayer.OnFrameCapturedListener mOnFrameCapturedListener;

    private IMediaPlayer.OnPreparedListener mOnPreparedListener;

    private IMediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener;

    private IMediaPlayer.OnAdListener mOnAdListener;

    private IMediaPlayer.OnNetVideoInfoListener mOnNetVideoInfoListener;

    private IMediaPlayer.OnLogoPositionListener mOnLogoPositionListener;

    private IMediaPlayer.OnChargeListener mOnChargeListener;

    private IMediaPlayer.OnSurfaceCallbackListener mOnSurfaceCallbackListener;

    private IMediaPlayer.OnDefinitionQualityChangedListener mOnDefinitionQualityChangedListener;

    private IMediaPlayer.OnPlaySpeedChangedListener mOnPlaySpeedChangedListener;

    private IMediaPlayer.OnPlayExtraInfoListener mOnPlayExtraInfoListener;

    private IMediaPlayer.OnLanguageChangedListener mOnLanguageChangedListener;

    private IMediaPlayer.OnCompletionListener mOnCompletionListener;

    private IMediaPlayer.OnErrorListener mOnErrorListener;

    private IMediaPlayer.OnInfoListener mOnInfoListener;

    private IMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener;

    /**
     * Created in initVideoView, it supplies the Surface the player decodes into and is destroyed
     * on the GL thread by release().
     */
    private GLRender mRender;

    public BaseVideoViewGL(Context context) {
        super(context);
        initVideoView();
    }

    public BaseVideoViewGL(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVideoView();
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // This is the fallback used while the video size is unknown: the spec size for EXACTLY or
        // AT_MOST, or the zero video size for UNSPECIFIED.
        int width = getDefaultSize(mVideoWidth, widthMeasureSpec);
        int height = getDefaultSize(mVideoHeight, heightMeasureSpec);
        if (mVideoWidth > 0 && mVideoHeight > 0) {
            int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
            width = MeasureSpec.getSize(widthMeasureSpec);
            int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
            height = MeasureSpec.getSize(heightMeasureSpec);
            // FITXY fills whatever the parent offers and stretches the picture; the video size
            // only matters under UNSPECIFIED.
            if (mScaleType == ScaleType.FITXY) {
                setMeasuredDimension(getDefaultSize(mVideoWidth, widthMeasureSpec), getDefaultSize(mVideoHeight, heightMeasureSpec));
                return;
            } else if (mScaleType == ScaleType.ORIGIN) {
                setMeasuredDimension(mVideoWidth, mVideoHeight);
                return;
            }
            // Any other scale type keeps the video's aspect ratio inside the available space.
            if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {

                // compare the two aspect ratios by cross multiplication
                int specAspectRatio = mVideoWidth * height;
                int displayAspectRatio = width * mVideoHeight;

                // Example: a 1920x1080 video in an exact 1000x1000 box gives 1920000 > 1080000, so
                // height becomes 1000*1080/1920 = 562 and width stays 1000.
                if (specAspectRatio < displayAspectRatio) {
                    width = height * mVideoWidth / mVideoHeight;
                } else if (specAspectRatio > displayAspectRatio) {
                    height = width * mVideoHeight / mVideoWidth;
                }
            } else if (widthSpecMode == MeasureSpec.EXACTLY) {

                // With the width fixed, height follows the aspect ratio unless an AT_MOST limit is
                // smaller. For example, width 800, height AT_MOST 400 and a 1920x1080 video give
                // fitHeight 450, so height stays 400.
                int fitHeight = width * mVideoHeight / mVideoWidth;
                if (heightSpecMode != MeasureSpec.AT_MOST || fitHeight <= height) {
                    height = fitHeight;
                }
            } else if (heightSpecMode == MeasureSpec.EXACTLY) {

                // Mirror case: the height is fixed and the width is derived from it, capped by an
                // AT_MOST width.
                int fitWidth = height * mVideoWidth / mVideoHeight;
                if (widthSpecMode != MeasureSpec.AT_MOST || fitWidth <= width) {
                    width = fitWidth;
                }
            } else {

                // With neither side exact, the code starts from the video size, fits the height
                // limit first, then the width limit. For example, a 1920x1080 video with AT_MOST
                // 800x500 gives fitWidth 888, which exceeds 800, so the result is 800x450.
                int fitWidth;
                if (heightSpecMode == MeasureSpec.AT_MOST && mVideoHeight > height) {
                    fitWidth = height * mVideoWidth / mVideoHeight;
                } else {
                    fitWidth = mVideoWidth;
                    height = mVideoHeight;
                }
                if (widthSpecMode == MeasureSpec.AT_MOST && fitWidth > width) {
                    height = width * mVideoHeight / mVideoWidth;
                } else {
                    width = fitWidth;
                }
            }
        }

        setMeasuredDimension(width, height);
    }

    private void initVideoView() {

        setFocusable(false);
        setFocusableInTouchMode(false);

        // A zero size makes onMeasure use default sizing until the player reports dimensions.
        mVideoWidth = 0;
        mVideoHeight = 0;

        // Media overlay Z order puts this surface above other media surfaces while keeping it
        // behind the window.
        setZOrderMediaOverlay(true);

        // Requests an OpenGL ES 2 context with an RGBA8888 config, a 16-bit depth buffer and no
        // stencil buffer.
        setEGLContextClientVersion(2);
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        mRender = new GLRender(getContext());
        setRenderer(mRender);
        // Continuous mode calls the renderer's draw repeatedly without any requestRender calls.
        setRenderMode(RENDERMODE_CONTINUOUSLY);

        mCurrentState = STATE_IDLE;
        mTargetState = STATE_IDLE;
    }

    /**
     * 设置播放显示的缩放类型
     *
     * @param scaleType
     */
    public void setScaleType(ScaleType scaleType) {
        // requestLayout reruns onMeasure so the new scale type applies to the current video size.
        mScaleType = scaleType;
        requestLayout();
        invalidate();
    }

    /**
     * 设置视频地址
     *
     * @param videoPath 视频本地地址或者网络地址
     * @param headers   设置的header，仅对网络地址有效
     */
    public void setVideoPath(String videoPath, Map<String, String> headers) {
        // Ignored while a source is loading, playing, paused or failed. To switch source, call
        // stopPlayback first, since it resets the target to IDLE.
        if (!(mTargetState == STATE_IDLE || mTargetState == STATE_PLAYBACK_COMPLETED))
            return;
        setVideoURI(Uri.parse(videoPath), headers);
    }

    private void setVideoURI(Uri uri, Map<String, String> headers) {

        mUri = uri;
        mHeaders = headers;
        // A new source drops any pending seek and re-arms the one-shot OnPlay event.
        mSeekWhenPrepared = 0;
        isSendOnPlayEvent = false;
        // A non-idle target is what lets openVideo go ahead.
        mTargetState = STATE_PREPARING;
        openVideo();
        requestLayout();
        invalidate();
    }

    /**
     * 停止播放并释放播放器，播放器不可用
     */
    public void stopPlayback() {
        try {
            if (mMediaPlayer != null) {
                // A failing stop is caught on its own so reset and release still run.
                try {
                    mMediaPlayer.stop();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                mMediaPlayer.reset();
                mMediaPlayer.release();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            // The finally block clears the player and both states even when reset or release
            // threw, leaving the view IDLE and ready for setVideoPath.
            mUri = null;
            mMediaPlayer = null;
            mCurrentState = STATE_IDLE;
            mTargetState = STATE_IDLE;
            if (mShouldRequestAudioFocus) {
                AudioManager am = (AudioManager) getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                am.abandonAudioFocus(null);
            }
        }
    }

    private void openVideo() {

        // There is nothing to open without a source or a renderer, or when the target is IDLE or
        // ERROR.
        if (mUri == null || mRender == null) {
            return;
        }

        if (mTargetState == STATE_IDLE || mTargetState == STATE_ERROR) {
            return;
        }

        Context context = getContext();

        // Tell the music playback service to pause
        try {
            Intent i = new Intent("com.android.music.musicservicecommand");
            i.putExtra("command", "pause");
            context.sendBroadcast(i);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The target state is kept, because start() may have been called already.
        release(false);

        // The new player counts as IDLE until prepareAsync is issued.
        mCurrentState = STATE_IDLE;
        if (mShouldRequestAudioFocus) {
            AudioManager am = (AudioManager) getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }

        try {
            // An empty or null class name selects a built-in player by mPlayerType, and any type
            // other than MTKPLAYER gets SystemPlayer.
            if (TextUtils.isEmpty(mPlayerClazz)) {
                if (mPlayerType == PlayerType.SYSTEM) {
                    mMediaPlayer = new SystemPlayer(context);
                } else if (mPlayerType == PlayerType.MTKPLAYER) {
                    mMediaPlayer = new MTKPlayer(context);
                } else {
                    mMediaPlayer = new SystemPlayer(context);
                }
            } else {

                try {
                    // Needs a public constructor taking a Context on a class that implements
                    // IMediaPlayer. Any failure becomes a plain RuntimeException, which the catch
                    // clauses below do not handle, so it reaches the caller of setVideoPath with
                    // the state still IDLE.
                    Class<?> clazz = Class.forName(mPlayerClazz);
                    Constructor<?> constructor = clazz.getConstructor(Context.class);
                    mMediaPlayer = (IMediaPlayer) constructor.newInstance(context);
                } catch (Exception e) {
                    throw new RuntimeException("create inner player error");
                }
            }

            // Listeners are attached before setDataSource and prepareAsync so no early callback is
            // missed. The first seven go through internal wrappers that update state; the rest are
            // handed over as they stand and may be null.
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
            // Frames are decoded into the Surface obtained from mRender.
            mMediaPlayer.setSurface(mRender.getSurface());
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setScreenOnWhilePlaying(true);
            // prepareAsync returns at once, and mPreparedListener later moves the state to
            // PREPARED and acts on mTargetState.
            mMediaPlayer.prepareAsync();
            mCurrentState = STATE_PREPARING;
        } catch (IOException ex) {
            // Failures here go through the same wrapper the player uses, so both states become
            // ERROR and the caller's error listener fires; I/O problems report MEDIA_ERROR_IO.
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            mErrorListener.onError(mMediaPlayer, IMediaPlayer.MEDIA_ERROR_IO, 0);
        } catch (IllegalArgumentException ex) {
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            // 1: unknown error
            mErrorListener.onError(mMediaPlayer, 1, 0);
        } catch (IllegalStateException ex) {
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            mErrorListener.onError(mMediaPlayer, 1, 0);
        }
    }

    @Override
    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener l) {
        mOnPreparedListener = l;
    }

    @Override
    public void setOnSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener l) {
        mOnSeekCompleteListener = l;
    }

    @Override
    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener l) {
        mOnCompletionListener = l;
    }

    @Override
    public void setOnErrorListener(IMediaPlayer.OnErrorListener l) {
        mOnErrorListener = l;
    }

    @Override
    public void setOnInfoListener(IMediaPlayer.OnInfoListener l) {
        mOnInfoListener = l;
    }

    @Override
    public void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener l) {
        mOnBufferingUpdateListener = l;
    }

    @Override
    public void setOnVideoSizeChangedListener(IMediaPlayer.OnVideoSizeChangedListener l) {
        mOnVideoSizeChangedListener = l;
    }

    @Override
    public void setOnPlayListener(IMediaPlayer.OnPlayListener l) {
        mOnPlayListener = l;
    }


    @Override
    public void setOnFrameCapturedListener(IMediaPlayer.OnFrameCapturedListener l) {
        mOnFrameCapturedListener = l;
    }

    @Override
    public void setOnAdListener(IMediaPlayer.OnAdListener l) {
        mOnAdListener = l;
    }

    @Override
    public void setOnNetVideoInfoListener(IMediaPlayer.OnNetVideoInfoListener l) {
        mOnNetVideoInfoListener = l;
    }

    @Override
    public void setOnLogoPositionListener(IMediaPlayer.OnLogoPositionListener l) {
        mOnLogoPositionListener = l;
    }

    @Override
    public void setOnChargeListener(IMediaPlayer.OnChargeListener l) {
        mOnChargeListener = l;
    }

    @Override
    public void setOnSurfaceCallbackListener(IMediaPlayer.OnSurfaceCallbackListener l) {
        mOnSurfaceCallbackListener = l;
    }

    @Override
    public void setOnDefinitionQualityChangedListener(IMediaPlayer.OnDefinitionQualityChangedListener l) {
        mOnDefinitionQualityChangedListener = l;
    }

    @Override
    public void setOnPlaySpeedChangedListener(IMediaPlayer.OnPlaySpeedChangedListener l) {
        mOnPlaySpeedChangedListener = l;
    }

    @Override
    public void setOnLanguageChangedListener(IMediaPlayer.OnLanguageChangedListener l) {
        mOnLanguageChangedListener = l;
    }

    @Override
    public void setOnPlayExtraInfoListener(IMediaPlayer.OnPlayExtraInfoListener l) {
        mOnPlayExtraInfoListener = l;
    }

    private IMediaPlayer.OnVideoSizeChangedListener mSizeChangedListener =
            new IMediaPlayer.OnVideoSizeChangedListener() {
                // Reads the size from the player rather than from the callback arguments.
                // setFixedSize matches the surface buffer to the video, and requestLayout lets
                // onMeasure recompute the view size; the caller still receives the original
                // arguments.
                public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int modeW, int modeH) {
                    mVideoWidth = mp.getVideoWidth();
                    mVideoHeight = mp.getVideoHeight();
                    if (mVideoWidth != 0 && mVideoHeight != 0) {
                        /**
                         * 设置显示的宽高
                         */
                        getHolder().setFixedSize(mVideoWidth, mVideoHeight);
                        requestLayout();
                    }

                    if (mOnVideoSizeChangedListener != null) {
                        mOnVideoSizeChangedListener.onVideoSizeChanged(mp, width, height, modeW, modeH);
                    }
                }
            };

    private IMediaPlayer.OnPreparedListener mPreparedListener = new IMediaPlayer.OnPreparedListener() {
        // Marks PREPARED first so isPlayingState is true, then notifies the caller, who may call
        // start or seekTo. Only after that does it replay the pending seek and the requested
        // start.
        public void onPrepared(IMediaPlayer mp) {

            mCurrentState = STATE_PREPARED;

            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared(mMediaPlayer);
            }

            mVideoWidth = mp.getVideoWidth();
            mVideoHeight = mp.getVideoHeight();

            long seekToPosition = mSeekWhenPrepared;  // mSeekWhenPrepared may be changed after seekTo() call
            if (seekToPosition != 0) {
                // With the state PREPARED, seekTo goes to the player and clears mSeekWhenPrepared.
                seekTo(seekToPosition);
            }
            if (mVideoWidth != 0 && mVideoHeight != 0) {
                getHolder().setFixedSize(mVideoWidth, mVideoHeight);
                // A PLAYING target comes from start() called before preparation finished. OnPlay
                // is sent here and flagged so the seek callback does not repeat it.
                if (mTargetState == STATE_PLAYING) {
                    start();
                    if (mOnPlayListener != null) {
                        mOnPlayListener.onPlay(mMediaPlayer);
                        isSendOnPlayEvent = true;
                    }
                }
            } else {
                // Same start handling when the player reports a zero width or height.
                if (mTargetState == STATE_PLAYING) {
                    start();
                    if (mOnPlayListener != null) {
                        mOnPlayListener.onPlay(mMediaPlayer);
                        isSendOnPlayEvent = true;
                    }
                }
            }
        }
    };

    private IMediaPlayer.OnSeekCompleteListener mSeekListener = new IMediaPlayer.OnSeekCompleteListener() {
        public void onSeekComplete(IMediaPlayer mp) {
            if (mOnSeekCompleteListener != null) {
                mOnSeekCompleteListener.onSeekComplete(mp);
            }

            // If playback was not reported from onPrepared, the first completed seek counts as the
            // play event; the flag keeps it to once per source.
            if (!isSendOnPlayEvent && mOnPlayListener != null) {
                mOnPlayListener.onPlay(mMediaPlayer);
                isSendOnPlayEvent = true;
            }
        }
    };

    /**
     * True once OnPlay has been sent for the current source; setVideoURI clears it.
     */
    private boolean isSendOnPlayEvent;

    private IMediaPlayer.OnCompletionListener mCompletionListener =
            new IMediaPlayer.OnCompletionListener() {
                public void onCompletion(IMediaPlayer mp) {
                    // Both states become COMPLETED, which isPlayingState still accepts, so start()
                    // restarts the player and setVideoPath accepts a new source.
                    mCurrentState = STATE_PLAYBACK_COMPLETED;
                    mTargetState = STATE_PLAYBACK_COMPLETED;
                    if (mOnCompletionListener != null) {
                        mOnCompletionListener.onCompletion(mMediaPlayer);
                    }
                }
            };

    private IMediaPlayer.OnInfoListener mInfoListener =
            new IMediaPlayer.OnInfoListener() {
                public boolean onInfo(IMediaPlayer mp, int arg1, int arg2) {
                    if (mOnInfoListener != null) {
                        mOnInfoListener.onInfo(mp, arg1, arg2);
                    }
                    // Always reports the info as handled, whatever the caller's listener returns.
                    return true;
                }
            };

    private IMediaPlayer.OnErrorListener mErrorListener =
            new IMediaPlayer.OnErrorListener() {
                public boolean onError(IMediaPlayer mp, int framework_err, int impl_err) {
                    // Any player error parks both states in ERROR. Player calls are then skipped
                    // until stopPlayback or release resets the states; the caller receives
                    // mMediaPlayer, not mp.
                    mCurrentState = STATE_ERROR;
                    mTargetState = STATE_ERROR;
                    if (mOnErrorListener != null) {
                        mOnErrorListener.onError(mMediaPlayer, framework_err, impl_err);
                    }
                    return true;
                }
            };

    private IMediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener =
            new IMediaPlayer.OnBufferingUpdateListener() {
                public void onBufferingUpdate(IMediaPlayer mp, int percent) {
                    mCurrentBufferPercentage = percent;
                    if (mOnBufferingUpdateListener != null) {
                        mOnBufferingUpdateListener.onBufferingUpdate(mp, percent);
                    }
                }
            };

    /**
     * Releases only the player. openVideo passes false so a start() requested before reopening
     * survives, while release() passes true. With no player it does nothing, audio focus included.
     */
    private void release(boolean cleartargetstate) {
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.reset();
                mMediaPlayer.release();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } finally {
                mMediaPlayer = null;
                mCurrentState = STATE_IDLE;
                if (cleartargetstate) {
                    mTargetState = STATE_IDLE;
                }
                if (mShouldRequestAudioFocus) {
                    AudioManager am = (AudioManager) getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                    am.abandonAudioFocus(null);
                }
            }
        }
    }

    @Override
    public void start() {
        // Before preparation this only records the target, which onPrepared acts on; from
        // PLAYBACK_COMPLETED it restarts the player.
        if (isPlayingState()) {
            mMediaPlayer.start();
            mCurrentState = STATE_PLAYING;
        }
        mTargetState = STATE_PLAYING;
    }

    public void pause(boolean resetTargetState) {
        // Pauses only a player that is actually playing, but the target becomes PAUSED in every
        // case, so onPrepared will not start a pending playback.
        if (isPlayingState()) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
                mCurrentState = STATE_PAUSED;
            }
        }
        mTargetState = STATE_PAUSED;
    }

    /**
     * Returns 0 while no prepared player exists.
     */
    public long getDuration() {
        if (isPlayingState()) {
            return mMediaPlayer.getDuration();
        } else {
            return 0;
        }
    }

    public long getCurrentPosition() {
        if (isPlayingState()) {
            return mMediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * Seeks immediately on a ready player; otherwise it stores the position for onPrepared, and
     * the last call before preparation wins.
     */
    public void seekTo(long msec) {
        if (isPlayingState()) {
            mMediaPlayer.seekTo(msec);
            mSeekWhenPrepared = 0;
        } else {
            mSeekWhenPrepared = msec;
        }
    }

    public int getState() {
        return mCurrentState;
    }

    public boolean isPlaying() {
        return isPlayingState() && mMediaPlayer.isPlaying();
    }

    /**
     * Returns the last value from the buffering callback while a player exists, and 0 otherwise.
     */
    public int getBufferPercentage() {
        if (mMediaPlayer != null) {
            return mCurrentBufferPercentage;
        }
        return 0;
    }

    /**
     * Ready means a player exists and has passed PREPARING without error: PREPARED, PLAYING,
     * PAUSED or PLAYBACK_COMPLETED.
     */
    public boolean isPlayingState() {
        return mMediaPlayer != null && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE && mCurrentState != STATE_PREPARING;
    }

    public boolean isRenderAvaiable() {
        return mRender != null;
    }

    public void setCanPause(boolean canPause) {
        mCanPause = canPause;
    }

    public void setCanSeekBackward(boolean canSeekBack) {
        mCanSeekBack = canSeekBack;
    }
    @Override
    public void setCanSeekForward(boolean canSeekForward) {
        mCanSeekForward = canSeekForward;
    }

    public boolean canPause() {
        return mCanPause;
    }

    @Override
    public boolean canSeekBackward() {
        return mCanSeekBack;
    }

    public boolean canSeekForward() {
        return mCanSeekForward;
    }

    public void setPlayerType(PlayerType type) {
        mPlayerType = type;
    }

    /**
     * Takes a fully qualified IMediaPlayer class name, which overrides setPlayerType(PlayerType)
     * on the next openVideo.
     */
    public void setPlayerType(String name) {
        mPlayerClazz = name;
    }

    public void release() {
        if (mRender != null) {
            // destroy needs the GL context and releases what onDrawFrame uses, so it runs on the
            // GL thread.
            queueEvent(new Runnable() {
                @Override
                public void run() {
                    mRender.destroy();
                }
            });
        }
        // Runs on the caller's thread without waiting for the queued destroy, and clears the
        // target state too.
        release(true);
    }

    public void captureFrame() {
        if (mRender == null) {
            return;
        }
        // Pixels are read on the GL thread, and the listener is called on that thread too, with a
        // rectangle from the origin sized to the root view.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (mOnFrameCapturedListener != null) {
                    mOnFrameCapturedListener.onFrameCaptured(mRender.createBitmapFromGLSurface(0, 0, getRootView().getWidth(), getRootView().getHeight()));
                }
            }
        });
    }

    @Override
    public void setShouldRequestAudioFocus(boolean shouldRequestAudioFocus) {
        mShouldRequestAudioFocus = shouldRequestAudioFocus;
    }

    @Override
    public boolean shouldRequestAudioFocus() {
        return mShouldRequestAudioFocus;
    }

    @Override
    public void switchDefinition(String definition) {
        // These pass-through calls do nothing without a player, and actionValue returns null in
        // that case.
        if (mMediaPlayer == null) {
            return;
        }
        mMediaPlayer.switchDefinition(definition);
    }

    @Override
    public void switchPlaySpeed(double playSpeed) {
        if (mMediaPlayer == null) {
            return;
        }
        mMediaPlayer.switchPlaySpeed(playSpeed);
    }

    @Override
    public void switchLanguage(String language) {
        if (mMediaPlayer == null) {
            return;
        }
        mMediaPlayer.switchLanguage(language);
    }

    @Override
    public void skipAd(String cid) {
        if (mMediaPlayer == null) {
            return;
        }
        mMediaPlayer.skipAd(cid);
    }

    @Override
    public void clickAd(String cid) {
        if (mMediaPlayer == null) {
            return;
        }
        mMediaPlayer.clickAd(cid);
    }

    @Override
    public void action(String key, String value) {
        if (mMediaPlayer == null) {
            return;
        }
        mMediaPlayer.action(key, value);
    }

    @Override
    public String actionValue(String key, String value) {
        if (mMediaPlayer == null) {
            return null;
        }
        return mMediaPlayer.actionValue(key, value);
    }

    @Override
    public View getView() {
        // The view itself is what IVideoView hands out.
        return this;
    }

    @Override
    public void attachRender(String uuid) {

    }

    @Override
    public void detachRender() {

    }

    @Override
    public void setTransitionVisibility(int visibility) {
    }

    @Override
    public void update() {
    }
}
