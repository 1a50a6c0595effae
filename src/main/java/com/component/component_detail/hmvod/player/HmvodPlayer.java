/*
 * A player view for one video that adds an HmvodMediaController as a full-size child and listens
 * to its own playback events to build a statistics payload. onPrepared, onBufferingStart and
 * onBufferingFinish add up the buffering time. onPlay marks playback as started and lets the
 * payload be built again. onCompleted, onStop and onError are marked @Statistics, and each sets
 * success_type: "1" when playback finished or had started, "0" when it never started, and "2" on
 * error. parameters() reads these fields together with the play model and device details, and
 * hands the map out only once for each onPlay.
 */
package com.component.component_detail.hmvod.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.component.component_detail.hmvod.player.controller.HmvodMediaController;
import com.component.component_detail_export.HmvodPlayModel;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.player.BaseAppPlayer;
import com.component.module_base.statistics.behavior.Behavior;
import com.component.module_base.statistics.behavior.Statistics;
import com.component.module_base.utils.DevicesInfoUtils;
import com.media.inner.IVideoView;
import com.media.video.IVideoListener;
import com.media.video.IVideoPlayer;
import com.lanmerel.tv.framework.executor.Task;

import java.util.HashMap;
import java.util.Map;

public class HmvodPlayer extends BaseAppPlayer implements Behavior, IVideoListener {

    /**
     * Created in init and attached back to this player, so the controller's children can reach the
     * player through it.
     */
    public HmvodMediaController hmvodMediaController;
    /**
     * Set only by attachHmvodPlayModel and may still be null, in which case parameters() leaves
     * out the asset and permission fields.
     */
    public HmvodPlayModel mHmvodPlayModel;
    /**
     * Set true only by onPlay and cleared by start, completion, stop and error; onStop reads it to
     * tell a played session from one that never started.
     */
    public boolean isPlayStarted;
    //埋点使用
    public String success_type;
    /**
     * Guards parameters() so it builds a map once: the first call sets it and later calls return
     * null until onPlay clears it.
     */
    public boolean isSendBi = false;
    /**
     * Buffering milliseconds summed since the last onPrepared, which resets it to 0.
     */
    public long bufferTime;
    /**
     * SystemClock.elapsedRealtime() stamp of where the current buffering interval began, set by
     * onPrepared and onBufferingStart.
     */
    public long bufferStartTimeClock;

    public HmvodPlayer(@NonNull Context context) {
        this(context, null, 0);
    }

    public HmvodPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both of the first two constructors chain here, so every constructor ends in init.
     */
    public HmvodPlayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public HmvodPlayer(@NonNull Context context, String userAgent) {
        super(context, userAgent);
        init(context);
    }

    /**
     * Passes this object to the base player's subscribe, then creates the controller, adds it to
     * fill the view and attaches it to this player; final, so a subclass cannot override this step
     * that runs from the constructors.
     */
    public final void init(Context context){
        subscribe(this);
        hmvodMediaController = new HmvodMediaController(context);
        addView(hmvodMediaController,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));
        hmvodMediaController.attachPlayer(this);
    }

    public void attachHmvodPlayModel(HmvodPlayModel playModel){
        this.mHmvodPlayModel = playModel;
    }
    /**
     * No business or play authorization task is supplied, and the flags below all report no auth,
     * fee, preview or login.
     */
    @Override
    public Task BusinessAuthTask() {
        return null;
    }

    @Override
    public Task playAuthTask() {
        return null;
    }


    @Override
    public boolean isNeedAuth() {
        return false;
    }

    @Override
    public boolean isFee() {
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
        return false;
    }

    public HmvodMediaController getHmvodMediaController() {
        return hmvodMediaController;
    }

    @Override
    public Map<String, String> headers()  {
        // A new single-entry map is built on each call.
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("reqisplay", "y");
        return headerMap;
    }


    @Override
    public Map<String, String> parameters() {
        //上报一次
        if (isSendBi){
            // A repeat call before the next onPlay gets null instead of a second report.
            return null;
        }
        isSendBi = true;
        HashMap<String, String> params = new HashMap<>();
        params.put("event", "8");
        params.put("playType", "1");
        params.put("asset_from", "hmvod");
        params.put("item_duration", String.valueOf(getDuration()));
        // Holds null when no completion, stop or error has set success_type yet.
        params.put("error", success_type);
        params.put("buffer_time", String.valueOf(bufferTime));

        if (mHmvodPlayModel != null) {
            params.put("asset_id", mHmvodPlayModel.getAssetId());
            params.put("asset_title", mHmvodPlayModel.getAssetName());
            params.put("item_id", mHmvodPlayModel.getItemId());
            params.put("item_title", mHmvodPlayModel.getItemName());
            String vodType = mHmvodPlayModel.getVodType();
            String play_permission = "0";
            // Voucher, credit and rent types map to "2" and the two VIP types map to "1"; any
            // other or null vodType keeps "0", since TextUtils.equals accepts null.
            if (TextUtils.equals(vodType,"MOVIE VOUCHER") || TextUtils.equals(vodType,"CREDIT")
                    || TextUtils.equals("PAY PER RENT",vodType)){
                play_permission = "2";
            }else if (TextUtils.equals(vodType,"VIP") || TextUtils.equals(vodType,"VIP UNLIMITED WATCH")){
                play_permission = "1";
            }
            params.put("play_permission", play_permission);
        }
        if (mPlayParams != null) {
            // The player type is taken from the header of the base player's mPlayParams when that
            // object exists.
            params.put("player", mPlayParams.getHeader().get("playerType"));
        }

        long playTime = getCurPosition();
        // Clamps the position to the duration: a position of -5 becomes 0, and a position of 61000
        // with a duration of 60000 becomes 60000; with a duration of -1, a position of 5 exceeds
        // abs(-1) and becomes max(0, -1) = 0.
        if (playTime < 0) {
            playTime = 0;
        } else if (playTime > Math.abs(getDuration())) {
            playTime = Math.max(0, getDuration());
        }
        params.put("time", String.valueOf(playTime));
        String userID = MineFragmentServiceManager.getMineFragmentService()
                .getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name());
        params.put("user_id", userID);
        params.put("ip", DevicesInfoUtils.fetchIP(getContext()));
        params.put("carrier", DevicesInfoUtils.fetchCarrier(getContext()));
        params.put("network_type", DevicesInfoUtils.fetchNetworkType(getContext()));
        // The login flag comes from the same user-info value, so an empty value gives "0".
        params.put("is_login_in", TextUtils.isEmpty(userID) ? "0" : "1");
        return params;
    }

    /**
     * This and the other empty IVideoListener callbacks take no part in the statistics.
     */
    @Override
    public void onVideoViewCreated(IVideoPlayer player, IVideoView videoView) {

    }

    @Override
    public void onVideoAttachedToWindow(IVideoPlayer player) {

    }

    @Override
    public void onVideoDetachedFromWindow(IVideoPlayer player) {

    }

    @Override
    public void onVideoWindowVisibilityChanged(IVideoPlayer player, int visibility) {

    }

    @Override
    public void onStart(IVideoPlayer player) {
        // Playback counts as started only once onPlay fires, not on start.
        isPlayStarted = false;
    }

    @Override
    public void onPrepared(IVideoPlayer player) {
        // Starts a fresh buffering total, with the clock set in case a finish arrives before any
        // buffering start.
        bufferStartTimeClock = SystemClock.elapsedRealtime();
        bufferTime = 0;
    }

    @Override
    public void onPlay(IVideoPlayer player) {
        isPlayStarted = true;
        // Lets the next parameters() call build a map again for this new play.
        isSendBi = false;
    }

    @Override
    public void onPause(IVideoPlayer player, boolean isInnerRequest) {

    }

    @Override
    public void onResume(IVideoPlayer player, boolean isInnerRequest) {

    }

    @Override
    public void onSeeking(IVideoPlayer player) {

    }

    @Override
    public void onSeekComplete(IVideoPlayer player) {

    }

    @Override
    public void onBufferingStart(IVideoPlayer player) {
        bufferStartTimeClock = SystemClock.elapsedRealtime();
    }

    @Override
    public void onBufferingFinish(IVideoPlayer player) {
        // Adds one interval to the total, for example a start at 10000 ms and a finish at 12500 ms
        // add 2500.
        long diff = SystemClock.elapsedRealtime() - bufferStartTimeClock;
        bufferTime += diff;
    }

    @Override
    @SuppressWarnings("All")
    @Statistics
    public void onCompleted(IVideoPlayer player) {
        // Completion always counts as success.
        success_type = "1";
        isPlayStarted = false;
    }

    @Override
    @Statistics
    public void onStop(IVideoPlayer player) {
        // A stop counts as success only if onPlay ran since the last start or end.
        success_type = isPlayStarted ? "1" : "0";
        isPlayStarted = false;
    }

    @Override
    @Statistics
    public void onError(IVideoPlayer player, int code, int subCode, String msg) {
        // An error always records "2", whatever the state before it.
        success_type = "2";
        isPlayStarted = false;
    }

    @Override
    public void onInfo(IVideoPlayer player, int code, int subCode, String msg) {

    }

    @Override
    public void onProgress(IVideoPlayer player, long curTime, long cacheTime) {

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
    public void onAdPlay(IVideoPlayer player, String payload) {

    }

    @Override
    public void onAdCountUpdate(IVideoPlayer player, String adRealSec) {

    }

    @Override
    public void onAdClick(IVideoPlayer player, String url) {

    }

    @Override
    public void onCharge(IVideoPlayer player, String adId, boolean show) {

    }

    @Override
    public void onVideoSizeChanged(IVideoPlayer player, int inWidth, int inHeight) {

    }

    @Override
    public void onPlaySpeedChanged(IVideoPlayer player, String speed) {

    }

    @Override
    public void onScreenChange(IVideoPlayer player, boolean fullScreen) {

    }

    @Override
    public void onPreScreenChange(IVideoPlayer player, boolean fullScreen) {

    }

    @Override
    public void onDefinitionQualityChanged(IVideoPlayer player, String currentQuality) {

    }

    @Override
    public void onPlayExtraInfo(IVideoPlayer player, String info) {

    }

    @Override
    public void onNetVideoInfo(IVideoPlayer player, String info) {

    }

    @Override
    public void onLogoPosition(IVideoPlayer player, int x, int y, int w, int h, boolean fullScreen) {

    }

    @Override
    public void onLanguageChanged(IVideoPlayer player, String language) {

    }

    @Override
    public void onShownStatusChanged(IVideoPlayer player, boolean shown) {

    }

    @Override
    public void onFrameCaptured(IVideoPlayer player, Bitmap bitmap) {

    }
}
