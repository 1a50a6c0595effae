/*
 * A live-channel player view that puts a LiveMediaController overlay over itself and listens to
 * its own playback events to build one viewing report per playback. onStart and onPrepared reset
 * flags and start the clocks, onPlay marks the stream as played, buffering callbacks add to
 * bufferTime, and pause, resume, completion and error switch liveWatchTime between a start
 * timestamp and an elapsed duration. parameters() reads these shared fields and returns a report
 * only once the watch timer has stopped, and at most once per onPlay. Fee and preview checks
 * combine the channel detail with the login and home services.
 */
package com.component.component_detail.live.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.component.component_detail.live.model.LivePlayChannelModel;
import com.component.component_detail.live.player.controller.LiveMediaController;
import com.component.component_detail.live.player.task.LiveBusinessAuthTask;
import com.component.component_detail.live.player.task.LivePlayTask;
import com.component.component_home_export.HomeServiceManager;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.player.BaseAppPlayer;
import com.component.module_base.statistics.behavior.Behavior;
import com.component.module_base.statistics.behavior.Statistics;
import com.component.module_base.utils.DevicesInfoUtils;
import com.media.inner.IVideoView;
import com.media.video.IVideoListener;
import com.media.video.IVideoPlayer;
import com.media.video.PlayParams;
import com.lanmerel.tv.framework.executor.Task;

import java.util.HashMap;
import java.util.Map;

public class LivePlayer extends BaseAppPlayer implements IVideoListener, Behavior {

    /**
     * Created in initMedia; it fills this view and holds a reference back to this player.
     */
    public LiveMediaController mediaController;
    /**
     * Set through setLiveDetailData; isFee treats a null value as a free channel.
     */
    public LivePlayChannelModel.DataBean.DetailBean mLiveDetailBean;

    //统计时间
    public long bufferStartTimeClock;//缓冲开始时间
    /**
     * Sum of buffering intervals in SystemClock.elapsedRealtime milliseconds, cleared in
     * onPrepared, so buffering that finished before preparation is discarded.
     */
    public long bufferTime;//缓冲时长
    public long liveWatchTime;//观看时长
    public String channelId;//频道id
    public String channelName;//频道名称
    public String success_type;//正常原因为1，错误原发错误报错
    public boolean isPlayed;//是否有播放
    /**
     * Set once parameters() returns a report and cleared only by onPlay, so each onPlay allows at
     * most one non-null report.
     */
    public boolean isSendBi = false;
    /**
     * True from onPlay until completion or error; onStop uses it to choose between "1" and an
     * empty reason.
     */
    public boolean isPlayStarted;
    /**
     * While true, parameters() withholds the report because liveWatchTime is not yet a duration.
     */
    private boolean mWatchTiming;//liveWatchTime holds a start timestamp

    public Activity activity;
    public boolean  isTrySeeFinish = false;
    public int code = 0;

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public LivePlayer(@NonNull Context context) {
        this(context, null);
    }

    public LivePlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LivePlayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initMedia(context);
    }

    /**
     * Called from the constructor; subscribing this player to itself is what routes its playback
     * events into the callbacks below, and attachPlayer gives the controller its link back to the
     * player.
     */
    public final void initMedia(Context context) {
        this.subscribe(this);
        mediaController = new LiveMediaController(context);
        this.addView(mediaController, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        this.mediaController.attachPlayer(this);
    }

    public LiveMediaController getMediaController() {
        return mediaController;
    }

    @Override
    public boolean isFee() {
        if (mLiveDetailBean == null) return false;
        return mLiveDetailBean.getFee() == 1;//1：收费
    }

    @Override
    public boolean hadLogged() {
        return MineFragmentServiceManager.getMineFragmentService().isLogged();
    }

    @Override
    public boolean isPreview() {
        // Preview applies only when a preview time is configured for "Live" assets, the channel
        // charges, and the inherited authorization result is false; a null detail makes it false
        // through isFee.
        return !TextUtils.isEmpty(HomeServiceManager.getHomeService().getPreViewTimeByAssetType("Live"))
                && isFee() && !getPlayAuthResult();
    }

    public void showTrySee() {
    }

    @Override
    public String getAssetPreViewTime() {
        return HomeServiceManager.getHomeService().getPreViewTimeByAssetType("Live");
    }

    @Override
    public Task playAuthTask() {
        return new LiveBusinessAuthTask();
    }

    @Override
    public Task BusinessAuthTask() {
        return new LivePlayTask();
    }

    public boolean getPlayAuthResult() {
        return playAuthResult;
    }

    public boolean isTrySeeFinish() {
        return isTrySeeFinish;
    }

    public void setTrySeeState(boolean isTrySeeFinish) {
        this.isTrySeeFinish = isTrySeeFinish;
    }

    @Override
    public void play(String url, @Nullable PlayParams playParams) {
        super.play(url, playParams);
        // The channel id and name come from the play URL's query string after the base player has
        // started; a missing parameter leaves the field null, and that null goes into the report
        // as is.
        Uri uri = Uri.parse(url);
        channelId = uri.getQueryParameter("channelId");
        channelName = uri.getQueryParameter("channelName");
    }

    @Override
    public void onVideoViewCreated(IVideoPlayer iVideoPlayer, IVideoView iVideoView) {

    }

    @Override
    public void onVideoAttachedToWindow(IVideoPlayer iVideoPlayer) {

    }

    @Override
    public void onVideoDetachedFromWindow(IVideoPlayer iVideoPlayer) {

    }

    @Override
    public void onVideoWindowVisibilityChanged(IVideoPlayer iVideoPlayer, int i) {

    }

    @Override
    public void onStart(IVideoPlayer iVideoPlayer) {
        isPlayed = false;
        // Gives onBufferingFinish a base even if no onBufferingStart precedes it.
        bufferStartTimeClock = SystemClock.elapsedRealtime();
        isPlayStarted = false;
    }

    @Override
    public void onPrepared(IVideoPlayer iVideoPlayer) {
        isPlayed = false;
        bufferTime = 0;
        // From here liveWatchTime is a start timestamp, not a duration, until pause, completion or
        // error converts it.
        liveWatchTime = SystemClock.elapsedRealtime();
        mWatchTiming = true;
    }

    @Override
    public void onPlay(IVideoPlayer iVideoPlayer) {
        isPlayed = true;
        isSendBi = false;
        isPlayStarted = true;
    }

    @Override
    public void onSeeking(IVideoPlayer iVideoPlayer) {

    }

    @Override
    public void onSeekComplete(IVideoPlayer iVideoPlayer) {

    }

    @Override
    public void onVideoSizeChanged(IVideoPlayer iVideoPlayer, int i, int i1) {

    }

    @Override
    public void onProgress(IVideoPlayer iVideoPlayer, long l, long l1) {

    }

    @Override
    public void onBufferingStart(IVideoPlayer iVideoPlayer) {
        bufferStartTimeClock = SystemClock.elapsedRealtime();
    }

    @Override
    public void onBufferingFinish(IVideoPlayer iVideoPlayer) {
        long currentTime = SystemClock.elapsedRealtime();
        // Each start/finish pair adds its interval; e.g. start at 2000 ms and finish at 2600 ms
        // adds 600.
        bufferTime += (currentTime - bufferStartTimeClock);
    }

    @Override
    public void onPause(IVideoPlayer iVideoPlayer, boolean b) {
        // Turns the start timestamp into watched milliseconds: prepared at 1000 and paused at 5000
        // gives 4000. With the shift in onResume, resuming at 9000 stores 5000, and completing at
        // 12000 gives 7000, which is 4000 before the pause plus 3000 after.
        liveWatchTime = SystemClock.elapsedRealtime() - liveWatchTime;
        mWatchTiming = false;
    }

    @Override
    public void onResume(IVideoPlayer iVideoPlayer, boolean b) {
        // Restarts the timer from now, shifted back by the time watched before the pause, so it
        // is carried into the next duration.
        liveWatchTime = SystemClock.elapsedRealtime() - liveWatchTime;
        mWatchTiming = true;
    }

    @Override
    @Statistics
    public void onCompleted(IVideoPlayer iVideoPlayer) {
        // Normal completion is reported with reason "1"; the duration is converted only while
        // timing, so a duration already produced by onPause is kept.
        success_type = "1";
        if (mWatchTiming) {
            liveWatchTime = SystemClock.elapsedRealtime() - liveWatchTime;
            mWatchTiming = false;
        }
        isPlayStarted = false;
    }

    @Override
    @Statistics
    public void onStop(IVideoPlayer iVideoPlayer) {
        // A stop after onPlay counts as normal ("1"); a stop before onPlay, or after completion or
        // error, overwrites the reason with an empty string. Watch time is not converted here, so
        // if the timer is still running parameters() keeps returning null.
        success_type = isPlayStarted ? "1" : "";
    }

    @Override
    @Statistics
    public void onError(IVideoPlayer iVideoPlayer, int what, int arg1, String errorMsg) {
        // Error code 90000 is counted as played so that parameters() does not drop the report for
        // it; other errors before onPlay leave isPlayed false and nothing is reported.
        if (what == 90000) {
            isPlayed = true;
        }
        // The player's error message becomes the report's error field.
        success_type = errorMsg;
        // Same conversion as onPause. If onPause already ran without a resume, the duration is
        // kept as it is.
        if (mWatchTiming) {
            liveWatchTime = SystemClock.elapsedRealtime() - liveWatchTime;
            mWatchTiming = false;
        }
        isPlayStarted = false;
    }

    @Override
    public void onInfo(IVideoPlayer iVideoPlayer, int i, int i1, String s) {

    }

    @Override
    public void onLogoPosition(IVideoPlayer iVideoPlayer, int i, int i1, int i2, int i3, boolean b) {

    }

    @Override
    public void onScreenChange(IVideoPlayer iVideoPlayer, boolean b) {

    }

    @Override
    public void onPreScreenChange(IVideoPlayer iVideoPlayer, boolean b) {

    }

    @Override
    public void onNetVideoInfo(IVideoPlayer iVideoPlayer, String s) {

    }

    @Override
    public void onFrameCaptured(IVideoPlayer iVideoPlayer, Bitmap bitmap) {

    }

    @Override
    public void onDefinitionQualityChanged(IVideoPlayer iVideoPlayer, String s) {

    }

    @Override
    public void onLanguageChanged(IVideoPlayer iVideoPlayer, String s) {

    }

    @Override
    public void onAdStart(IVideoPlayer iVideoPlayer, String s) {

    }

    @Override
    public void onAdFinish(IVideoPlayer iVideoPlayer, String s) {

    }

    @Override
    public void onAdSkip(IVideoPlayer iVideoPlayer, String s) {

    }

    @Override
    public void onAdCountUpdate(IVideoPlayer iVideoPlayer, String s) {

    }

    @Override
    public void onAdPlay(IVideoPlayer iVideoPlayer, String s) {

    }

    @Override
    public void onAdClick(IVideoPlayer iVideoPlayer, String s) {

    }

    @Override
    public void onCharge(IVideoPlayer iVideoPlayer, String s, boolean b) {

    }

    @Override
    public void onShownStatusChanged(IVideoPlayer iVideoPlayer, boolean b) {

    }

    @Override
    public void onPlayExtraInfo(IVideoPlayer iVideoPlayer, String s) {

    }

    @Override
    public void onPlaySpeedChanged(IVideoPlayer iVideoPlayer, String s) {

    }

    public void setLiveDetailData(LivePlayChannelModel.DataBean.DetailBean detailBean) {
        this.mLiveDetailBean = detailBean;
    }

    public LivePlayChannelModel.DataBean.DetailBean getLiveDetailBean() {
        return mLiveDetailBean;
    }

    @Override
    public Map<String, String> headers() {
        HashMap<String, String> map = new HashMap<>();
        // A fresh map with this single entry is built on each call.
        map.put("reqisplay", "y");
        return map;
    }

    @Override
    public boolean isNeedAuth() {
        return true;
    }

    /**
     * Returns null, meaning nothing to report, in the three cases checked in order below;
     * otherwise it marks the playback as reported before building the map, so a second call for
     * the same playback returns null.
     */
    @Override
    public Map<String, String> parameters() {
        //未起播时不发送
        if (!isPlayed) {
            return null;
        }
        if (isSendBi) {
            //已上报过，直接返回
            return null;
        }
        //观看时长仍为时间戳（未结束计时）时不上报
        if (mWatchTiming) {
            return null;
        }
        isSendBi = true;

        HashMap<String, String> params = new HashMap<>();
        params.put("event","9");
        params.put("channel_id",channelId);
        params.put("channel_name",channelName);
        params.put("error",success_type);
        // Already milliseconds watched, since the mWatchTiming check above passed.
        params.put("time",String.valueOf(liveWatchTime));
        params.put("buffer_time",String.valueOf(bufferTime));
        params.put("player","arc");
        // The user's phone number is sent as user_id, and its emptiness decides is_login_in: an
        // empty or null value sends "0", any other value "1".
        String phone = MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name());
        params.put("user_id",phone);
        params.put("ip",DevicesInfoUtils.fetchIP(getContext()));
        params.put("carrier",DevicesInfoUtils.fetchCarrier(getContext()));
        params.put("network_type",DevicesInfoUtils.fetchNetworkType(getContext()));
        params.put("is_login_in", TextUtils.isEmpty(phone) ? "0" : "1");
        return params;//统计
    }
}
