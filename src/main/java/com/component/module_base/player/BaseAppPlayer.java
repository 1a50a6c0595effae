/*
 * Base video player that puts a business authorization chain and a preview limit in front of
 * playback, then picks the video view, render and media player types from the play parameters.
 * play records the request. It then either calls performPLay directly or runs a ReactTaskChain of
 * a free check, a login check, the subclass's two auth tasks and a result check; the chain's final
 * callback plays or shows the charge prompt. playAuthResult, set by that chain, is read by the
 * progress listener and by onSeekComplete, which stop a paid preview once it passes its allowed
 * seconds. Subclasses answer the fee, login, preview and auth questions.
 */
package com.component.module_base.player;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.component.module_base.player.arc.ArcMediaPlayer;
import com.component.module_base.player.arc.ArcRender;
import com.component.module_base.player.arc.TalmeRexView;
import com.component.module_base.player.arc.ArcVrRender2;
import com.component.module_base.player.youtube.YTBIFramePlayer;
import com.media.inner.ExoPlayer;
import com.media.inner.IMediaPlayer;
import com.media.inner.IjkPlayer;
import com.media.video.AbsVideoListener;
import com.media.video.IVideoPlayer;
import com.media.video.PlayParams;
import com.media.video.base.BaseVideoPlayer2;
import com.lanmerel.tv.framework.executor.Task;
import com.lanmerel.tv.framework.executor.impl.ReactTaskChain;
import com.lanmerel.tv.log.L;

import java.util.Map;

public abstract class BaseAppPlayer extends BaseVideoPlayer2 {

    public static final String TAG = BaseAppPlayer.class.getSimpleName();

    /**
     * Callback key holding a Boolean: true lets the chain's final step play, false makes it show
     * the charge prompt.
     */
    public static final String KEY_ASSET_IS_FREE = "key_asset_is_free";
    /**
     * Callback key that playAuthTask or BusinessAuthTask must fill with a Boolean before the
     * chain's last step casts it; a missing value fails the unboxing.
     */
    public static final String KEY_ASSET_PLAY_AUTH_RESULT = "key_play_auth_result";
    /**
     * Result of the last auth check; the preview limit applies only while it is false.
     */
    protected boolean playAuthResult;
    /**
     * URL exactly as passed to play, before performPLay derives realPath from it.
     */
    public String originPath;
    /**
     * Address actually handed to the base player; for ARC VR it is the path query parameter,
     * otherwise the URL itself.
     */
    public String realPath;
    protected PlayParams mPlayParams;

    public BaseAppPlayer(@NonNull Context context) {
        this(context, (AttributeSet) null);
    }

    public BaseAppPlayer(@NonNull Context context, String url) {
        // Delegates with an empty tag and asset ID.
        this(context, url, "", "");
    }

    public BaseAppPlayer(@NonNull Context context, String url, String tag, String assetID) {
        super(context, url, tag, assetID);
        init();
    }

    public BaseAppPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseAppPlayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called by both leaf constructors, so each instance subscribes once; listener is already set
     * here because field initializers run right after super returns, before the constructor body.
     */
    private void init() {
        // the preview limit's progress check (listener below) hears the player's progress
        subscribe(listener);
    }

    public abstract boolean isFee();

    public abstract boolean isPreview();

    public abstract boolean hadLogged();

    /**
     * Preview length in whole seconds as text, parsed with Long.parseLong; e.g. "30" allows 30000
     * ms.
     */
    public abstract String getAssetPreViewTime();

    public abstract boolean isNeedAuth();

    /**
     * Together with BusinessAuthTask, must leave KEY_ASSET_PLAY_AUTH_RESULT in the callback for
     * the chain's last step.
     */
    public abstract Task playAuthTask();

    public abstract Task BusinessAuthTask();

    /***
     * 做自己业务的播放鉴权，鉴权不成功直接返回，不需要继续执行
     * @param url
     */
    @Override
    public void play(String url, @Nullable PlayParams playParams) {
        // Starts from position 0.
        play(url, 0, playParams);
    }

    @Override
    public String getRealPath() {
        // Prefers the path computed by performPLay; when it is null or empty, such as an ARC VR
        // URL without a path parameter, falls back to the base class.
        if (!TextUtils.isEmpty(realPath)) {
            return realPath;
        }
        return super.getRealPath();
    }

    @Override
    public void play(String url, long fromPosition, @Nullable PlayParams playParams) {
        // Stored before the empty check, so getPlayParams reflects this call even when it fails.
        this.mPlayParams = playParams;
        if (TextUtils.isEmpty(url)) {
            L.e(TAG, "prepare play:::播放地址為空");
            // An empty URL is reported as error -10000 with no player, and playback does not
            // start.
            onError(null, -10000, 0);
            return;
        }
        final String player_path = url;
        final PlayParams params = playParams;
        final long position = fromPosition;
        L.e(TAG, "prepare play:::播放地址:::s--->>>" + player_path);
        this.originPath = player_path;

        // Resets the display type before any auth; performPLay sets the final one.
        setDisplayType("surface");

        boolean isNeedAuth = isNeedAuth();
        L.e(TAG, "prepare play:::是否需要鉴权:::needAuth--->>>" + isNeedAuth);
        if (!isNeedAuth) {
            performPLay(url, position, params);
            return;
        }

        // Steps run in order, and each one does one of three things: it calls callback.onFinish to
        // end with KEY_ASSET_IS_FREE set, it calls chain.proceed to go on, or it does neither.
        // Example: a paid asset with a logged-in user, failed auth and preview allowed ends at the
        // last step with isFree true, and it plays.
        ReactTaskChain.from(0)
                .add(new Task() {
                    @Override
                    public void execute(int preCode, Chain chain, Chain.Callback callback) {
                        boolean fee = isFee();
                        L.e(TAG, "prepare play:::是否收费:::fee--->>>" + fee);
                        // Free assets skip the login and auth steps and go straight to play.
                        if (!fee) {
                            callback.put(KEY_ASSET_IS_FREE, true);
                            callback.onFinish();
                        } else {
                            callback.put(KEY_ASSET_IS_FREE, false);//收费的资源
                            chain.proceed(callback);
                        }
                    }
                }).add(new Task() {
                    @Override
                    public void execute(int preCode, Chain chain, Chain.Callback callback) {
                        boolean hadLogged = hadLogged();
                        L.e(TAG, "prepare play:::是否登录:::hadLogged--->>>" + hadLogged);
                        // Not logged in: hides the buffering UI and posts the logged-out charge
                        // prompt; this step neither finishes nor proceeds.
                        if (!hadLogged) {
                            bufferFinish();
                            notifyCharge(false);
                        } else {
                            chain.proceed(callback);
                        }
                    }
                }).add(playAuthTask())
                .add(BusinessAuthTask())
                .add(new Task() {
                    @Override
                    public void execute(int preCode, Chain chain, Chain.Callback callback) {
                        // This cast throws if the auth tasks left no Boolean under
                        // KEY_ASSET_PLAY_AUTH_RESULT.
                        playAuthResult = (boolean) callback.get(KEY_ASSET_PLAY_AUTH_RESULT);
                        if (playAuthResult) {
                            callback.put(KEY_ASSET_IS_FREE, true);
                            callback.onFinish();
                        } else {
                            // 播放鉴权失败
                            // 是否支持试看
                            boolean preview = isPreview();
                            L.e(TAG, "prepare play:::是否支持试看:::preview--->>>" + preview);
                            // Preview-enabled assets play anyway; the progress listener and
                            // onSeekComplete later cut them off at the preview time.
                            if (preview) {
                                callback.put(KEY_ASSET_IS_FREE, true);
                                callback.onFinish();
                            } else {
                                callback.put(KEY_ASSET_IS_FREE, false);//收费的资源
                                chain.proceed(callback);
                            }
                        }
                    }
                }).proceed(new Task.Chain.SubCallback() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Uses the url, position and params captured before the chain started;
                        // isFree false gives the logged-in charge prompt instead of playback.
                        boolean isFree = (boolean) get(KEY_ASSET_IS_FREE);
                        if (isFree) {
                            performPLay(player_path, position, params);
                        } else {
                            notifyCharge(true);
                        }
                    }
                });

    }


    @Override
    public void onSeekComplete(IMediaPlayer player) {
        super.onSeekComplete(player);
        // Catches a seek that lands past the limit. Example: preview "60" gives 60000 ms, so a
        // seek to 75000 stops playback and shows the charge prompt for the current login state.
        if (isFee() && isPreview() && !playAuthResult) {//试听
            long previewTime = Long.parseLong(getAssetPreViewTime()) * 1000;
            long currentPos = player.getCurrentPosition();
            if (currentPos >= previewTime) {
                stop();
                notifyCharge(hadLogged());
            }
        }
    }

    /**
     * Subscribed in init; on each progress update it stops a paid, unauthorized preview once
     * position reaches preview seconds times 1000, e.g. "30" stops at 30000 ms.
     */
    public AbsVideoListener listener = new AbsVideoListener() {
        @Override
        public void onProgress(IVideoPlayer player, long position, long duration) {
            super.onProgress(player, position, duration);

            if (isFee() && isPreview() && !playAuthResult) {//试看
                long previewTime = Long.parseLong(getAssetPreViewTime()) * 1000;
                if (position >= previewTime) {
                    stop();
                    notifyCharge(hadLogged());
                }
            }
        }
    };

    public String getOriginPath() {
        return originPath;
    }

    /***
     * 播放鉴权成功后或者不需要鉴权，进行播放地址的解析
     * @param path
     * @param playParams
     */
    public final void performPLay(String path, long fromPosition, PlayParams playParams) {
        final String player_path = path;
        final PlayParams params = playParams;
        final long position = fromPosition;
        L.e(TAG, "real play:::播放地址:::s--->>>" + player_path);
        // Player type comes from the header entry keyed KEY_PLAYER_TYPE.PLAYER_TYPE; with null
        // params or a null header it stays empty and ends in the system-player branch.
        String playerType = "";
        if (null != params) {
            Map<String, String> header = params.getHeader();
            if (header != null) {
                playerType = header.get(KEY_PLAYER_TYPE.PLAYER_TYPE);

            }
        }
        // ARC VR URLs carry the media address in their path query parameter, e.g. a URL ending in
        // ?path=abc plays abc; without that parameter realPath becomes null.
        if (TextUtils.equals(playerType, KEY_PLAYER_TYPE.PLAYER_TYPE_ARC_VR)) {
            this.realPath = Uri.parse(player_path).getQueryParameter("path");
            setVideoType(TalmeRexView.class.getCanonicalName());
            setDisplayType(ArcVrRender2.class.getCanonicalName());
            setMediaPlayerType(ArcMediaPlayer.class.getCanonicalName());
        } else if (TextUtils.equals(playerType, KEY_PLAYER_TYPE.PLAYER_TYPE_ARC)) {
            this.realPath = player_path;
            setVideoType(TalmeRexView.class.getCanonicalName());
            setDisplayType(ArcRender.class.getCanonicalName());
            setMediaPlayerType(ArcMediaPlayer.class.getCanonicalName());
        } else if (TextUtils.equals(playerType, KEY_PLAYER_TYPE.PLAYER_TYPE_YouTuBe)) {
            this.realPath = player_path;
            setVideoType(YTBIFramePlayer.class.getCanonicalName());
        } else {
            this.realPath = player_path;
            setVideoType("common");
            setDisplayType("surface");
            // Any other type, including empty, uses the system player.
            if (TextUtils.equals(playerType, KEY_PLAYER_TYPE.PLAYER_TYPE_IJK)) {
                setMediaPlayerType(IjkPlayer.class.getCanonicalName());

            } else if (TextUtils.equals(playerType, KEY_PLAYER_TYPE.PLAYER_TYPE_EXO)) {
                setMediaPlayerType(ExoPlayer.class.getCanonicalName());

            } else {
                setMediaPlayerType("system");
            }
        }

        L.e(TAG, "real play:::播放地址:::realPath--->>>" + realPath);
        // Hands off to the base player with the derived path and the original position.
        super.play(realPath, position, params);
    }

    public PlayParams getPlayParams() {
        return mPlayParams;
    }


    /**
     * 开始缓冲的时候显示的UI
     */
    public final void bufferStart() {
        // Queued with post so the UI update runs later from the message queue, not inside the
        // caller.
        post(new Runnable() {

            @Override
            public void run() {
                notifyBufferStart();
            }
        });
    }

    /**
     * 缓冲结束的时候显示的UI
     */
    public final void bufferFinish() {
        // Posted for the same reason as bufferStart.
        post(new Runnable() {

            @Override
            public void run() {
                notifyBufferFinish();
            }
        });
    }

    public final void notifyCharge(boolean hadLogged) {
        post(new Runnable() {
            @Override
            public void run() {
                // Pairs hadLogged with the matching logged-in or not-logged-in label.
                notifyCharge(hadLogged ? "已登录" : "未登录", hadLogged);
            }
        });
    }

}
