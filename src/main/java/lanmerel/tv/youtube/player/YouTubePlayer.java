package lanmerel.tv.youtube.player;

import androidx.annotation.NonNull;

import lanmerel.tv.youtube.player.listeners.YouTubePlayerListener;

/**
 * Commands to the IFrame player in the page. Calls may come from any thread; the answers to the
 * get* calls arrive through the listeners.
 */
public interface YouTubePlayer {

    /** Loads the video and starts playing it at startSeconds. */
    void loadVideo(@NonNull String videoId, float startSeconds);

    /** Loads the video's thumbnail and data without playing; the state goes to VIDEO_CUED. */
    void cueVideo(@NonNull String videoId, float startSeconds);

    void play();

    void pause();

    void seekTo(float time);

    /** 0 to 100. */
    void setVolume(int volumePercent);

    void setPlaybackRate(float rate);

    /** A quality level name as the player lists it ("hd720", "large", ...). */
    void setPlaybackQuality(@NonNull String quality);

    void getAvailablePlaybackRates();

    void getAvailableQualityLevels();

    boolean addListener(@NonNull YouTubePlayerListener listener);

    boolean removeListener(@NonNull YouTubePlayerListener listener);
}
