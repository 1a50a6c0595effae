/*
 * Builds the player overlay for a streamed game. It stacks nine child control panels and decides
 * which are visible from player callbacks, screen orientation and touch gestures. Touches go
 * through an OnTouchListener that either swallows them or hands them to GestureHelper.
 * GestureHelper's callbacks send horizontal drags to ProgressHelper, and vertical drags to
 * LightHelper or VolumeHelper depending on which half of the view the drag starts in. The host
 * Context must be an Activity that is also a LifecycleOwner, and several paths cast it to one of
 * two detail activities to read mOrientationPortrait or isFullScreen. Orientation tracking is
 * built on first attach and stays disabled until onStart; the settings observer is registered in
 * onPrepared and released when the activity is destroyed.
 */
package com.component.component_detail.blacknut.player.controller;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.component.component_detail.blacknut.BlacknutGameDetailActivity;
import com.component.component_detail.oneplay.OneplayGameDetailActivity;
import com.component.component_detail.vod.player.helper.GestureHelper;
import com.component.component_detail.vod.player.helper.LightHelper;
import com.component.component_detail.vod.player.helper.OrientationHelper;
import com.component.component_detail.vod.player.helper.ProgressHelper;
import com.component.component_detail.vod.player.helper.SettingChangeContentObserver;
import com.component.component_detail.vod.player.helper.VolumeHelper;
import com.component.module_base.player.BaseAppPlayer;
import com.component.module_base.utils.DensityUtil;
import com.component.module_base.utils.DeviceSettingUtils;
import com.component.module_base.utils.DevicesInfoUtils;
import com.component.module_base.utils.VolumeChangeObserver;
import com.component.module_base.view.window.FloatWindow;
import com.component.module_base.view.window.IWindow;
import com.media.ui.mediacontrol.BaseMediaController;
import com.media.ui.mediacontrol.IMediaController;
import com.media.video.IVideoPlayer;
import com.lanmerel.tv.log.L;

public class BlacknutGameMediaController extends BaseMediaController implements VolumeChangeObserver.OnVolumeChangeListener, GestureHelper.OnGestureDetectListener, LifecycleObserver {
    public static final String TAG = "BlacknutGameMediaController";
    public final GameTopChildController topChildController;
    public final GameCenterPlayChildController centerPlayChildController;
    public final GameLandBottomChildController landBottomChildController;
    public final GamePlayChildController playChildController;
    public final GameLeftChildController leftChildController;
    public final GameBottomPortraitChildController portraitBottomChildController;
    public final GameBufferChildController bufferChildController;
    public final GameMoreChildController moreChildController;
    public final GameSpeedChildController speedChildController;
    public VolumeChangeObserver volumeChangeObserver;
    public OrientationHelper orientationHelper;
    /**
     * When true, a touch only toggles the left panel, and orientation callbacks force a landscape
     * lock instead of following the system rotation; nothing in this class sets it.
     */
    public boolean isScreenLock;
    public final GestureHelper gestureHelper;
    public final VolumeHelper volumeHelper;
    public final LightHelper lightHelper;
    public final ProgressHelper progressHelper;
    /**
     * Null until the first attach and created only once; it also marks that orientationHelper
     * exists, so onPrepared and onActivityDestroy skip it if the view never attached.
     */
    public SettingChangeContentObserver changeContentObserver;

    public BlacknutGameMediaController(@NonNull Context context) {
        super(context);
        // Focus goes to the child controls rather than to this overlay, and clipping is turned off
        // so children may draw outside their own bounds.
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        setFocusable(false);
        setClipChildren(false);
        setClipToPadding(false);

        // Each panel is added with the direction it animates from and is also appended to allView;
        // the order of these blocks is the order of addition.
        centerPlayChildController = new GameCenterPlayChildController(context);
        addViewWithAnimInfo(centerPlayChildController, IMediaController.AnimationDirection.CENTER);
        allView.add(centerPlayChildController);

        topChildController = new GameTopChildController(context);
        addViewWithAnimInfo(topChildController, IMediaController.AnimationDirection.DOWN);
        allView.add(topChildController);

        portraitBottomChildController = new GameBottomPortraitChildController(context);
        addViewWithAnimInfo(portraitBottomChildController, IMediaController.AnimationDirection.UP);
        allView.add(portraitBottomChildController);

        landBottomChildController = new GameLandBottomChildController(context);
        addViewWithAnimInfo(landBottomChildController, IMediaController.AnimationDirection.UP);
        allView.add(landBottomChildController);

        leftChildController = new GameLeftChildController(context);
        addViewWithAnimInfo(leftChildController, IMediaController.AnimationDirection.LEFT);
        allView.add(leftChildController);

        playChildController = new GamePlayChildController(context);
        addViewWithAnimInfo(playChildController, IMediaController.AnimationDirection.NO);
        allView.add(playChildController);

        speedChildController = new GameSpeedChildController(context);
        addViewWithAnimInfo(speedChildController, IMediaController.AnimationDirection.RIGHT);
        allView.add(speedChildController);

        moreChildController = new GameMoreChildController(context);
        addViewWithAnimInfo(moreChildController, IMediaController.AnimationDirection.RIGHT);
        allView.add(moreChildController);

        bufferChildController = new GameBufferChildController(context);
        addViewWithAnimInfo(bufferChildController, IMediaController.AnimationDirection.CENTER);
        allView.add(bufferChildController);

        // The listener is set here, but the receiver is only registered while the view is attached
        // (see onAttachedToWindow and onDetachedFromWindow).
        volumeChangeObserver = new VolumeChangeObserver(context);
        volumeChangeObserver.setOnVolumeChangeListener(this);

        gestureHelper = new GestureHelper(context, this);
        lightHelper = new LightHelper(context);
        volumeHelper = new VolumeHelper(context);
        // ProgressHelper shows a floating window while seeking, and these callbacks raise and drop
        // the controller mask together with that window.
        progressHelper = new ProgressHelper(context, new IWindow.OnWindowListener() {
            @Override
            public void onShow(FloatWindow floatWindow) {
                showMask();
            }

            @Override
            public void onClose(FloatWindow floatWindow) {
                hideMask();
            }
        });

        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops parent containers from intercepting the drag, so vertical and horizontal
                // swipes stay with this controller.
                getParent().requestDisallowInterceptTouchEvent(true);
                // While buffering, or when the player is not in a playing state, every touch is
                // consumed and nothing happens, so no gesture can seek or change volume.
                if (isShowing(bufferChildController) || !getPlayer().isPlayingState()) {
                    return true;
                }
                if (isScreenLock) {
                    // When locked, only ACTION_DOWN toggles the left panel; the rest of the
                    // gesture is consumed and never reaches GestureHelper.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (isShowing(leftChildController)) {
                            hide(leftChildController);
                        } else {
                            show(leftChildController);
                        }
                    }
                    return true;
                }
                // GestureHelper's result becomes this listener's result; when it returns false,
                // the event continues to onTouchEvent below.
                return gestureHelper.onTouchEvent(event);
            }
        });
    }

    @Override
    public void attachPlayer(IVideoPlayer player) {
        super.attachPlayer(player);
        // Reads videoPlayer after super.attachPlayer has returned, so the seek helper gets the
        // player this controller now holds.
        progressHelper.attachPlayer(videoPlayer);
    }

    @Override
    public void onAttachedToWindow() {
        // The lifecycle observer is added on every attach and removed on every detach, so
        // ON_DESTROY reaches onActivityDestroy only while the view is attached. A context that is
        // not a LifecycleOwner throws a ClassCastException here.
        super.onAttachedToWindow();
        ((LifecycleOwner) getContext()).getLifecycle().addObserver(this);
        if (volumeChangeObserver != null) {
            volumeChangeObserver.registerVolumeReceiver();
        }

        // Creating these only when the observer is null means a detach and re-attach reuses the
        // same helper and observer.
        if (changeContentObserver == null) {
            changeContentObserver = new SettingChangeContentObserver((Activity) getContext());
            // If the screen is locked, the callback pins landscape. If auto-rotate is on, it first
            // stores whether the current configuration is portrait on the host activity, which
            // onPlay and the fullscreen button read later, and then follows the system. If
            // auto-rotate is off and the screen is unlocked, it does nothing.
            orientationHelper = new OrientationHelper((Activity) getContext(), (orientation, isAutoOn) -> {
                L.e(TAG, "isScreenLock--->>>" + isScreenLock + ":::autoRotateOn--->>>" + isAutoOn);
                if (isScreenLock) {
                    L.e(TAG, "================");
                    OrientationHelper.landscapeLock((Activity) getContext());
                } else {
                    if (isAutoOn) {
                        if (getContext() instanceof BlacknutGameDetailActivity) {
                            ((BlacknutGameDetailActivity) getContext()).mOrientationPortrait = getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
                        } else if (getContext() instanceof OneplayGameDetailActivity) {
                            ((OneplayGameDetailActivity) getContext()).mOrientationPortrait = getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
                        }
                        OrientationHelper.rotateWithSystem((Activity) getContext());
                    }
                }
            });
            // Starts disabled; onStart enables it, and onActivityDestroy disables it again.
            orientationHelper.setEnable(false);
        }

    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        L.e(TAG, "----onDetachedFromWindow----");
        ((LifecycleOwner) getContext()).getLifecycle().removeObserver(this);
        // Paired with registerVolumeReceiver in onAttachedToWindow, so volume broadcasts are
        // received only while the view is attached.
        if (volumeChangeObserver != null) {
            volumeChangeObserver.unregisterVolumeReceiver();
        }
    }

    /**
     * The content observer is registered in onPrepared, and this is the only place it is finally
     * unregistered.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onActivityDestroy() {
        L.e(TAG, "-------onActivityDestroy------");
        if (orientationHelper != null) {
            orientationHelper.setEnable(false);
        }
        if (changeContentObserver != null) {
            getContext().getContentResolver().unregisterContentObserver(changeContentObserver);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait hides the landscape-only panels. The visibility of centerPlayChildController
        // stands for "controls are showing", so the matching set is shown again only when it was
        // visible; otherwise the panels stay hidden after rotation.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //这里 portraitBottomChildController 相应的是控制窗口的全屏 或者 半屏切换按钮。
            hide(landBottomChildController, speedChildController, moreChildController, leftChildController);
            if (isShowing(centerPlayChildController)) {
                show(portraitBottomChildController, topChildController, centerPlayChildController);
            }
        } else {
            hide(portraitBottomChildController);
            if (isShowing(centerPlayChildController)) {
                show(landBottomChildController, topChildController, centerPlayChildController, leftChildController);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true on ACTION_DOWN makes this view the target of the rest of the gesture when
        // the touch listener did not consume it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Repeats the parent-intercept block on every move, covering gestures that bypass the
        // listener's early returns.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            // Back is handled on key down. In portrait it stops the player and finishes the
            // activity. In landscape it requests portrait and tells orientationHelper that the
            // change came from the user. Back always returns true; other keys and key-up events
            // return false.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (DeviceSettingUtils.isScreenOrientationPortrait(getContext())) {
                    getPlayer().stop();
                    ((Activity) getContext()).finish();
                } else {
                    ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    if (orientationHelper != null) {
                        orientationHelper.setFormUser(true, false);
                    }
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void onVolumeChange(int volume) {
        //音量改变
        portraitBottomChildController.notifyRefreshVolumeBtn(volume);
        landBottomChildController.notifyRefreshVolumeBtn(volume);
        moreChildController.notifyRefreshVolumeSeekBar(volume);
    }

    @Override
    public void onPreScreenChange(IVideoPlayer player, boolean fullScreen) {
    }

    @Override
    public void onStart(IVideoPlayer player) {
        super.onStart(player);
        // A new start shows the loading panel and hides the main controls; orientation tracking
        // becomes active only from this point.
        show(bufferChildController);
        hide(centerPlayChildController, topChildController, portraitBottomChildController, landBottomChildController);
        if (orientationHelper != null) {
            orientationHelper.setEnable(true);
        }
    }

    @Override
    public void onPrepared(IVideoPlayer player) {
        super.onPrepared(player);
        if (changeContentObserver != null) {
            // Unregistering first keeps repeated onPrepared calls from registering the same
            // observer twice; it watches the accelerometer-rotation system setting.
            getContext().getContentResolver().unregisterContentObserver(changeContentObserver);
            getContext().getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), true, changeContentObserver);
        }
    }

    @Override
    public void onPlay(IVideoPlayer player) {
        super.onPlay(player);
        hide(bufferChildController);
        // On tablets, the play panel appears only when the host says it is not in portrait. Any
        // context other than BlacknutGameDetailActivity is cast to OneplayGameDetailActivity.
        if (DevicesInfoUtils.isTabletDevice(getContext())) {
            boolean mOrientationPortrait;
            if (getContext() instanceof BlacknutGameDetailActivity) {
                mOrientationPortrait = ((BlacknutGameDetailActivity) getContext()).mOrientationPortrait;
            } else {
                mOrientationPortrait = ((OneplayGameDetailActivity) getContext()).mOrientationPortrait;
            }
            if (!mOrientationPortrait) {
                // 平板横屏时显示播放控制
                show(playChildController);
            }
        }
    }


    @Override
    public void onError(IVideoPlayer player, int what, int extra, String msg) {
        super.onError(player, what, extra, msg);
        hide(bufferChildController);
    }

    @Override
    public void onBufferingStart(IVideoPlayer player) {
        super.onBufferingStart(player);
        show(bufferChildController);
    }

    @Override
    public void onBufferingFinish(IVideoPlayer player) {
        super.onBufferingFinish(player);
        hide(bufferChildController);
    }

    @Override
    public void onCompleted(IVideoPlayer player) {
        super.onCompleted(player);
        // On completion, the player is stopped and the same path is played again with its stored
        // parameters, so the stream loops; this requires the player to be a BaseAppPlayer.
        player.stop();
        player.play(player.getRealPath(), ((BaseAppPlayer) player).getPlayParams());
    }

    @Override
    public void onStop(IVideoPlayer player) {
        super.onStop(player);
        hide(bufferChildController);
    }

    @Override
    public void onLeft(MotionEvent e1, MotionEvent e2, float distance, float distanceX) {
        lightHelper.hide();
        volumeHelper.hide();
        // A horizontal drag closes the brightness and volume popups and feeds the drag and view
        // width to the seek preview; the seek itself happens in onActionUp.
        progressHelper.show(distanceX, distance, getMeasuredWidth());
    }

    @Override
    public void onRight(MotionEvent e1, MotionEvent e2, float distance, float distanceX) {
        lightHelper.hide();
        volumeHelper.hide();
        progressHelper.show(distanceX, distance, getMeasuredWidth());
    }

    @Override
    public void onUp(MotionEvent e1, MotionEvent e2, float distance, float distanceY) {
        // Drags that start within the status-bar height are ignored, so pulling down the system
        // shade does not change brightness or volume.
        if (e1.getY() <= DensityUtil.getStatusBarHeight(getContext())) {
            //这里说明移动的时候 是在 状态栏，不进行操作设置功能。
            return;
        }
        // The view is split at half its width. For example, at a width of 1080 a drag starting at
        // x ≤ 540 changes brightness and one starting at x = 541 changes volume.
        if (e1.getX() <= (getMeasuredWidth() >> 1)) {
            volumeHelper.hide();
            progressHelper.hide();
            lightHelper.show(distanceY, distance, getMeasuredHeight());
        } else {
            lightHelper.hide();
            progressHelper.hide();
            volumeHelper.show(distanceY, distance, getMeasuredHeight());
        }
    }

    @Override
    public void onDown(MotionEvent e1, MotionEvent e2, float distance, float distanceY) {
        // Same status-bar guard and left/right split as onUp, for downward drags.
        if (e1.getY() <= DensityUtil.getStatusBarHeight(getContext())) {
            return;
        }
        if (e1.getX() <= (getMeasuredWidth() >> 1)) {
            volumeHelper.hide();
            progressHelper.hide();
            lightHelper.show(distanceY, distance, getMeasuredHeight());
        } else {
            lightHelper.hide();
            progressHelper.hide();
            volumeHelper.show(distanceY, distance, getMeasuredHeight());
        }
    }

    @Override
    public void onActionUp(MotionEvent e) {
        // Runs on every finger lift to apply the position that the horizontal drag chose.
        progressHelper.performSeek();
    }

    @Override
    public void onSingleClickUpEvent() {
        // Taps are ignored while loading. Otherwise the visibility of centerPlayChildController
        // acts as the toggle: if visible, all main panels hide; if not, they are shown.
        if (isShowing(bufferChildController)) {
            return;
        }
        if (isShowing(centerPlayChildController)) {
            hide(leftChildController, centerPlayChildController, topChildController, portraitBottomChildController, landBottomChildController);
        } else {
            // The speed and more side panels are closed before the main controls open, so the two
            // never show together.
            if (isShowing(speedChildController) || isShowing(moreChildController)) {
                hide(speedChildController, moreChildController);
            }
            show(centerPlayChildController, topChildController);
            // Portrait gets the portrait bottom bar. Landscape tablets choose by the host's
            // isFullScreen. Landscape phones always get the left panel and the landscape bottom
            // bar.
            if (DeviceSettingUtils.isScreenOrientationPortrait(getContext())) {
                show(portraitBottomChildController);
            } else {
                if (DevicesInfoUtils.isTabletDevice(getContext())) {
                    boolean isFullScreen;
                    if (getContext() instanceof BlacknutGameDetailActivity) {
                        isFullScreen = ((BlacknutGameDetailActivity) getContext()).isFullScreen;
                    } else {
                        isFullScreen = ((OneplayGameDetailActivity) getContext()).isFullScreen;
                    }
                    if (isFullScreen) {
                        show(leftChildController, landBottomChildController);
                    } else {
                        show(portraitBottomChildController);
                    }
                } else {
                    show(leftChildController, landBottomChildController);
                }
            }
        }
    }
}
