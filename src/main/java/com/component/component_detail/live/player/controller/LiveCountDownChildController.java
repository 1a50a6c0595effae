/*
 * Shows a countdown to a channel's scheduled start, then hides itself and starts playback once the
 * start time is reached. setLiveDetailData must supply the channel detail before onShow, or no
 * countdown is scheduled. On show it fetches the server time, writes the formatted begin time, and
 * posts a tick on the main looper that recomputes the remaining time every second. A generation
 * counter, bumped on every show and hide, lets callbacks and ticks left from an earlier show stop
 * themselves.
 */
package com.component.component_detail.live.player.controller;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.component.component_detail.R;
import com.component.component_detail.databinding.LayoutDetailLiveChildControllerCountdownBinding;
import com.component.component_detail.live.model.LivePlayChannelModel;
import com.component.component_detail.utils.DateFormatUtils;
import com.component.component_home_export.HomeServiceManager;
import com.component.component_home_export.listener.OnFetchServerTimeListener;
import com.component.module_base.player.BaseAppPlayer;
import com.component.module_base.utils.DateUtils;
import com.media.ui.mediacontrol.BaseMediaControllerChild;
import com.media.ui.mediacontrol.IMediaController;
import com.media.video.PlayParams;
import com.lanmerel.tv.framework.MainLooper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lanmerel.tv.cache.CacheHelper;

public class LiveCountDownChildController extends BaseMediaControllerChild {

    public final LayoutDetailLiveChildControllerCountdownBinding countdownBinding;
    /**
     * Channel detail used for the begin time and for the fallback play URLs; when it is null,
     * onShow does nothing beyond bumping the generation.
     */
    public LivePlayChannelModel.DataBean.DetailBean detailData;
    public long lastLocalTime;
    /**
     * Token for the current show: onShow captures its incremented value and onHide increments it
     * again, so a pending callback or tick holding an older value returns without touching the
     * views or the player.
     */
    private int countdownGeneration;

    public LiveCountDownChildController(@NonNull Context context) {
        super(context);
        countdownBinding = LayoutDetailLiveChildControllerCountdownBinding.inflate(LayoutInflater.from(context), null, false);
        addView(countdownBinding.getRoot());
    }

    @Override
    public boolean isAutoHide() {
        return false;
    }

    @Override
    public boolean canFocus() {
        return false;
    }

    @Override
    public boolean showMask() {
        return false;
    }

    @Override
    public int getFixWidth() {
        return -1;
    }

    @Override
    public int getFixHeight() {
        return -1;
    }

    @Override
    public void onShow(IMediaController iMediaController) {
        super.onShow(iMediaController);
        // Incremented before the null check, so even a show with no data cancels work left from
        // the previous show.
        final int generation = ++countdownGeneration;

        if (detailData == null)
            return;

        HomeServiceManager.getHomeService().fetchServerTime(new OnFetchServerTimeListener() {
            @Override
            public void onFetchServerTime(long serverTime) {
                if (generation != countdownGeneration)
                    return;
                // Taken when the server time arrives. Each tick adds elapsedRealtime since this point to
                // the server time, so changes to the device clock have no effect.
                lastLocalTime = SystemClock.elapsedRealtime();
                // The begin time is scaled by 1000 to milliseconds so it can be compared with the
                // server time; the long literal keeps the product in long arithmetic.
                final long liveBeginTime = detailData.getLiveBeginTime() * 1000L;

                // The stored language picks the date style: "zh_TW" gets the Chinese pattern, and
                // any other value, or none, uses DateFormatUtils.date2EnString.
                String lang = CacheHelper.getDisk().getAsString("LANG");
                countdownBinding.countdownBeginTimeTxt.setText(String.format(getContext().getResources().getString(R.string.detail_until_live_start_str),
                        TextUtils.equals(lang, "zh_TW") ? DateUtils.millis2String(liveBeginTime, "yyyy年MM月dd日 HH:mm") : DateFormatUtils.date2EnString(liveBeginTime)));

                // The first tick runs as soon as it is posted, and it reposts itself one second
                // apart until the count reaches zero or the generation changes.
                MainLooper.post_(new Runnable() {
                    @Override
                    public void run() {
                        if (generation != countdownGeneration)
                            return;
                        // Remaining time is the begin time minus (server time plus real time
                        // elapsed since lastLocalTime), cut down to whole seconds and clamped at
                        // zero. For example, 3,725,400 ms left gives 3725 s, shown as 01:02:05.
                        // With 999 ms left the value truncates to 0, so playback starts, and a
                        // begin time already past starts playback on the first tick.
                        final long countDownSeconds = Math.max(0L, (liveBeginTime - (serverTime + (SystemClock.elapsedRealtime() - lastLocalTime))) / 1000);
                        final long hours = countDownSeconds / 3600;
                        final long minutes = (countDownSeconds % 3600) / 60;
                        // (x % 3600) % 60 is the same as x % 60.
                        final long seconds = (countDownSeconds % 3600) % 60;

                        // Single digits get a leading zero; hours above 99 print in full, e.g.
                        // 120.
                        countdownBinding.countdownTimeHoursTxt.setText(hours > 9 ? String.valueOf(hours) : "0" + hours);
                        countdownBinding.countdownTimeMinutesTxt.setText(minutes > 9 ? String.valueOf(minutes) : "0" + minutes);
                        countdownBinding.countdownTimeSecondsTxt.setText(seconds > 9 ? String.valueOf(seconds) : "0" + seconds);

                        if (hours == 0 && minutes == 0 && seconds == 0) {

                            mediaController.hide(LiveCountDownChildController.this);//隐藏倒计时控制层

                            // Replays the path the player already holds with its existing params;
                            // only when that path is empty is a URL built from the detail data.
                            String channelPlayPath = mediaController.getPlayer().getRealPath();
                            if (!TextUtils.isEmpty(channelPlayPath)) {
                                mediaController.getPlayer().play(channelPlayPath, ((BaseAppPlayer) mediaController.getPlayer()).getPlayParams());
                            } else {
                                List<LivePlayChannelModel.DataBean.DetailBean.LivePlayurlsBean> livePlayurls = detailData.getLivePlayurls();
                                // With no play URLs, the countdown is already hidden, nothing
                                // plays, and no further tick is posted.
                                if (livePlayurls == null || livePlayurls.size() == 0) return;

                                // 播放第一条线路的播放地址
                                LivePlayChannelModel.DataBean.DetailBean.LivePlayurlsBean livePlayurlsBean = livePlayurls.get(0);
                                // Appends channel and line query parameters, URI-encoding every
                                // value except isFree; String.valueOf turns a null field into the
                                // text "null".
                                String encryptPlayUrl = livePlayurlsBean.getPlayurl()
                                        + "?channelId=" + Uri.encode(String.valueOf(detailData.getChannelId()))
                                        + "&channelName=" + Uri.encode(String.valueOf(detailData.getChannelName()))
                                        + "&isFree=" + detailData.getFee()
                                        + "&encryptType=" + Uri.encode(String.valueOf(detailData.getEncryptType()))
                                        + "&customerId=" + Uri.encode(String.valueOf(livePlayurlsBean.getCustomerId()))
                                        + "&contentId=" + Uri.encode(String.valueOf(livePlayurlsBean.getContentId()));
                                PlayParams pp = new PlayParams();
                                Map<String, String> map = new HashMap<>();
                                // Marks the request for the "arc" player type through the header
                                // map carried in PlayParams.
                                map.put("playerType", "arc");
                                pp.setHeader(map);

                                // Stops any current playback before the new URL is started.
                                mediaController.getPlayer().stop();
                                mediaController.getPlayer().play(encryptPlayUrl, pp);
                            }
                        } else {
                            MainLooper.postDelayed_(this, 1000);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onHide(IMediaController mediaController) {
        super.onHide(mediaController);
        // Bumping the generation stops the running tick loop and discards any server-time reply
        // still in flight.
        countdownGeneration++;
    }

    public void setLiveDetailData(LivePlayChannelModel.DataBean.DetailBean detailData) {
        this.detailData = detailData;
    }
}
