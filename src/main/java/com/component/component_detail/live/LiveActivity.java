/*
 * Hosts a live-stream player page. doCreate fetches channel JSON from the intent's "jsonUrl"
 * through the view model, adds a LivePlayer to the container and sizes it for the current
 * orientation. When the channel data arrives, onFetchPlayChannelDataObserver asks the home service
 * for the server time, then shows either a countdown or a finished controller, or builds a play
 * URL and starts playback. absVideoListener keeps isPlayed current, and doResume and doPause read
 * it to choose between play/stop and resume/pause. A paid preview can start the view model's
 * user-type and product requests, which end in onFetchLiveProductDataObserver running a
 * LiveBusinessTask.
 */
package com.component.component_detail.live;

import android.content.res.Configuration;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.component.component_detail.R;
import com.component.component_detail.databinding.LayoutActivityLiveBinding;
import com.component.component_detail.live.model.LivePlayChannelModel;
import com.component.component_detail.live.model.LiveProductModel;
import com.component.component_detail.live.player.LivePlayer;
import com.component.component_detail.live.task.LiveBusinessTask;
import com.component.component_home_export.HomeServiceManager;
import com.component.component_home_export.listener.OnFetchServerTimeListener;
import com.component.module_base.page.BaseActivity;
import com.component.module_base.task.PageTask;
import com.component.module_base.utils.DensityUtil;
import com.component.module_base.utils.DeviceSettingUtils;
import com.component.module_base.utils.DevicesInfoUtils;
import com.githang.statusbar.StatusBarCompat;
import com.media.inner.IVideoView;
import com.media.video.AbsVideoListener;
import com.media.video.IVideoPlayer;
import com.media.video.PlayParams;
import com.lanmerel.tv.framework.executor.Task;
import com.lanmerel.tv.framework.executor.impl.ReactTaskChain;
import com.lanmerel.tv.framework.screen.ScreenFit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/detail/LiveActivity")
public class LiveActivity extends BaseActivity<LivePageViewModel, LayoutActivityLiveBinding> implements LivePageView {

    /**
     * onPlay sets this true, and onPrepared, onStop and onError set it false. doResume and doPause
     * use it to tell a stream that never reached onPlay from one that did.
     */
    public boolean isPlayed = false;
    // 播放器是否暂停
    public boolean isPaused = false;
    public LivePlayer livePlayer;
    /**
     * System UI visibility flags captured at creation and passed to setScreenFull both on entering
     * and on leaving full screen.
     */
    public int mUiOptions;
    /**
     * Orientation at creation. On tablets, resolvePlayer reads it to choose between width-scaled
     * and fixed container heights.
     */
    public boolean mOrientationPortrait;
    /**
     * Reflects the branch last taken by resolvePlayer: true for landscape, false for portrait.
     */
    public boolean isFullScreen = false;
    /**
     * Taken from the monotonic elapsed-realtime clock at each onPrepared, so wall-clock changes do
     * not affect it.
     */
    public long lastPlayTime;

    @Override
    public PageTask getPageTask() {
        return null;
    }

    @Override
    public LivePageViewModel createViewModel() {
        // The view model receives this activity as its LivePageView, so its network callbacks call
        // the observer methods below.
        return new LivePageViewModel(getApplication(), this, new LivePageModel());
    }


    @Override
    public void doCreate() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.color_1A1C1F), false);
        String jsonUrl = getIntent().getStringExtra("jsonUrl");
        mViewModel.fetchPlayChannelData(jsonUrl);

        livePlayer = new LivePlayer(this);
        livePlayer.setScaleType(IVideoView.ScaleType.ORIGIN);
        // Subscribing absVideoListener links the player's prepared, play, stop and error events to
        // isPlayed, which the lifecycle methods read.
        livePlayer.subscribe(absVideoListener);
        mViewBinding.playerContainer.addView(livePlayer);

        // Read before resolvePlayer runs, so its setScreenFull call has the original flags to
        // restore.
        mUiOptions = getActivity().getWindow().getDecorView().getSystemUiVisibility();
        mOrientationPortrait = DeviceSettingUtils.isScreenOrientationPortrait(this);
        // isAuto false marks the initial layout, as opposed to a later configuration change.
        resolvePlayer(mOrientationPortrait, false);
    }

    @Override
    public boolean requireOpenSwipeFlag() {
        return true;
    }

    @Override
    public void onActivitySwipeStart() {

    }

    @Override
    public void onActivitySwipeOpened() {
    }

    @Override
    public void onActivitySwipeClosed() {

    }

    @Override
    public void onActivitySwipeRelease() {

    }


    @Override
    public void doStart() {

    }

    @Override
    public void doResume() {
        // No path means playback was never attempted, so there is nothing to play or resume yet.
        if (TextUtils.isEmpty(livePlayer.getRealPath())) {
            return;
        }
        // While the VIP order controller is on screen, resuming is skipped so playback does not
        // start behind it.
        if (livePlayer.getMediaController().isShowing(livePlayer.getMediaController().orderVipChildController)) {
            return;
        }
        // 开始播放
        if (!isPlayed) {
            // A stream that never reached onPlay is started again from the stored path and params.
            livePlayer.play(livePlayer.getRealPath(), livePlayer.getPlayParams());
        } else if (!livePlayer.isPlaying() && isPaused) {
            isPaused = false;
            livePlayer.resume();
        }
    }

    @Override
    public void doPause() {

        // Mirrors doResume: with the order controller showing, the player is left as it is.
        if (livePlayer.getMediaController().isShowing(livePlayer.getMediaController().orderVipChildController)) {
            return;
        }
        // A stream that never reached onPlay is stopped outright. A playing one is paused and
        // flagged, so doResume knows to resume it.
        if (!isPlayed) {
            livePlayer.stop();
        } else {
            if (livePlayer.isPlaying()) {
                isPaused = true;
                livePlayer.pause();
            }
        }
    }

    @Override
    public void doStop() {

    }

    @Override
    public void doDestroy() {
        // Stops before releasing the player's resources.
        livePlayer.stop();
        livePlayer.release();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Copies the new orientation into the activity's current configuration before laying out.
        // isAuto true makes tablets scale by screen width.
        getActivity().getResources().getConfiguration().orientation = newConfig.orientation;
        resolvePlayer(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT, true);
    }

    @Override
    public void onFetchPlayChannelDataObserver() {
        LivePlayChannelModel playChannelModel = mViewModel.pageModel().getPlayChannelModel();
        // Continues only for code 200 with non-null data and detail. Any other response leaves the
        // player idle.
        if (playChannelModel != null && playChannelModel.getCode() == 200) {
            if (playChannelModel.getData() == null) {
                return;
            }
            final LivePlayChannelModel.DataBean.DetailBean detail = playChannelModel.getData().getDetail();
            if (detail == null) {
                return;
            }
            // The detail is given to the player before the server-time request, so later code can
            // read it through getLiveDetailBean.
            livePlayer.setLiveDetailData(detail);

            HomeServiceManager.getHomeService().fetchServerTime(new OnFetchServerTimeListener() {
                @Override
                public void onFetchServerTime(long serverTime) {
                    mViewBinding.liveIntroTxt.setText(detail.getIntro());
                    // Begin and end times are multiplied by 1000L, converting seconds to the
                    // milliseconds they are compared against serverTime in. The long literal keeps
                    // the product in long arithmetic, e.g. 1700000000 becomes 1700000000000.
                    final long liveEndTime = detail.getLiveEndTime() * 1000L;
                    livePlayer.getMediaController().finishChildController.setLiveEndTime(liveEndTime);


                    // 直播开始时间
                    final long liveBeginTime = detail.getLiveBeginTime() * 1000L;
                    // A begin time of 0 skips both checks and goes straight to playback. A begin
                    // time after serverTime shows the countdown. A begin time already passed, with
                    // serverTime at or past the end time, shows the finished controller.
                    if (liveBeginTime != 0L) {
                        if (liveBeginTime > serverTime) {
                            livePlayer.getMediaController().countDownChildController.setLiveDetailData(detail);
                            livePlayer.getMediaController().show(livePlayer.getMediaController().countDownChildController);
                            return;
                        }
                        // 在预约时间内了，判断是不是已经结束，如果结束了就不让播放了
                        if (serverTime >= liveEndTime) {
                            livePlayer.getMediaController().show(livePlayer.getMediaController().finishChildController);
                            return;
                        }
                    }
                    List<LivePlayChannelModel.DataBean.DetailBean.LivePlayurlsBean> livePlayurls = detail.getLivePlayurls();
                    // Without any play URL nothing is played, and only the first entry is used.
                    if (livePlayurls == null || livePlayurls.size() == 0) {
                        return;
                    }
                    LivePlayChannelModel.DataBean.DetailBean.LivePlayurlsBean livePlayurl = livePlayurls.get(0);
                    // Every query value except isFree is URI-encoded. String.valueOf turns a null
                    // into the text "null" before encoding, and a channel name "A B" becomes
                    // "A%20B".
                    String playUrl = livePlayurl.getPlayurl() + "?channelId=" + Uri.encode(String.valueOf(detail.getChannelId())) + "&channelName=" + Uri.encode(String.valueOf(detail.getChannelName())) + "&isFree=" + detail.getFee() + "&encryptType=" + Uri.encode(String.valueOf(detail.getEncryptType())) + "&customerId=" + Uri.encode(String.valueOf(livePlayurl.getCustomerId())) + "&contentId=" + Uri.encode(String.valueOf(livePlayurl.getContentId()));
                    PlayParams params = new PlayParams();
                    Map<String, String> headerMap = new HashMap<>();
                    headerMap.put("playerType", "arc");
                    params.setHeader(headerMap);
                    livePlayer.play(playUrl, params);
                }
            });

        }
    }

    @Override
    public void onFetchLiveProductDataObserver() {
        // Reached after both success and failure of the product request. A null model, null data
        // or empty product list does nothing, and only the first product is used.
        LiveProductModel liveProductModel = mViewModel.pageModel().getLiveProductModel();
        if (liveProductModel != null) {
            if (liveProductModel.getData() != null) {
                if (liveProductModel.getData().getProducts() == null || liveProductModel.getData().getProducts().size() == 0) {
                    return;
                }
                LiveProductModel.DataBean.ProductsBean productsBean = liveProductModel.getData().getProducts().get(0);
                if (livePlayer == null) {
                    return;
                }
                // Runs a LiveBusinessTask with the product type and the player's channel id and
                // name. The number 19 matches the origin that fetchUserTypeData passes to
                // fetchVipProduct.
                ReactTaskChain.from(0)
                        .add(new LiveBusinessTask(LiveActivity.this, 19, productsBean.getProductType(), livePlayer.getLiveDetailBean().getChannelId(), livePlayer.getLiveDetailBean().getChannelName()))
                        .proceed(new Task.Chain.SubCallback() {
                            @Override
                            public void onStart(int code) {
                                super.onStart(code);

                                // Every onStart hands its code and this activity to the player.
                                // Codes 3001 and 205 also show the try-see controller and ask the
                                // view model whether try-see has already been used.
                                livePlayer.setCode(code);
                                livePlayer.setActivity(LiveActivity.this);
                                if (code == 3001 || code == 205) {
                                    livePlayer.getMediaController().showTrySee(livePlayer);
                                    mViewModel.isTrySeeFinish(livePlayer);
                                }

                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                            }
                        });
            }
        }
    }

    /**
     * Portrait keeps a 375:211 aspect ratio: height = screenWidth * dp(211) / dp(375). With a
     * width of 1080 px at density 3, that is 1080*633/1125 = 607 after integer division. On a
     * tablet that started in landscape, the first layout uses a fixed 211 dp instead. Landscape
     * fills the parent and enters full screen.
     */
    public void resolvePlayer(boolean portrait, boolean isAuto) {
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mViewBinding.playerContainer.getLayoutParams();
        if (portrait) {
            isFullScreen = false;
            if (DevicesInfoUtils.isTabletDevice(getActivity())) {
                if (mOrientationPortrait) {
                    // Multiplying before dividing keeps integer precision. Dividing first would
                    // truncate 633/1125 to 0.
                    linearParams.height = DensityUtil.screenWidth(getActivity()) * ScreenFit.dp2px_(getActivity(), 211) / ScreenFit.dp2px_(getActivity(), 375);
                } else {
                    if (isAuto) {
                        linearParams.height = DensityUtil.screenWidth(getActivity()) * ScreenFit.dp2px_(getActivity(), 211) / ScreenFit.dp2px_(getActivity(), 375);
                    } else {
                        linearParams.height = ScreenFit.dp2px_(getActivity(), 211);
                    }
                }
            } else {
                linearParams.height = DensityUtil.screenWidth(getActivity()) * ScreenFit.dp2px_(getActivity(), 211) / ScreenFit.dp2px_(getActivity(), 375);
            }
            DeviceSettingUtils.setScreenFull(getActivity().getWindow(), false, mUiOptions);
        } else {
            isFullScreen = true;
            linearParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
            DeviceSettingUtils.setScreenFull(getActivity().getWindow(), true, mUiOptions);
        }
        mViewBinding.playerContainer.setLayoutParams(linearParams);
    }

    /**
     * onPrepared clears isPlayed and stamps lastPlayTime. onPlay sets isPlayed and may start the
     * paid-preview flow.
     */
    public final AbsVideoListener absVideoListener = new AbsVideoListener() {
        @Override
        public void onPrepared(IVideoPlayer videoPlayer) {
            super.onPrepared(videoPlayer);
            isPlayed = false;
            lastPlayTime = SystemClock.elapsedRealtime();
        }

        @Override
        public void onPlay(IVideoPlayer videoPlayer) {
            super.onPlay(videoPlayer);
            isPlayed = true;
            LivePlayer player = (LivePlayer) videoPlayer;
            if (player.isFee()) {
                // Only a fee stream in preview, without play authorisation and whose detail fee
                // equals 1, requests the user type. That request leads on to the product fetch and
                // onFetchLiveProductDataObserver.
                if (player.isPreview() && !player.getPlayAuthResult() && player.getLiveDetailBean().getFee() == 1) {
                    mViewModel.fetchUserTypeData(getBaseContext());
                }
            }

        }

        @Override
        public void onProgress(IVideoPlayer videoPlayer, long currentTime, long cacheTime) {
            super.onProgress(videoPlayer, currentTime, cacheTime);
        }

        @Override
        public void onStop(IVideoPlayer videoPlayer) {
            super.onStop(videoPlayer);
            // After a stop or an error, the next doResume plays from the stored path instead of
            // resuming.
            isPlayed = false;
        }

        @Override
        public void onError(IVideoPlayer videoPlayer, int what, int extra, String errorMessage) {
            super.onError(videoPlayer, what, extra, errorMessage);
            isPlayed = false;
        }
    };
}
