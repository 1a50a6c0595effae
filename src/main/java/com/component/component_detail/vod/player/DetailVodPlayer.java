/*
 * A video-on-demand player view that puts a full-size media controller over itself, holds the
 * current asset, episode list, episode index and definition list, and passes each to that
 * controller. Its answers to isFee, hadLogged and isPreview read this data and the inherited
 * playAuthResult. As its own video listener, it tracks whether playback started, how long
 * buffering took and how playback ended. parameters() then builds at most one analytics map per
 * onPlay. onPrepared snapshots the asset and episode data, so the report describes the stream that
 * was prepared, even if new data is attached afterwards.
 */
package com.component.component_detail.vod.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.component.component_detail.model.VodAssetModel;
import com.component.component_detail.vod.VodFragment;
import com.component.component_detail.vod.VodPageViewModel;
import com.component.component_detail.vod.model.AssetDefinitionModel;
import com.component.component_detail.vod.player.controller.DetailVodMediaController;
import com.component.component_detail.vod.player.task.BusinessAuthTask;
import com.component.component_detail.vod.player.task.PlayAuthTask;
import com.component.component_home_export.HomeServiceManager;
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
import java.util.List;
import java.util.Map;

/**
 *文件描述：播放生命周期
 *
 */
public class DetailVodPlayer extends BaseAppPlayer implements Behavior , IVideoListener {

    /**
     * 标记是否成功播放
     */
    public boolean isPlayStarted;

    /** 埋点
     * 是否已经播放过
     */
    public boolean isPlayed;

    /**
     * 开始缓冲时的时钟时间
     */
    public long bufferStartTimeClock;

    /**
     * 总缓冲时间
     */
    public long bufferTime;

    /**
     * 媒体控制器
     */
    public DetailVodMediaController vodMediaController;

    /**
     * 埋点 是否已发送
     */
    public boolean isSendBi = false;

    /**
     * 埋点fail reason
     */
    public String success_type;

    /**
     * Set by attachAssetDetailData; isPreview and getAssetPreViewTime dereference it without a
     * null check, so it must be attached before either is called.
     */
    public VodAssetModel.DataBean.DetailBean mDetailData;

    /**
     * Copied from mDetailData in onPrepared and read only by parameters(), so the report keeps
     * naming the prepared asset until the next onPrepared.
     */
    public VodAssetModel.DataBean.DetailBean mOldDetailData;

    /**
     * Episode list, with mPlayIndex selecting the current entry; isFee checks the list for null,
     * empty and an index past its end.
     */
    public List<VodAssetModel.DataBean.ItemBean.ListBean> mPlayItemBean;

    /**
     * Snapshot of mPlayItemBean taken in onPrepared for the report.
     */
    public List<VodAssetModel.DataBean.ItemBean.ListBean> mOldPlayItemBean;

    public int mPlayIndex;

    public int mOldPlayIndex;

    /**
     * Defaults to 1.0 and is applied again in onPrepared, so a chosen speed carries over to each
     * newly prepared stream.
     */
    public double mCurrentPlaySpeed = 1.0;

    public List<AssetDefinitionModel.DataBean.VodListBean> mDefinitionDataList;

    public DetailVodPlayer(@NonNull Context context) {
        this(context, null, 0);
    }

    public DetailVodPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailVodPlayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public DetailVodPlayer(@NonNull Context context,String authUrl) {
        super(context,authUrl);
        init(context);
    }

    /**
     * Declared final because the constructors call it, so a subclass override can't run before the
     * subclass's own fields are set; attachPlayer gives the controller a reference back to this
     * player.
     */
    public final void init(Context context){
        subscribe(this);
        vodMediaController = new DetailVodMediaController(context);
        addView(vodMediaController,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));
        vodMediaController.attachPlayer(this);
    }

    public void attachAssetDetailData(VodFragment fragment, VodAssetModel.DataBean.DetailBean data) {
        mDetailData = data;
        vodMediaController.attachAssetDetailData(fragment,data);
    }

    /**
     * The list is stored by reference and the index is not checked here; isFee bounds-checks it
     * later.
     */
    public void attachPlayItemData(VodPageViewModel viewModel,List<VodAssetModel.DataBean.ItemBean.ListBean> data,int playIndex) {
        mPlayItemBean = data;
        mPlayIndex = playIndex;
        vodMediaController.attachPlayItemData(viewModel,data,playIndex);
    }

    public void attachDefinitionData(List<AssetDefinitionModel.DataBean.VodListBean> data) {
        mDefinitionDataList = data;
        vodMediaController.attachDefinitionData(data);
    }

    public DetailVodMediaController getVodMediaController() {
        return vodMediaController;
    }

    @Override
    public boolean isFee() {
        // Returns false when there is no valid current episode; otherwise the episode is paid only
        // if its fee flag is exactly "1" (for example "0" or null gives false).
        if (null == mPlayItemBean || mPlayItemBean.size() == 0 || mPlayIndex >= mPlayItemBean.size()) {
            return false;
        }
        return TextUtils.equals("1", mPlayItemBean.get(mPlayIndex).getFee());
    }

    @Override
    public boolean hadLogged() {
        return MineFragmentServiceManager.getMineFragmentService().isLogged();
    }

    @Override
    public boolean isPreview() {
        // True only when a preview time is configured for the asset type, the episode is paid and
        // play authorization failed, e.g. preview "300", fee "1", auth false gives true.
        return !TextUtils.isEmpty(HomeServiceManager.getHomeService().getPreViewTimeByAssetType(mDetailData.getAssetType()))
                && isFee() && !getPlayAuthResult();
    }

    @Override
    public String getAssetPreViewTime() {
        return HomeServiceManager.getHomeService().getPreViewTimeByAssetType(mDetailData.getAssetType());
    }

    @Override
    public Task playAuthTask() {
        return new PlayAuthTask();
    }

    @Override
    public Task BusinessAuthTask() {
        return new BusinessAuthTask();
    }

    /**
     * Exposes the playAuthResult field inherited from the base player.
     */
    public boolean getPlayAuthResult() {
        return playAuthResult;
    }

    public double getCurrentPlaySpeed() {
        return mCurrentPlaySpeed;
    }

    public void setCurrentPlaySpeed(double currentPlaySpeed) {
        mCurrentPlaySpeed = currentPlaySpeed;
    }

    //******************************
    //播放埋点相关start
    //******************************

    @Override
    public Map<String, String> headers() {
        // Builds a new map on each call, holding the single header reqisplay=y.
        Map<String,String> map = new HashMap<>();
        map.put("reqisplay","y");
        return map;
    }

    @Override
    public Map<String, String> parameters() {
        // Without a play (or error 90000) since the last onStart or onPrepared, no report is
        // built.
        if (!isPlayed) {
            return null;
        }
        if (isSendBi) {
            return null;
        }
        // Set before building the map, so each onPlay allows at most one report. Later calls
        // return null until onPlay, or an onError with code 90000, clears the flag.
        isSendBi = true;
        Map<String, String> biMap = new HashMap();

        biMap.put("event", "8");
        biMap.put("playType", "1");
        // Asset fields come from the snapshot, not from mDetailData, and are left out before any
        // onPrepared.
        if (null != mOldDetailData) {
            biMap.put("asset_id", mOldDetailData.getAssetId());
            biMap.put("asset_title", mOldDetailData.getAssetName());
            biMap.put("asset_from", String.valueOf(mOldDetailData.getAssetFrom()));
        }
        // Item fields are added only when the snapshotted list and index point at a real entry.
        if (null != mOldPlayItemBean && mOldPlayItemBean.size() != 0 && mOldPlayIndex < mOldPlayItemBean.size()) {
            biMap.put("item_id", mOldPlayItemBean.get(mOldPlayIndex).getItemId());
            biMap.put("item_title", mOldPlayItemBean.get(mOldPlayIndex).getItemName());
        }
        biMap.put("item_duration", String.valueOf(getDuration()));
        // Holds "1", "0", "2" or "3" from the end callbacks; null if none has run since the object
        // was created.
        biMap.put("error", success_type);
        // mPlayParams is inherited; any header key it lacks puts a null value in the map.
        if (null != mPlayParams) {
            Map<String,String> headerMap = mPlayParams.getHeader();
            biMap.put("player", headerMap.get("playerType"));
            biMap.put("category_id", headerMap.get("category_id"));
            biMap.put("category_name", headerMap.get("category_name"));
        }
        // Computed from the current episode data through isFee, not from the snapshot.
        biMap.put("play_permission", isFee() ? "1" : "0");
        biMap.put("buffer_time", String.valueOf(bufferTime));
        //检查时间是否在播放器可缓冲的范围内，如果超出范围纠正
        long curPosition = getCurPosition();
        // Clamps the position into 0..duration: -5 becomes 0; with duration 60000, 61000 becomes
        // 60000; with duration -1 any position above 1 becomes max(0, -1) = 0.
        if (curPosition < 0) {
            curPosition = 0;
        } else if (curPosition > Math.abs(getDuration())) {
            curPosition = Math.max(0, getDuration());
        }
        biMap.put("time", String.valueOf(curPosition));
        // The user's phone number serves as user_id, and is_login_in is "1" exactly when it is
        // non-empty, independent of hadLogged.
        String userTel = MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name());
        biMap.put("user_id", userTel);
        biMap.put("ip", DevicesInfoUtils.fetchIP(getContext()));
        biMap.put("carrier", DevicesInfoUtils.fetchCarrier(getContext()));
        biMap.put("network_type", DevicesInfoUtils.fetchNetworkType(getContext()));
        biMap.put("is_login_in", TextUtils.isEmpty(userTel) ? "0" : "1");
        return biMap;
    }

    @Override
    public void onVideoViewCreated(IVideoPlayer videoPlayer, IVideoView videoView) {

    }

    @Override
    public void onStart(IVideoPlayer videoPlayer) {
        // Clears the play flags and starts the buffer clock, so initial loading is measured if
        // onBufferingFinish arrives without an onBufferingStart.
        isPlayStarted = false;
        isPlayed = false;
        bufferStartTimeClock = SystemClock.elapsedRealtime();
    }

    @Override
    public void onResume(IVideoPlayer videoPlayer, boolean isAdResume) {

    }

    @Override
    public void onPrepared(IVideoPlayer videoPlayer) {
        // Snapshot of the data now being played; bufferTime restarts at zero, so buffering
        // finished before preparation is not reported.
        mOldDetailData = mDetailData;
        mOldPlayItemBean = mPlayItemBean;
        mOldPlayIndex = mPlayIndex;
        bufferTime = 0;
        isPlayed = false;
        videoPlayer.switchPlaySpeed(mCurrentPlaySpeed);
    }

    @Override
    public void onVideoSizeChanged(IVideoPlayer videoPlayer, int width, int height) {

    }

    @Override
    public void onPlay(IVideoPlayer videoPlayer) {
        // Marks a real start and clears isSendBi, which lets parameters() build one new report.
        isPlayStarted = true;
        isPlayed = true;
        isSendBi = false;
    }

    @Override
    public void onBufferingStart(IVideoPlayer videoPlayer) {
        // Restarts the clock for each stall; onBufferingFinish adds the elapsed span.
        bufferStartTimeClock = SystemClock.elapsedRealtime();
    }

    @Override
    public void onSeeking(IVideoPlayer videoPlayer) {

    }

    @Override
    public void onPlaySpeedChanged(IVideoPlayer videoPlayer, String playSpeed) {

    }

    @Override
    public void onScreenChange(IVideoPlayer videoPlayer, boolean isFullScreen) {

    }

    @Override
    public void onPreScreenChange(IVideoPlayer videoPlayer, boolean preView) {

    }

    @Override
    public void onAdPlay(IVideoPlayer videoPlayer, String adInfo) {

    }

    @Override
    public void onAdSkip(IVideoPlayer videoPlayer, String adInfo) {

    }

    @Override
    public void onAdStart(IVideoPlayer videoPlayer, String value) {

    }

    @Override
    public void onAdCountUpdate(IVideoPlayer videoPlayer, String eventValue) {

    }

    @Override
    public void onAdClick(IVideoPlayer videoPlayer, String eventValue) {

    }

    @Override
    public void onAdFinish(IVideoPlayer videoPlayer, String eventValue) {

    }

    @Override
    public void onPlayExtraInfo(IVideoPlayer videoPlayer, String extra) {

    }

    @Override
    public void onDefinitionQualityChanged(IVideoPlayer videoPlayer, String definitionQualityCode) {

    }

    @Override
    public void onLanguageChanged(IVideoPlayer videoPlayer, String languageCode) {

    }

    @Override
    public void onSeekComplete(IVideoPlayer videoPlayer) {

    }

    @Override
    public void onBufferingFinish(IVideoPlayer videoPlayer) {
        // Example: buffering started at 10000 ms and finished at 10750 ms adds 750 ms to
        // bufferTime.
        long time = SystemClock.elapsedRealtime() - bufferStartTimeClock;
        bufferTime += time;
    }

    @Override
    public void onProgress(IVideoPlayer videoPlayer, long currentPosition, long duration) {

    }

    @Override
    @Statistics
    public void onCompleted(IVideoPlayer videoPlayer) {
        // Natural completion is always reported as success "1".
        success_type = "1";
        isPlayStarted = false;
    }

    @Override
    public void onPause(IVideoPlayer videoPlayer, boolean isAdPause) {

    }

    /**
     * 播放过程中触发
     * 如果成功播放了并且成功将记录
     */
    @Override
    @Statistics
    public void onStop(IVideoPlayer videoPlayer) {
        // "1" if onPlay ran since the last onStart, completion, stop or error; "0" if the stop
        // came before playback began.
        success_type = isPlayStarted ? "1" : "0";
        isPlayStarted = false;
    }

    @Override
    @Statistics
    public void onError(IVideoPlayer videoPlayer, int errorCode, int extra, String infos) {
        // Code 90000 is reported as "3", sets isPlayed and clears isSendBi, so a report is allowed
        // even though playback never started. Every other error code is reported as "2".
        if (errorCode == 90000) {
            success_type = "3";
            isPlayed = true;
            isSendBi = false;
        } else {
            success_type = "2";
        }
        isPlayStarted = false;
    }

    @Override
    public boolean isNeedAuth() {
        // Authorization is requested for every play by this player.
        return true;
    }

    @Override
    public void onInfo(IVideoPlayer videoPlayer, int event, int extra, String infos) {

    }

    @Override
    public void onNetVideoInfo(IVideoPlayer videoPlayer, String videoInfo) {

    }

    @Override
    public void onCharge(IVideoPlayer videoPlayer, String eventValue, boolean isAdCharge) {

    }

    @Override
    public void onVideoWindowVisibilityChanged(IVideoPlayer videoPlayer, int visibility) {

    }

    @Override
    public void onVideoAttachedToWindow(IVideoPlayer videoPlayer) {

    }

    @Override
    public void onVideoDetachedFromWindow(IVideoPlayer videoPlayer) {

    }

    @Override
    public void onShownStatusChanged(IVideoPlayer videoPlayer, boolean shown) {

    }

    @Override
    public void onLogoPosition(IVideoPlayer videoPlayer, int left, int top, int right, int bottom, boolean isShow) {

    }

    @Override
    public void onFrameCaptured(IVideoPlayer videoPlayer, Bitmap bitmap) {

    }

}
