package lanmerel.tv.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lanmerel.tv.youtube.player.listeners.YouTubePlayerInitListener;

/**
 * A view playing YouTube videos through the IFrame player API in a WebView. Call initialize once;
 * the YouTubePlayer is handed to the listener when the page's API has loaded.
 */
public class YouTubePlayerView extends FrameLayout {

    private final WebViewYouTubePlayer youTubePlayer;
    private boolean initialized;
    private boolean handleNetworkEvents;

    public YouTubePlayerView(@NonNull Context context) {
        this(context, null);
    }

    public YouTubePlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YouTubePlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        youTubePlayer = new WebViewYouTubePlayer(context);
        addView(youTubePlayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Loads the player page. handleNetworkEvents is kept for callers that ask for it; this view
     * watches no network itself (the callers here pass false and report errors themselves).
     */
    public void initialize(@NonNull YouTubePlayerInitListener initListener, boolean handleNetworkEvents) {
        if (initialized) {
            throw new IllegalStateException("This YouTubePlayerView has already been initialized.");
        }
        initialized = true;
        this.handleNetworkEvents = handleNetworkEvents;
        youTubePlayer.initialize(initListener);
    }

    public boolean isHandleNetworkEvents() {
        return handleNetworkEvents;
    }

    /** Releases the WebView; the view can't be used afterwards. */
    public void release() {
        removeView(youTubePlayer);
        youTubePlayer.removeAllViews();
        youTubePlayer.destroy();
    }
}
