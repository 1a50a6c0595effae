/*
 * Builds the live-stream player's overlay of nine child controllers, plus helpers for volume,
 * brightness and touch gestures. Player callbacks choose which children are visible: start shows
 * buffering, play shows the top bar, charge shows the order overlay, and errors or stops hide
 * buffering. A tap toggles the centre, top, bottom and left set. A vertical swipe changes
 * brightness on the left half and volume on the right half. Attaching to the window registers the
 * lifecycle observer and volume receiver and builds orientation handling once; detaching undoes
 * the first two. Several paths cast the Context to Activity, LifecycleOwner and LiveActivity, so
 * it must be all three.
 */
package com.component.component_detail.live.player.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.component.component_detail.live.LiveActivity;
import com.component.component_detail.live.player.LivePlayer;
import com.component.component_detail.vod.player.helper.GestureHelper;
import com.component.component_detail.vod.player.helper.LightHelper;
import com.component.component_detail.vod.player.helper.OrientationHelper;
import com.component.component_detail.vod.player.helper.SettingChangeContentObserver;
import com.component.component_detail.vod.player.helper.VolumeHelper;
import com.component.module_base.utils.DensityUtil;
import com.component.module_base.utils.DeviceSettingUtils;
import com.component.module_base.utils.DevicesInfoUtils;
import com.component.module_base.utils.VolumeChangeObserver;
import com.media.ui.mediacontrol.BaseMediaController;
import com.media.ui.mediacontrol.IMediaController;
import com.media.video.IVideoPlayer;
import com.lanmerel.tv.log.L;

/**
 * Routes volume-receiver callbacks, gesture-helper callbacks and the host lifecycle's ON_DESTROY
 * into the same show/hide logic used by the player callbacks.
 */
public class LiveMediaController extends BaseMediaController implements VolumeChangeObserver.OnVolumeChangeListener, GestureHelper.OnGestureDetectListener, LifecycleObserver {

    public static final String TAG = "LiveMediaController";

    /**
     * The children are public so sibling children can reach each other through a cast of their
     * media controller; LiveOrderVipChildController.onShow hides six of them this way.
     */
    public final LiveTopChildController topChildController;
    public final LiveBottomChildController bottomChildController;
    public final LiveLeftChildController leftChildController;
    public final LiveCenterPlayChildController centerPlayChildController;
    public final LiveCountDownChildController countDownChildController;
    public final LiveFinishChildController finishChildController;
    public final LiveBufferChildController bufferChildController;
    public final LivePreviewTipChildController previewTipChildController;
    public final LiveOrderVipChildController orderVipChildController;


    /**
     * Created in the constructor, registered on attach and unregistered on detach; its callbacks
     * arrive in onVolumeChange.
     */
    public VolumeChangeObserver volumeChangeObserver;
    /**
     * Built on the first attach only, and its null check also keeps orientationHelper from being
     * built twice; it is unregistered from the content resolver on activity destroy.
     */
    public SettingChangeContentObserver changeContentObserver;
    public final VolumeHelper volumeHelper;//三级音量调节子控制器

    public final GestureHelper gestureHelper;

    public final LightHelper lightHelper;//三级屏幕亮度调节子控制器

    /**
     * When true, touches only toggle the left controls and every orientation callback forces
     * landscape.
     */
    public boolean isScreenLock = false;
    /**
     * Null until the first attach; enabled by onStart and disabled by onActivityDestroy.
     */
    public OrientationHelper orientationHelper;

    @SuppressLint("ClickableViewAccessibility")
    public LiveMediaController(@NonNull Context context) {
        super(context);

        // Descendants take focus before this view and the overlay itself is not focusable, so key
        // focus lands on a focusable child such as the order button; clipping is turned off so
        // children may draw outside their bounds.
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        setFocusable(false);
        setClipChildren(false);
        setClipToPadding(false);

        // Each child is registered with the direction used for its show/hide animation and added
        // to allView.
        centerPlayChildController = new LiveCenterPlayChildController(context);
        addViewWithAnimInfo(centerPlayChildController, IMediaController.AnimationDirection.CENTER);
        allView.add(centerPlayChildController);

        topChildController = new LiveTopChildController(context);
        addViewWithAnimInfo(topChildController, IMediaController.AnimationDirection.DOWN);
        allView.add(topChildController);

        leftChildController = new LiveLeftChildController(context);
        addViewWithAnimInfo(leftChildController, IMediaController.AnimationDirection.LEFT);
        allView.add(leftChildController);

        bottomChildController = new LiveBottomChildController(context);
        addViewWithAnimInfo(bottomChildController, IMediaController.AnimationDirection.UP);
        allView.add(bottomChildController);

        previewTipChildController = new LivePreviewTipChildController(context);
        addViewWithAnimInfo(previewTipChildController, IMediaController.AnimationDirection.NO);
        allView.add(previewTipChildController);

        orderVipChildController = new LiveOrderVipChildController(context);
        addViewWithAnimInfo(orderVipChildController, IMediaController.AnimationDirection.CENTER);
        allView.add(orderVipChildController);

        bufferChildController = new LiveBufferChildController(context);
        addViewWithAnimInfo(bufferChildController, IMediaController.AnimationDirection.CENTER);
        allView.add(bufferChildController);

        countDownChildController = new LiveCountDownChildController(context);
        addViewWithAnimInfo(countDownChildController, IMediaController.AnimationDirection.CENTER);
        allView.add(countDownChildController);

        finishChildController = new LiveFinishChildController(context);
        addViewWithAnimInfo(finishChildController, IMediaController.AnimationDirection.CENTER);
        allView.add(finishChildController);

        volumeChangeObserver = new VolumeChangeObserver(context);
        volumeChangeObserver.setOnVolumeChangeListener(this);

        // The gesture helper calls back into this class through onUp, onDown, onLeft, onRight,
        // onActionUp and onSingleClickUpEvent.
        gestureHelper = new GestureHelper(context, this);
        lightHelper = new LightHelper(context);
        volumeHelper = new VolumeHelper(context);

        // Touch routing: the parent is first told not to intercept, so swipes stay here. While
        // buffering is shown, or while the player is not playing, every touch is consumed and
        // ignored. With the screen locked, each ACTION_DOWN toggles the left controls. Otherwise
        // the gesture helper decides.
        setOnTouchListener((view, motionEvent) -> {
            getParent().requestDisallowInterceptTouchEvent(true);
            if (isShowing(bufferChildController) || !getPlayer().isPlayingState())
                return true;
            if (isScreenLock) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (isShowing(leftChildController))
                            hide(leftChildController);
                        else
                            show(leftChildController);
                        break;
                }
                return true;
            }
            return gestureHelper.onTouchEvent(motionEvent);
        });

    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ((LifecycleOwner) getContext()).getLifecycle().addObserver(this);
        if (volumeChangeObserver != null) {
            volumeChangeObserver.registerVolumeReceiver();
        }
        // Guarded by null, so a second attach reuses the existing observer and orientation helper.
        if (changeContentObserver == null) {
            changeContentObserver = new SettingChangeContentObserver((Activity) getContext());
            // Orientation callback: when unlocked with auto-rotate on, it records on the activity
            // whether the current orientation is portrait, then follows the system rotation. When
            // unlocked with auto-rotate off it does nothing. When locked it forces landscape.
            orientationHelper = new OrientationHelper((Activity) getContext(), (rotation, isAutoRotateOn) -> {
                L.e(TAG, "isScreenLock--->>>" + isScreenLock + ":::autoRotateOn--->>>" + isAutoRotateOn);
                if (!isScreenLock) {
                    if (isAutoRotateOn) {
                        ((LiveActivity) getContext()).mOrientationPortrait = getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
                        OrientationHelper.rotateWithSystem((Activity) getContext());
                    }
                } else {
                    L.e(TAG, "================");
                    OrientationHelper.landscapeLock((Activity) getContext());
                }
            });
            // Kept disabled until playback starts; onStart enables it.
            orientationHelper.setEnable(false);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        L.e(TAG, "----onDetachedFromWindow----");
        ((LifecycleOwner) getContext()).getLifecycle().removeObserver(this);
        if (null != volumeChangeObserver) {
            volumeChangeObserver.unregisterVolumeReceiver();
        }
    }

    /**
     * Stops orientation callbacks and unregisters the settings content observer when the host
     * activity is destroyed.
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
        // The centre play button being shown means the controls are visible, so top and bottom are
        // re-shown after rotation. Left controls are shown only in landscape with the controls
        // visible, and on tablets only when the activity is full screen.
        if (isShowing(centerPlayChildController))
            show(topChildController, bottomChildController);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
            hide(leftChildController);
        else {
            if (isShowing(centerPlayChildController)
                    && (!DevicesInfoUtils.isTabletDevice(getContext()) || ((LiveActivity) getContext()).isFullScreen))
                show(leftChildController);
        }
    }

    /**
     * Claiming ACTION_DOWN makes this view the touch target, so the rest of the gesture is
     * delivered here; other actions use the default handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            return true;
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each move, ancestors are told not to intercept, so a swipe in progress is not taken
        // over by a scrolling parent.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Only a back-key press is consumed. In portrait it stops the player and finishes the
     * activity. In landscape it requests portrait and tells the orientation helper that the change
     * came from the user. Key-up events and other keys return false.
     */
    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_BACK:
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

    /**
     * 音量变化
     */
    @Override
    public void onVolumeChange(int volume) {
        // Refreshes the bottom bar's volume button with the new level.
        bottomChildController.notifyRefreshVolumeBtn(volume);
    }


    /**
     * A new stream shows only buffering among the children handled here, and clears the play
     * controls and the preview and order overlays left from an earlier stream; orientation
     * tracking starts now.
     */
    @Override
    public void onStart(IVideoPlayer player) {
        super.onStart(player);
        show(bufferChildController);
        hide(centerPlayChildController, bottomChildController, previewTipChildController, orderVipChildController);
        if (orientationHelper != null) {
            orientationHelper.setEnable(true);
        }
    }

    @Override
    public void onCharge(IVideoPlayer player, String s, boolean b) {
        // Clears the current overlays first, so only the order overlay remains; its own onShow
        // hides the other children as well.
        super.onCharge(player, s, b);
        L.e(TAG, "onCharge:::s--->>>" + s + ":::b--->>>" + b);
        hideCurView(true);
        show(orderVipChildController);
    }

    /**
     * The first frame is playing: show the top bar and remove the buffering indicator shown by
     * onStart.
     */
    @Override
    public void onPlay(IVideoPlayer player) {
        super.onPlay(player);
        show(topChildController);
        hide(bufferChildController);
    }

    @Override
    public void onPreScreenChange(IVideoPlayer player, boolean portrait) {

    }

    /**
     * Shows the preview tip only when the stream is a preview; the player must be a LivePlayer or
     * the cast throws.
     */
    public void showTrySee(IVideoPlayer player) {
        LivePlayer livePlayer = (LivePlayer) player;
        if (livePlayer.isPreview())
            show(previewTipChildController);
    }

    @Override
    public void onError(IVideoPlayer player, int errorType, int errorCode, String e) {
        super.onError(player, errorType, errorCode, e);
        // After an error, neither buffering nor the preview countdown tip applies, so both are
        // hidden.
        hide(bufferChildController, previewTipChildController);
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
    public void onStop(IVideoPlayer player) {
        super.onStop(player);
        hide(bufferChildController);
    }

    @Override
    public void onActionUp(MotionEvent event) {

    }

    /**
     * Swipes that start within the status bar height are ignored, so pulling down the system bar
     * changes nothing. The start x picks the helper: with a width of 1080, 1080 >> 1 is 540, so x
     * = 300 adjusts brightness and x = 800 adjusts volume. The other helper is hidden, and the
     * view height is passed so the helper can scale the distance.
     */
    @Override
    public void onUp(MotionEvent motionEvent, MotionEvent motionEvent1, float distance, float distanceY) {
        if (motionEvent.getY() <= DensityUtil.getStatusBarHeight(getContext()))
            return;
        if (motionEvent.getX() <= getMeasuredWidth() >> 1) {
            //滑动亮度
            volumeHelper.hide();
            lightHelper.show(distanceY, distance, getMeasuredHeight());
        } else {
            //滑动音量
            lightHelper.hide();
            volumeHelper.show(distanceY, distance, getMeasuredHeight());
        }
    }

    @Override
    public void onDown(MotionEvent motionEvent, MotionEvent motionEvent1, float distance, float distanceY) {
        // Same routing as onUp, so both vertical directions go through the same half-screen split.
        if (motionEvent.getY() <= DensityUtil.getStatusBarHeight(getContext()))
            return;
        if (motionEvent.getX() <= getMeasuredWidth() >> 1) {
            //滑动亮度
            volumeHelper.hide();
            lightHelper.show(distanceY, distance, getMeasuredHeight());
        } else {
            //滑动音量
            lightHelper.hide();
            volumeHelper.show(distanceY, distance, getMeasuredHeight());

        }
    }

    /**
     * Horizontal swipes have no effect on this overlay.
     */
    @Override
    public void onLeft(MotionEvent motionEvent, MotionEvent motionEvent1, float x, float y) {
    }

    @Override
    public void onRight(MotionEvent motionEvent, MotionEvent motionEvent1, float x, float y) {
    }


    /**
     * A tap does nothing while buffering, the countdown, the finish screen or the order overlay is
     * shown. Otherwise it toggles the control set: if the centre button is visible, centre, top,
     * bottom and left are hidden. If not, centre, bottom and top are shown, and in landscape the
     * left controls too, except on a tablet that is not full screen; onConfigurationChanged
     * follows the same rule.
     */
    @Override
    public void onSingleClickUpEvent() {
        if (isShowing(bufferChildController))
            return;
        if (isShowing(countDownChildController))
            return;
        if (isShowing(finishChildController))
            return;
        if (isShowing(orderVipChildController))
            return;
        if (isShowing(centerPlayChildController))
            hide(leftChildController, centerPlayChildController, topChildController, bottomChildController);
        else {
            show(centerPlayChildController, bottomChildController, topChildController);
            if (!DeviceSettingUtils.isScreenOrientationPortrait(getContext())) {
                if (DevicesInfoUtils.isTabletDevice(getContext())) {
                    if (((LiveActivity) getContext()).isFullScreen)
                        show(leftChildController);
                } else
                    show(leftChildController);
            }
        }
    }


}
