/*
 * Wraps a media player chosen at runtime and a render view chosen at runtime behind IVideoView. It
 * tracks a current state and a target state, so calls made before the player is ready, such as
 * start or seekTo, take effect once preparation finishes. setVideoPath stores the source and the
 * render callback's onSurfaceCreated stores a holder. openVideo builds the player only when both
 * are present, so the two may arrive in either order. Internal listeners update state and size
 * before forwarding to the caller's listeners, and release and stopPlayback tear the player down
 * and give up audio focus.
 */
package com.media.video.common;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.media.inner.IMediaPlayer;
import com.media.inner.IVideoView;
import com.media.inner.mtkplayer.MTKPlayer;
import com.media.inner.systemplayer.SystemPlayer;
import com.media.video.base.render.AspectRatio;
import com.media.video.base.render.IRender;
import com.media.video.gl.RenderGLSurfaceView;
import com.media.video.surface.RenderSurfaceView;
import com.media.video.texture.RenderTextureView;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Map;

public class CommonVideoView implements IVideoView {
    private String TAG = "CommonVideoView";
    /**
     * Set once onPlay has been sent for the current source, so the listener fires at most once per
     * source. It is cleared in setVideoURI and set either by onPrepared's auto-start or by the
     * first seek completion.
     */
    private boolean isSendOnPlayEvent;
    protected Context mContext;

    /**
     * Used by createMediaPlayer only when mPlayerClazz is empty; a non-empty class name always
     * takes precedence.
     */
    protected PlayerType mPlayerType = PlayerType.SYSTEM;
    protected String mPlayerClazz;
    protected IMediaPlayer mMediaPlayer;
    protected IRender mRender;
    protected IRender.IRenderHolder mRenderHolder;

    private Uri mUri;
    /**
     * Position in milliseconds requested while the player could not seek yet. onPrepared replays
     * it; 0 means nothing is pending.
     */
    private long mSeekWhenPrepared;

    private Map<String, String> mHeaders;
    // 状态: -1 错误, 0 空闲, 1 准备中, 2 准备完成, 3 播放, 4 暂停, 6 播放结束
    private int mCurrentState = IMediaPlayer.STATE_IDLE;
    /**
     * State the caller asked for, as opposed to mCurrentState, which is what the player has
     * reached. openVideo refuses to run while this is IDLE or ERROR, and onPrepared starts
     * playback only when this is PLAYING.
     */
    private int mTargetState = IMediaPlayer.STATE_IDLE;

    private boolean mCanPause = true;
    private boolean mCanSeekBack = true;
    private boolean mCanSeekForward = true;

    /**
     * When true, openVideo requests music-stream focus and both release paths abandon it, each
     * with a null listener.
     */
    private boolean mShouldRequestAudioFocus = false;
    /**
     * Last reported video size and sample aspect ratio, kept so that attachRender can give a
     * render created later the same geometry.
     */
    private int mVideoWidth;
    private int mVideoHeight;
    private int mSarNum;
    private int mSarDen;
    /**
     * Last percentage from the buffering callback; getBufferPercentage reports it only while a
     * player exists.
     */
    private int mCurrentBufferPercentage;
    private IMediaPlayer.OnPreparedListener mOnPreparedListener;
    private IMediaPlayer.OnCompletionListener mOnCompletionListener;
    private IMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener;
    private IMediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener;
    private IMediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    private IMediaPlayer.OnErrorListener mOnErrorListener;
    private IMediaPlayer.OnInfoListener mOnInfoListener;
    private IMediaPlayer.OnPlayListener mOnPlayListener;
    private IMediaPlayer.OnFrameCapturedListener mOnFrameCapturedListener;
    private IMediaPlayer.OnAdListener mOnAdListener;
    private IMediaPlayer.OnNetVideoInfoListener mOnNetVideoInfoListener;
    private IMediaPlayer.OnLogoPositionListener mOnLogoPositionListener;
    private IMediaPlayer.OnChargeListener mOnChargeListener;
    private IMediaPlayer.OnSurfaceCallbackListener mOnSurfaceCallbackListener;
    private IMediaPlayer.OnDefinitionQualityChangedListener mOnDefinitionQualityChangedListener;
    private IMediaPlayer.OnPlaySpeedChangedListener mOnPlaySpeedChangedListener;
    private IMediaPlayer.OnLanguageChangedListener mOnLanguageChangedListener;
    private IMediaPlayer.OnPlayExtraInfoListener mOnPlayExtraInfoListener;

    /**
     * Remembered even when no render exists, so attachRender can apply it to a new render.
     */
    private ScaleType scaleType = ScaleType.ORIGIN;

    public CommonVideoView(Context context) {
        mContext = context;
    }

    /**
     * 返回view
     */
    @Override
    public View getView() {
        // Null until attachRender has created a render.
        return mRender == null ? null : mRender.getRenderView();
    }

    /**
     * 设置使用哪一个MediaPlayer播放
     */
    @Override
    public void setPlayerType(PlayerType playerType) {
        // Takes effect only at the next openVideo, since the player is created there.
        mPlayerType = playerType;
    }

    /**
     * 设置使用哪一个MediaPlayer播放
     */
    @Override
    public void setPlayerType(String playerClazz) {
        mPlayerClazz = playerClazz;
    }

    @Override
    public void update() {

    }

    /**
     * 设置画面比例：原始、铺满、16:9、4:3
     */
    @Override
    public void setScaleType(ScaleType scaleType) {
        // The value is stored before the null and render checks, so a later attachRender still
        // applies it.
        this.scaleType = scaleType;
        if (scaleType == null) {
            return;
        }
        if (mRender == null) {
            return;
        }
        switch (scaleType) {
            case ORIGIN:
                mRender.updateAspectRatio(AspectRatio.AspectRatio_ORIGIN);
                break;
            case FITXY:
                mRender.updateAspectRatio(AspectRatio.AspectRatio_FILL_PARENT);
                break;
            case T_16_9:
                mRender.updateAspectRatio(AspectRatio.AspectRatio_16_9);
                break;
            case T_4_3:
                mRender.updateAspectRatio(AspectRatio.AspectRatio_4_3);
                break;
            default:
                break;
        }
    }


    /*********************
     * 播放
     *********************/

    /**
     * 设置播放地址
     */
    @Override
    public void setVideoPath(String path, Map<String, String> headers) {
        // 判断当前能否设置地址（空闲或播放结束）
        if (mTargetState != IMediaPlayer.STATE_IDLE && mTargetState != IMediaPlayer.STATE_PLAYBACK_COMPLETED) {
            return;
        }
        setVideoURI(Uri.parse(path), headers);
    }

    /**
     * 设置播放资源
     *
     * @see setVideoPath
     */
    private void setVideoURI(Uri uri, Map<String, String> headers) {
        mUri = uri;
        mHeaders = headers;
        // A pending seek from the previous source would be wrong for the new one, so it is dropped
        // here.
        mSeekWhenPrepared = 0;
        isSendOnPlayEvent = false;
        mTargetState = IMediaPlayer.STATE_PREPARING;
        // Returns without doing anything if no surface holder exists yet; onSurfaceCreated calls
        // openVideo again once one does.
        openVideo();
    }

    /**
     * 播放
     */
    @Override
    public void start() {
        // While idle, preparing or in error, the player cannot start. Only the target is recorded,
        // and onPrepared calls start again once preparation finishes.
        if (mMediaPlayer != null && mCurrentState != IMediaPlayer.STATE_IDLE && mCurrentState != IMediaPlayer.STATE_ERROR && mCurrentState != IMediaPlayer.STATE_PREPARING) {
            mMediaPlayer.start();
            mCurrentState = IMediaPlayer.STATE_PLAYING;
        }
        mTargetState = IMediaPlayer.STATE_PLAYING;
    }

    /**
     * Uses the same teardown as release(true) but also calls stop first and clears mUri. With mUri
     * cleared, a later surface creation will not reopen the old source.
     */
    @Override
    public void stopPlayback() {
        try {
            if (mMediaPlayer != null) {
                try {
                    // stop can throw when the player never got past preparation; it is caught
                    // separately so reset and release still run.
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
            // The finally block clears the fields even when teardown throws, so the view never
            // keeps a half-released player.
            mUri = null;
            mMediaPlayer = null;
            mCurrentState = IMediaPlayer.STATE_IDLE;
            mTargetState = IMediaPlayer.STATE_IDLE;

            if (mShouldRequestAudioFocus) {
                AudioManager am = (AudioManager) mContext.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                am.abandonAudioFocus(null);
            }
        }
    }

    /**
     * 暂停
     */
    @Override
    public void pause(boolean fromUser) {
        // isPlayingState guards against a null player, and the isPlaying check avoids calling
        // pause on a player that is prepared but not running.
        if (isPlayingState()) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
                mCurrentState = IMediaPlayer.STATE_PAUSED;
            }
        }
        // Setting the target even when nothing was paused stops onPrepared from auto-starting a
        // video the caller already paused.
        mTargetState = IMediaPlayer.STATE_PAUSED;
    }

    /**
     * 获取总时长
     */
    @Override
    public long getDuration() {
        // Returns 0 while no player exists or while it is idle, preparing or in error, rather than
        // querying a player that cannot answer.
        long duration = 0;
        if (isPlayingState()) {
            duration = mMediaPlayer.getDuration();
        }
        return duration;
    }

    /**
     * 获取当前播放进度
     */
    @Override
    public long getCurrentPosition() {
        long position = 0;
        if (isPlayingState()) {
            position = mMediaPlayer.getCurrentPosition();
        }
        return position;
    }

    /**
     * 播放进度
     */
    @Override
    public void seekTo(long msec) {
        // For example, seekTo(30000) during preparation stores 30000. onPrepared then sets the
        // state to PREPARED, calls seekTo(30000) again, takes this branch because isPlayingState
        // now holds, and clears the pending value.
        if (isPlayingState()) {
            //直接设置进度
            mMediaPlayer.seekTo(msec);
            mSeekWhenPrepared = 0;
        } else {
            //保存当前进度，等缓冲完成再设置进度
            mSeekWhenPrepared = msec;
        }
    }

    /**
     * 当前状态
     */
    @Override
    public int getState() {
        return mCurrentState;
    }

    /**
     * 是否正在播放
     */
    @Override
    public boolean isPlaying() {
        // Stricter than isPlayingState: it also excludes completed playback and requires the
        // player itself to report that it is playing, so a paused player gives false here.
        return mCurrentState != IMediaPlayer.STATE_IDLE
                && mCurrentState != IMediaPlayer.STATE_ERROR
                && mCurrentState != IMediaPlayer.STATE_PLAYBACK_COMPLETED
                && mCurrentState != IMediaPlayer.STATE_PREPARING
                && (mMediaPlayer != null && mMediaPlayer.isPlaying());
    }

    /**
     * 播放器是否处于可播放状态
     */
    @Override
    public boolean isPlayingState() {
        // True for prepared, playing, paused and completed states, meaning that the player may be
        // queried and seeked.
        return mMediaPlayer != null
                && mCurrentState != IMediaPlayer.STATE_IDLE
                && mCurrentState != IMediaPlayer.STATE_ERROR
                && mCurrentState != IMediaPlayer.STATE_PREPARING;
    }

    /**
     * 渲染器是否可用
     */
    @Override
    public boolean isRenderAvaiable() {
        // The holder exists only between the render's surface-created and surface-destroyed
        // callbacks.
        return mRenderHolder != null;
    }

    /**
     * 缓冲百分比
     */
    @Override
    public int getBufferPercentage() {
        // The cached value is not cleared when the player is released, so the null check keeps a
        // stale percentage from being reported.
        if (mMediaPlayer != null) {
            return mCurrentBufferPercentage;
        }
        return 0;
    }

    /**
     * 是否可以暂停
     */
    @Override
    public boolean canPause() {
        return mCanPause;
    }

    @Override
    public void setCanPause(boolean canPause) {
    }

    /**
     * 是否可以向后拖动
     */
    @Override
    public boolean canSeekBackward() {
        return mCanSeekBack;
    }

    @Override
    public void setCanSeekBackward(boolean canSeekBackward) {
    }

    /**
     * 是否可以向前拖动
     */
    @Override
    public boolean canSeekForward() {
        return mCanSeekForward;
    }

    @Override
    public void setCanSeekForward(boolean canSeekForward) {
    }

    /**
     * 视频截屏
     */
    @Override
    public void captureFrame() {
        // Only notifies the registered listener, with a null frame; nothing is read from the
        // render here.
        if (mOnFrameCapturedListener != null) {
            mOnFrameCapturedListener.onFrameCaptured(null);
        }
    }

    /**
     * 资源释放
     */
    @Override
    public void release() {
        // The render is released first, then the player, and release(true) also clears the target
        // state.
        detachRender();
        release(true);
    }

    /**
     * 设置是否请求声音焦点
     */
    @Override
    public void setShouldRequestAudioFocus(boolean request) {
        mShouldRequestAudioFocus = request;
    }

    /**
     * 是否请求声音焦点
     */
    @Override
    public boolean shouldRequestAudioFocus() {
        return mShouldRequestAudioFocus;
    }

    /**
     * 切换清晰度
     */
    @Override
    public void switchDefinition(String code) {
        // These pass-throughs do nothing until openVideo has created a player, and a later
        // openVideo does not replay them on the new player.
        if (null == mMediaPlayer) {
            return;
        }
        mMediaPlayer.switchDefinition(code);
    }

    @Override
    public void switchPlaySpeed(double speed) {
        if (null == mMediaPlayer) {
            return;
        }
        mMediaPlayer.switchPlaySpeed(speed);
    }

    @Override
    public void switchLanguage(String code) {
        if (null == mMediaPlayer) {
            return;
        }
        mMediaPlayer.switchLanguage(code);
    }

    /**
     * 跳过广告
     */
    @Override
    public void skipAd(String action) {
        if (null == mMediaPlayer) {
            return;
        }
        mMediaPlayer.skipAd(action);
    }

    /**
     * 点击广告
     */
    @Override
    public void clickAd(String action) {
        if (null == mMediaPlayer) {
            return;
        }
        mMediaPlayer.clickAd(action);
    }

    /**
     * 动作
     */
    @Override
    public void action(String action, String value) {
        if (null == mMediaPlayer) {
            return;
        }
        mMediaPlayer.action(action, value);
    }

    /**
     * 获取值
     */
    @Override
    public String actionValue(String action, String value) {
        // Returns null when there is no player, so callers must handle a null value.
        if (null == mMediaPlayer) {
            return null;
        }
        return mMediaPlayer.actionValue(action, value);
    }

    /**
     * 预加载完成
     */
    @Override
    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener l) {
        mOnPreparedListener = l;
    }

    /**
     * 播放完成
     */
    @Override
    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener l) {
        mOnCompletionListener = l;
    }

    /**
     * 缓冲更新
     */
    @Override
    public void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener l) {
        mOnBufferingUpdateListener = l;
    }

    /**
     * 拖动完成
     */
    @Override
    public void setOnSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener l) {
        mOnSeekCompleteListener = l;
    }

    /**
     * 播放视频大小改变
     */
    @Override
    public void setOnVideoSizeChangedListener(IMediaPlayer.OnVideoSizeChangedListener l) {
        mOnVideoSizeChangedListener = l;
    }


    /**
     * 错误的事件
     */
    @Override
    public void setOnErrorListener(IMediaPlayer.OnErrorListener l) {
        mOnErrorListener = l;
    }

    /**
     * 信息的事件
     */
    @Override
    public void setOnInfoListener(IMediaPlayer.OnInfoListener l) {
        mOnInfoListener = l;
    }

    /**
     * 播放的事件
     */
    @Override
    public void setOnPlayListener(IMediaPlayer.OnPlayListener l) {
        mOnPlayListener = l;
    }

    /**
     * 帧捕获的事件
     */
    @Override
    public void setOnFrameCapturedListener(IMediaPlayer.OnFrameCapturedListener l) {
        mOnFrameCapturedListener = l;
    }


    /**
     * 广告监听事件
     */
    @Override
    public void setOnAdListener(IMediaPlayer.OnAdListener l) {
        mOnAdListener = l;
    }

    /**
     * 外网播放信息监听
     */
    @Override
    public void setOnNetVideoInfoListener(IMediaPlayer.OnNetVideoInfoListener l) {
        mOnNetVideoInfoListener = l;
    }

    /**
     * logo显示或隐藏
     */
    @Override
    public void setOnLogoPositionListener(IMediaPlayer.OnLogoPositionListener l) {
        mOnLogoPositionListener = l;
    }

    /**
     * 回调充值
     */
    @Override
    public void setOnChargeListener(IMediaPlayer.OnChargeListener l) {
        mOnChargeListener = l;
    }

    /**
     * 回调Surface是否创建
     */
    @Override
    public void setOnSurfaceCallbackListener(IMediaPlayer.OnSurfaceCallbackListener l) {
        mOnSurfaceCallbackListener = l;
    }

    /**
     * 回调清晰度切换
     */
    @Override
    public void setOnDefinitionQualityChangedListener(IMediaPlayer.OnDefinitionQualityChangedListener l) {
        mOnDefinitionQualityChangedListener = l;
    }

    /**
     * 回调播放速度改变
     */
    @Override
    public void setOnPlaySpeedChangedListener(IMediaPlayer.OnPlaySpeedChangedListener l) {
        mOnPlaySpeedChangedListener = l;
    }

    /**
     * 回调语言改变
     */
    @Override
    public void setOnLanguageChangedListener(IMediaPlayer.OnLanguageChangedListener l) {
        mOnLanguageChangedListener = l;
    }

    /**
     * 回调播放额外信息
     */
    @Override
    public void setOnPlayExtraInfoListener(IMediaPlayer.OnPlayExtraInfoListener l) {
        mOnPlayExtraInfoListener = l;
    }

    /**
     * 渲染监听
     */
    private IRender.IRenderCallback mRenderCallback = new IRender.IRenderCallback() {
        @Override
        public void onSurfaceCreated(IRender.IRenderHolder holder, int width, int height) {
            // Surface creation binds the holder to whatever player exists; with none yet, a path
            // set before the surface came is opened now.
            mRenderHolder = holder;
            bindRenderHolder(mRenderHolder);
            if (mMediaPlayer == null) {
                openVideo();
            }
            if (mOnSurfaceCallbackListener != null) {
                mOnSurfaceCallbackListener.onSurfaceCreated();
            }
        }

        @Override
        public void onSurfaceChanged(IRender.IRenderHolder holder, int format, int width, int height) {
            // Only forwards the new size; the player and holder bindings are not touched.
            if (mOnSurfaceCallbackListener != null) {
                mOnSurfaceCallbackListener.onSurfaceChanged(width, height);
            }
        }

        @Override
        public void onSurfaceDestroy(IRender.IRenderHolder holder) {
            // The holder is unbound from the player before it is released, and the field is
            // cleared so that openVideo will wait for a new surface.
            unbindRenderHolder(holder);
            releaseRenderHolder(holder);
            mRenderHolder = null;
            if (mOnSurfaceCallbackListener != null) {
                mOnSurfaceCallbackListener.onSurfaceDestroyed();
            }
        }
    };

    /**
     * 绑定渲染holder
     */
    private void bindRenderHolder(IRender.IRenderHolder holder) {
        if (holder != null) {
            // mMediaPlayer may be null here, for example when the surface comes up before any
            // source is set; the call is still made with that value.
            holder.bindPlayer(mMediaPlayer);
        }
    }

    /**
     * 解绑渲染holder
     */
    private void unbindRenderHolder(IRender.IRenderHolder holder) {
        if (holder != null) {
            // Uses the current player, so the holder has to be unbound before release clears
            // mMediaPlayer.
            holder.unbindPlayer(mMediaPlayer);
        }
    }

    /**
     * 释放渲染holder
     */
    private void releaseRenderHolder(IRender.IRenderHolder holder) {
        if (holder != null) {
            holder.release();
        }
    }

    /**
     * 视频Size变化
     */
    private IMediaPlayer.OnVideoSizeChangedListener mSizeChangedListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        // The size is stored before forwarding, so a render attached later through attachRender
        // receives the latest geometry.
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
            mVideoWidth = width;
            mVideoHeight = height;
            mSarNum = sarNum;
            mSarDen = sarDen;
            if (mRender != null) {
                mRender.updateVideoSize(mVideoWidth, mVideoHeight);
                mRender.setVideoSampleAspectRatio(mSarNum, mSarDen);
            }
            if (mOnVideoSizeChangedListener != null) {
                mOnVideoSizeChangedListener.onVideoSizeChanged(mp, width, height, sarNum, sarDen);
            }
        }
    };

    /**
     * 预加载完成监听
     */
    private IMediaPlayer.OnPreparedListener mPreparedListener = new IMediaPlayer.OnPreparedListener() {
        public void onPrepared(IMediaPlayer mp) {
            // PREPARED passes isPlayingState, which lets the seekTo call below act on the player
            // directly instead of storing the position again.
            mCurrentState = IMediaPlayer.STATE_PREPARED;
            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared(mMediaPlayer);
            }
            // The pending seek is applied before the start, so playback begins at the requested
            // position.
            long seekToPosition = mSeekWhenPrepared;
            if (seekToPosition != 0) {
                seekTo(seekToPosition);
            }
            // Both branches start playback when the caller has asked for it, whether or not the
            // stream reports a video size.
            if (mp.getVideoWidth() == 0 || mp.getVideoHeight() == 0) {
                if (mTargetState == IMediaPlayer.STATE_PLAYING) {
                    start();
                    if (mOnPlayListener != null) {
                        mOnPlayListener.onPlay(mMediaPlayer);
                        // The flag is set only when a listener exists, so a listener registered
                        // later can still get onPlay from the first seek completion.
                        isSendOnPlayEvent = true;
                    }
                }
            } else {
                if (mTargetState == IMediaPlayer.STATE_PLAYING) {
                    start();
                    if (mOnPlayListener != null) {
                        mOnPlayListener.onPlay(mMediaPlayer);
                        isSendOnPlayEvent = true;
                    }
                }
            }
        }
    };

    /**
     * 拖动完成监听
     */
    private IMediaPlayer.OnSeekCompleteListener mSeekListener = new IMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(IMediaPlayer mp) {
            if (mOnSeekCompleteListener != null) {
                mOnSeekCompleteListener.onSeekComplete(mp);
            }
            // Covers the case where playback did not auto-start in onPrepared, so the first
            // completed seek reports onPlay instead.
            if (!isSendOnPlayEvent && mOnPlayListener != null) {
                mOnPlayListener.onPlay(mMediaPlayer);
                isSendOnPlayEvent = true;
            }
        }
    };

    /**
     * 播放完成监听
     */
    private IMediaPlayer.OnCompletionListener mCompletionListener = new IMediaPlayer.OnCompletionListener() {
        public void onCompletion(IMediaPlayer mp) {
            // Setting the target to COMPLETED as well lets setVideoPath accept a new source.
            mCurrentState = IMediaPlayer.STATE_PLAYBACK_COMPLETED;
            mTargetState = IMediaPlayer.STATE_PLAYBACK_COMPLETED;
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion(mMediaPlayer);
            }
        }
    };

    /**
     * 信息监听
     */
    private IMediaPlayer.OnInfoListener mInfoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            if (mOnInfoListener != null) {
                mOnInfoListener.onInfo(mp, what, extra);
            }
            //info事件没有进行处理,回调给上层外，让上层处理
            return true;
        }
    };

    /**
     * 错误监听
     */
    private IMediaPlayer.OnErrorListener mErrorListener = new IMediaPlayer.OnErrorListener() {
        public boolean onError(IMediaPlayer mp, int framework_err, int impl_err) {
            // An ERROR target stops openVideo from reopening this source on a later surface
            // creation, until setVideoPath sets a new target.
            mCurrentState = IMediaPlayer.STATE_ERROR;
            mTargetState = IMediaPlayer.STATE_ERROR;
            //回调给上层，让上层处理这个错误
            if (mOnErrorListener != null) {
                // Forwards the view's current player rather than the mp argument, and ignores the
                // caller listener's return value.
                mOnErrorListener.onError(mMediaPlayer, framework_err, impl_err);
            }
            //返回true表示错误已处理
            return true;
        }
    };

    /**
     * 缓冲进度
     */
    private IMediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {
        public void onBufferingUpdate(IMediaPlayer mp, int percent) {
            mCurrentBufferPercentage = percent;
            if (mOnBufferingUpdateListener != null) {
                mOnBufferingUpdateListener.onBufferingUpdate(mp, percent);
            }
        }
    };


    /**
     * 根据类型生成渲染器，未知类型按类名反射创建
     */
    public IRender createRender(String type) {
        // "texture" hands control of the SurfaceTexture to the view, while "texture_free" leaves
        // that setting at its default. Any other string is treated as a class name that must have
        // a public constructor taking a Context.
        if ("surface".equals(type)) {
            return new RenderSurfaceView(mContext);
        } else if ("texture".equals(type)) {
            RenderTextureView view = new RenderTextureView(mContext);
            view.setTakeOverSurfaceTexture(true);
            return view;
        } else if ("texture_free".equals(type)) {
            return new RenderTextureView(mContext);
        } else if ("egl".equals(type)) {
            return new RenderGLSurfaceView(mContext);
        } else {
            try {
                Class<?> render = Class.forName(type);
                Constructor<?> con = render.getConstructor(Context.class);
                return (IRender) con.newInstance(mContext);
            } catch (Exception e) {
                // Any reflection failure, including a bad cast to IRender, becomes this
                // RuntimeException.
                throw new RuntimeException("wrong display type, can init inner render!");
            }
        }
    }

    /**
     * 根据类型生产播放器
     */
    public IMediaPlayer createMediaPlayer(String playerClazz, PlayerType playerType) {
        // A null or empty class name falls through to the enum. A non-empty name must name a class
        // with a public Context constructor that implements IMediaPlayer, or this method throws.
        if (!TextUtils.isEmpty(playerClazz)) {
            try {
                Class<?> player = Class.forName(playerClazz);
                Constructor<?> con = player.getConstructor(Context.class);
                return (IMediaPlayer) con.newInstance(mContext);
            } catch (Exception e) {
                throw new RuntimeException("create inner player error");
            }
        } else {
            // SYSTEM, a null type and any type other than MTKPLAYER all produce a SystemPlayer.
            if (playerType == PlayerType.SYSTEM) {
                return new SystemPlayer(mContext);
            } else if (playerType == PlayerType.MTKPLAYER) {
                return new MTKPlayer(mContext);
            }
            //其他类型默认使用 SystemPlayer
            return new SystemPlayer(mContext);
        }

    }

    /**
     * 设置渲染
     */
    @Override
    public void attachRender(String type) {
        // Does nothing when a render already exists, so changing the type needs detachRender
        // first.
        if (mRender == null) {
            mRender = createRender(type);
            // The new view has no surface yet, so the holder is cleared; openVideo then waits for
            // the next onSurfaceCreated.
            mRenderHolder = null;
            if (mMediaPlayer != null) {
                // The existing player drops its old surface before it is pointed at the new
                // render.
                mMediaPlayer.clearSurface();
                mMediaPlayer.attachRender(mRender);
            }
            mRender.setRenderCallback(mRenderCallback);
            // The stored size, sample ratio and scale type are reapplied so the new view matches
            // the video already playing.
            mRender.updateVideoSize(mVideoWidth, mVideoHeight);
            mRender.setVideoSampleAspectRatio(mSarNum, mSarDen);
            setScaleType(scaleType);
        }
    }

    /**
     * 解绑渲染
     */
    @Override
    public void detachRender() {
        if (mRender != null) {
            if (mMediaPlayer != null) {
                // The player is detached before the render is released, so it stops drawing into a
                // view that is being torn down.
                mMediaPlayer.detachRender(mRender);
            }
            mRender.release();
        }
        // Cleared even when no render existed, which leaves getView returning null.
        mRender = null;
    }

    /**
     * 创建播放器并开始异步准备
     */
    private void openVideo() {
        // Runs only when a source, a surface holder and an active target are all present. Both
        // setVideoURI and onSurfaceCreated call this method, so whichever comes last opens the
        // video.
        if (mUri == null || mRenderHolder == null || (mTargetState == IMediaPlayer.STATE_IDLE || mTargetState == IMediaPlayer.STATE_ERROR)) {
            return;
        }
        // 暂停其他音乐播放
        try {
            Intent localIntent = new Intent("com.android.music.musicservicecommand");
            localIntent.putExtra("command", "pause");
            // A failure here is printed and ignored, and opening the video continues.
            mContext.sendBroadcast(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Releases any previous player but keeps the target, so a start requested before or during
        // opening still applies after preparation.
        release(false);
        mCurrentState = IMediaPlayer.STATE_IDLE;
        if (mShouldRequestAudioFocus) {
            AudioManager am = (AudioManager) mContext.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }

        try {
            // A RuntimeException from createMediaPlayer is not one of the exceptions caught below,
            // so it propagates to the caller.
            mMediaPlayer = createMediaPlayer(mPlayerClazz, mPlayerType);
            mMediaPlayer.attachRender(mRender);
            mMediaPlayer.setOnPreparedListener(mPreparedListener);
            mMediaPlayer.setOnVideoSizeChangedListener(mSizeChangedListener);
            mMediaPlayer.setOnCompletionListener(mCompletionListener);
            mMediaPlayer.setOnSeekCompleteListener(mSeekListener);
            mMediaPlayer.setOnErrorListener(mErrorListener);
            mMediaPlayer.setOnInfoListener(mInfoListener);
            mMediaPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);
            // The caller's own listeners for these events are handed straight to the player; only
            // the events above pass through the view's own handlers. These are read now, so a
            // listener set after opening reaches the player only at the next openVideo.
            mMediaPlayer.setOnFrameCapturedListener(mOnFrameCapturedListener);
            mMediaPlayer.setOnAdListener(mOnAdListener);
            mMediaPlayer.setOnNetVideoInfoListener(mOnNetVideoInfoListener);
            mMediaPlayer.setOnLogoPositionListener(mOnLogoPositionListener);
            mMediaPlayer.setOnChargeListener(mOnChargeListener);
            mMediaPlayer.setOnDefinitionQualityChangedListener(mOnDefinitionQualityChangedListener);
            mMediaPlayer.setOnPlaySpeedChangedListener(mOnPlaySpeedChangedListener);
            mMediaPlayer.setOnLanguageChangedListener(mOnLanguageChangedListener);
            mMediaPlayer.setOnPlayExtraInfoListener(mOnPlayExtraInfoListener);
            // The holder is bound before setDataSource, so the player already has its output
            // surface when preparation starts.
            if (mRenderHolder != null) {
                mRenderHolder.bindPlayer(mMediaPlayer);
            }
            mCurrentBufferPercentage = 0;
            mMediaPlayer.setDataSource(mContext, mUri, mHeaders);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setScreenOnWhilePlaying(true);
            mMediaPlayer.prepareAsync();
            // The state becomes PREPARING only after prepareAsync returns; onPrepared later moves
            // it to PREPARED.
            mCurrentState = IMediaPlayer.STATE_PREPARING;
        } catch (IOException ex) {
            // Each failure sets both states to ERROR and reports through the internal error
            // listener, so the caller's error listener is notified just as for a player-reported
            // error.
            mCurrentState = IMediaPlayer.STATE_ERROR;
            mTargetState = IMediaPlayer.STATE_ERROR;
            mErrorListener.onError(mMediaPlayer, MediaPlayer.MEDIA_ERROR_IO, 0);
            return;
        } catch (IllegalArgumentException ex) {
            mCurrentState = IMediaPlayer.STATE_ERROR;
            mTargetState = IMediaPlayer.STATE_ERROR;
            mErrorListener.onError(mMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            return;
        } catch (IllegalStateException ex) {
            mCurrentState = IMediaPlayer.STATE_ERROR;
            mTargetState = IMediaPlayer.STATE_ERROR;
            mErrorListener.onError(mMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            return;
        }
    }

    /**
     * 释放资源
     *
     * @param clearTargetState 是否同时重置目标状态
     */
    private void release(boolean clearTargetState) {
        if (mMediaPlayer != null) {
            try {
                // reset is called before release; either call may throw, and the finally block
                // still clears the fields.
                mMediaPlayer.reset();
                mMediaPlayer.release();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } finally {
                mMediaPlayer = null;
                mCurrentState = IMediaPlayer.STATE_IDLE;
                if (clearTargetState) {
                    mTargetState = IMediaPlayer.STATE_IDLE;
                }
                // Audio focus is abandoned only when a player existed, because the whole block is
                // skipped when mMediaPlayer is null.
                if (mShouldRequestAudioFocus) {
                    AudioManager am = (AudioManager) mContext.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                    am.abandonAudioFocus(null);
                }
            }
        }
    }
}
