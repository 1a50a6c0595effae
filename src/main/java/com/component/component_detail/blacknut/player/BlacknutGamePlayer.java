/*
 * Hosts a game player view with a full-size media controller on top, and builds one statistics
 * record for each play from the player's callbacks. The base-player checks get fixed answers,
 * except the login check, which asks the user service. onStart and onPrepared reset the per-play
 * state. onPlay arms the record. The buffering callbacks add up buffer time. onCompleted, onStop
 * and onError set success_type. parameters() then returns the record map once, and after that
 * returns null until the next onPlay.
 */
package com.component.component_detail.blacknut.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.component.component_detail.blacknut.model.GameDetailDataModel;
import com.component.component_detail.blacknut.player.controller.BlacknutGameMediaController;
import com.component.component_detail.blacknut.player.task.GameBusinessAuthTask;
import com.component.component_detail.blacknut.player.task.GamePlayTask;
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

public class BlacknutGamePlayer extends BaseAppPlayer implements Behavior, IVideoListener {

    /**
     * Stored speed that onPrepared applies to each newly prepared player; setCurrentPlaySpeed only
     * takes effect at the next prepare.
     */
    public double mCurrentPlaySpeed = 1.0f;
    public GameDetailDataModel.DataBean.DetailBean mDetailData;
    public GameDetailDataModel.DataBean.ItemBean.ListBean mItemBean;
    /**
     * True only between onPlay and the next onStart or onPrepared; while false, parameters()
     * returns null.
     */
    public boolean isPlayed;
    /**
     * "1" after completion or after a stop once play had begun, "0" after a stop before play
     * began, "2" after an error; null until one of these callbacks runs.
     */
    public String success_type;
    /**
     * Milliseconds of buffering summed since the last onPrepared reset it to zero.
     */
    public long bufferTime;
    /**
     * elapsedRealtime mark set by onStart and by each onBufferingStart, and subtracted in
     * onBufferingFinish; for example, a mark of 10000 and a finish at 10750 add 750 ms.
     */
    public long bufferStartTimeClock;
    public BlacknutGameMediaController gameMediaController;

    /**
     * Tells onStop whether playback had really begun, so it can choose between "1" and "0".
     */
    public boolean isPlayStarted;
    /**
     * Set once a record has been built, so that repeated parameters() calls in one play return
     * null instead of a duplicate.
     */
    public boolean isSendBi = false;

    public BlacknutGamePlayer(@NonNull Context context) {
        this(context, null);
    }

    public BlacknutGamePlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlacknutGamePlayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPlayer(context);
    }

    /**
     * Final because the constructor calls it, so a subclass cannot change setup on a half-built
     * object.
     */
    public final void initPlayer(@NonNull Context context) {

        // Registers this player with the base class before the controller is added.
        subscribe(this);

        //控制器区域
        gameMediaController = new BlacknutGameMediaController(context);
        // The controller fills the whole frame and is drawn above whatever the base player has
        // already laid out.
        addView(gameMediaController, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Gives the controller a back-reference, so its UI can drive this player.
        gameMediaController.attachPlayer(this);
    }

    /**
     * 绑定详情页资产模型
     */
    public void attachAssetDetailData(GameDetailDataModel.DataBean.DetailBean assetDetailData) {
        this.mDetailData = assetDetailData;
    }

    /**
     * 绑定详情页ItemBean
     */
    public void attachItemDataBean(GameDetailDataModel.DataBean.ItemBean.ListBean mItemBean) {
        this.mItemBean = mItemBean;
    }

    public BlacknutGameMediaController getGameMediaController() {
        return gameMediaController;
    }

    public void setCurrentPlaySpeed(double currentPlaySpeed) {
        this.mCurrentPlaySpeed = currentPlaySpeed;
    }

    // 鉴权
    @Override
    public boolean isNeedAuth() {
        return false;
    }

    @Override
    public boolean isPreview() {
        return false;
    }

    @Override
    public String getAssetPreViewTime() {
        return null;
    }

    @Override
    public boolean hadLogged() {
        // The only dynamic check here; every other base-player check returns a fixed value.
        return MineFragmentServiceManager.getMineFragmentService().isLogged();
    }


    @Override
    public Task playAuthTask() {
        return new GamePlayTask();
    }

    @Override
    public Task BusinessAuthTask() {
        return new GameBusinessAuthTask();
    }

    @Override
    public boolean isFee() {
        return false;
    }

    /**
     * A new map is built on each call, so callers may change it without affecting later requests.
     */
    @Override
    public Map<String, String> headers() {
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("reqisplay", "y");
        return headerMap;
    }

    // 播放埋点
    @Override
    public Map<String, String> parameters() {
        // Returns no record until onPlay has fired for the current play.
        if (!isPlayed) {
            return null;
        }
        if(isSendBi){
            return null;
        }
        // Marked sent before the map is filled, so a second call during the same play returns null
        // even if this one is still in use.
        isSendBi = true;
        HashMap<String, String> biParameters = new HashMap<>();
        biParameters.put("event", "8");
        biParameters.put("playType", "1");

        if (mDetailData != null) {
            biParameters.put("asset_id", mDetailData.getAssetId());
            biParameters.put("asset_title", mDetailData.getAssetName());
            biParameters.put("asset_from", String.valueOf(mDetailData.getAssetFrom()));
        }

        if (mItemBean != null) {
            biParameters.put("item_id", mItemBean.getItemId());
            biParameters.put("item_title", mItemBean.getItemName());
        }

        biParameters.put("item_duration", String.valueOf(getDuration()));

        // Sent under the key "error"; it may be null if no terminal callback has run yet.
        biParameters.put("error", success_type);

        if (mPlayParams != null) {
            // The header map is read straight away, so PlayParams is expected to carry one
            // whenever it is set.
            Map<String, String> header = mPlayParams.getHeader();
            biParameters.put("player", header.get("playerType"));
            biParameters.put("category_id", header.get("category_id"));
            biParameters.put("category_name", header.get("category_name"));
        }

        biParameters.put("play_permission", isFee()? "1" : "0" );
        biParameters.put("buffer_time", String.valueOf(bufferTime));

        // Clamps the position into the duration range. With a duration of 60000, a position of
        // 61200 becomes 60000 and a position of -5 becomes 0. With a duration of -5000, a position
        // of 3000 is kept, but 7000 becomes max(0, -5000) = 0.
        long playTime = getCurPosition();
        if (playTime < 0) {
            playTime = 0;
        } else if (playTime > Math.abs(getDuration())) {
            playTime = Math.max(0, getDuration());
        }

        biParameters.put("time", String.valueOf(playTime));

        // The phone number doubles as user_id, and whether it is empty decides is_login_in.
        String userTel = MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name());

        biParameters.put("user_id", userTel);
        biParameters.put("ip", DevicesInfoUtils.fetchIP(getContext()));

        biParameters.put("carrier", DevicesInfoUtils.fetchCarrier(getContext()));
        biParameters.put("network_type", DevicesInfoUtils.fetchNetworkType(getContext()));
        biParameters.put("is_login_in", TextUtils.isEmpty(userTel)? "0" : "1");
        return biParameters;
    }

    @Override
    public void onPrepared(IVideoPlayer player) {
        // Resets the counters for a fresh media item, so values from a previous play are not
        // reported.
        bufferTime = 0;
        isPlayed = false;

        // The stored speed is pushed into each newly prepared player.
        player.switchPlaySpeed(mCurrentPlaySpeed);
    }

    @Override
    public void onInfo(IVideoPlayer player, int what, int extra, String message) {

    }

    @Override
    public void onPreScreenChange(IVideoPlayer player, boolean isFullScreen) {

    }

    @Override
    public void onScreenChange(IVideoPlayer player, boolean isFullScreen) {

    }

    @Override
    public void onVideoViewCreated(IVideoPlayer player, IVideoView videoView) {

    }

    @Override
    public void onVideoSizeChanged(IVideoPlayer player, int videoWidth, int videoHeight) {

    }

    @Override
    public void onSeeking(IVideoPlayer player) {

    }

    @Override
    public void onSeekComplete(IVideoPlayer player) {

    }

    @Override
    public void onPlay(IVideoPlayer player) {
        isPlayStarted = true;
        isPlayed = true;
        // Re-arms the record, so each new onPlay allows one more parameters() result.
        isSendBi = false;
    }

    @Override
    public void onPause(IVideoPlayer player, boolean appPause) {

    }

    @Override
    public void onStart(IVideoPlayer player) {
        // Starts the first buffer interval at the start request; the following onBufferingFinish
        // measures from this mark.
        isPlayStarted = false;
        isPlayed = false;
        bufferStartTimeClock = SystemClock.elapsedRealtime();
    }

    @Override
    public void onResume(IVideoPlayer player, boolean appResume) {

    }

    @Override
    public void onBufferingStart(IVideoPlayer player) {

        // Each buffering interval starts a new mark; bufferTime keeps the running total.
        bufferStartTimeClock = SystemClock.elapsedRealtime();

    }

    @Override
    public void onBufferingFinish(IVideoPlayer player) {
        long currentPlayClock = SystemClock.elapsedRealtime();

        // Accumulates rather than assigns, so several stalls in one play add up.
        bufferTime += currentPlayClock - bufferStartTimeClock;
    }

    @Statistics
    @Override
    public void onCompleted(IVideoPlayer player) {
        // Completion counts as success whether or not onStop follows.
        success_type = "1";
        isPlayStarted = false;
    }

    @Override
    public void onProgress(IVideoPlayer player, long position, long currentEndPosition) {

    }

    @Statistics
    @Override
    public void onStop(IVideoPlayer player) {
        // A stop after onPlay is reported as success, while a stop before onPlay is reported as
        // "0".
        success_type = isPlayStarted ? "1" : "0";
        isPlayStarted = false;
    }

    @Statistics
    @Override
    public void onError(IVideoPlayer player, int what, int extra, String error) {
        // An error overwrites any earlier result; clearing isPlayStarted means a following onStop
        // would record "0".
        success_type = "2";
        isPlayStarted = false;
    }

    @Override
    public void onDefinitionQualityChanged(IVideoPlayer player, String name) {

    }

    @Override
    public void onLanguageChanged(IVideoPlayer player, String languageName) {

    }

    @Override
    public void onFrameCaptured(IVideoPlayer player, Bitmap bitmap) {

    }

    @Override
    public void onAdStart(IVideoPlayer player, String adId) {

    }

    @Override
    public void onAdFinish(IVideoPlayer player, String adId) {

    }

    @Override
    public void onAdSkip(IVideoPlayer player, String adId) {

    }

    @Override
    public void onAdCountUpdate(IVideoPlayer player, String time) {

    }

    @Override
    public void onAdPlay(IVideoPlayer player, String adType) {

    }

    @Override
    public void onAdClick(IVideoPlayer player, String adType) {

    }

    @Override
    public void onCharge(IVideoPlayer player, String url, boolean success) {

    }

    @Override
    public void onLogoPosition(IVideoPlayer player, int nLocation, int nLeftMargin, int nTopMargin, int nHeight, boolean isFullScreen) {

    }

    @Override
    public void onShownStatusChanged(IVideoPlayer player, boolean isShowing) {

    }

    @Override
    public void onVideoWindowVisibilityChanged(IVideoPlayer player, int visibility) {

    }

    @Override
    public void onVideoAttachedToWindow(IVideoPlayer player) {

    }

    @Override
    public void onVideoDetachedFromWindow(IVideoPlayer player) {

    }

    @Override
    public void onPlayExtraInfo(IVideoPlayer player, String videoInfo) {

    }

    @Override
    public void onNetVideoInfo(IVideoPlayer player, String videoInfo) {

    }

    /**
     * Speed changes reported here are not written back to mCurrentPlaySpeed, so the next
     * onPrepared reapplies the stored value.
     */
    @Override
    public void onPlaySpeedChanged(IVideoPlayer player, String speed) {

    }
}
