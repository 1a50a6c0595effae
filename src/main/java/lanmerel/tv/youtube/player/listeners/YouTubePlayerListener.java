package lanmerel.tv.youtube.player.listeners;

import androidx.annotation.NonNull;

import lanmerel.tv.youtube.player.PlayerConstants;

/**
 * Events of the IFrame player, called on the main thread.
 */
public interface YouTubePlayerListener {

    void onReady();

    void onStateChange(@NonNull PlayerConstants.PlayerState state);

    void onPlaybackQualityChange(@NonNull PlayerConstants.PlaybackQuality playbackQuality);

    void onPlaybackRateChange(@NonNull PlayerConstants.PlaybackRate playbackRate);

    void onError(@NonNull PlayerConstants.PlayerError error);

    /** Seconds played, sent about four times a second while the page runs. */
    void onCurrentSecond(float second);

    void onVideoDuration(float duration);

    void onVideoLoadedFraction(float loadedFraction);

    void onVideoId(@NonNull String videoId);

    void onApiChange();

    /** JSON array of the rates the video offers, answer to getAvailablePlaybackRates(). */
    void onAvailablePlaybackRates(@NonNull String playbackRates);

    /** JSON array of the quality levels the video offers, answer to getAvailableQualityLevels(). */
    void onAvailableQualityLevels(@NonNull String qualityLevels);
}
