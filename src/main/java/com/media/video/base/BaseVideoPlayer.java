/*
 * A FrameLayout that hosts one replaceable render view inside a black container, drives its
 * playback, and relays most player callbacks to weakly held IVideoListener subscribers. The public
 * play stores the path, start position and params, then posts a step that runs the private play.
 * That step builds or reattaches the render view through attachSurface and waits for
 * onSurfaceCreated before it sets the source and starts. Scroll, pre-draw and focus callbacks from
 * the view tree feed updateLayout, which pauses playback while this view or its anchor is not
 * fully shown and starts or resumes it when shown again. With an anchor set, the player sits in
 * the activity content layer over the anchor and toggles between that rectangle and full screen.
 * The player callbacks, the progress handler and the layout code share the state flags and the
 * lastPosition and startPos fields.
 */
package com.media.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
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
import com.media.video.gl.BaseVideoViewGL;
import com.media.video.surface.BaseVideoView;
import com.media.video.texture.BaseVideoViewTexture;
import com.lanmerel.tv.framework.MainLooper;
import com.lanmerel.tv.media.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class BaseVideoPlayer extends FrameLayout implements IVideoPlayer,
        IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnVideoSizeChangedListener, IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnInfoListener, IMediaPlayer.OnSeekCompleteListener, IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnPlayListener, IMediaPlayer.OnFrameCapturedListener, IMediaPlayer.OnAdListener,
        IMediaPlayer.OnNetVideoInfoListener, IMediaPlayer.OnLogoPositionListener, IMediaPlayer.OnChargeListener,
        IMediaPlayer.OnSurfaceCallbackListener, IMediaPlayer.OnDefinitionQualityChangedListener,
        IMediaPlayer.OnPlaySpeedChangedListener, IMediaPlayer.OnLanguageChangedListener, IMediaPlayer.OnPlayExtraInfoListener {

    private static final String TAG = BaseVideoPlayer.class.getSimpleName();
    /**
     * Options of the current request; when null, the live checks are skipped, the start seek
     * always applies and a fresh header map is used.
     */
    private PlayParams playParams;
    /**
     * Render view in use; null until attachSurface first runs, which is why most methods check it
     * before use.
     */
    private IVideoView videoView;
    /**
     * View the player overlays; while set, the player lives in the activity content frame and
     * copies the anchor's window position plus padding.
     */
    private View anchorView;
    private boolean isFullscreen;
    private String videoType;
    /**
     * Chooses the render view class in attachSurface; init turns an empty value into surface.
     */
    private String displayType;
    /**
     * Name handed to the render view; attachSurface and setMediaPlayerType blank it when it
     * matches one of the recognised names.
     */
    private String playerType;
    private IVideoView.ScaleType scaleType;
    /**
     * Governs only the automatic mask handling in attachMask and detachMask; showMask and hideMask
     * ignore it.
     */
    private boolean isMaskEnable;
    /**
     * Black layer added above the render view; onPlay takes it away after timeDismissWhenPlay.
     */
    private RelativeLayout mask;
    /**
     * Source of the current request; stop sets it to null, and an empty value makes the private
     * play return before setting a source.
     */
    private String realPath;
    /**
     * Position the next private play seeks to; the public play sets it, and so do an automatic
     * pause and an error retry (from lastPosition).
     */
    private long startPos;
    /**
     * Position sampled by the progress handler on each tick; getCurPosition returns it when the
     * render view cannot be asked.
     */
    private volatile long lastPosition;
    /**
     * Duration cached at prepare and returned by getDuration for live streams or when the view is
     * not prepared; a new play resets it to 0.
     */
    private volatile long duration;
    /**
     * Set by setDisplayType and setVideoType; the next private play detaches the current render
     * view, so attachSurface finds it without a parent and builds a new one.
     */
    private boolean changed;
    /**
     * Weak references keep subscribers from being held alive by the player, and cleared ones are
     * skipped (they stay in the list). Copy-on-write iteration works on a snapshot, so a listener
     * may subscribe or unsubscribe from inside a callback.
     */
    private CopyOnWriteArrayList<WeakReference<IVideoListener>> subscribers
            = new CopyOnWriteArrayList<>();
    protected volatile boolean isBuffering;
    /**
     * Delay between onPlay and mask removal, passed to postDelayed; 64 by default.
     */
    private long timeDismissWhenPlay = 64;
    /**
     * Last percentage reported by onBufferingUpdate, only stored and returned by
     * getBufferingPercent.
     */
    private int bufferPercent;
    /**
     * Number of automatic retries made by onError since playback last started or an error was
     * passed on.
     */
    private int errorRetry;
    /**
     * When true, dispatchKeyEvent turns an unhandled back press in full screen into a return to
     * the anchor rectangle.
     */
    private boolean isAuthHandleBack = true;
    /**
     * Elapsed realtime at the last public play; getContinuanceTime measures from it.
     */
    private volatile long continuanceTime;
    /**
     * Successor passed when entering full screen; it gets focus once on leaving, and is then
     * cleared.
     */
    private View toggleFocusView;
    /**
     * Only stored and returned; stop resets it to 0.
     */
    private long previewTime;

    /**
     * Full start that also sends onStart to subscribers.
     */
    private void play() {
        play(true);
    }

    /**
     * Steps run in order: a pending type change detaches the render view, attachSurface builds or
     * re-wires it, and nothing starts until the surface exists. Then the view gets the live flags,
     * the header and path, an optional seek and start. notify false comes from resume(false) and
     * skips onStart.
     */
    private void play(final boolean notify) {

        if (changed) {
            changed = false;
            detachSurface();
        }
        attachSurface();

        // With no surface yet the source would have nowhere to render, so the same call is
        // repeated until onSurfaceCreated has set the flag.
        if (!isSurfaceAvailable) {

            MainLooper.post_(new Runnable() {
                @Override
                public void run() {

                    // The context is used as an Activity here; once it is finishing the polling
                    // ends.
                    if (((Activity) getContext()).isFinishing()) {
                        return;
                    }
                    // stop sets realPath to null, so a stop during the wait also ends the polling.
                    if (TextUtils.isEmpty(realPath)) {
                        return;
                    }

                    if (isSurfaceAvailable) {
                        play(notify);
                    } else {
                        // Reposts this same runnable, so the check repeats every 64 ms until the
                        // surface appears or a return above fires.
                        MainLooper.postDelayed_(this, 64);
                    }

                }
            });

            return;
        }

        if (TextUtils.isEmpty(realPath)) {
            return;
        }

        // Live streams get pause and both seek directions turned off; without params the view
        // keeps its own settings.
        if (playParams != null) {
            videoView.setCanPause(!playParams.isLive());
            videoView.setCanSeekBackward(!playParams.isLive());
            videoView.setCanSeekForward(!playParams.isLive());
        }

        Map<String, String> header;
        if (playParams == null) {
            header = new HashMap<>();
        } else {
            header = playParams.getHeader();
        }
        // The start position also goes to the render view in the header under KEY_STARTPOS,
        // alongside the explicit seekTo below.
        header.put("KEY_STARTPOS", String.valueOf(startPos));
        videoView.setVideoPath(realPath, header);
        // Only a positive start seeks; with params the stream must be non-live and ask for
        // automatic seeking. Example: startPos 30000 with null params calls seekTo(30000) before
        // start; with live params it relies on the header alone.
        if (startPos > 0) {
            if (playParams == null || (!playParams.isLive() && playParams.isAutoHandleSeek())) {
                videoView.seekTo(startPos);
            }
        }

        videoView.start();
        isStarted = true;
        // Prepared is cleared because onPrepared for this source has not arrived; the progress
        // handler treats started but not prepared as buffering.
        isPrepared = false;
        isCompleted = false;
        isError = false;

        if (notify) {
            for (WeakReference<IVideoListener> item : subscribers) {
                IVideoListener subscriber = item.get();
                if (subscriber != null) {
                    subscriber.onStart(BaseVideoPlayer.this);
                }
            }
        }
    }

    /**
     * isUserPausing is true for the public pause(). It is false for automatic pauses from
     * updateLayout, which store lastPosition as startPos so a later play(false) continues from
     * there. Listeners are notified before the flags change.
     */
    private void pause(boolean isUserPausing) {
        Log.d(TAG, "private:pause:" + isUserPausing);
        if (!isStarted) {
            return;
        }
        // On devices whose Build.DEVICE contains this marker, a pause that arrives while a seek is
        // in flight is dropped.
        if (isSeeking && Build.DEVICE != null && Build.DEVICE.contains("MagicBox")) {
            return;
        }
        if (videoView == null) {
            return;
        }

        // Listeners hear the pause even when the view is not in a playing state and nothing gets
        // paused below.
        for (WeakReference<IVideoListener> item : subscribers) {
            IVideoListener subscriber = item.get();
            if (subscriber != null) {
                subscriber.onPause(BaseVideoPlayer.this, isUserPausing);
            }
        }

        // isPausing turns off the stall check in the progress handler; with isUserPausing false,
        // updateLayout may later resume on its own.
        isPausing = true;
        this.isUserPausing = isUserPausing;

        if (!this.isUserPausing) {
            // lastPosition is the last sampled position, at most about one progress tick old.
            startPos = lastPosition;
        }

        // Flags are set either way; only a view in a playing state receives the pause call.
        if (videoView.isPlayingState()) {
            videoView.pause(isUserPausing);
        }
    }

    /**
     * notify true comes from the public resume and only restarts a view still in a playing state.
     * notify false comes from updateLayout and, when the view has left the playing state, starts
     * the source again through play(false) from startPos. Either way subscribers receive onResume
     * with the flag.
     */
    private void resume(boolean notify) {

        Log.d(TAG, "private:resume:" + notify);
        if (!isStarted) {
            return;
        }

        if (videoView == null) {
            return;
        }

        for (WeakReference<IVideoListener> item : subscribers) {
            IVideoListener subscriber = item.get();
            if (subscriber != null) {
                subscriber.onResume(BaseVideoPlayer.this, notify);
            }
        }

        isPausing = false;
        isUserPausing = false;

        if (notify) {
            if (videoView.isPlayingState()) {
                videoView.start();
                // The mask is removed here at once, as onPlay would do after its delay.
                detachMask();
            }
            return;
        }

        if (videoView.isPlayingState()) {
            videoView.start();
            detachMask();
        } else {
            play(false);
        }

    }

    private boolean isAttachedToWindow;
    /**
     * Set when detaching removed the view-tree listeners, so the next attach adds them back
     * exactly once.
     */
    private boolean isLayoutListenersRemoved;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        isAttachedToWindow = true;
        if (isLayoutListenersRemoved) {
            isLayoutListenersRemoved = false;
            ViewTreeObserver vto = getViewTreeObserver();
            try {
                vto.addOnScrollChangedListener(mOnScrollChangedListener);
                vto.addOnPreDrawListener(mOnPreDrawListener);
                vto.addOnGlobalFocusChangeListener(mOnGlobalFocusChangeListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        for (WeakReference<IVideoListener> item : subscribers) {
            IVideoListener subscriber = item.get();
            if (subscriber != null) {
                subscriber.onVideoAttachedToWindow(BaseVideoPlayer.this);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {

        isAttachedToWindow = false;
        ViewTreeObserver vto = getViewTreeObserver();
        try {
            vto.removeOnScrollChangedListener(mOnScrollChangedListener);
            vto.removeOnPreDrawListener(mOnPreDrawListener);
            vto.removeOnGlobalFocusChangeListener(mOnGlobalFocusChangeListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        isLayoutListenersRemoved = true;
        for (WeakReference<IVideoListener> item : subscribers) {
            IVideoListener subscriber = item.get();
            if (subscriber != null) {
                subscriber.onVideoDetachedFromWindow(BaseVideoPlayer.this);
            }
        }
        super.onDetachedFromWindow();
    }

    /**
     * True while the window is not VISIBLE; updateLayout then leaves this view's own visibility
     * and position alone in anchor mode.
     */
    private boolean isWindowGone;

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        isWindowGone = visibility != View.VISIBLE;
        updateLayout();

        for (WeakReference<IVideoListener> item : subscribers) {
            IVideoListener subscriber = item.get();
            if (subscriber != null) {
                subscriber.onVideoWindowVisibilityChanged(BaseVideoPlayer.this, visibility);
            }
        }
    }

    /**
     * 是否自动处理返回键
     *
     * @param isAuthHandleBack 是否自动处理返回键
     */
    @Override
    public void setAutoHandleBack(boolean isAuthHandleBack) {
        this.isAuthHandleBack = isAuthHandleBack;
    }

    @Override
    public boolean isAutoHandlerBack() {
        return isAuthHandleBack;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean result = super.dispatchKeyEvent(event);
        if (isAuthHandleBack && !result && event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN && isFullscreen) {
            toggleFullScreen();
            return true;
        }
        return result;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        videoType = ss.videoType;
        displayType = ss.displayType;
        playerType = ss.playerType;
    }

    @Nullable
    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.videoType = videoType;
        savedState.displayType = displayType;
        savedState.playerType = playerType;
        return savedState;
    }

    /**
     * Parcel form of the three type strings; the read order in the Parcel constructor must match
     * the write order in writeToParcel.
     */
    public static class SavedState extends BaseSavedState {
        String videoType;
        String displayType;
        String playerType;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            videoType = in.readString();
            displayType = in.readString();
            playerType = in.readString();
        }

        @Override
        public void writeToParcel(@NonNull Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeString(videoType);
            out.writeString(displayType);
            out.writeString(playerType);
        }

        /**
         * Parcelable needs this public static CREATOR to rebuild the state from a Parcel.
         */
        public static final Creator<SavedState> CREATOR
                = new Creator<SavedState>() {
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
     * Inflation path; attributes are read by the three-argument constructor.
     */
    public BaseVideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Code path with a display type only; the null video type becomes common in init, and the null
     * player type is treated as the system player by attachSurface.
     */
    public BaseVideoPlayer(@NonNull Context context, String displayType) {
        super(context);
        this.displayType = displayType;
        init(context);
    }

    public BaseVideoPlayer(@NonNull Context context, String videoType, String displayType,
                           String playerType) {
        super(context);
        this.videoType = videoType;
        this.displayType = displayType;
        this.playerType = playerType;
        init(context);
    }

    /**
     * Builds a player that uses the surface render view.
     */
    public BaseVideoPlayer(@NonNull Context context) {
        this(context, "surface");
    }

    /**
     * Missing attributes give null strings, which init replaces where it has a default.
     */
    public BaseVideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray types = context.obtainStyledAttributes(attrs,
                R.styleable.videoPlayer, defStyleAttr, 0);
        videoType = types.getString(R.styleable.videoPlayer_video_type);
        displayType = types.getString(R.styleable.videoPlayer_display_type);
        playerType = types.getString(R.styleable.videoPlayer_player_type);
        // A TypedArray must be recycled once its values are read.
        types.recycle();
        init(context);
    }

    /**
     * Minimum gap between two layout passes, because scroll and pre-draw callbacks can come every
     * frame.
     */
    private static final int MIN_LAYOUT_UPDATE_INTERVAL = 64;
    private long updateTimeMills;
    /**
     * Throttled to one pass per 64 ms: a call 30 ms after the last pass returns at once, and a
     * change seen only by it waits for the next listener callback. A pass reports changes in fully
     * shown state, follows the anchor in anchor mode, then pauses when hidden and starts or
     * resumes when shown.
     */
    private void updateLayout() {

        if ((System.currentTimeMillis() - updateTimeMills) < MIN_LAYOUT_UPDATE_INTERVAL) {
            return;
        }

        updateTimeMills = System.currentTimeMillis();
        // Compared with the previous pass so subscribers hear only changes, not every pass.
        boolean isTotallyShown = ViewUtil.isShow(BaseVideoPlayer.this);

        if (this.isTotallyShown != isTotallyShown) {
            for (WeakReference<IVideoListener> item : subscribers) {
                IVideoListener subscriber = item.get();
                if (subscriber != null) {
                    subscriber.onShownStatusChanged(BaseVideoPlayer.this, isTotallyShown);
                }
            }
        }

        this.isTotallyShown = isTotallyShown;

        if (anchorView != null) {

            // An anchor that is not shown at all makes the player invisible without pausing it.
            if (anchorView.isShown()) {

                // With the window gone, this view's visibility and position stay as they are, but
                // the pause and resume logic below still runs.
                if (!isWindowGone) {
                    if (!ViewUtil.isShow(anchorView)) {
                        setVisibility(INVISIBLE);
                    } else {
                        setVisibility(VISIBLE);
                        syncLocation();
                    }
                }

                // The visibility check makes the pause happen once; later passes find the render
                // view already invisible.
                if (!ViewUtil.isShow(anchorView)) {

                    if (videoView != null && videoView.getView().getVisibility() == VISIBLE) {
                        videoView.getView().setVisibility(INVISIBLE);
                        pause(false);
                    }

                } else {
                    if (videoView != null) {

                        videoView.getView().setVisibility(VISIBLE);
                        videoView.getView().invalidate();

                        // A play deferred while hidden now runs as a full start; otherwise only an
                        // automatic pause is undone, never a user pause.
                        if (isUserPlaySuspend) {
                            isUserPlaySuspend = false;
                            play();
                        } else if (isPausing && !isUserPausing) {
                            resume(false);
                        }
                    } else {
                        // No render view yet: play builds one even without a path, and its source
                        // step is skipped while realPath is empty.
                        play();
                    }
                }
            } else {
                setVisibility(INVISIBLE);
            }
            return;
        }

        // Without an anchor the same pause and resume rules apply, judged by this view's own shown
        // state.
        if (!ViewUtil.isShow(this)) {
            if (videoView != null && videoView.getView().getVisibility() == VISIBLE) {
                videoView.getView().setVisibility(INVISIBLE);
                pause(false);
            }
        } else {
            if (videoView != null) {
                videoView.getView().setVisibility(VISIBLE);
                videoView.getView().invalidate();

                if (isUserPlaySuspend) {
                    isUserPlaySuspend = false;
                    play();
                } else if (isPausing && !isUserPausing) {
                    resume(false);
                }
            } else {
                play();
            }
        }

    }

    /**
     * All three view-tree listeners feed updateLayout; init registers them on this view's tree and
     * setAnchorView on the anchor's tree.
     */
    private ViewTreeObserver.OnScrollChangedListener mOnScrollChangedListener
            = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            updateLayout();
        }
    };

    private ViewTreeObserver.OnPreDrawListener mOnPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            // Returning true lets the draw go ahead.
            updateLayout();
            return true;
        }
    };

    private ViewTreeObserver.OnGlobalFocusChangeListener mOnGlobalFocusChangeListener =
            new ViewTreeObserver.OnGlobalFocusChangeListener() {
                @Override
                public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                    updateLayout();
                }
            };

    /**
     * Run by every constructor after its fields are set. It makes the player a black,
     * non-focusable container that keeps the screen on, creates the render container and mask,
     * fills default types and registers the layout listeners.
     */
    private void init(Context context) {

        if (context == null) {
            throw new RuntimeException("Init BaseVideoPlayer error! Context is null");
        }

        // The framework saves and restores view state only for views with an id, so a fallback id
        // lets SavedState work.
        if (getId() == View.NO_ID) {
            setId(R.id.video_player_key);
        }

        setKeepScreenOn(true);
        setBackgroundColor(Color.BLACK);
        // The player and its children stay out of focus until toggleFullScreen opens descendant
        // focus.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setFocusable(false);
        setFocusableInTouchMode(false);
        setPadding(0, 0, 0, 0);

        initRenderContainer(context);

        mask = new RelativeLayout(context);
        mask.setBackgroundColor(Color.BLACK);

        if (TextUtils.isEmpty(videoType)) {
            videoType = "common";
        }
        if (TextUtils.isEmpty(displayType)) {
            displayType = "surface";
        }
        if (scaleType == null) {
            scaleType = IVideoView.ScaleType.FITXY;
        }

        // An observer that is no longer alive throws on add, hence the catch.
        ViewTreeObserver vto = getViewTreeObserver();
        try {
            vto.addOnScrollChangedListener(mOnScrollChangedListener);
            vto.addOnPreDrawListener(mOnPreDrawListener);
            vto.addOnGlobalFocusChangeListener(mOnGlobalFocusChangeListener);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Holds the render view at index 0 with the mask above it; getVideoContainer exposes it.
     */
    private ViewGroup renderContainer;

    private void initRenderContainer(Context context) {

        renderContainer = new RelativeLayout(context);
        renderContainer.setBackgroundColor(Color.BLACK);
        renderContainer.setFocusable(false);
        renderContainer.setFocusableInTouchMode(false);

        LayoutParams viewLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        viewLayoutParams.gravity = Gravity.CENTER;
        addView(renderContainer, viewLayoutParams);

    }

    /**
     * Builds a render view when there is none or the current one has no parent (as after
     * detachSurface); otherwise it only sets this player as every listener again. A new view is
     * reported through onVideoViewCreated, gets player type, scale type and listeners, and goes to
     * index 0 of the render container.
     */
    private void attachSurface() {

        if (videoView == null
                || videoView.getView() == null
                || videoView.getView().getParent() == null) {

            // The previous player is released before a new one replaces it.
            if (videoView != null) {
                videoView.stopPlayback();
                videoView.release();
            }

            // Both texture values give the texture view, egl gives the GL view, and any other
            // value is loaded as a class name with a Context constructor. A failed load falls back
            // to the surface view. displayType is non-empty here because init fills it and
            // setDisplayType ignores empty values.
            switch (displayType) {
                case "surface":
                    videoView = new BaseVideoView(getContext());
                    break;
                case "texture_free":
                case "texture":
                    videoView = new BaseVideoViewTexture(getContext());
                    break;
                case "egl":
                    videoView = new BaseVideoViewGL(getContext());
                    break;
                default:
                    try {
                        Log.d(TAG, "==========using " + displayType + "==========");
                        videoView = (IVideoView) Class
                                .forName(displayType)
                                .getConstructor(Context.class)
                                .newInstance(getContext());
                    } catch (Exception e) {
                        Log.d(TAG, "wrong player type, can not init inner player:" + displayType);
                        e.printStackTrace();
                        videoView = new BaseVideoView(getContext());
                    }
                    break;
            }

            // Subscribers see the new view before its listeners, types and layout are set.
            for (WeakReference<IVideoListener> item : subscribers) {
                IVideoListener subscriber = item.get();
                if (subscriber != null) {
                    subscriber.onVideoViewCreated(BaseVideoPlayer.this, videoView);
                }
            }

            // Empty name means SYSTEM; the two recognised names map to their enum values and blank
            // the name; any other name keeps NULL and is passed as the string. Example: system
            // gives SYSTEM plus an empty name, a class name gives NULL plus that name.
            IVideoView.PlayerType playerType = IVideoView.PlayerType.NULL;
            if (TextUtils.isEmpty(BaseVideoPlayer.this.playerType)) {
                playerType = IVideoView.PlayerType.SYSTEM;
            } else {
                switch (BaseVideoPlayer.this.playerType) {
                    case "system":
                        playerType = IVideoView.PlayerType.SYSTEM;
                        break;
                    case "mtk":
                        //MTK
                        playerType = IVideoView.PlayerType.MTKPLAYER;
                        break;
                }
                // a known player type clears the custom player name
                if (playerType != IVideoView.PlayerType.NULL) {
                    BaseVideoPlayer.this.playerType = "";
                }
            }
            videoView.setPlayerType(playerType);
            videoView.setPlayerType(BaseVideoPlayer.this.playerType);

            videoView.setScaleType(scaleType);

            videoView.setOnPreparedListener(BaseVideoPlayer.this);
            videoView.setOnCompletionListener(BaseVideoPlayer.this);
            videoView.setOnBufferingUpdateListener(BaseVideoPlayer.this);
            videoView.setOnInfoListener(BaseVideoPlayer.this);
            videoView.setOnSeekCompleteListener(BaseVideoPlayer.this);
            videoView.setOnVideoSizeChangedListener(BaseVideoPlayer.this);
            videoView.setOnErrorListener(BaseVideoPlayer.this);
            videoView.setOnPlayListener(BaseVideoPlayer.this);
            videoView.setOnFrameCapturedListener(BaseVideoPlayer.this);
            videoView.setOnAdListener(BaseVideoPlayer.this);
            videoView.setOnNetVideoInfoListener(BaseVideoPlayer.this);
            videoView.setOnLogoPositionListener(BaseVideoPlayer.this);
            videoView.setOnChargeListener(BaseVideoPlayer.this);
            videoView.setOnSurfaceCallbackListener(BaseVideoPlayer.this);
            videoView.setOnDefinitionQualityChangedListener(BaseVideoPlayer.this);
            videoView.setOnPlaySpeedChangedListener(BaseVideoPlayer.this);
            videoView.setOnLanguageChangedListener(BaseVideoPlayer.this);
            videoView.setOnPlayExtraInfoListener(BaseVideoPlayer.this);

            // The mask is added before the render view goes in at index 0, so it is drawn on top.
            attachMask();

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            renderContainer.addView(videoView.getView(), 0, params);
            invalidate();

        } else {

            // The view is still in the container; the listeners are set again so every callback
            // reaches this player.
            videoView.setOnPreparedListener(BaseVideoPlayer.this);
            videoView.setOnCompletionListener(BaseVideoPlayer.this);
            videoView.setOnBufferingUpdateListener(BaseVideoPlayer.this);
            videoView.setOnInfoListener(BaseVideoPlayer.this);
            videoView.setOnSeekCompleteListener(BaseVideoPlayer.this);
            videoView.setOnVideoSizeChangedListener(BaseVideoPlayer.this);
            videoView.setOnErrorListener(BaseVideoPlayer.this);
            videoView.setOnPlayListener(BaseVideoPlayer.this);
            videoView.setOnFrameCapturedListener(BaseVideoPlayer.this);
            videoView.setOnAdListener(BaseVideoPlayer.this);
            videoView.setOnNetVideoInfoListener(BaseVideoPlayer.this);
            videoView.setOnLogoPositionListener(BaseVideoPlayer.this);
            videoView.setOnChargeListener(BaseVideoPlayer.this);
            videoView.setOnSurfaceCallbackListener(BaseVideoPlayer.this);
            videoView.setOnDefinitionQualityChangedListener(BaseVideoPlayer.this);
            videoView.setOnPlaySpeedChangedListener(BaseVideoPlayer.this);
            videoView.setOnLanguageChangedListener(BaseVideoPlayer.this);
            videoView.setOnPlayExtraInfoListener(BaseVideoPlayer.this);

        }

    }

    /**
     * Clears every listener so the old view reports nothing more, removes it from the container
     * and marks the surface unavailable. The view is not released here; attachSurface releases it
     * when it builds the replacement. A view that is already detached is left as it is.
     */
    private void detachSurface() {
        if (videoView == null) {
            return;
        }
        if (videoView.getView().getParent() == null) {
            return;
        }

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

        renderContainer.removeView(videoView.getView());
        isSurfaceAvailable = false;
    }

    /**
     * Only with the mask enabled; the parent check keeps the mask from being added twice.
     */
    private void attachMask() {
        if (isMaskEnable) {
            if (mask.getParent() == null) {
                renderContainer.addView(mask, new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT));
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

    @Override
    public View getVideoPlayer() {
        return this;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {

        isPrepared = true;
        duration = getDuration();

        for (WeakReference<IVideoListener> item : subscribers) {
            IVideoListener subscriber = item.get();
            if (subscriber != null) {
                subscriber.onPrepared(BaseVideoPlayer.this);
            }
        }

    }

    @Override
    public void onCompletion(IMediaPlayer mp) {

        lastPosition = duration;
        isStarted = false;
        isPrepared = false;
        isCompleted = true;

        progressHandler.removeCallbacksAndMessages(null);
        for (WeakReference<IVideoListener> item : subscribers) {
            IVideoListener subscriber = item.get();
            if (subscriber != null) {
                subscriber.onCompleted(BaseVideoPlayer.this);
            }
        }

        if (videoView != null) {
            videoView.stopPlayback();
        }

    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        bufferPercent = percent;
    }

    @Override
    public void onSeekComplete(IMediaPlayer mp) {

        Log.d(TAG, "onSeekComplete:" + mp.getCurrentPosition());
        isSeeking = false;

        for (WeakReference<IVideoListener> item : subscribers) {
            IVideoListener subscriber = item.get();
            if (subscriber != null) {
                subscriber.onSeekComplete(BaseVideoPlayer.this);
            }
        }

    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height,
                                   int sar_num, int sar_den) {

        Log.d(TAG, "onVideoSizeChanged:" + width + "," + height);
        // A size change also ends the seeking state.
        isSeeking = false;

        for (WeakReference<IVideoListener> item : subscribers) {
            IVideoListener subscriber = item.get();
            if (subscriber != null) {
                subscriber.onVideoSizeChanged(BaseVideoPlayer.this, width, height);
            }
        }

    }

    /**
     * Set by seek and cleared by seek completion or a size change; while set no onProgress goes
     * out, and pause may be dropped on the marked devices.
     */
    protected volatile boolean isSeeking;
    /**
     * Reused buffer for the anchor's window location.
     */
    private int[] anchorViewLocation = new int[2];
    /**
     * Copies the anchor's window position plus its left and top padding into this view's margins;
     * size is left as setAnchorView or toggleFullScreen set it. Skipped in full screen or without
     * FrameLayout params. Example: anchor at 100,200 with padding 10 gives margins 110 and 210.
     */
    private void syncLocation() {

        if (isFullscreen) {
            return;
        }

        if (!(getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            return;
        }
        FrameLayout.LayoutParams layoutParams =
                (LayoutParams) getLayoutParams();

        anchorView.getLocationInWindow(anchorViewLocation);

        layoutParams.leftMargin = anchorViewLocation[0] + anchorView.getPaddingLeft();
        layoutParams.topMargin = anchorViewLocation[1] + anchorView.getPaddingTop();

        setLayoutParams(layoutParams);

    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {

        isPrepared = false;
        isError = true;
        progressHandler.removeCallbacksAndMessages(null);

        // Only error codes 1 and 100 are retried, at most three times (errorRetry 0, 1, 2). Each
        // retry restarts from the last sampled position. It is posted, so play() runs after this
        // callback has returned to the player. The counter goes back to zero when playback starts,
        // on a new play and when an error is passed on to listeners.
        if (errorRetry < 3) {
            if (what == IMediaPlayer.MEDIA_ERROR_UNKNOWN
                    || what == IMediaPlayer.MEDIA_ERROR_SERVER_DIED) {

                Log.d(TAG, "BaseVideoPlayer retry at " +
                        errorRetry + " times on error(what:" + what + ",extra:" + extra + ")");
                // Example: error 100 with errorRetry 0 and lastPosition 45000 sets errorRetry to 1
                // and startPos to 45000, and the posted play restarts there.
                ++errorRetry;
                startPos = lastPosition;

                post(new Runnable() {
                    @Override
                    public void run() {
                        play();
                    }
                });

                return true;
            }
        }

        // A code that is not retried, or a fourth failure, reaches here. Subscribers get an empty
        // message only if playback had started, and isStarted is then cleared so a later error is
        // not reported again.
        errorRetry = 0;
        if (isStarted) {
            for (WeakReference<IVideoListener> item : subscribers) {
                IVideoListener subscriber = item.get();
                if (subscriber != null) {
                    subscriber.onError(BaseVideoPlayer.this, what, extra, "");
                }
            }
            isStarted = false;
        }
        return true;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {

        for (WeakReference<IVideoListener> item : subscribers) {
            IVideoListener subscriber = item.get();
            if (subscriber != null) {
                subscriber.onInfo(BaseVideoPlayer.this, what, extra, "");
            }
        }

        return false;
    }

    /**
     * Progress loop, bound to the looper of the thread that builds this view. Only onPlay starts
     * it; onCompletion, onError, stop and release clear it. While playback is started but not
     * prepared it raises onBufferingStart on every tick, once per 512 ms. After that it reports
     * progress and checks for stalls once per 1000 ms.
     */
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Before prepare, every 512 ms tick sends onBufferingStart again and reschedules; no
            // position is sampled.
            if (isStarted && !isPrepared) {

                isBuffering = true;
                for (WeakReference<IVideoListener> item : subscribers) {
                    IVideoListener subscriber = item.get();
                    if (subscriber != null) {
                        subscriber.onBufferingStart(BaseVideoPlayer.this);
                    }
                }
                sendEmptyMessageDelayed(0, 512);

                return;
            }

            // Stopped, completed or failed: the loop ends without rescheduling.
            if (!isStarted) {
                return;
            }

            long curPosition = getCurPosition();
            // This local shadows the duration field, which is left unchanged.
            long duration = getDuration();

            if (!isSeeking) {
                for (WeakReference<IVideoListener> item : subscribers) {
                    IVideoListener subscriber = item.get();
                    if (subscriber != null) {
                        subscriber.onProgress(BaseVideoPlayer.this, curPosition, duration);
                    }
                }
            }

            // Stall check, only while not paused and with a surface: the same position one tick
            // apart starts buffering, and movement afterwards ends it. Example: samples 5000 then
            // 5000 raise onBufferingStart, then 5800 raises onBufferingFinish.
            if (!isPausing && isSurfaceAvailable) {

                if (curPosition == lastPosition && !isBuffering) {

                    isBuffering = true;
                    for (WeakReference<IVideoListener> item : subscribers) {
                        IVideoListener subscriber = item.get();
                        if (subscriber != null) {
                            subscriber.onBufferingStart(BaseVideoPlayer.this);
                        }
                    }

                } else if (curPosition != lastPosition && isBuffering) {

                    isBuffering = false;
                    for (WeakReference<IVideoListener> item : subscribers) {
                        IVideoListener subscriber = item.get();
                        if (subscriber != null) {
                            subscriber.onBufferingFinish(BaseVideoPlayer.this);
                        }
                    }

                }

            }

            // Kept for the next comparison and as the resume point for an automatic pause or an
            // error retry.
            lastPosition = curPosition;
            sendEmptyMessageDelayed(0, 1000);

        }
    };

    /**
     * Lifecycle flags shared by the player callbacks, the progress handler and the layout code;
     * volatile makes each write visible to other threads.
     */
    protected volatile boolean isStarted;
    protected volatile boolean isError;
    protected volatile boolean isUserPausing;
    protected volatile boolean isPausing;
    protected volatile boolean isPrepared;
    protected volatile boolean isCompleted;
    /**
     * Set when the public play finds this view or its anchor not shown; updateLayout then runs the
     * deferred start.
     */
    protected volatile boolean isUserPlaySuspend;
    private volatile boolean isTotallyShown;
    /**
     * Set by onSurfaceCreated and cleared by onSurfaceDestroyed and detachSurface; the private
     * play waits for it.
     */
    protected volatile boolean isSurfaceAvailable;
    @Override
    public void onPlay(IMediaPlayer mp) {

        if (isBuffering) {
            notifyBufferFinish();
            isBuffering = false;
        }

        isStarted = true;
        isCompleted = false;
        isError = false;
        errorRetry = 0;

        // Pending messages are removed first, so a second onPlay does not start a second loop.
        progressHandler.removeCallbacksAndMessages(null);
        progressHandler.sendEmptyMessage(0);

        videoView.getView().postDelayed(new Runnable() {
            @Override
            public void run() {
                //由于mask的存在，导致界面一直挡视线，显示延迟移除
                detachMask();
            }
        }, timeDismissWhenPlay);

        for (WeakReference<IVideoListener> item : subscribers) {
            IVideoListener subscriber = item.get();
            if (subscriber != null) {
                subscriber.onPlay(BaseVideoPlayer.this);
            }
        }
    }

    @Override
    public void onFrameCaptured(final Bitmap bmp) {
        for (WeakReference<IVideoListener> item : subscribers) {
            IVideoListener subscriber = item.get();
            if (subscriber != null) {
                subscriber.onFrameCaptured(BaseVideoPlayer.this, bmp);
            }
        }
    }

    @Override
    public void onAdStart(IMediaPlayer mp, String extra) {
        for (WeakReference<IVideoListener> item : subscribers) {
            IVideoListener subscriber = item.get();
            if (subscriber != null) {
                subscriber.onAdStart(BaseVideoPlayer.this, extra);
            }
        }
    }

    @Override
    public void onAdPlay(IMediaPlayer mp, String extra) {
        for (WeakReference<IVideoListener> item : subscribers) {
            IVideoListener subscriber = item.get();
            if (subscriber != null) {
                subscriber.onAdPlay(BaseVideoPlayer.this, extra);
            }
        }
    }

    @Override
    public void onAdFinish(IMediaPlayer mp, String extra) {
        for (WeakReference<IVideoListener> item : subscribers) {
            IVideoListener subscriber = item.get();
            if (subscriber != null) {
                subscriber.onAdFinish(BaseVideoPlayer.this, extra);
            }
        }
    }

    @Override
    public void onAdCountUpdate(IMediaPlayer mp, String extra) {
        for (WeakReference<IVideoListener> item : subscribers) {
            IVideoListener subscriber = item.get();
            if (subscriber != null) {
                subscriber.onAdCountUpdate(BaseVideoPlayer.this, extra);
            }
        }
    }

    @Override
    public void onAdClick(IMediaPlayer mp, String extra) {
        for (WeakReference<IVideoListener> item : subscribers) {
            IVideoListener subscriber = item.get();
            if (subscriber != null) {
                subscriber.onAdClick(BaseVideoPlayer.this, extra);
            }
        }
    }

    @Override
    public void onAdSkip(IMediaPlayer mp, String extra) {
        for (WeakReference<IVideoListener> item : subscribers) {
            IVideoListener subscriber = item.get();
            if (subscriber != null) {
                subscriber.onAdSkip(BaseVideoPlayer.this, extra);
            }
        }
    }

    @Override
    public void onNetVideoInfo(String extra) {
        for (WeakReference<IVideoListener> item : subscribers) {
            IVideoListener subscriber = item.get();
            if (subscriber != null) {
                subscriber.onNetVideoInfo(BaseVideoPlayer.this, extra);
            }
        }
    }

    @Override
    public void onLogoPosition(int x, int y, int height, int width, boolean onTop) {
        for (WeakReference<IVideoListener> item : subscribers) {
            IVideoListener subscriber = item.get();
            if (subscriber != null) {
                subscriber.onLogoPosition(BaseVideoPlayer.this, x, y, height, width, onTop);
            }
        }
    }

    @Override
    public void onCharge(String type, boolean actived) {
        for (WeakReference<IVideoListener> item : subscribers) {
            IVideoListener subscriber = item.get();
            if (subscriber != null) {
                subscriber.onCharge(BaseVideoPlayer.this, type, actived);
            }
        }
    }

    @Override
    public void onSurfaceCreated() {
        isSurfaceAvailable = true;
        attachMask();
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
    }

    @Override
    public void onSurfaceDestroyed() {
        isSurfaceAvailable = false;
    }

    @Override
    public void onDefinitionQualityChanged(String definitions) {
        for (WeakReference<IVideoListener> item : subscribers) {
            IVideoListener subscriber = item.get();
            if (subscriber != null) {
                subscriber.onDefinitionQualityChanged(BaseVideoPlayer.this, definitions);
            }
        }
    }

    @Override
    public void onPlaySpeedChanged(String playSpeeds) {
        for (WeakReference<IVideoListener> item : subscribers) {
            IVideoListener subscriber = item.get();
            if (subscriber != null) {
                subscriber.onPlaySpeedChanged(BaseVideoPlayer.this, playSpeeds);
            }
        }
    }

    @Override
    public void onLanguageChanged(String languages) {
        for (WeakReference<IVideoListener> item : subscribers) {
            IVideoListener subscriber = item.get();
            if (subscriber != null) {
                subscriber.onLanguageChanged(BaseVideoPlayer.this, languages);
            }
        }
    }

    @Override
    public void onPlayExtraInfo(String extra) {
        for (WeakReference<IVideoListener> item : subscribers) {
            IVideoListener subscriber = item.get();
            if (subscriber != null) {
                subscriber.onPlayExtraInfo(BaseVideoPlayer.this, extra);
            }
        }
    }

    @Override
    public void play(String realPath, @Nullable PlayParams playParams) {
        play(realPath, 0, playParams);
    }

    @Override
    public void play(final String realPath, final long startPos,
                     @Nullable PlayParams playParams) {

        if (TextUtils.isEmpty(realPath)) {
            return;
        }

        Log.d(TAG, "play,isShow:" + ViewUtil.isShow(BaseVideoPlayer.this) + ","
                        + ViewUtil.isShow(videoView == null ? null : videoView.getView()) + ","
                        + ViewUtil.isShow(BaseVideoPlayer.this.anchorView));

        BaseVideoPlayer.this.realPath = realPath;
        BaseVideoPlayer.this.startPos = startPos;
        BaseVideoPlayer.this.playParams = playParams;
        // Reset so the previous source's position and duration do not carry over; getCurPosition
        // returns 0 until prepared.
        lastPosition = 0;
        duration = 0;
        errorRetry = 0;

        continuanceTime = SystemClock.elapsedRealtime();

        if (!ViewUtil.isShow(BaseVideoPlayer.this)) {
            isUserPlaySuspend = true;
        }

        if (anchorView != null && !ViewUtil.isShow(anchorView)) {
            isUserPlaySuspend = true;
        }

        post(new Runnable() {
            @Override
            public void run() {

                if (!ViewUtil.isShow(BaseVideoPlayer.this)) {
                    isUserPlaySuspend = true;
                }

                if (anchorView != null && !ViewUtil.isShow(anchorView)) {
                    isUserPlaySuspend = true;
                }

                if (isUserPlaySuspend) {
                    return;
                }

                play();

            }
        });
    }

    @Override
    public String getRealPath() {
        return realPath;
    }

    @Override
    public void pause() {
        pause(true);
    }

    @Override
    public void resume() {
        resume(true);
    }

    @Override
    public void seek(long position) {

        if (!isStarted) {
            return;
        }

        if (videoView == null) {
            return;
        }

        videoView.seekTo(position);
        isSeeking = true;
        for (WeakReference<IVideoListener> item : subscribers) {
            IVideoListener subscriber = item.get();
            if (subscriber != null) {
                subscriber.onSeeking(BaseVideoPlayer.this);
            }
        }
    }

    @Override
    public int getSpeed() {
        return 0;
    }

    @Override
    public void stop() {
        stop(false);
    }

    @Override
    public void stop(boolean releaseSurface) {
        Log.d(TAG, "stop:" + releaseSurface);

        isStarted = false;
        isPrepared = false;

        progressHandler.removeCallbacksAndMessages(null);

        if (videoView != null) {

            for (WeakReference<IVideoListener> item : subscribers) {
                IVideoListener subscriber = item.get();
                if (subscriber != null) {
                    subscriber.onStop(BaseVideoPlayer.this);
                }
            }

            videoView.stopPlayback();

            this.realPath = null;
            this.previewTime = 0;
            if (releaseSurface) {
                detachSurface();
            }
        }

    }

    @Override
    public long getDuration() {

        boolean isLive = false;
        if (this.playParams != null) {
            isLive = this.playParams.isLive();
        }

        if (videoView != null && isPrepared
                && videoView.isPlayingState() && !isLive) {
            return videoView.getDuration();
        }
        return duration;

    }

    @Override
    public long getCurPosition() {

        if (videoView != null && isPrepared
                && videoView.isPlayingState()) {
            return videoView.getCurrentPosition();
        }
        return lastPosition;

    }

    @Override
    public long getContinuanceTime() {
        return SystemClock.elapsedRealtime() - continuanceTime;
    }

    @Override
    public boolean isPlayingState() {
        if (videoView != null) {
            return videoView.isPlayingState();
        }
        return false;
    }

    @Override
    public boolean isPlaying() {
        if (videoView != null) {
            return videoView.isPlaying();
        }
        return false;
    }

    @Override
    public boolean isSurfaceAvailable() {
        return isSurfaceAvailable;
    }

    @Override
    public ViewGroup getVideoContainer() {
        return renderContainer;
    }

    @Override
    public int getBufferingPercent() {
        return bufferPercent;
    }

    @Override
    public int getState() {
        if (videoView != null) {
            return videoView.getState();
        }
        return 0;
    }

    @Override
    public void subscribe(IVideoListener subscriber) {
        if (subscriber == null) {
            return;
        }

        subscribers.add(new WeakReference<>(subscriber));
    }

    @Override
    public void unSubscribe(IVideoListener subscriber) {
        if (subscriber == null) {
            return;
        }

        Iterator<WeakReference<IVideoListener>> iterator = subscribers.iterator();
        while (iterator.hasNext()) {
            WeakReference<IVideoListener> item = iterator.next();
            IVideoListener next = item.get();
            if (next != null && next.equals(subscriber)) {
                subscribers.remove(item);
                break;
            }
        }
    }

    @Override
    public void setAnchorView(View anchorView) {

        if (!(getContext() instanceof Activity)) {
            return;
        }

        if (anchorView == null) {
            return;
        }

        if (anchorView.equals(this.anchorView)) {
            return;
        }

        if (this.anchorView != null) {

            ViewTreeObserver vto = this.anchorView.getViewTreeObserver();
            try {
                vto.removeOnScrollChangedListener(mOnScrollChangedListener);
                vto.removeOnPreDrawListener(mOnPreDrawListener);
                vto.removeOnGlobalFocusChangeListener(mOnGlobalFocusChangeListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.anchorView = null;
        }

        // A view can only be added to one parent, so it leaves the old one first.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }

        this.anchorView = anchorView;

        ViewTreeObserver vto = this.anchorView.getViewTreeObserver();
        try {
            vto.addOnScrollChangedListener(mOnScrollChangedListener);
            vto.addOnPreDrawListener(mOnPreDrawListener);
            vto.addOnGlobalFocusChangeListener(mOnGlobalFocusChangeListener);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Example: an 800 by 450 anchor with padding 20 on each side gives a 760 by 410 player
        // placed 20 inside the anchor's window position.
        LayoutParams params = new LayoutParams(
                this.anchorView.getMeasuredWidth()
                        - this.anchorView.getPaddingLeft()
                        - this.anchorView.getPaddingRight(),
                this.anchorView.getMeasuredHeight()
                        - this.anchorView.getPaddingTop()
                        - this.anchorView.getPaddingBottom());
        int[] location = new int[2];
        this.anchorView.getLocationInWindow(location);
        params.leftMargin = location[0] + this.anchorView.getPaddingLeft();
        params.topMargin = location[1] + this.anchorView.getPaddingTop();
        setLayoutParams(params);

        FrameLayout content = ((Activity) getContext()).getWindow().getDecorView()
                .findViewById(android.R.id.content);
        content.addView(this, content.getChildCount());
        isFullscreen = false;

        // A focused player hands focus to the new anchor and stops being focusable.
        if (hasFocus()) {
            setFocusable(false);
            BaseVideoPlayer.this.anchorView.requestFocus();
        }

    }

    @Override
    public View getAnchorView() {
        return anchorView;
    }

    @Override
    public void detachFromAnchor() {

        if (!(getContext() instanceof Activity)) {
            return;
        }

        if (anchorView != null) {

            ViewTreeObserver vto = anchorView.getViewTreeObserver();
            try {
                vto.removeOnScrollChangedListener(mOnScrollChangedListener);
                vto.removeOnPreDrawListener(mOnPreDrawListener);
                vto.removeOnGlobalFocusChangeListener(mOnGlobalFocusChangeListener);
            } catch (Exception e) {
                e.printStackTrace();
            }

            anchorView = null;
        }

        FrameLayout content = ((Activity) getContext()).getWindow().getDecorView()
                .findViewById(android.R.id.content);
        content.removeView(this);
    }

    @Override
    public boolean canFullScreen() {
        return anchorView != null;
    }

    @Override
    public boolean toggleFullScreen() {
        return toggleFullScreen(null);
    }

    @Override
    public boolean toggleFullScreen(View successor) {

        if (anchorView == null) {
            return false;
        }

        LayoutParams layoutParams = (LayoutParams) getLayoutParams();
        if (layoutParams == null) {
            return isFullscreen;
        }

        for (WeakReference<IVideoListener> item : subscribers) {
            IVideoListener subscriber = item.get();
            if (subscriber != null) {
                subscriber.onPreScreenChange(BaseVideoPlayer.this, isFullscreen);
            }
        }

        if (!isFullscreen) {

            layoutParams.leftMargin = 0;
            layoutParams.topMargin = 0;

            layoutParams.width = LayoutParams.MATCH_PARENT;
            layoutParams.height = LayoutParams.MATCH_PARENT;

            isFullscreen = true;

        } else {

            // Measured again on leaving, because the anchor may have moved or resized while in
            // full screen.
            int[] location = new int[2];
            anchorView.getLocationInWindow(location);

            layoutParams.leftMargin = location[0] + anchorView.getPaddingLeft();
            layoutParams.topMargin = location[1] + anchorView.getPaddingTop();

            layoutParams.width = anchorView.getMeasuredWidth()
                    - anchorView.getPaddingLeft()
                    - anchorView.getPaddingRight();
            layoutParams.height = anchorView.getMeasuredHeight()
                    - anchorView.getPaddingTop()
                    - anchorView.getPaddingBottom();

            isFullscreen = false;
        }

        setLayoutParams(layoutParams);

        if (isFullscreen) {
            setFocusable(true);
            requestFocus();
            this.toggleFocusView = successor;
        } else {
            setFocusable(false);
            if (this.toggleFocusView == null) {
                anchorView.requestFocus();
            } else {
                this.toggleFocusView.requestFocus();
                this.toggleFocusView = null;
            }
        }

        if (isFullscreen) {
            setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        } else {
            setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        }

        for (WeakReference<IVideoListener> item : subscribers) {
            IVideoListener subscriber = item.get();
            if (subscriber != null) {
                subscriber.onScreenChange(BaseVideoPlayer.this, isFullscreen);
            }
        }

        return isFullscreen;

    }

    @Override
    public void setFullScreen() {
        isFullscreen = true;
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
    }

    @Override
    public boolean isFullScreen() {
        return isFullscreen;
    }

    @Override
    public void setMediaPlayerType(String type) {
        Log.d(TAG, "setMediaPlayerType:" + type);
        this.playerType = type;
        if (videoView == null) {
            return;
        }
        IVideoView.PlayerType playerType = IVideoView.PlayerType.NULL;
        if (TextUtils.isEmpty(type)) {
            playerType = IVideoView.PlayerType.SYSTEM;
        } else {
            switch (this.playerType) {
                case "system":
                    playerType = IVideoView.PlayerType.SYSTEM;
                    break;
                case "mtk":
                    //MTK
                    playerType = IVideoView.PlayerType.MTKPLAYER;
                    break;
            }
            // a known player type clears the custom player name
            if (playerType != IVideoView.PlayerType.NULL) {
                this.playerType = "";
            }
        }
        videoView.setPlayerType(playerType);
        videoView.setPlayerType(this.playerType);
    }

    @Override
    public void setDisplayType(String type) {
        if (!TextUtils.isEmpty(type) && !TextUtils.equals(type, displayType)) {
            changed = true;
            displayType = type;
        }
    }

    @Override
    public void setVideoType(String type) {
        if (!TextUtils.isEmpty(type) && !TextUtils.equals(type, videoType)) {
            changed = true;
            videoType = type;
        }
    }

    @Override
    public void setScaleType(IVideoView.ScaleType scaleType) {
        if (scaleType == null) {
            scaleType = IVideoView.ScaleType.FITXY;
        }
        this.scaleType = scaleType;
        if (videoView != null) {
            videoView.setScaleType(this.scaleType);
        }
    }

    @Override
    public void release() {

        isStarted = false;
        isPrepared = false;
        progressHandler.removeCallbacksAndMessages(null);

        if (videoView == null) {
            return;
        }
        videoView.stopPlayback();
        videoView.release();

    }

    @Override
    public void invalidateLayout() {
        if (anchorView == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                updateLayout();
            }
        });
    }

    @Override
    public void captureFrame() {
        if (videoView == null) {
            return;
        }

        videoView.captureFrame();
    }

    @Override
    public void setMaskEnable(boolean enable) {
        isMaskEnable = enable;
    }

    @Override
    public boolean isMaskEnable() {
        return isMaskEnable;
    }

    @Override
    public void setMaskDismissTimeWhenPlay(long timeDismissWhenPlay) {
        this.timeDismissWhenPlay = timeDismissWhenPlay;
    }

    @Override
    public void showMask() {

        if (mask.getParent() != null) {
            return;
        }

        renderContainer.addView(mask, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));

    }

    @Override
    public void hideMask() {
        if (mask.getParent() == null) {
            return;
        }
        renderContainer.removeView(mask);
    }

    @Override
    public RelativeLayout getMask() {
        return mask;
    }

    @Override
    public void setPreviewTime(long time) {
        previewTime = time;
    }

    @Override
    public long getPreviewTime() {
        return previewTime;
    }

    @Override
    public void switchDefinition(String definition) {
        Log.d(TAG, "switchDefinition:" + definition);
        if (videoView == null) {
            return;
        }
        videoView.switchDefinition(definition);
    }

    @Override
    public void switchPlaySpeed(double playSpeed) {

        Log.d(TAG, "switchPlaySpeed:" + playSpeed);

        if (videoView == null) {
            return;
        }

        videoView.switchPlaySpeed(playSpeed);
    }

    @Override
    public void switchLanguage(String language) {
        Log.d(TAG, "switchLanguage:" + language);
        if (videoView == null) {
            return;
        }
        videoView.switchLanguage(language);
    }

    @Override
    public void skipAd(String skipJson) {
        Log.d(TAG, "skipAd:" + skipJson);
        if (videoView == null) {
            return;
        }
        videoView.skipAd(skipJson);
    }

    @Override
    public void clickAd(String clickJson) {
        Log.d(TAG, "clickAd:" + clickJson);
        if (videoView == null) {
            return;
        }
        videoView.clickAd(clickJson);
    }

    @Override
    public void action(String action, String params) {
        Log.d(TAG, "action:" + action + ",params:" + params);
        if (videoView == null) {
            return;
        }
        videoView.action(action, params);
    }

    @Override
    public String actionValue(String action, String params) {
        Log.d(TAG, "actionValue:" + action + ",params:" + params);
        // Returns null while no render view exists.
        if (videoView == null) {
            return null;
        }
        return videoView.actionValue(action, params);
    }

    @Override
    public void notifyBufferStart() {
        for (WeakReference<IVideoListener> item : subscribers) {
            IVideoListener subscriber = item.get();
            if (subscriber != null) {
                subscriber.onBufferingStart(BaseVideoPlayer.this);
            }
        }
    }

    @Override
    public void notifyBufferFinish() {
        for (WeakReference<IVideoListener> item : subscribers) {
            IVideoListener subscriber = item.get();
            if (subscriber != null) {
                subscriber.onBufferingFinish(BaseVideoPlayer.this);
            }
        }
    }

    @Override
    public void notifyInfo(int what, int extra, String msg) {
        for (WeakReference<IVideoListener> item : subscribers) {
            IVideoListener subscriber = item.get();
            if (subscriber != null) {
                subscriber.onInfo(BaseVideoPlayer.this, what, extra, msg);
            }
        }
    }

    @Override
    public void notifyNetVideoInfo(String msg) {
        for (WeakReference<IVideoListener> item : subscribers) {
            IVideoListener subscriber = item.get();
            if (subscriber != null) {
                subscriber.onNetVideoInfo(BaseVideoPlayer.this, msg);
            }
        }
    }

    @Override
    public void notifyCharge(String type, boolean actived) {
        for (WeakReference<IVideoListener> item : subscribers) {
            IVideoListener subscriber = item.get();
            if (subscriber != null) {
                subscriber.onCharge(BaseVideoPlayer.this, type, actived);
            }
        }
    }

    @Override
    public void notifyLogoPosition(int x, int y, int height, int width, boolean onTop) {
        for (WeakReference<IVideoListener> item : subscribers) {
            IVideoListener subscriber = item.get();
            if (subscriber != null) {
                subscriber.onLogoPosition(BaseVideoPlayer.this, x, y, height, width, onTop);
            }
        }
    }

    @Override
    public void notifyError(int errType, int errCode, String msg) {
        for (WeakReference<IVideoListener> item : subscribers) {
            IVideoListener subscriber = item.get();
            if (subscriber != null) {
                subscriber.onError(BaseVideoPlayer.this, errType, errCode, msg);
            }
        }
    }

    @Override
    public void notifyDefinitionQualityChange(String result) {
        for (WeakReference<IVideoListener> item : subscribers) {
            IVideoListener subscriber = item.get();
            if (subscriber != null) {
                subscriber.onDefinitionQualityChanged(BaseVideoPlayer.this, result);
            }
        }
    }

    @Override
    public void notifyPlaySpeedChange(String result) {
        for (WeakReference<IVideoListener> item : subscribers) {
            IVideoListener subscriber = item.get();
            if (subscriber != null) {
                subscriber.onPlaySpeedChanged(BaseVideoPlayer.this, result);
            }
        }
    }

    @Override
    public void notifyLanguageChange(String result) {
        for (WeakReference<IVideoListener> item : subscribers) {
            IVideoListener subscriber = item.get();
            if (subscriber != null) {
                subscriber.onLanguageChanged(BaseVideoPlayer.this, result);
            }
        }
    }

}
