/*
 * Builds the control overlay for the detail page's on-demand video player. The constructor stacks
 * a set of child controllers and installs a touch listener that decides whether a touch reaches
 * GestureHelper. Player callbacks (start, prepared, play, buffering, error, stop, charge) show and
 * hide those children. Gesture callbacks send horizontal drags to the seek preview and vertical
 * drags to brightness or volume, depending on which half of the view they start in. Attaching to
 * the window, detaching and activity destroy register and release the lifecycle, volume and
 * auto-rotate observers. attachAssetDetailData must set vodFragment before rotation, tablet taps
 * or sharing read it.
 */
package com.component.component_detail.vod.player.controller;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.component.component_detail.R;
import com.component.component_detail.model.VodAssetModel;
import com.component.component_detail.vod.VodFragment;
import com.component.component_detail.vod.VodPageViewModel;
import com.component.component_detail.vod.model.AssetDefinitionModel;
import com.component.component_detail.vod.player.DetailVodPlayer;
import com.component.component_detail.vod.player.helper.GestureHelper;
import com.component.component_detail.vod.player.helper.LightHelper;
import com.component.component_detail.vod.player.helper.OrientationHelper;
import com.component.component_detail.vod.player.helper.ProgressHelper;
import com.component.component_detail.vod.player.helper.SettingChangeContentObserver;
import com.component.component_detail.vod.player.helper.VolumeHelper;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.component_share.SharePushSDK;
import com.component.component_share.share.model.ShareContentModel;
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

import java.util.List;

/**
 * desc  : 详情页点播控制器
 */
public class DetailVodMediaController extends BaseMediaController implements LifecycleObserver, VolumeChangeObserver.OnVolumeChangeListener, GestureHelper.OnGestureDetectListener {
    public static final String TAG = "DetailVodMediaController";

    /**
     * Each child controller below is created once in the constructor, added as a child view and
     * appended to allView; in this class their visibility is changed only through show and hide.
     */
    public final DetailCenterPlayChildController centerPlayChildController;
    public final DetailYoutubeIconChildController youtubeIconChildController;
    public final DetailShareChildController shareChildController;
    public final DetailReplayChildController replayChildController;
    public final DetailAutoPlayNextAssetChildController autoPlayNextAssetChildController;
    public final DetailTrailerPlayNextAssetChildController trailerPlayNextAssetChildController;
    public final DetailVipChildController vipChildController;
    public final DetailTopChildController topChildController;
    public final DetailBottomPortraitChildController portraitBottomChildController;
    public final DetailBottomLandChildController bottomLandChildController;
    public final DetailDefinitionLandChildController definitionLandChildController;
    public final DetailYoutubeDefinitionChildController youtubeDefinitionChildController;
    public final DetailSpeedChildController speedChildController;
    public final DetailYoutubeSpeedChildController youtubeSpeedChildController;
    public final DetailLeftChildController leftChildController;
    public final DetailSelectEpisodeChildController selectEpisodeChildController;
    public final DetailPreviewTipChildController previewTipChildController;
    public final DetailWatchFeatureTipChildController watchFeatureTipChildController;
    public final DetailMoreChildController moreChildController;
    public final DetailBufferChildController bufferChildController;
    /**
     * Created in the constructor with this class as its listener, so volume changes arrive in
     * onVolumeChange; the receiver is registered only while the view is attached to a window.
     */
    public VolumeChangeObserver volumeChangeObserver;
    /**
     * Gets touches only when the touch listener lets them through, and reports back through
     * onLeft, onRight, onUp, onDown, onActionUp and onSingleClickUpEvent.
     */
    public final GestureHelper gestureHelper;
    public final LightHelper lightHelper;
    public final VolumeHelper volumeHelper;
    /**
     * Its floating window shows the mask when it opens and hides it when it closes, and
     * performSeek applies the dragged position when the finger lifts.
     */
    public final ProgressHelper progressHelper;

    /**
     * Stays null until the first onAttachedToWindow, so every use outside that method checks for
     * null.
     */
    public OrientationHelper orientationHelper;
    /**
     * Also serves as the flag that tells onAttachedToWindow whether the rotation helpers already
     * exist.
     */
    public SettingChangeContentObserver changeContentObserver;

    /**
     * When true, the touch listener swallows all gestures, ACTION_DOWN only toggles the left
     * panel, and the rotation callback forces landscape.
     */
    public boolean isScreenLock;       //是否屏幕锁定

    /**
     * Set only by attachAssetDetailData; read by the rotation callback, the tablet branch of
     * single tap and sharing.
     */
    public VodFragment vodFragment;
    public VodAssetModel.DataBean.DetailBean detailBean;

    /**
     * Clears focus from itself while still letting children take focus, and lets children draw
     * outside its bounds and padding so animated panels are not clipped.
     */
    public DetailVodMediaController(@NonNull Context context) {
        super(context);
        //关闭ViewGroup焦点独享
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        //关闭自身焦点获取
        setFocusable(false);

        //允许超出父控件绘制
        setClipChildren(false);
        //设置四周间距，亦可通过padding设置
        setClipToPadding(false);

        //1.中间播放按钮
        centerPlayChildController = new DetailCenterPlayChildController(context);
        // The direction tells the base class how this child animates in and out; CENTER, NO, UP,
        // DOWN, LEFT and RIGHT are used here.
        addViewWithAnimInfo(centerPlayChildController, IMediaController.AnimationDirection.CENTER);
        allView.add(centerPlayChildController);

        //1.1.Youtube视频顶部Icon
        youtubeIconChildController = new DetailYoutubeIconChildController(context);
        addViewWithAnimInfo(youtubeIconChildController, IMediaController.AnimationDirection.NO);
        allView.add(youtubeIconChildController);

        //1.2.分享
        shareChildController = new DetailShareChildController(context);
        addViewWithAnimInfo(shareChildController, IMediaController.AnimationDirection.CENTER);
        allView.add(shareChildController);

        //1.3.播放结束重播
        replayChildController = new DetailReplayChildController(context);
        addViewWithAnimInfo(replayChildController, IMediaController.AnimationDirection.CENTER);
        allView.add(replayChildController);

        //1.4.点播播放结束自动下一集
        autoPlayNextAssetChildController = new DetailAutoPlayNextAssetChildController(context);
        addViewWithAnimInfo(autoPlayNextAssetChildController, IMediaController.AnimationDirection.CENTER);
        allView.add(autoPlayNextAssetChildController);

        //1.5.Trailer自动下一个预告
        trailerPlayNextAssetChildController = new DetailTrailerPlayNextAssetChildController(context);
        addViewWithAnimInfo(trailerPlayNextAssetChildController, IMediaController.AnimationDirection.CENTER);
        allView.add(trailerPlayNextAssetChildController);

        //2.VIP
        vipChildController = new DetailVipChildController(context);
        addViewWithAnimInfo(vipChildController, IMediaController.AnimationDirection.CENTER);
        allView.add(vipChildController);

        //3.顶部
        topChildController = new DetailTopChildController(context);
        addViewWithAnimInfo(topChildController, IMediaController.AnimationDirection.DOWN);
        allView.add(topChildController);

        //4.竖屏底部
        portraitBottomChildController = new DetailBottomPortraitChildController(context);
        addViewWithAnimInfo(portraitBottomChildController, IMediaController.AnimationDirection.UP);
        allView.add(portraitBottomChildController);

        //5.横屏底部
        bottomLandChildController = new DetailBottomLandChildController(context);
        addViewWithAnimInfo(bottomLandChildController, IMediaController.AnimationDirection.UP);
        allView.add(bottomLandChildController);

        //6.横屏码率
        definitionLandChildController = new DetailDefinitionLandChildController(context);
        addViewWithAnimInfo(definitionLandChildController, IMediaController.AnimationDirection.RIGHT);
        allView.add(definitionLandChildController);

        //6.1.Youtube视频，横屏清晰度
        youtubeDefinitionChildController = new DetailYoutubeDefinitionChildController(context);
        addViewWithAnimInfo(youtubeDefinitionChildController, IMediaController.AnimationDirection.RIGHT);
        allView.add(youtubeDefinitionChildController);

        //7.横屏倍速
        speedChildController = new DetailSpeedChildController(context);
        addViewWithAnimInfo(speedChildController, IMediaController.AnimationDirection.RIGHT);
        allView.add(speedChildController);

        //7.1.Youtube视频，横屏倍速
        youtubeSpeedChildController = new DetailYoutubeSpeedChildController(context);
        addViewWithAnimInfo(youtubeSpeedChildController, IMediaController.AnimationDirection.RIGHT);
        allView.add(youtubeSpeedChildController);

        //8.横屏左侧部分
        leftChildController = new DetailLeftChildController(context);
        addViewWithAnimInfo(leftChildController, IMediaController.AnimationDirection.LEFT);
        allView.add(leftChildController);

        //9.横屏选集
        selectEpisodeChildController = new DetailSelectEpisodeChildController(context);
        addViewWithAnimInfo(selectEpisodeChildController, IMediaController.AnimationDirection.RIGHT);
        allView.add(selectEpisodeChildController);

        //10.预览倒计时浮层
        previewTipChildController = new DetailPreviewTipChildController(context);
        addViewWithAnimInfo(previewTipChildController, IMediaController.AnimationDirection.NO);
        allView.add(previewTipChildController);

        //11.观看特权倒计时浮层
        watchFeatureTipChildController = new DetailWatchFeatureTipChildController(context);
        addViewWithAnimInfo(watchFeatureTipChildController, IMediaController.AnimationDirection.NO);
        allView.add(watchFeatureTipChildController);

        //12.更多
        moreChildController = new DetailMoreChildController(context);
        addViewWithAnimInfo(moreChildController, IMediaController.AnimationDirection.RIGHT);
        allView.add(moreChildController);

        //13.视频缓冲
        bufferChildController = new DetailBufferChildController(context);
        // The buffer controller is added last, so by normal ViewGroup drawing order it is drawn
        // above every other child.
        addViewWithAnimInfo(bufferChildController, IMediaController.AnimationDirection.CENTER);
        allView.add(bufferChildController);

        // The listener is set here, but the broadcast receiver is only registered in
        // onAttachedToWindow.
        volumeChangeObserver = new VolumeChangeObserver(context);
        volumeChangeObserver.setOnVolumeChangeListener(this);
        gestureHelper = new GestureHelper(context, this);
        lightHelper = new LightHelper(context);
        volumeHelper = new VolumeHelper(context);
        // Dims the controls with the mask while the seek-preview window is open and removes it
        // when the window closes.
        progressHelper = new ProgressHelper(context, new IWindow.OnWindowListener() {
            @Override
            public void onShow(FloatWindow window) {
                showMask();
            }

            @Override
            public void onClose(FloatWindow window) {
                hideMask();
            }
        });

        // The checks run in order and each returns true, which consumes the touch without passing
        // it to gestures. An open buffer, auto-next, trailer-next, replay or share panel blocks
        // gestures, and so does any player state that is not playing.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops ancestors from intercepting this touch sequence, so a scrolling parent
                // cannot take over a drag on the player.
                getParent().requestDisallowInterceptTouchEvent(true);
                //如果正在缓冲，则不响应控制器的相关事件
                if (isShowing(bufferChildController)) {
                    return true;
                }
                if (isShowing(autoPlayNextAssetChildController)) {
                    return true;
                }
                if (isShowing(trailerPlayNextAssetChildController)) {
                    return true;
                }
                if (isShowing(replayChildController)) {
                    return true;
                }
                if (isShowing(shareChildController)) {
                    return true;
                }
                // While paused or stopped, touches are consumed here, so single taps and drags
                // never reach gestureHelper.
                if (!getPlayer().isPlayingState()) {
                    return true;
                }
                //当屏幕锁定时，拦截所有手指事件
                if (isScreenLock) {
                    // The panel is toggled only on ACTION_DOWN, so one tap toggles it once rather
                    // than once for each move event.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (isShowing(leftChildController)) {
                            hide(leftChildController);
                        } else {
                            show(leftChildController);
                        }
                    }
                    return true;
                }

                // Whether the rest of the touch sequence is consumed depends on what GestureHelper
                // returns.
                return gestureHelper.onTouchEvent(event);
            }
        });

    }

    /**
     * 附加详情整体数据
     */
    public void attachAssetDetailData(VodFragment vodFragment, VodAssetModel.DataBean.DetailBean detailBean) {
        // Stores the fragment and detail for later callbacks, then gives the asset type and detail
        // to the children that need them.
        this.vodFragment = vodFragment;
        this.detailBean = detailBean;
        centerPlayChildController.setAssetType(detailBean.getAssetType());
        watchFeatureTipChildController.setAssetDetailBean(detailBean);
        trailerPlayNextAssetChildController.setAssetInfo(detailBean);
    }

    /**
     * 附加正片播放数据
     */
    public void attachPlayItemData(VodPageViewModel vodPageViewModel, List<VodAssetModel.DataBean.ItemBean.ListBean> assetInfo, int playIndex) {
        // The episode list goes to both the watch-privilege countdown and the trailer auto-next
        // panel.
        watchFeatureTipChildController.setPlayItemData(assetInfo);
        trailerPlayNextAssetChildController.setPlayItemData(assetInfo);
    }

    /**
     * 附加码率数据
     */
    public void attachDefinitionData(List<AssetDefinitionModel.DataBean.VodListBean> btnTypes) {
        // The same definition list feeds the landscape bottom bar buttons and the landscape
        // definition picker.
        bottomLandChildController.notifyRefreshBottomChildUI(btnTypes);
        definitionLandChildController.notifyDefinitionRecyclerAdapter(btnTypes);
    }

    @Override
    public void attachPlayer(IVideoPlayer currPlayer) {
        // After the base class attaches the player, progressHelper is given the inherited
        // videoPlayer field, not the argument.
        super.attachPlayer(currPlayer);
        progressHelper.attachPlayer(videoPlayer);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The cast below requires the context to be a LifecycleOwner, otherwise it throws
        // ClassCastException; it is what routes ON_DESTROY to onActivityDestroy.
        L.e(TAG, "----onAttachedToWindow----");
        //1.注册生命周期监听
        ((LifecycleOwner) getContext()).getLifecycle().addObserver(this);
        //2.注册音量变化监听
        if (volumeChangeObserver != null) {
            // The null check only guards the field, which the constructor always sets but which is
            // not final.
            volumeChangeObserver.registerVolumeReceiver();
        }

        //3.注册旋转
        if (changeContentObserver == null) {
            // The first attach creates the auto-rotate setting observer and the orientation helper
            // without registering the observer; onPrepared registers it. Later attaches take the
            // else branch and re-register the existing observer.
            changeContentObserver = new SettingChangeContentObserver(((Activity) getContext()));
            // Unlocked with auto-rotate on: records on the fragment whether the current
            // configuration is portrait, then follows the system rotation. Unlocked with
            // auto-rotate off: does nothing. Locked: forces landscape.
            orientationHelper = new OrientationHelper(((Activity) getContext()), (type, autoRotateOn) -> {
                L.e(TAG, "isScreenLock--->>>" + isScreenLock + ":::autoRotateOn--->>>" + autoRotateOn);
                if (!isScreenLock) {
                    if (autoRotateOn) {
                        vodFragment.mOrientationPortrait = getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
                        OrientationHelper.rotateWithSystem(((Activity) getContext()));
                    }
                } else {
                    L.e(TAG, "================");
                    OrientationHelper.landscapeLock(((Activity) getContext()));
                }
            });

            // Disabled until onStart enables it, so the device cannot rotate the player before
            // playback begins.
            orientationHelper.setEnable(false);
        } else {
            // Listens to the system auto-rotate setting; the true flag also reports changes to
            // descendant URIs.
            getContext().getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), true, changeContentObserver);
        }


    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        L.e(TAG, "----onDetachedFromWindow----");
        //1.注销生命周期监听
        ((LifecycleOwner) getContext()).getLifecycle().removeObserver(this);
        //2.注销音量变化监听
        if (volumeChangeObserver != null) {
            // The lifecycle, volume and content observer registrations are undone here.
            // orientationHelper is released in onActivityDestroy.
            volumeChangeObserver.unregisterVolumeReceiver();
        }
        // A guard is needed because the observer does not exist if the view is detached before it
        // was first attached.
        if (changeContentObserver != null) {
            getContext().getContentResolver().unregisterContentObserver(changeContentObserver);
        }
    }

    /**
     * Runs only while this view is still attached, because onDetachedFromWindow removes the
     * lifecycle observer.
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

        // The center play button being visible is used as the sign that controls are showing. On a
        // rotation, the other orientation's panels are hidden, and this orientation's control set
        // is shown only if controls were already visible.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //当横屏过渡竖屏时，显示竖屏控制器至横屏所有控制器一样
            hide(bottomLandChildController, definitionLandChildController, youtubeDefinitionChildController, speedChildController, youtubeSpeedChildController, moreChildController, selectEpisodeChildController, leftChildController);
            //横屏过渡到竖屏时，暂停状态，显示UI
            if (isShowing(centerPlayChildController)) {
                show(portraitBottomChildController, topChildController, centerPlayChildController);
            }
        } else {
            hide(portraitBottomChildController);
            if (isShowing(centerPlayChildController)) {
                show(bottomLandChildController, topChildController, centerPlayChildController, leftChildController);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Claiming ACTION_DOWN is what makes Android deliver the rest of the gesture's events to
        // this view.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Repeats the no-intercept request on every move, so ancestors keep their hands off during
        // the whole drag.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        // Only the back key's ACTION_DOWN is handled and returns true; every other key returns
        // false so other handlers can process it.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            //如果是竖屏，点击了返回键
            if (DeviceSettingUtils.isScreenOrientationPortrait(getContext())) {
                // In portrait, back stops playback before finishing the activity, so the player is
                // stopped before teardown.
                getPlayer().stop();
                ((Activity) getContext()).finish();
            } else {
                //如果是横屏，点击了返回键,切换切换竖屏
                ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                if (orientationHelper != null) {
                    // Informs the helper through setFormUser(true, false) after the manual switch
                    // to portrait.
                    orientationHelper.setFormUser(true, false);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Intentionally empty; screen enter or exit needs no extra work in this controller.
     */
    @Override
    public void onPreScreenChange(IVideoPlayer player, boolean isEnter) {

    }

    /************************
     * 媒体音量变化事件
     ************************/
    @Override
    public void onVolumeChange(int volume) {
        //1.竖屏底部
        portraitBottomChildController.notifyRefreshVolumeBtn(volume);
        //2.横屏底部
        bottomLandChildController.notifyRefreshVolumeBtn(volume);
        //3.更多UI显示
        moreChildController.notifyRefreshVolumeSeekBar(volume);
    }

    /************************
     * 媒体生命周期
     ************************/
    @Override
    public void onStart(IVideoPlayer player) {
        // Each new start shows the buffer spinner and clears every end-of-play, VIP and countdown
        // overlay and the visible controls, so nothing from the previous item stays on screen.
        super.onStart(player);
        //显示缓冲控制器
        show(bufferChildController);

        hide(
                autoPlayNextAssetChildController,
                trailerPlayNextAssetChildController,
                replayChildController,
                shareChildController,
                topChildController,
                centerPlayChildController,
                portraitBottomChildController,
                bottomLandChildController,
                vipChildController,
                previewTipChildController,
                watchFeatureTipChildController);

        // This is where rotation gets enabled, since onAttachedToWindow leaves the helper
        // disabled.
        if (orientationHelper != null) {
            orientationHelper.setEnable(true);
        }

        //Youtube视频显示顶部Icon
        String realUrl = player.getRealPath();
        // For example, a real path of "youtube" followed by an id shows the icon, while an empty
        // path or an ordinary stream URL hides it; the isShowing checks avoid repeated show or
        // hide calls.
        if (!TextUtils.isEmpty(realUrl) && realUrl.startsWith("youtube")) {
            if (!isShowing(youtubeIconChildController)) {
                show(youtubeIconChildController);
            }
        } else {
            if (isShowing(youtubeIconChildController)) {
                hide(youtubeIconChildController);
            }
        }
    }

    @Override
    public void onPrepared(IVideoPlayer player) {
        super.onPrepared(player);

        // Unregistering first means repeated prepares leave the observer registered once, and it
        // also covers the first attach, which did not register it.
        if (changeContentObserver != null) {
            getContext().getContentResolver().unregisterContentObserver(changeContentObserver);
            getContext().getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), true, changeContentObserver);
        }
    }

    @Override
    public void onCharge(IVideoPlayer player, String s, boolean b) {
        // Hides the currently visible children before showing the VIP panel so the paywall sits
        // alone.
        super.onCharge(player, s, b);
        L.e(TAG, "onCharge:::s--->>>" + s + ":::b--->>>" + b);
        hideCurView(true);
        show(vipChildController);
    }

    @Override
    public void onPlay(IVideoPlayer player) {
        super.onPlay(player);
        hide(bufferChildController);

        // The cast requires the attached player to be a DetailVodPlayer; preview playback adds the
        // preview countdown tip once frames play.
        if (((DetailVodPlayer) getPlayer()).isPreview()) {
            show(previewTipChildController);
        }

    }

    @Override
    public void onError(IVideoPlayer player, int what, int extra, String msg) {
        super.onError(player, what, extra, msg);
        // On error the spinner and both countdown tips are removed.
        hide(bufferChildController, previewTipChildController, watchFeatureTipChildController);
    }

    @Override
    public void onBufferingStart(IVideoPlayer player) {
        super.onBufferingStart(player);
        // The spinner appears when playback stalls and is hidden again by onBufferingFinish,
        // onPlay or onStop.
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

    /**************
     * * 手势处理
     **************/
    @Override
    public void onLeft(MotionEvent down, MotionEvent move, float distance, float distanceX) {
        // A horizontal drag drives only the seek preview; the brightness and volume indicators are
        // hidden so one indicator shows at a time, and the view width is the scale.
        lightHelper.hide();
        volumeHelper.hide();
        progressHelper.show(distanceX, distance, getMeasuredWidth());
    }

    @Override
    public void onRight(MotionEvent down, MotionEvent move, float distance, float distanceX) {
        // Same handling as onLeft, so the direction of a horizontal drag is carried only by
        // distanceX.
        lightHelper.hide();
        volumeHelper.hide();
        progressHelper.show(distanceX, distance, getMeasuredWidth());
    }

    @Override
    public void onUp(MotionEvent down, MotionEvent move, float distance, float distanceY) {
        // 如果刘海屏有黑边的话,使用刘海屏的高度来区别区域
        if (down.getY() <= DensityUtil.getStatusBarHeight(getContext())) {
            // Drags that start within the status-bar height from the top are ignored, which keeps
            // system gestures near a notch from changing brightness or volume.
            return;
        }

        // Halving the width with a shift picks the side; with a measured width of 1080, a start x
        // of 300 changes brightness and 800 changes volume, and x of exactly 540 counts as left.
        if (down.getX() <= getMeasuredWidth() >> 1) {
            // 左半边
            volumeHelper.hide();
            progressHelper.hide();
            lightHelper.show(distanceY, distance, getMeasuredHeight());
        } else {
            // 右半边
            lightHelper.hide();
            progressHelper.hide();
            volumeHelper.show(distanceY, distance, getMeasuredHeight());
        }
    }

    @Override
    public void onDown(MotionEvent down, MotionEvent move, float distance, float distanceY) {
        // 如果刘海屏有黑边的话,使用刘海屏的高度来区别区域
        if (down.getY() <= DensityUtil.getStatusBarHeight(getContext())) {
            return;
        }
        // Same split as onUp; the view height is the scale for both brightness and volume.
        if (down.getX() <= getMeasuredWidth() >> 1) {
            // 左半边
            volumeHelper.hide();
            progressHelper.hide();
            lightHelper.show(distanceY, distance, getMeasuredHeight());
        } else {
            // 右半边
            lightHelper.hide();
            progressHelper.hide();
            volumeHelper.show(distanceY, distance, getMeasuredHeight());
        }
    }

    @Override
    public void onActionUp(MotionEvent event) {
        // The seek is applied only when the finger lifts, not while dragging.
        progressHelper.performSeek();
    }

    @Override
    public void onSingleClickUpEvent() {
        // Taps are ignored while any blocking overlay is visible: buffer, auto-next, trailer-next,
        // share, replay or VIP.
        if (isShowing(bufferChildController)) {
            return;
        }

        if (isShowing(autoPlayNextAssetChildController)) {
            return;
        }

        if (isShowing(trailerPlayNextAssetChildController)) {
            return;
        }

        if (isShowing(shareChildController)) {
            return;
        }

        if (isShowing(replayChildController)) {
            return;
        }

        if(isShowing(vipChildController)){
            return;
        }
        //1.显示/隐藏播放和顶部和底部
        if (isShowing(centerPlayChildController)) {
            //当显示中间大播放按钮时，把其他控制器全部隐藏
            hide(leftChildController, centerPlayChildController, topChildController, portraitBottomChildController, bottomLandChildController);
        } else {
            // Any open side panel is closed before the main controls are shown, so a tap never
            // shows both together.
            if (isShowing(definitionLandChildController) ||
                    isShowing(youtubeDefinitionChildController) ||
                    isShowing(speedChildController) ||
                    isShowing(youtubeSpeedChildController) ||
                    isShowing(moreChildController) ||
                    isShowing(selectEpisodeChildController)) {
                hide(definitionLandChildController, youtubeDefinitionChildController, speedChildController, youtubeSpeedChildController, moreChildController, selectEpisodeChildController);
            }

            // Center play and top bar show in every orientation; the bottom bar depends on
            // orientation and device.
            show(centerPlayChildController, topChildController);
            if (DeviceSettingUtils.isScreenOrientationPortrait(getContext())) {
                show(portraitBottomChildController);
            } else {
                // A tablet in landscape uses the landscape bottom bar and left panel only when the
                // fragment reports full screen; otherwise it keeps the portrait bottom bar.
                if (DevicesInfoUtils.isTabletDevice(getContext())) {
                    if (vodFragment.isFullScreen) {
                        show(leftChildController, bottomLandChildController);
                    } else {
                        show(portraitBottomChildController);
                    }
                } else {
                    show(leftChildController, bottomLandChildController);
                }
            }
        }
    }

    /**
     * 处理分享
     */
    public void executeShareProcess(int sharePlatform) {

        // Without asset detail there is nothing to share, so the call returns with no effect.
        if (detailBean == null) {
            return;
        }

        ShareContentModel shareContentModel = new ShareContentModel();

        //分享链接：资产id + 当前用户id + 空的播放序号
        String shareUrl = String.format("https://m-epg.example:1085/?assetId=%s&userId=%s&playNum=%s", detailBean.getAssetId(), MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()), "");
        // The link is built from the asset id, the current user id read through the mine service,
        // and an empty play number.
        shareContentModel.setShareH5Url(shareUrl);
        shareContentModel.setAssetId(detailBean.getAssetId());
        shareContentModel.setTitle(detailBean.getAssetName());
        shareContentModel.setDescription(detailBean.getDescription());
        // The background image is preferred; when it is null or empty, the asset image is used
        // instead.
        shareContentModel.setImageUrl(TextUtils.isEmpty(detailBean.getBgImg()) ? detailBean.getAssetImg() : detailBean.getBgImg());
        // Drawable used when neither image can be loaded.
        shareContentModel.setDefaultImageUrl(R.drawable.ic_default_land_img_bg);
        shareContentModel.setUserId(MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()));

        // The fragment supplies the host activity and is also passed as the final argument to the
        // share call.
        SharePushSDK.invokeShareAction(vodFragment.getActivity(), sharePlatform, shareContentModel, vodFragment);
    }
}
