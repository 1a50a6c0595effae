/*
 * A FrameLayout video player that hosts a replaceable IVideoView in a black render container, can
 * lay a black mask over it, and forwards most player callbacks to IVideoListener subscribers that
 * it holds weakly. play(path, ...) records a request, and the private play() decides whether to
 * start now: if the view is not shown, or no surface exists yet, it sets a playFlag bit and
 * returns. updateLayout runs on every scroll, on every pre-draw and on surface creation, and it
 * replays that deferred start once the condition clears. The same pass pauses and resumes playback
 * automatically when PlayParams asks for it. ProgressTask, posted on each onPlay, samples the
 * position to report progress and to detect stalls, and its last sample is where error retries and
 * automatic pauses restart from. toggleFullScreen moves the whole view between its original parent
 * and the activity content root without recreating the player.
 */
package com.media.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.media.inner.IMediaPlayer;
import com.media.inner.IVideoView;
import com.media.video.IVideoListener;
import com.media.video.IVideoPlayer;
import com.media.video.PlayParams;
import com.media.video.ViewUtil;
import com.media.video.WeakHandler;
import com.media.video.common.CommonVideoView;
import com.lanmerel.tv.media.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * attachRender(false) registers this object with the current IVideoView for each listener
 * interface below, and detachRender(false) clears them again. Fullscreen moves pass true, so the
 * registrations survive the move.
 */
public class BaseVideoPlayer2 extends FrameLayout implements IVideoPlayer,
        IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnVideoSizeChangedListener, IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnInfoListener, IMediaPlayer.OnSeekCompleteListener,
        IMediaPlayer.OnErrorListener, IMediaPlayer.OnPlayListener, IMediaPlayer.OnFrameCapturedListener
        , IMediaPlayer.OnAdListener, IMediaPlayer.OnNetVideoInfoListener, IMediaPlayer.OnLogoPositionListener,
        IMediaPlayer.OnChargeListener, IMediaPlayer.OnSurfaceCallbackListener,
        IMediaPlayer.OnDefinitionQualityChangedListener, IMediaPlayer.OnPlaySpeedChangedListener,
        IMediaPlayer.OnLanguageChangedListener, IMediaPlayer.OnPlayExtraInfoListener {

    private static final String TAG = "BaseVideoPlayer2";

    private String videoType;//播放器类型
    private String displayType;//显示方式。默认用SufaceView。

    private String playerType;//内核类型

    /**
     * Listeners are held through weak references, so one kept alive by nothing else is collected
     * and then skipped, but its cleared reference stays in the list. Each dispatch loop walks a
     * copy-on-write snapshot, so a listener may subscribe or unsubscribe during a callback without
     * a ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<WeakReference<IVideoListener>> subscribers;//事件监听
    private IVideoView videoView;//播放器
    /**
     * Runs ProgressTask. stop, release, onCompletion, onError and onPlay each clear all of its
     * callbacks with removeCallbacksAndMessages(null).
     */
    private WeakHandler handler;//进度监听

    private ViewGroup parent;//表示由小屏变为全屏后，当前View的父容器，用于变回小屏
    private ViewGroup.LayoutParams originLayoutParams;//表示放大前View的布局，用于变回小屏
    private boolean isFullscreen;//是否已经全屏
    private boolean isAuthHandleBack = true;//是否自动处理返回键

    private ViewGroup renderContainer;//所有渲染控件的父容器
    /**
     * detachRender sets this to the view that was rendering, so the next attachRender can remove
     * it from renderContainer before it adds the new one.
     */
    private View oldRender;//旧的videoView
    /**
     * Gets focus when fullscreen ends. toggleFullScreen(View) stores its argument here only when
     * no anchor is set yet.
     */
    private View anchorView;

    private volatile boolean isPrepared;//初始化完成
    private volatile boolean isSeeking;//正在seek
    private volatile boolean isPausing;//正在暂停
    /**
     * updateLayout only undoes pauses automatically when this is false; a user pause waits for an
     * explicit resume.
     */
    private volatile boolean isUserPausing;//是否是用户触发的暂停
    private volatile boolean isStarted;//正在播放尚未结束
    private volatile boolean isPlayed;//已经正在播放
    private volatile boolean isCompleted;//已经结束
    private volatile boolean isError;//播放错误
    private volatile boolean isBuffering;//缓冲中

    /**
     * May be null. Then there is no automatic pause or resume, seekTo is used for any positive
     * start, and play() builds an empty header map.
     */
    private PlayParams playParams;//播放控制参数
    private String realPath;//播放路径

    private int bufferPercent;//缓存进度

    /**
     * Where the next play() starts. It is set by play(path, startPos, ...), by onError to the last
     * sampled position, and by an automatic pause to the current position. play() sends it in the
     * KEY_STARTPOS header and, when it is positive, may also pass it to seekTo.
     */
    private long startPos;

    private RelativeLayout mask;//遮罩
    /**
     * Defaults to false, so the mask is only attached automatically after setMaskEnable(true).
     */
    private boolean isMaskEnable;//是否显示遮罩
    /**
     * Delay given to postDelayed in onPlay before the mask is removed. The default of 64 is in
     * milliseconds, as postDelayed takes.
     */
    private long timeDismissWhenPlay = 64;//遮罩消失时机

    private long previewTime;//可预览时长

    /**
     * Reset to 0 by play(path), by onPlay and by any error that is not retried. onError retries
     * only while it is below 2.
     */
    private int errorRetry;//错误重试次数

    /**
     * Raised by setDisplayType and setVideoType. The next play() consumes it by detaching the
     * current render before attachSurface runs.
     */
    private boolean changed;//参数改变，需要刷新

    private IVideoView.ScaleType scaleType;//缩放模式

    /**
     * Set for any window visibility other than VISIBLE; while it is set, updateLayout returns at
     * once.
     */
    private boolean isWindowGone;//表示Window是否显示
    private volatile boolean isSurfaceAvailable;//表示Surface可用

    /**
     * After preparation only ProgressTask updates it, once per tick; play(path) sets it back to 0.
     */
    private volatile long lastPosition;//最近一次播放的位置
    /**
     * Cached value that getDuration returns whenever the player cannot be asked. onPrepared sets
     * it and play(path) zeroes it.
     */
    private volatile long duration;//媒体播放时长
    /**
     * elapsedRealtime taken at the last play(path); getContinuanceTime subtracts it from the
     * current time.
     */
    private long continuanceTime;//开始播放的时间点
    /**
     * Wall-clock time of the latest updateLayout pass that got past its early return.
     */
    private long updateTimeMills;
    private boolean isAttachedToWindow;
    /**
     * The last ViewUtil.isShow result seen by updateLayout. Listeners get onShownStatusChanged
     * only when this value flips.
     */
    private volatile boolean isTotallyShown;
    /**
     * Created once in init, so every post and every removal of handler callbacks acts on the same
     * runnable.
     */
    private ProgressTask progressTask;

    //因被遮挡或Surface不可用而延迟播放时设置该标记，条件满足后会自动播放
    private int playFlag = PLAYFLAG_PASS;
    /**
     * The three constants are bits: PLAYFLAG_HIDE is 1 and PLAYFLAG_SURFACEUNAVAILABLE is 2, so
     * both can be set at once, giving 3. play() ORs a bit in when it defers a start and resets the
     * field to PLAYFLAG_PASS once it passes both checks. updateLayout clears one bit per pass,
     * checking HIDE first, and then calls play() again.
     */
    private static final int PLAYFLAG_PASS = 0;//当前状态为暂停或停止，可由代码自主调用play()使其进入播放,无需其他恢复行为
    private static final int PLAYFLAG_HIDE = 1;//当前状态因被遮挡而暂停，待VideoPlayer显示后会自动play()
    private static final int PLAYFLAG_SURFACEUNAVAILABLE = 2;//当前状态因Surface未创建而暂停, onSurfaceCreated()后会自动play()

    /**
     * Carries only the three type strings across a state save; the path and the playback position
     * are not part of it.
     */
    public static class SavedState extends BaseSavedState {
        String videoType;
        String displayType;
        String playerType;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Reads in the same order writeToParcel writes: videoType, displayType, playerType.
         * Changing one order without the other swaps the fields.
         */
        private SavedState(Parcel in) {
            super(in);
            videoType = in.readString();
            displayType = in.readString();
            playerType = in.readString();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeString(videoType);
            out.writeString(displayType);
            out.writeString(playerType);
        }

        /**
         * The Parcelable contract requires this creator so the framework can rebuild a SavedState
         * from a Parcel.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    /**
     * The framework saves view state only for views that have an id, and init assigns
     * video_player_key when none is set.
     */
    @Nullable
    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.videoType = videoType;
        ss.displayType = displayType;
        ss.playerType = playerType;
        return ss;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state came from onSaveInstanceState above. The restored strings
        // replace the fields, but no player is rebuilt here; they take effect the next time
        // attachSurface creates a view.
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        videoType = ss.videoType;
        displayType = ss.displayType;
        playerType = ss.playerType;
    }

    public BaseVideoPlayer2(@NonNull Context context) {
        // Uses the surface display mode. videoType stays null here, so init sets it to common.
        this(context, "surface");
    }

    public BaseVideoPlayer2(@NonNull Context context, String displayType) {
        super(context);
        this.displayType = displayType;
        init(context);
    }

    public BaseVideoPlayer2(@NonNull Context context, String videoType, String displayType, String playerType) {
        super(context);
        this.videoType = videoType;
        this.displayType = displayType;
        this.playerType = playerType;
        init(context);
    }

    public BaseVideoPlayer2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoPlayer2(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Type names come from the videoPlayer styleable, and any missing one is null. init then
        // fills videoType and displayType with defaults, and attachSurface maps a null playerType
        // to the SYSTEM kernel.
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.videoPlayer, defStyleAttr, 0);
        videoType = a.getString(R.styleable.videoPlayer_video_type);
        displayType = a.getString(R.styleable.videoPlayer_display_type);
        playerType = a.getString(R.styleable.videoPlayer_player_type);
        a.recycle();
        init(context);
    }

    /**
     * Registers the scroll and pre-draw hooks that drive updateLayout, then tells listeners. A
     * failure while registering is printed and ignored, so attachment and the listener calls still
     * go ahead.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        isAttachedToWindow = true;
        final ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        try {
            viewTreeObserver.addOnScrollChangedListener(mOnScrollChangedListener);
            viewTreeObserver.addOnPreDrawListener(mOnPreDrawListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (WeakReference<IVideoListener> subscriber : subscribers) {
            IVideoListener listener = subscriber.get();
            if (listener != null) {
                listener.onVideoAttachedToWindow(this);
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // The flag drops first, so any updateLayout that runs during removal returns early.
        // super.onDetachedFromWindow runs last, after listeners are told.
        isAttachedToWindow = false;
        final ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        try {
            viewTreeObserver.removeOnScrollChangedListener(mOnScrollChangedListener);
            viewTreeObserver.removeOnPreDrawListener(mOnPreDrawListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (WeakReference<IVideoListener> subscriber : subscribers) {
            IVideoListener listener = subscriber.get();
            if (listener != null) {
                listener.onVideoDetachedFromWindow(this);
            }
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Any window visibility other than VISIBLE, whether INVISIBLE or GONE, sets this flag and
        // stops updateLayout from acting.
        isWindowGone = visibility != VISIBLE;
        for (WeakReference<IVideoListener> subscriber : subscribers) {
            IVideoListener listener = subscriber.get();
            if (listener != null) {
                listener.onVideoWindowVisibilityChanged(this, visibility);
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Children get the event first. The back key is taken only when no child consumed it, auto
        // handling is on, the action is key-down and the player is fullscreen; toggleFullScreen
        // then leaves fullscreen and the event counts as handled. The matching key-up passes
        // through as normal.
        boolean dispatchResult = super.dispatchKeyEvent(event);
        if (isAuthHandleBack) {
            if (!dispatchResult) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (isFullscreen) {
                        toggleFullScreen();
                        return true;
                    }
                }
            }
        }
        return dispatchResult;
    }

    /**
     * 初始化渲染容器、遮罩及默认参数
     */
    private void init(Context context) {
        // Every constructor ends here after setting the type fields, so the defaults below only
        // fill gaps.
        if (context == null) {
            throw new RuntimeException("Init BaseVideoPlayer2 error! Context is null");
        }
        if (getId() == View.NO_ID) {
            setId(R.id.video_player_key);
        }
        //保持屏幕常亮
        setKeepScreenOn(true);
        setBackgroundColor(Color.BLACK);
        // While small, the player keeps focus away from itself and its children. toggleFullScreen
        // switches this to FOCUS_AFTER_DESCENDANTS in fullscreen and back again on exit.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setFocusable(false);
        setFocusableInTouchMode(false);
        subscribers = new CopyOnWriteArrayList<>();
        handler = new WeakHandler();
        progressTask = new ProgressTask();
        initRenderContainer(context);
        // The mask is created once and reused. attachMask, showMask, hideMask and the delayed
        // detach in onPlay all add and remove this same view.
        mask = new RelativeLayout(context);
        mask.setBackgroundColor(Color.BLACK);
        if (TextUtils.isEmpty(videoType)) {
            videoType = "common";
        }
        if (TextUtils.isEmpty(displayType)) {
            displayType = "surface";
        }
        // A new instance always has a null scaleType here, so this sets FITXY; setScaleType
        // replaces it later.
        if (scaleType == null) {
            scaleType = IVideoView.ScaleType.FITXY;
        }
    }

    private void initRenderContainer(Context context) {
        renderContainer = new RelativeLayout(context);
        renderContainer.setBackgroundColor(Color.BLACK);
        renderContainer.setFocusable(false);
        renderContainer.setFocusableInTouchMode(false);
        LayoutParams containerParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        containerParams.gravity = Gravity.CENTER;
        addView(renderContainer, containerParams);
    }

    //加载SurfaceTexture并刷新播放器
    private void attachSurface() {
        // A current view that is still parented is kept as it is, with its listeners in place, and
        // the method returns. Otherwise a new view is built below.
        if (videoView != null) {
            if (videoView.getView() != null && videoView.getView().getParent() != null) {
                return;
            }
        }

        // The previous player is released before a new one replaces it.
        if (videoView != null) {
            videoView.stopPlayback();
            videoView.release();
        }

        // A videoType of common uses CommonVideoView. Any other value is treated as a fully
        // qualified class name with a public constructor that takes a Context. If loading or
        // constructing that class fails for any reason, CommonVideoView is used instead.
        switch (videoType) {
            case "common":
                videoView = new CommonVideoView(getContext());
                break;
            default:
                try {
                    /*因为很多时候无法保证videoType是一个完整的类名，
                    所以加入反射机制，在videoType不存在或出错时，使用默认播放器*/
                    Log.d(TAG, "==========using " + videoType + "==========");
                    Class clazz = Class.forName(videoType);
                    Constructor constructor = clazz.getConstructor(Context.class);
                    // The class must implement IVideoView. A ClassCastException here is caught
                    // like any other failure and also falls back to CommonVideoView.
                    videoView = (IVideoView) constructor.newInstance(getContext());
                } catch (Exception e) {
                    Log.d(TAG, "wrong player type, can not init inner player:" + videoType);
                    e.printStackTrace();
                    videoView = new CommonVideoView(getContext());
                }
        }

        //外界可以操作VideoView
        for (WeakReference<IVideoListener> subscriber : subscribers) {
            IVideoListener listener = subscriber.get();
            if (listener != null) {
                // Listeners get the new view before its kernel type, scale type, mask and render
                // are set, so they can configure it first.
                listener.onVideoViewCreated(this, videoView);
            }
        }

        //必须先设置playerType，然后才能attachRender
        IVideoView.PlayerType playerType = IVideoView.PlayerType.NULL;
        // Mapping: an empty or null name gives SYSTEM, system gives SYSTEM, mtk gives MTKPLAYER,
        // and any other name leaves NULL. For example, mtk sets MTKPLAYER and empties the string,
        // while a custom name keeps both NULL and the name, so the field ends up holding only
        // names with no built-in match.
        if (TextUtils.isEmpty(this.playerType)) {
            playerType = IVideoView.PlayerType.SYSTEM;
        } else {
            switch (this.playerType) {
                case "system":
                    playerType = IVideoView.PlayerType.SYSTEM;
                    break;
                case "mtk":
                    playerType = IVideoView.PlayerType.MTKPLAYER;
                    break;
            }
            // 如果playerType能映射为内置类型，则清空字符串类型
            if (playerType != IVideoView.PlayerType.NULL) {
                this.playerType = "";
            }
        }
        // The enum is set first and the string second. With a built-in match the string is empty;
        // otherwise the string names the kernel and the enum is NULL.
        videoView.setPlayerType(playerType);
        videoView.setPlayerType(this.playerType);

        //设置缩放模式后挂载遮罩和渲染层
        videoView.setScaleType(scaleType);
        // attachRender inserts the render at index 0 of renderContainer, so a mask added here
        // stays drawn above the video.
        attachMask();
        // Passing false registers this object for every listener on the new view.
        attachRender(false);
    }

    /**
     * play() uses this when changed is set. Passing false unregisters the listeners as well.
     */
    private void detachSurface() {
        detachRender(false);
    }

    /**
     * Acts only while the render view is still parented. stop() calls it with true, which keeps
     * the listener registrations.
     */
    private void detachSurface(boolean forwardFullScreen) {
        if (videoView != null) {
            if (videoView.getView() != null && videoView.getView().getParent() != null) {
                detachRender(forwardFullScreen);
            }
        }
    }

    private void attachMask() {
        // Both attachMask and detachMask do nothing unless the mask is enabled; showMask and
        // hideMask skip this check.
        if (isMaskEnable) {
            if (mask.getParent() == null) {
                RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                renderContainer.addView(mask, layoutParam);
            }
        }
    }

    private void detachMask() {
        if (isMaskEnable) {
            if (mask.getParent() != null) {
                renderContainer.removeView(mask);
            }
        }
    }

    private void attachRender(boolean forwardFullScreen) {
        if (videoView == null) {
            return;
        }
        //移除之前添加的旧渲染控件
        if (oldRender != null) {
            if (oldRender.getParent() != null) {
                renderContainer.removeView(oldRender);
                isSurfaceAvailable = false;
            }
        }

        // displayType chooses the kind of render; it is surface unless set otherwise.
        videoView.attachRender(displayType);
        RelativeLayout.LayoutParams renderParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        renderParam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        // Index 0 keeps the render beneath the mask in renderContainer.
        renderContainer.addView(videoView.getView(), 0, renderParam);
        postInvalidate();
        // Fullscreen moves pass true: the same view keeps its listeners, so only the render is
        // re-added.
        if (!forwardFullScreen) {
            videoView.setOnPreparedListener(this);
            videoView.setOnCompletionListener(this);
            videoView.setOnBufferingUpdateListener(this);
            videoView.setOnInfoListener(this);
            videoView.setOnSeekCompleteListener(this);
            videoView.setOnVideoSizeChangedListener(this);
            videoView.setOnErrorListener(this);
            videoView.setOnPlayListener(this);
            videoView.setOnFrameCapturedListener(this);
            videoView.setOnAdListener(this);
            videoView.setOnNetVideoInfoListener(this);
            videoView.setOnLogoPositionListener(this);
            videoView.setOnChargeListener(this);
            videoView.setOnSurfaceCallbackListener(this);
            videoView.setOnDefinitionQualityChangedListener(this);
            videoView.setOnPlaySpeedChangedListener(this);
            videoView.setOnLanguageChangedListener(this);
            videoView.setOnPlayExtraInfoListener(this);
        }
    }

    private void detachRender(boolean forwardFullScreen) {
        if (videoView == null) {
            return;
        }
        // Clearing here mirrors the registrations made by attachRender(false).
        if (!forwardFullScreen) {
            videoView.setOnPreparedListener(null);
            videoView.setOnCompletionListener(null);
            videoView.setOnBufferingUpdateListener(null);
            videoView.setOnInfoListener(null);
            videoView.setOnSeekCompleteListener(null);
            videoView.setOnVideoSizeChangedListener(null);
            videoView.setOnErrorListener(null);
            videoView.setOnPlayListener(null);
            videoView.setOnFrameCapturedListener(null);

            videoView.setOnAdListener(null);
            videoView.setOnNetVideoInfoListener(null);
            videoView.setOnLogoPositionListener(null);
            videoView.setOnChargeListener(null);
            videoView.setOnSurfaceCallbackListener(null);
            videoView.setOnDefinitionQualityChangedListener(null);
            videoView.setOnPlaySpeedChangedListener(null);
            videoView.setOnLanguageChangedListener(null);
            videoView.setOnPlayExtraInfoListener(null);
        }

        // The view is recorded before videoView.detachRender, so the next attachRender can take it
        // out of renderContainer.
        if (videoView.getView() != null) {
            oldRender = videoView.getView();
            videoView.detachRender();
        }
    }

    /**
     * Scroll changes and pre-draw both run updateLayout, so visibility is checked again on every
     * scroll and before every frame is drawn.
     */
    private ViewTreeObserver.OnScrollChangedListener mOnScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            updateLayout();
        }
    };

    private ViewTreeObserver.OnPreDrawListener mOnPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            updateLayout();
            // Returning true lets the draw go ahead.
            return true;
        }
    };

    /**
     * Acts only while attached and while the window is visible. It first publishes changes in
     * shown state; then, if a playback request is active, it either pauses or resumes
     * automatically or replays a deferred start.
     */
    private void updateLayout() {
        if (isWindowGone || !isAttachedToWindow) {
            return;
        }
        updateTimeMills = System.currentTimeMillis();
        boolean tempIsTotallyShown = ViewUtil.isShow(this);
        if (isTotallyShown != tempIsTotallyShown) {
            for (WeakReference<IVideoListener> subscriber : subscribers) {
                IVideoListener listener = subscriber.get();
                if (listener != null) {
                    listener.onShownStatusChanged(this, tempIsTotallyShown);
                }
            }
        }
        isTotallyShown = tempIsTotallyShown;
        if (isStarted) {
            if (playParams != null) {
                // Automatic pause: when auto handling is on and the player is not fully shown, a
                // video that has played and is not paused is paused with isUserTrigger false. That
                // stops playback and saves the position for the later resume.
                if (!isTotallyShown && playParams.isAutoHandlePauseResume()) {//如果视频应该暂停的话
                    if (isPlayed) {
                        if (!isPausing) {//如果视频此时已经播放而且没有暂停的话
                            pause(false);
                        }
                    }
                } else {
                    // Reached when the player is shown or auto handling is off. A paused video
                    // resumes only if auto handling is on and the pause was not the user's;
                    // otherwise a deferred start is retried.
                    if (isPausing && playParams.isAutoHandlePauseResume()) {//如果视频已暂停且需要恢复播放的话
                        if (!isUserPausing) {//只有非用户触发的暂停才自动恢复
                            resume(false);
                        }
                    } else {
                        //当视频被遮挡后，又重新显示了
                        if ((playFlag & PLAYFLAG_HIDE) == PLAYFLAG_HIDE && ViewUtil.isShow(this)) {
                            playFlag &= ~PLAYFLAG_HIDE;//这时把播放隐藏标记取消
                            play();//普通的Resume会受制于播放器的状态
                        }
                        //当视频因Surface不可用而延迟后，Surface又可用了
                        else if ((playFlag & PLAYFLAG_SURFACEUNAVAILABLE) == PLAYFLAG_SURFACEUNAVAILABLE && isSurfaceAvailable) {
                            playFlag &= ~PLAYFLAG_SURFACEUNAVAILABLE;//取消
                            play();
                        }
                    }
                }
            } else {
                // Without PlayParams there is no automatic pause or resume. Only deferred starts
                // are retried, and only while the player is fully shown.
                if (isTotallyShown) {
                    if ((playFlag & PLAYFLAG_HIDE) == PLAYFLAG_HIDE && ViewUtil.isShow(this)) {
                        playFlag &= ~PLAYFLAG_HIDE;
                        play();
                    } else if ((playFlag & PLAYFLAG_SURFACEUNAVAILABLE) == PLAYFLAG_SURFACEUNAVAILABLE && isSurfaceAvailable) {
                        playFlag &= ~PLAYFLAG_SURFACEUNAVAILABLE;
                        play();
                    }
                }
            }
        }
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        // A new preparation clears the transient flags. duration is read after isPrepared is set,
        // so getDuration can ask the player instead of returning the cached value.
        isPrepared = true;
        isPlayed = false;
        isSeeking = false;
        isPausing = false;
        isError = false;
        isCompleted = false;
        duration = getDuration();
        for (WeakReference<IVideoListener> subscriber : subscribers) {
            IVideoListener listener = subscriber.get();
            if (listener != null) {
                listener.onPrepared(this);
            }
        }
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        // Completion ends the request. isStarted false stops ProgressTask and keeps updateLayout
        // from restarting playback, and the handler is cleared as well. Playback is stopped only
        // after listeners are told.
        isStarted = false;
        isPrepared = false;
        isPlayed = false;
        isSeeking = false;
        isPausing = false;
        isError = false;
        isCompleted = true;
        handler.removeCallbacksAndMessages(null);
        for (WeakReference<IVideoListener> subscriber : subscribers) {
            IVideoListener listener = subscriber.get();
            if (listener != null) {
                listener.onCompleted(this);
            }
        }
        if (null != videoView) {
            videoView.stopPlayback();
        }
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        // Only stored; no listener is told, and getBufferingPercent returns it.
        bufferPercent = percent;
    }

    @Override
    public void onSeekComplete(IMediaPlayer mp) {
        Log.d(TAG, "onSeekComplete:" + mp.getCurrentPosition());
        // Clearing isSeeking lets ProgressTask report onProgress again.
        isSeeking = false;
        for (WeakReference<IVideoListener> subscriber : subscribers) {
            IVideoListener listener = subscriber.get();
            if (listener != null) {
                listener.onSeekComplete(this);
            }
        }
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
        Log.d(TAG, "onVideoSizeChanged:" + width + "," + height);
        for (WeakReference<IVideoListener> subscriber : subscribers) {
            IVideoListener listener = subscriber.get();
            if (listener != null) {
                listener.onVideoSizeChanged(this, width, height);
            }
        }
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        isPrepared = false;
        isPlayed = false;
        isSeeking = false;
        isPausing = false;
        isError = true;
        isCompleted = false;
        handler.removeCallbacksAndMessages(null);
        //1: 未知错误, 100: 服务端异常，这两种情况下最多重试两次
        if (errorRetry < 2 && (what == IMediaPlayer.MEDIA_ERROR_UNKNOWN || what == IMediaPlayer.MEDIA_ERROR_SERVER_DIED)) {
            errorRetry++;
            // The restart resumes from the last position ProgressTask sampled, which can trail the
            // real position by up to one tick.
            startPos = lastPosition;
            // Posted rather than called directly, so the restart runs after this error callback
            // has returned. The failed playback is stopped first: the video view takes no new path
            // while in error.
            post(new Runnable() {
                @Override
                public void run() {
                    videoView.stopPlayback();
                    play();
                }
            });
            return true;
        }

        errorRetry = 0;
        // Listeners hear the error only while a request is active. isStarted then drops, which
        // also ends ProgressTask and stops updateLayout from restarting playback.
        if (isStarted) {
            for (WeakReference<IVideoListener> subscriber : subscribers) {
                IVideoListener listener = subscriber.get();
                if (listener != null) {
                    listener.onError(this, what, extra, "");
                }
            }
            isStarted = false;
        }
        return true;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        for (WeakReference<IVideoListener> subscriber : subscribers) {
            IVideoListener listener = subscriber.get();
            if (listener != null) {
                listener.onInfo(this, what, extra, "");
            }
        }
        // false tells the media player that this info was not consumed.
        return false;
    }

    @Override
    public void onPlay(IMediaPlayer mp) {
        // Ends a buffering state that ProgressTask raised before playback began.
        if (isBuffering) {
            notifyBufferFinish();
            isBuffering = false;
        }
        isPlayed = true;
        errorRetry = 0;
        // Earlier chains are removed, so only one ProgressTask runs at a time.
        handler.removeCallbacksAndMessages(null);
        handler.post(progressTask);//发送进度任务
        // The mask is removed after timeDismissWhenPlay on the render view's queue, so the black
        // cover stays in place for that delay after playback starts.
        videoView.getView().postDelayed(new Runnable() {
            @Override
            public void run() {
                detachMask();
            }
        }, timeDismissWhenPlay);
        // Listeners get onBufferingFinish here on every onPlay, in addition to the call above when
        // buffering was flagged.
        notifyBufferFinish();//结束缓冲
        for (WeakReference<IVideoListener> subscriber : subscribers) {
            IVideoListener listener = subscriber.get();
            if (listener != null) {
                listener.onPlay(this);
            }
        }
    }

    @Override
    public void onFrameCaptured(Bitmap bitmap) {
        for (WeakReference<IVideoListener> subscriber : subscribers) {
            IVideoListener listener = subscriber.get();
            if (listener != null) {
                listener.onFrameCaptured(this, bitmap);
            }
        }
    }

    @Override
    public void onAdStart(IMediaPlayer mp, String adInfo) {
        for (WeakReference<IVideoListener> subscriber : subscribers) {
            IVideoListener listener = subscriber.get();
            if (listener != null) {
                listener.onAdStart(this, adInfo);
            }
        }
    }

    @Override
    public void onAdPlay(IMediaPlayer mp, String adInfo) {
        for (WeakReference<IVideoListener> subscriber : subscribers) {
            IVideoListener listener = subscriber.get();
            if (listener != null) {
                listener.onAdPlay(this, adInfo);
            }
        }
    }

    @Override
    public void onAdFinish(IMediaPlayer mp, String adInfo) {
        for (WeakReference<IVideoListener> subscriber : subscribers) {
            IVideoListener listener = subscriber.get();
            if (listener != null) {
                listener.onAdFinish(this, adInfo);
            }
        }
    }

    @Override
    public void onAdCountUpdate(IMediaPlayer mp, String adInfo) {
        for (WeakReference<IVideoListener> subscriber : subscribers) {
            IVideoListener listener = subscriber.get();
            if (listener != null) {
                listener.onAdCountUpdate(this, adInfo);
            }
        }
    }

    @Override
    public void onAdClick(IMediaPlayer mp, String adInfo) {
        for (WeakReference<IVideoListener> subscriber : subscribers) {
            IVideoListener listener = subscriber.get();
            if (listener != null) {
                listener.onAdClick(this, adInfo);
            }
        }
    }

    @Override
    public void onAdSkip(IMediaPlayer mp, String adInfo) {
        for (WeakReference<IVideoListener> subscriber : subscribers) {
            IVideoListener listener = subscriber.get();
            if (listener != null) {
                listener.onAdSkip(this, adInfo);
            }
        }
    }

    @Override
    public void onNetVideoInfo(String info) {
        for (WeakReference<IVideoListener> subscriber : subscribers) {
            IVideoListener listener = subscriber.get();
            if (listener != null) {
                listener.onNetVideoInfo(this, info);
            }
        }
    }

    @Override
    public void onLogoPosition(int left, int top, int right, int bottom, boolean show) {
        for (WeakReference<IVideoListener> subscriber : subscribers) {
            IVideoListener listener = subscriber.get();
            if (listener != null) {
                listener.onLogoPosition(this, left, top, right, bottom, show);
            }
        }
    }

    @Override
    public void onCharge(String chargeInfo, boolean isSucceed) {
        for (WeakReference<IVideoListener> subscriber : subscribers) {
            IVideoListener listener = subscriber.get();
            if (listener != null) {
                listener.onCharge(this, chargeInfo, isSucceed);
            }
        }
    }

    @Override
    public void onSurfaceCreated() {
        // A new surface triggers updateLayout, which replays a start deferred under
        // PLAYFLAG_SURFACEUNAVAILABLE while a request is active.
        isSurfaceAvailable = true;
        updateLayout();
    }

    @Override
    public void onSurfaceDestroyed() {
        // Only the flag drops; a running playback is not paused here.
        isSurfaceAvailable = false;
    }

    @Override
    public void onDefinitionQualityChanged(String definitionQuality) {
        for (WeakReference<IVideoListener> subscriber : subscribers) {
            IVideoListener listener = subscriber.get();
            if (listener != null) {
                listener.onDefinitionQualityChanged(this, definitionQuality);
            }
        }
    }

    @Override
    public void onPlaySpeedChanged(String playSpeed) {
        for (WeakReference<IVideoListener> subscriber : subscribers) {
            IVideoListener listener = subscriber.get();
            if (listener != null) {
                listener.onPlaySpeedChanged(this, playSpeed);
            }
        }
    }

    @Override
    public void onLanguageChanged(String language) {
        for (WeakReference<IVideoListener> subscriber : subscribers) {
            IVideoListener listener = subscriber.get();
            if (listener != null) {
                listener.onLanguageChanged(this, language);
            }
        }
    }

    @Override
    public void onPlayExtraInfo(String playExtraInfo) {
        for (WeakReference<IVideoListener> subscriber : subscribers) {
            IVideoListener listener = subscriber.get();
            if (listener != null) {
                listener.onPlayExtraInfo(this, playExtraInfo);
            }
        }
    }


    public void play(String path, @Nullable PlayParams playParams) {
        play(path, 0, playParams);
    }

    public void play(String path, long startPos, @Nullable PlayParams playParams) {
        // An empty path is ignored, and the previous request, its flags and its position stay as
        // they were.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        realPath = path;
        this.startPos = startPos;
        this.playParams = playParams;
        // Resets per-request state, so progress, duration, retries and continuance time all start
        // fresh for this path.
        lastPosition = 0;
        duration = 0;
        errorRetry = 0;
        continuanceTime = SystemClock.elapsedRealtime();
        // isStarted marks an active request. updateLayout, ProgressTask and error reporting all
        // check it.
        isStarted = true;
        isPrepared = false;
        isPlayed = false;
        isCompleted = false;
        isError = false;
        isSeeking = false;
        isPausing = false;
        play();
    }

    public String getRealPath() {
        return realPath;
    }

    private void play() {
        play(true);
    }

    private void play(boolean canNotifyStart) {
        // Starts only when the view is shown, or when PlayParams allows starting while blocked.
        // Otherwise PLAYFLAG_HIDE is set and updateLayout calls back here once the view is shown.
        postInvalidate();
        if ((playParams != null && playParams.isStartWhenblocked()) || ViewUtil.isShow(this)) {
            if (changed) {
                changed = false;
                detachSurface();
            }
            attachSurface();
            // If the surface is not ready, the request is parked under
            // PLAYFLAG_SURFACEUNAVAILABLE. onSurfaceCreated then reaches play() again through
            // updateLayout.
            if (!isSurfaceAvailable) {
                playFlag |= PLAYFLAG_SURFACEUNAVAILABLE;
                return;
            }
            // Reaching this point clears both deferral bits.
            playFlag = PLAYFLAG_PASS;
            // With no path, for example after stop() cleared it, the render is attached but
            // nothing starts.
            if (TextUtils.isEmpty(realPath)) {
                return;
            }

            if (playParams != null) {
                // Live content turns off pausing and seeking in both directions.
                videoView.setCanPause(!playParams.isLive());
                videoView.setCanSeekBackward(!playParams.isLive());
                videoView.setCanSeekForward(!playParams.isLive());
            }

            // Without PlayParams a new empty map is used. Example: a startPos of 15000 adds
            // KEY_STARTPOS with the value "15000".
            Map<String, String> header = playParams == null ? new HashMap<String, String>() : playParams.getHeader();
            header.put("KEY_STARTPOS", String.valueOf(startPos));
            videoView.setVideoPath(realPath, header);
            // seekTo is issued only for a positive start, and only when there are no PlayParams or
            // the content is not live and auto seek is on. Otherwise the start position reaches
            // the player only through the header.
            if (startPos > 0) {
                if (playParams == null || (!playParams.isLive() && playParams.isAutoHandleSeek())) {
                    videoView.seekTo(startPos);
                }
            }
            videoView.start();
            //通知开始播放
            if (canNotifyStart) {
                for (WeakReference<IVideoListener> subscriber : subscribers) {
                    IVideoListener listener = subscriber.get();
                    if (listener != null) {
                        listener.onStart(this);
                    }
                }
            }
        } else {
            playFlag |= PLAYFLAG_HIDE;
        }
    }


    public void pause() {
        pause(true);
    }

    public void resume() {
        resume(true);
    }

    /**
     * Does nothing before a view exists. isSeeking is set after seekTo, and ProgressTask reports
     * no progress until onSeekComplete clears it.
     */
    public void seek(long position) {
        if (videoView != null) {
            videoView.seekTo(position);
            isSeeking = true;
            for (WeakReference<IVideoListener> subscriber : subscribers) {
                IVideoListener listener = subscriber.get();
                if (listener != null) {
                    listener.onSeeking(this);
                }
            }
        }
    }

    public void stop() {
        stop(true);
    }

    /**
     * needDetach true also detaches the render while keeping its listeners. The state flags and
     * the handler are reset even when no view exists, but listeners get onStop only when one does.
     * The path is cleared, so a later play() without a new path stops at its empty-path check.
     */
    public void stop(boolean needDetach) {
        Log.d(TAG, "stop:" + needDetach);
        isStarted = false;
        isPrepared = false;
        isPlayed = false;
        isSeeking = false;
        isPausing = false;
        isError = false;
        isCompleted = false;
        handler.removeCallbacksAndMessages(null);
        if (videoView != null) {
            for (WeakReference<IVideoListener> subscriber : subscribers) {
                IVideoListener listener = subscriber.get();
                if (listener != null) {
                    listener.onStop(this);
                }
            }
            videoView.stopPlayback();
            realPath = null;
            previewTime = 0;//停止时，清除预览设置
            // If the mask is enabled, it covers the stopped render again.
            attachMask();
            if (needDetach) {
                detachSurface(true);
            }
        }
    }

    public long getDuration() {
        // The cached duration is returned unless the player is prepared, in a playing state and
        // not live. For live content onPrepared itself goes through this check, so duration stays
        // at the 0 set by play(path).
        boolean isLive = playParams != null && playParams.isLive();
        return (videoView == null || !isPrepared || !videoView.isPlayingState() || isLive) ? duration : videoView.getDuration();
    }

    /**
     * Falls back to the last position sampled by ProgressTask, which is 0 right after play(path).
     */
    public long getCurPosition() {
        return (videoView == null || !isPrepared || !videoView.isPlayingState()) ? lastPosition : videoView.getCurrentPosition();
    }

    /**
     * Time since the last play(path) on the elapsedRealtime clock. Before any play,
     * continuanceTime is 0, so this is the time since boot.
     */
    public long getContinuanceTime() {
        return SystemClock.elapsedRealtime() - continuanceTime;
    }

    public int getState() {
        // Returns 0 while no view has been created.
        return videoView != null ? videoView.getState() : 0;
    }

    public boolean isPlayingState() {
        return videoView != null && videoView.isPlayingState();
    }

    public boolean isPlaying() {
        return videoView != null && videoView.isPlaying();
    }

    @Override
    public boolean isSurfaceAvailable() {
        return isSurfaceAvailable;
    }

    public ViewGroup getVideoContainer() {
        return renderContainer;
    }

    public int getBufferingPercent() {
        return bufferPercent;
    }

    /**
     * Listeners are held weakly, so the caller must keep its own reference. Adding the same
     * listener twice registers it twice, and it then gets every event twice.
     */
    public void subscribe(IVideoListener listener) {
        if (listener == null) {
            return;
        }
        subscribers.add(new WeakReference<>(listener));
    }

    public void unSubscribe(IVideoListener listener) {
        if (listener == null) {
            return;
        }
        // Removes only the first live reference equal to the listener and leaves cleared
        // references in the list. Removing by reference object during the loop works because the
        // copy-on-write iterator walks a snapshot.
        Iterator<WeakReference<IVideoListener>> iterator = subscribers.iterator();
        while (iterator.hasNext()) {
            WeakReference<IVideoListener> subscriber = iterator.next();
            IVideoListener l = subscriber.get();
            if (l != null && l.equals(listener)) {
                subscribers.remove(subscriber);
                break;
            }
        }
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    public View getAnchorView() {
        return anchorView;
    }

    public boolean canFullScreen(){
        return true;
    }
    /**
     * Passes the stored anchor, which may be null, to decide where focus goes on exit.
     */
    public boolean toggleFullScreen() {
        return toggleFullScreen(anchorView);
    }

    public boolean toggleFullScreen(View anchor) {
        Log.d(TAG, "toggleFullScreen:" + anchor);
        // Without a player nothing moves and the current state is returned.
        if (videoView == null) {
            return isFullscreen;
        }
        if (anchorView == null) {
            anchorView = anchor;
        }
        // The context must be an Activity for this cast. While fullscreen, the player lives in the
        // content root.
        ViewGroup decorView = (ViewGroup) ((Activity) getContext()).findViewById(android.R.id.content);
        if (isFullscreen) {
            // Leaving fullscreen needs the parent recorded on entry. setFullScreen sets the flag
            // without recording one, and in that case this call returns early.
            if (parent == null) {
                return isFullscreen;
            }
            for (WeakReference<IVideoListener> subscriber : subscribers) {
                IVideoListener listener = subscriber.get();
                if (listener != null) {
                    // onPreScreenChange gets the state before the change, which here is true.
                    listener.onPreScreenChange(this, isFullscreen);
                }
            }
            decorView.removeView(this);
            //把内核从本View中移除，但是不销毁
            detachRender(true);
            //把内核添加到renderContainer中
            attachRender(true);

            // If no layout params were recorded, the view comes back filling its parent.
            if (originLayoutParams == null) {
                originLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            parent.addView(this, originLayoutParams);
            isFullscreen = false;

            setFocusable(false);
            if (anchor == null) {
                // Focus goes to the anchor passed to this call, not the stored one; with none, it
                // goes to the original parent.
                parent.requestFocus();
            } else {
                anchor.requestFocus();
            }
        } else {
            // Entering fullscreen records the current parent and layout params for the way back. A
            // view with no parent cannot go fullscreen.
            originLayoutParams = getLayoutParams();
            parent = (ViewGroup) getParent();
            if (parent == null) {
                return isFullscreen;
            }
            for (WeakReference<IVideoListener> subscriber : subscribers) {
                IVideoListener listener = subscriber.get();
                if (listener != null) {
                    listener.onPreScreenChange(this, isFullscreen);
                }
            }
            parent.removeView(this);
            // As on exit, the render is detached and re-added with its listeners kept, so the
            // player is not recreated.
            detachRender(true);
            attachRender(true);
            decorView.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            isFullscreen = true;
            // Fullscreen takes focus so that key events, including back, reach dispatchKeyEvent.
            setFocusable(true);
            requestFocus();
        }
        // Descendants may take focus only while fullscreen.
        if (isFullscreen) {
            setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        } else {
            setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        }
        requestLayout();
        for (WeakReference<IVideoListener> subscriber : subscribers) {
            IVideoListener listener = subscriber.get();
            if (listener != null) {
                // onScreenChange gets the new state.
                listener.onScreenChange(this, isFullscreen);
            }
        }
        return isFullscreen;
    }

    @Override
    public void setFullScreen() {
        // Marks the player as fullscreen without moving the view or recording a parent.
        isFullscreen = true;
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
    }

    @Override
    public boolean isFullScreen() {
        return isFullscreen;
    }

    public View getVideoPlayer() {
        return this;
    }

    @Override
    public void detachFromAnchor() {
    }

    /**
     * When false, dispatchKeyEvent leaves the back key to the rest of the hierarchy, even in
     * fullscreen.
     */
    public void setAutoHandleBack(boolean authHandleBack) {
        isAuthHandleBack = authHandleBack;
    }

    public boolean isAutoHandlerBack() {
        return isAuthHandleBack;
    }

    /**
     * The name is always stored. When a view exists it is mapped and applied as in attachSurface,
     * and a built-in name is emptied in the same way.
     */
    public void setMediaPlayerType(String playerType) {
        Log.d(TAG, "setMediaPlayerType:" + playerType);
        this.playerType = playerType;
        if (videoView == null) {
            return;
        }
        //必须先设置playerType，然后才能attachRender
        IVideoView.PlayerType type = IVideoView.PlayerType.NULL;
        if (TextUtils.isEmpty(playerType)) {
            type = IVideoView.PlayerType.SYSTEM;
        } else {
            switch (this.playerType) {
                case "system":
                    type = IVideoView.PlayerType.SYSTEM;
                    break;
                case "mtk":
                    type = IVideoView.PlayerType.MTKPLAYER;
                    break;
            }
            if (type != IVideoView.PlayerType.NULL) {
                this.playerType = "";
            }
        }
        videoView.setPlayerType(type);
        videoView.setPlayerType(this.playerType);
    }

    public void setDisplayType(String displayType) {
        // Empty or unchanged values are ignored, so changed is raised only for a real switch. The
        // new type takes effect at the next play().
        if (TextUtils.isEmpty(displayType) || TextUtils.equals(displayType, this.displayType)) {
            return;
        }
        changed = true;
        this.displayType = displayType;
    }

    public void setVideoType(String videoType) {
        if (TextUtils.isEmpty(videoType) || TextUtils.equals(videoType, this.videoType)) {
            return;
        }
        changed = true;
        this.videoType = videoType;
    }

    public void setScaleType(IVideoView.ScaleType scaleType) {
        // null falls back to FITXY. The value is stored for views created later and applied now if
        // a view exists.
        if (scaleType == null) {
            scaleType = IVideoView.ScaleType.FITXY;
        }
        this.scaleType = scaleType;
        if (videoView == null) {
            return;
        }
        videoView.setScaleType(scaleType);
    }

    /**
     * Resets only isStarted and isPrepared and stops ProgressTask; the view reference is kept.
     */
    public void release() {
        isStarted = false;
        isPrepared = false;
        handler.removeCallbacksAndMessages(null);
        if (videoView == null) {
            return;
        }
        videoView.stopPlayback();
        videoView.release();
    }

    public void captureFrame() {
        if (videoView == null) {
            return;
        }
        videoView.captureFrame();
    }

    @Override
    public void setMaskEnable(boolean isEnable) {
        // Read whenever the mask would be attached or detached automatically: at view creation, on
        // stop and after onPlay.
        isMaskEnable = isEnable;
    }

    public boolean isMaskEnable() {
        return isMaskEnable;
    }

    /**
     * 设置开始播放后，遮罩消失的延迟时间
     *
     * @param time 延迟时间
     */
    public void setMaskDismissTimeWhenPlay(long time) {
        // Read at each onPlay, so a change applies from the next playback start.
        timeDismissWhenPlay = time;
    }

    /**
     * 显示视频遮罩层
     */
    public void showMask() {
        // Adding a view that already has a parent would throw, hence the parent check.
        if (mask.getParent() != null) {
            return;
        }
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        renderContainer.addView(mask, layoutParam);
    }

    /**
     * 隐藏视频遮罩层
     */
    public void hideMask() {
        if (mask.getParent() == null) {
            return;
        }
        renderContainer.removeView(mask);
    }

    public RelativeLayout getMask() {
        return mask;
    }

    /**
     * Only stored; stop() resets it to 0.
     */
    public void setPreviewTime(long previewTime) {
        this.previewTime = previewTime;
    }

    public long getPreviewTime() {
        return previewTime;
    }

    /**
     * This and the delegating methods below pass the call to the current view and do nothing
     * before one exists; actionValue then returns null.
     */
    public void switchDefinition(String definition) {
        if (videoView == null) {
            return;
        }
        videoView.switchDefinition(definition);
    }

    public void switchPlaySpeed(double speed) {
        if (videoView == null) {
            return;
        }
        videoView.switchPlaySpeed(speed);
    }

    public void switchLanguage(String language) {
        if (videoView == null) {
            return;
        }
        videoView.switchLanguage(language);
    }

    public void skipAd(String adInfo) {
        Log.d(TAG, "skipAd:" + adInfo);
        if (videoView == null) {
            return;
        }
        videoView.skipAd(adInfo);
    }

    public void clickAd(String adInfo) {
        Log.d(TAG, "clickAd:" + adInfo);
        if (videoView == null) {
            return;
        }
        videoView.clickAd(adInfo);
    }

    public void action(String action, String params) {
        Log.d(TAG, "action:" + action + ",params:" + params);
        if (videoView == null) {
            return;
        }
        videoView.action(action, params);
    }

    public String actionValue(String action, String params) {
        Log.d(TAG, "actionValue:" + action + ",params:" + params);
        if (videoView == null) {
            return null;
        }
        return videoView.actionValue(action, params);
    }

    /**
     * These notify methods let outside code send events through the same subscriber loop that the
     * player callbacks use.
     */
    public void notifyBufferStart() {
        for (WeakReference<IVideoListener> subscriber : subscribers) {
            IVideoListener listener = subscriber.get();
            if (listener != null) {
                listener.onBufferingStart(this);
            }
        }
    }

    public void notifyBufferFinish() {
        for (WeakReference<IVideoListener> subscriber : subscribers) {
            IVideoListener listener = subscriber.get();
            if (listener != null) {
                listener.onBufferingFinish(this);
            }
        }
    }

    public void notifyInfo(int what, int extra, String attach) {
        for (WeakReference<IVideoListener> subscriber : subscribers) {
            IVideoListener listener = subscriber.get();
            if (listener != null) {
                listener.onInfo(this, what, extra, attach);
            }
        }
    }

    public void notifyNetVideoInfo(String info) {
        for (WeakReference<IVideoListener> subscriber : subscribers) {
            IVideoListener listener = subscriber.get();
            if (listener != null) {
                listener.onNetVideoInfo(this, info);
            }
        }
    }

    public void notifyCharge(String chargeInfo, boolean isSucceed) {
        for (WeakReference<IVideoListener> subscriber : subscribers) {
            IVideoListener listener = subscriber.get();
            if (listener != null) {
                listener.onCharge(this, chargeInfo, isSucceed);
            }
        }
    }

    public void notifyLogoPosition(int left, int top, int right, int bottom, boolean show) {
        for (WeakReference<IVideoListener> subscriber : subscribers) {
            IVideoListener listener = subscriber.get();
            if (listener != null) {
                listener.onLogoPosition(this, left, top, right, bottom, show);
            }
        }
    }

    /**
     * Unlike onError, this passes on the given attach text and changes no player state.
     */
    public void notifyError(int what, int extra, String attach) {
        for (WeakReference<IVideoListener> subscriber : subscribers) {
            IVideoListener listener = subscriber.get();
            if (listener != null) {
                listener.onError(this, what, extra, attach);
            }
        }
    }

    public void notifyDefinitionQualityChange(String definitionQuality) {
        for (WeakReference<IVideoListener> subscriber : subscribers) {
            IVideoListener listener = subscriber.get();
            if (listener != null) {
                listener.onDefinitionQualityChanged(this, definitionQuality);
            }
        }
    }

    public void notifyPlaySpeedChange(String playSpeed) {
        for (WeakReference<IVideoListener> subscriber : subscribers) {
            IVideoListener listener = subscriber.get();
            if (listener != null) {
                listener.onPlaySpeedChanged(this, playSpeed);
            }
        }
    }

    public void notifyLanguageChange(String language) {
        for (WeakReference<IVideoListener> subscriber : subscribers) {
            IVideoListener listener = subscriber.get();
            if (listener != null) {
                listener.onLanguageChanged(this, language);
            }
        }
    }

    private void pause(boolean isUserTrigger) {
        Log.d(TAG, "private:pause:" + isUserTrigger);
        // A pause before the first onPlay is ignored, and resume below follows the same rule.
        if (!isPlayed) {
            return;
        }
        if (videoView != null) {
            for (WeakReference<IVideoListener> subscriber : subscribers) {
                IVideoListener listener = subscriber.get();
                if (listener != null) {
                    listener.onPause(this, isUserTrigger);
                }
            }
            // Listeners are told before the state changes. A user pause calls videoView.pause. An
            // automatic pause stores the current position in startPos and stops playback, so the
            // later resume rebuilds playback from that point.
            isPausing = true;
            isUserPausing = isUserTrigger;
            if (isUserPausing) {
                videoView.pause(isUserPausing);
            } else {
                startPos = getCurPosition();//把当前位置设置为调用后播放的起点
                videoView.stopPlayback();
            }
        }
    }

    private void resume(boolean isUserTrigger) {
        Log.d(TAG, "private:resume:" + isUserTrigger);
        if (!isPlayed) {
            return;
        }
        if (videoView != null) {
            for (WeakReference<IVideoListener> subscriber : subscribers) {
                IVideoListener listener = subscriber.get();
                if (listener != null) {
                    listener.onResume(this, isUserTrigger);
                }
            }
            isPausing = false;
            isUserPausing = false;
            // A user resume restarts the existing player only if it still reports a playing state,
            // and then removes the mask. An automatic resume runs play(), which reopens realPath
            // at the startPos saved by the automatic pause. Example: hidden at 42000, startPos
            // becomes 42000, and showing the view again restarts at 42000 when seeking is allowed.
            if (isUserTrigger) {
                if (videoView.isPlayingState()) {
                    videoView.start();
                    detachMask();
                }
            } else {
                play();
            }
        }
    }

    /**
     * Walks the base contexts of ContextWrapper instances until it finds an Activity, and returns
     * null at the end of the chain.
     */
    private Activity getActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    @Override
    public int getSpeed() {
        return 0;
    }

    @Override
    public void invalidateLayout() {
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
    }

    /**
     * Posted from onPlay; re-posts itself on the handler. Before preparation it reports buffering
     * every 499 ms. After that it reports progress and detects stalls every 999 ms. It stops
     * re-posting once isStarted is false, and stop, onCompletion, onError and release also clear
     * the handler.
     */
    public class ProgressTask implements Runnable {
        private ProgressTask() {
        }

        @Override
        public void run() {
            // Every tick before preparation sends onBufferingStart again, so listeners get it
            // every 499 ms until the player is prepared.
            if (isStarted && !isPrepared) {
                isBuffering = true;
                for (WeakReference<IVideoListener> subscriber : subscribers) {
                    IVideoListener listener = subscriber.get();
                    if (listener != null) {
                        listener.onBufferingStart(BaseVideoPlayer2.this);
                    }
                }
                handler.postDelayed(this, 499);
                return;
            }
            if (!isStarted) {
                return;
            }
            // Position and duration fall back to the cached values when the player cannot be
            // asked; see getCurPosition and getDuration.
            long currentPosition = getCurPosition();
            long tempDuration = getDuration();
            if (!isSeeking) {
                for (WeakReference<IVideoListener> subscriber : subscribers) {
                    IVideoListener listener = subscriber.get();
                    if (listener != null) {
                        listener.onProgress(BaseVideoPlayer2.this, currentPosition, tempDuration);
                    }
                }
            }
            // Stall detection compares against the previous tick. Example: samples of 5000 and
            // then 5000 again raise onBufferingStart, and a later 5990 raises onBufferingFinish.
            // While paused the comparison is skipped, so a paused position never counts as a
            // stall.
            if (!isPausing) {
                if (currentPosition == lastPosition && !isBuffering) {
                    isBuffering = true;
                    for (WeakReference<IVideoListener> subscriber : subscribers) {
                        IVideoListener listener = subscriber.get();
                        if (listener != null) {
                            listener.onBufferingStart(BaseVideoPlayer2.this);
                        }
                    }
                } else if (currentPosition != lastPosition && isBuffering) {
                    isBuffering = false;
                    for (WeakReference<IVideoListener> subscriber : subscribers) {
                        IVideoListener listener = subscriber.get();
                        if (listener != null) {
                            listener.onBufferingFinish(BaseVideoPlayer2.this);
                        }
                    }
                }
            }
            // lastPosition moves on even while paused or seeking, so onError and getCurPosition
            // always see the latest sample.
            lastPosition = currentPosition;
            handler.postDelayed(this, 999);
        }
    }
}
