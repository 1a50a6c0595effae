package com.component.module_base.player.youtube;

import android.content.Context;

import androidx.annotation.Keep;

import com.media.inner.IMediaPlayer;
import com.media.inner.IVideoView;
import com.media.video.base.render.IRender;
import com.media.video.common.CommonVideoView;

import lanmerel.tv.youtube.player.YouTubePlayerView;

/**
 * The video view BaseAppPlayer picks for "YouTuBe" addresses: its render is a YTBIFrameRender
 * hosting a YouTubePlayerView, and its player is the YTBIFrameMediaPlayer driving that view. Both
 * are built once and handed out on every create call, whatever type is asked for.
 */
@Keep
public class YTBIFramePlayer extends CommonVideoView {

    private final YTBIFrameRender ytbIFrameRender;
    private final YTBIFrameMediaPlayer ytbIFrameMediaPlayer;

    public YTBIFramePlayer(Context context) {
        super(context);
        ytbIFrameRender = new YTBIFrameRender(context);
        // The view must be in place before the player is built: the player initializes it.
        ytbIFrameRender.setYouTubePlayerView(new YouTubePlayerView(context));
        ytbIFrameMediaPlayer = new YTBIFrameMediaPlayer(ytbIFrameRender);
    }

    @Override
    public IRender createRender(String displayType) {
        return ytbIFrameRender;
    }

    @Override
    public IMediaPlayer createMediaPlayer(String playerType, IVideoView.PlayerType type) {
        return ytbIFrameMediaPlayer;
    }
}
