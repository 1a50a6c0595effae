package lanmerel.tv.youtube.player.listeners;

import androidx.annotation.NonNull;

import lanmerel.tv.youtube.player.YouTubePlayer;

/**
 * Called once the IFrame API has loaded in the page; the player can take listeners from then on.
 */
public interface YouTubePlayerInitListener {
    void onInitSuccess(@NonNull YouTubePlayer youTubePlayer);
}
