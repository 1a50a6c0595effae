/*
 * Top-level player overlay owning five child layers (back bar, bottom bar, center play button,
 * buffering indicator, language panel) plus brightness, volume and seek-preview helpers. Player
 * callbacks drive the buffering layer: a new start shows it and hides the rest, while play, error
 * and buffering-finish hide it. Touches go through GestureHelper, which calls back horizontal
 * drags as seek previews, vertical drags as brightness on the left half or volume on the right,
 * release as a committed seek, and single taps as toggling the bars. attachPlayer hands the player
 * to progressHelper, which the seek gestures rely on.
 */
package com.component.component_detail.hmvod.player.controller;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.component.component_detail.vod.player.helper.GestureHelper;
import com.component.component_detail.vod.player.helper.LightHelper;
import com.component.component_detail.vod.player.helper.ProgressHelper;
import com.component.component_detail.vod.player.helper.VolumeHelper;
import com.component.module_base.utils.DensityUtil;
import com.component.module_base.view.window.FloatWindow;
import com.component.module_base.view.window.IWindow;
import com.media.ui.mediacontrol.BaseMediaController;
import com.media.ui.mediacontrol.IMediaController;
import com.media.video.IVideoPlayer;

/**
 *
 * Hmvod 视频控制器
 */
public class HmvodMediaController extends BaseMediaController implements GestureHelper.OnGestureDetectListener{
    public final HmvodBackChildController backChildController;
    public final HmvodBottomChildController bottomChildController;
    public final HmvodCenterChildController centerChildController;
    public final HmvodBufferChildController bufferChildController;
    public final HmvodLanguageChildController languageChildController;

    public final LightHelper lightHelper;
    public final VolumeHelper volumeHelper;
    public final ProgressHelper progressHelper;


    public HmvodMediaController(@NonNull Context context) {
        super(context);
        // Children get focus before this view and the controller itself is not focusable, so key
        // focus lands on the child buttons and lists.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        setFocusable(false);

        //ViewGroup 默认都具有 clipChildren 和 clipToPadding 属性，为 true，表示当 ViewGroup 的 child View 在 onDraw 方法中使用了绘图工具时，它会被 ViewGroup 进行裁剪，超出的部分将不显示。
        setClipChildren(false);
        setClipToPadding(false);

        // 添加头部控制器
        backChildController = new HmvodBackChildController(context);
        // Each child is added with the direction its show and hide animation uses, then registered
        // in the inherited allView list.
        addViewWithAnimInfo(backChildController, IMediaController.AnimationDirection.DOWN);
        // 加入管理
        allView.add(backChildController);

        // 添加底部控制器
        bottomChildController = new HmvodBottomChildController(context);
        addViewWithAnimInfo(bottomChildController, IMediaController.AnimationDirection.UP);
        allView.add(bottomChildController);

        // 添加center控制器
        centerChildController = new HmvodCenterChildController(context);
        addViewWithAnimInfo(centerChildController, IMediaController.AnimationDirection.CENTER);
        allView.add(centerChildController);

        //添加加载控制器
        bufferChildController = new HmvodBufferChildController(context);
        addViewWithAnimInfo(bufferChildController, IMediaController.AnimationDirection.CENTER);
        allView.add(bufferChildController);

        // 添加语音 字幕控制器
        languageChildController = new HmvodLanguageChildController(context);
        addViewWithAnimInfo(languageChildController, IMediaController.AnimationDirection.RIGHT);
        allView.add(languageChildController);


        // 手势控制
        final GestureHelper gestureHelper = new GestureHelper(context, this);

        // 亮度处理工具
        lightHelper = new LightHelper(context);
        // 音量处理工具
        volumeHelper = new VolumeHelper(context);

        // 快进处理
        progressHelper = new ProgressHelper(context, new IWindow.OnWindowListener() {
            @Override
            public void onShow(FloatWindow window) {
                // The seek preview window pairs showMask on show with hideMask on close.
                showMask();
            }

            @Override
            public void onClose(FloatWindow window) {
                hideMask();
            }
        });

        // 添加手势识别
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                getParent().requestDisallowInterceptTouchEvent(true); //通知所有的父控件都不要拦截自己的事件
                // While the buffering layer shows, touches are consumed; GestureHelper sees only
                // their down and up, so a tap can still bring up the back bar and no drag seeks
                // or changes volume or brightness.
                if (isShowing(bufferChildController)) {
                    if (event.getAction() != MotionEvent.ACTION_MOVE) {
                        gestureHelper.onTouchEvent(event);
                    }
                    return true;
                }

                return gestureHelper.onTouchEvent(event);
            }
        });
    }

    @Override
    public void attachPlayer(IVideoPlayer player) {
        super.attachPlayer(player);
        // Passes the inherited videoPlayer field, not the argument, so this depends on
        // super.attachPlayer having stored it first.
        progressHelper.attachPlayer(videoPlayer);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 此处防止往高处传递
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Reached only when the touch listener returned false; consuming the down still keeps
            // the gesture here rather than letting it rise to the parent.
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onStart(IVideoPlayer player) {
        super.onStart(player);
        // 播放新视频之后，及时关闭
        show(bufferChildController);
        // The language panel is closed too, so a new video never opens with the previous video's
        // track panel showing.
        hide(backChildController, bottomChildController, centerChildController, languageChildController);
    }

    @Override
    public void onPlay(IVideoPlayer player) {
        super.onPlay(player);
        // 关闭缓冲控制层
        hide(bufferChildController);
    }

    @Override
    public void onError(IVideoPlayer player, int code, int extra, String message) {
        super.onError(player, code, extra, message);
        // 直接关闭菊花
        hide(bufferChildController);
    }

    @Override
    public void onBufferingStart(IVideoPlayer player) {
        super.onBufferingStart(player);
        // 开启缓冲控制
        show(bufferChildController);
    }

    @Override
    public void onBufferingFinish(IVideoPlayer player) {
        super.onBufferingFinish(player);
        // 关闭缓冲控制
        hide(bufferChildController);
    }

    @Override
    public void onLeft(MotionEvent e1, MotionEvent e2, float distance, float distanceX) {
        lightHelper.hide();
        volumeHelper.hide();
        // Horizontal drags preview a seek: the other two helpers are hidden first so only one
        // indicator shows, and the bottom bar's time follows the preview with false, without
        // committing.
        progressHelper.show(distanceX, distance, getMeasuredWidth());
        bottomChildController.setCurrentTime(progressHelper.getSeekProgress(), false);
    }

    @Override
    public void onRight(MotionEvent e1, MotionEvent e2, float distance, float distanceX) {
        lightHelper.hide();
        volumeHelper.hide();
        progressHelper.show(distanceX, distance, getMeasuredWidth());
        bottomChildController.setCurrentTime(progressHelper.getSeekProgress(), false);
    }

    @Override
    public void onUp(MotionEvent e1, MotionEvent e2, float distance, float distanceY) {

        // Drags starting inside the status bar height are ignored; with a 60px status bar, a drag
        // from y=40 does nothing.
        if (e1.getY() <= DensityUtil.getStatusBarHeight(getContext())) {
            return;
        }

        // Left half means brightness, right half volume: on a 1920px-wide view the split is 1920
        // >> 1 = 960, so a drag starting at x=600 changes brightness.
        if (e1.getX() <= getMeasuredWidth() >> 1) {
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
        // Same status bar cutoff and half-width split as onUp, so upward and downward drags act on
        // the same helper.
        if (e1.getY() <= DensityUtil.getStatusBarHeight(getContext())) {
            return;
        }
        if (e1.getX() <= getMeasuredWidth() >> 1) {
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
        // On release the bottom bar time is set with true before the previewed seek is committed
        // through performSeek.
        bottomChildController.setCurrentTime(progressHelper.getSeekProgress(), true);
        // 结束操作，关闭进度视图
        progressHelper.performSeek();
    }

    @Override
    public void onSingleClickUpEvent() {
        // While buffering, a tap only shows the back bar and leaves the other bars hidden.
        if (isShowing(bufferChildController) ) {
            show(backChildController);
            return;
        }
        // The back bar's visibility stands for all three bars: if it shows, all three are hidden;
        // otherwise the language panel is closed first and all three are shown.
        if (isShowing(backChildController)) {
            hide(backChildController, bottomChildController, centerChildController);
        } else {
            if (isShowing(languageChildController)) {
               hide(languageChildController);
            }
            show(backChildController, bottomChildController, centerChildController);
        }
    }

    @Override
    public void onPreScreenChange(IVideoPlayer player, boolean fullScreen) {

    }

    @Override
    public boolean executeKeyEvent(KeyEvent event) {
       // No key is handled here; false is returned for every key event.
       return false;
    }
}
