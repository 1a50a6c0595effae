package com.media.video;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.media.inner.IVideoView;

/**
 * Control surface for one player. BaseMediaControllerChild reads isFullScreen before it moves
 * focus into a panel.
 */
public interface IVideoPlayer {
    /**
     * 设置视频播放器显示类型
     *
     * @param type 显示类型
     */
    void setDisplayType(String type);

    /**
     * 设置视频播放器类型
     *
     * @param type 播放器类型
     */
    void setVideoType(String type);

    /**
     * 设置播放器scaleType，类似ImageView
     *
     * @param type 缩放类型
     */
    void setScaleType(IVideoView.ScaleType type);

    /**
     * 设置默认播放器类型
     *
     * @param type 播放器类型
     */
    void setMediaPlayerType(String type);

    /**
     * 设置返回键被拦截后是否自动处理返回的标记
     *
     * @param autoHandlerBack true 拦截后自动处理返回
     */
    void setAutoHandleBack(boolean autoHandlerBack);


    /**
     * 重新计算播放器布局
     */
    void invalidateLayout();

    /**
     * 全屏
     */
    void setFullScreen();

    /**
     * 切换全屏和非全屏
     *
     * @return true： 全屏切换到了非全屏; false: 非全屏 切换到了全屏
     */
    boolean toggleFullScreen();


    /**
     * 切换全屏和非全屏
     *
     * @param toFullVideoContainer 全屏时使用的视频容器
     * @return true： 全屏切换到了非全屏; false: 非全屏 切换到了全屏
     */
    boolean toggleFullScreen(View toFullVideoContainer);

    /**
     * 是否具备全屏能力
     *
     * @return
     */
    boolean canFullScreen();

    /**
     * 是否全屏
     *
     * @return
     */
    boolean isFullScreen();

    /**
     * 是否自主处理返回键拦截标记
     *
     * @return
     */
    boolean isAutoHandlerBack();

    /**
     * 显示播放控制面板
     */
    void showMask();

    /**
     * 隐藏播放控制面板
     */
    void hideMask();

    /**
     * 返回播放前是否显示Mask
     *
     * @return true:  播放前显示
     */
    boolean isMaskEnable();

    /**
     * 设置播放前是否显示Mask
     *
     * @param visible true: 播放前显示
     */
    void setMaskEnable(boolean visible);

    /**
     * 包装播放时长超过指定时间后mask隐藏
     *
     * @param dismissTimeWhenPlay
     */
    void setMaskDismissTimeWhenPlay(long dismissTimeWhenPlay);

    /**
     * 返回Mask
     *
     * @return
     */
    RelativeLayout getMask();

    /**
     * 返回当前播放位置
     *
     * @return
     */
    long getCurPosition();

    /**
     * 设置播放锚点
     */
    void setAnchorView(View anchorView);

    /**
     * 分离锚点，视图将变为普通视图
     */
    void detachFromAnchor();

    /**
     * 返回容器视图，如果不是锚点模式为null
     *
     * @return
     */
    ViewGroup getVideoContainer();

    /**
     * 返回锚点视图，如果不是锚点模式为null
     *
     * @return
     */
    View getAnchorView();

    /**
     * 获取视频画面视图
     *
     * @return
     */
    View getVideoPlayer();

    /**
     * 播放地址
     *
     * @param playUrl 真实播放地址
     */
    void play(String playUrl, @Nullable PlayParams playParams);

    /**
     * 从指定位置开始播放
     *
     * @param playUrl        真实播放地址
     * @param start_position 起始播放位置
     */
    void play(String playUrl, long start_position, @Nullable PlayParams params);

    /**
     * 播放URL
     *
     * @return
     */
    String getRealPath();

    /**
     * 暂停播放
     */
    void pause();

    /**
     * 继续播放
     */
    void resume();

    /**
     * 判断当前是否在播放中
     *
     * @return
     */
    boolean isPlaying();

    /**
     * 停止播放
     */
    void stop();

    /**
     * @param clearSurface 是否清理画面，然后执行stop
     */
    void stop(boolean clearSurface);

    /**
     * 释放播放器
     */
    void release();

    /**
     * 播放器暂停/播放时候进行seek
     *
     * @param milliseconds 跳转到的播放时间点
     */
    void seek(long milliseconds);

    /**
     * 调整播放倍速
     *
     * @param speed 速度
     */
    void switchPlaySpeed(double speed);

    /**
     * 获取播放器状态
     *
     * @return
     */
    int getState();

    /**
     * 返回播放器是否处于播放中，播放，暂停，Bufering都属于这个状态
     *
     * @return true为非停止状态
     */
    boolean isPlayingState();

    /**
     * 广告跳过点击，子类实现
     */
    void skipAd(String url);

    /**
     * 点击广告
     */
    void clickAd(String url);

    /**
     * 播放器相关操作（我们与播放器之间的约定）
     *
     * @param key
     * @param value
     */
    void action(String key, String value);

    /**
     * 播放器相关操作，主要用来返回自定义返回
     *
     * @param key
     * @param value
     */
    String actionValue(String key, String value);

    /**
     * 切换码率
     *
     * @param definition 码率名字
     */
    void switchDefinition(String definition);

    /**
     * 切换语言
     */
    void switchLanguage(String language);

    /**
     * 视频抓图
     */
    void captureFrame();

    /**
     * 返回当前播放时长
     *
     * @return 时长毫秒
     */
    long getDuration();

    int getBufferingPercent();

    long getPreviewTime();

    void setPreviewTime(long previewTime);

    long getContinuanceTime();

    /**
     * The play speed is set as a double through switchPlaySpeed, returned as an int here, and
     * passed as a String to notifyPlaySpeedChange and onPlaySpeedChanged. Convert between them
     * explicitly.
     */
    int getSpeed();

    /**
     * Takes any IVideoListener, including controller children, which extend that interface.
     */
    void subscribe(IVideoListener listener);

    void unSubscribe(IVideoListener listener);

    /*
     * 方法描述：Surface是否有效
     * @return true 则Surface 有效
     */
    boolean isSurfaceAvailable();

    void notifyBufferStart();

    void notifyBufferFinish();

    /**
     * Arguments match IVideoListener.onError in order: what, arg1 and the message.
     */
    void notifyError(int what, int arg1, String errorMsg);

    void notifyDefinitionQualityChange(String type);

    void notifyLogoPosition(int x, int y, int width, int height, boolean show);

    void notifyNetVideoInfo(String info);

    void notifyLanguageChange(String language);

    /**
     * Arguments match IVideoListener.onInfo in order.
     */
    void notifyInfo(int what, int arg1, String msg);

    void notifyCharge(String errorAction, boolean charge);

    void notifyPlaySpeedChange(String speed);

}
