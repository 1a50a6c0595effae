/*
 * Hosts the YouTube IFrame player inside a WebView and drives it from Java. initialize must run
 * first: it enables JavaScript, registers the Bridge and loads the page from assets. Commands such
 * as loadVideo or seekTo then become javascript: URLs queued on the main thread. The page reports
 * back by calling Bridge methods on a WebView thread; each converts its text with PlayerConstants
 * or parseFloat and posts the dispatch to the main thread, reaching the init listener or every
 * registered listener. Queries such as getAvailableQualityLevels return nothing; their answer
 * arrives later through the matching Bridge method.
 */
package lanmerel.tv.youtube.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import lanmerel.tv.youtube.player.listeners.YouTubePlayerInitListener;
import lanmerel.tv.youtube.player.listeners.YouTubePlayerListener;

/**
 * The WebView hosting the IFrame player page (assets/youtube/ytb_iframe_player.html). Commands
 * become calls of the page's JavaScript functions; the page answers through the
 * "YouTubePlayerBridge" object, whose calls are passed to the listeners on the main thread.
 */
@SuppressLint("ViewConstructor")
class WebViewYouTubePlayer extends WebView implements YouTubePlayer {

    static final String PAGE_ASSET = "youtube/ytb_iframe_player.html";
    /** The page runs as if served from the IFrame API's own site, which it loads its script from. */
    static final String PAGE_BASE_URL = "https://www.youtube.com";
    static final String BRIDGE_NAME = "YouTubePlayerBridge";

    /**
     * Every command and every callback is posted to this handler, so all WebView calls and
     * listener calls run on the main thread in the order posted.
     */
    private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write: adding or removing on any thread, even by a listener during dispatch, never
     * disturbs an iteration in progress, and a listener added twice is kept once.
     */
    private final Set<YouTubePlayerListener> listeners = new CopyOnWriteArraySet<>();
    /**
     * Null until initialize runs; read by the bridge when the IFrame API reports it is loaded.
     */
    private YouTubePlayerInitListener initListener;

    WebViewYouTubePlayer(Context context) {
        super(context);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    void initialize(@NonNull YouTubePlayerInitListener initListener) {
        // Stored before the page loads so the page's ready call finds it.
        this.initListener = initListener;
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        // Lets the page start media without a user gesture, e.g. right after loadVideo.
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The bridge is added before loadDataWithBaseURL because a JavaScript interface is visible
        // only to pages loaded after it is added.
        addJavascriptInterface(new Bridge(), BRIDGE_NAME);
        setWebChromeClient(new WebChromeClient());
        loadDataWithBaseURL(PAGE_BASE_URL, readPage(), "text/html", "utf-8", null);
    }

    /**
     * Reads the whole asset as UTF-8 text in 4 KB chunks; a missing or unreadable asset makes
     * initialize throw IllegalStateException.
     */
    private String readPage() {
        try (InputStream in = getContext().getAssets().open(PAGE_ASSET)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException("can't read " + PAGE_ASSET, e);
        }
    }

    /** Runs a page function on the main thread, where the WebView must be used. */
    private void callPage(final String script) {
        // Posting even when already on the main thread keeps commands in call order and lets
        // callers on other threads use the player.
        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                loadUrl("javascript:" + script);
            }
        });
    }

    /**
     * Wraps a value in single quotes for a JavaScript string. Backslashes are doubled before
     * quotes are escaped, so a'b becomes 'a\'b' and a\b becomes 'a\\b'; the other order would
     * double the backslash just added before each quote.
     */
    private static String quote(String value) {
        return "'" + value.replace("\\", "\\\\").replace("'", "\\'") + "'";
    }

    @Override
    public void loadVideo(@NonNull String videoId, float startSeconds) {
        // startSeconds is joined with Float.toString, which always uses a dot, e.g. 10f appears as
        // 10.0.
        callPage("loadVideo(" + quote(videoId) + ", " + startSeconds + ")");
    }

    @Override
    public void cueVideo(@NonNull String videoId, float startSeconds) {
        callPage("cueVideo(" + quote(videoId) + ", " + startSeconds + ")");
    }

    @Override
    public void play() {
        callPage("playVideo()");
    }

    @Override
    public void pause() {
        callPage("pauseVideo()");
    }

    @Override
    public void seekTo(float time) {
        callPage("seekTo(" + time + ")");
    }

    @Override
    public void setVolume(int volumePercent) {
        // The 0 to 100 range is checked on the caller's thread, so a bad value throws before
        // anything is queued.
        if (volumePercent < 0 || volumePercent > 100) {
            throw new IllegalArgumentException("Volume must be between 0 and 100");
        }
        callPage("setVolume(" + volumePercent + ")");
    }

    @Override
    public void setPlaybackRate(float rate) {
        // %s with Locale.US gives the float's own text, e.g. 1.5f becomes setPlaybackRate(1.5).
        callPage("setPlaybackRate(" + String.format(Locale.US, "%s", rate) + ")");
    }

    @Override
    public void setPlaybackQuality(@NonNull String quality) {
        callPage("setPlaybackQuality(" + quote(quality) + ")");
    }

    @Override
    public void getAvailablePlaybackRates() {
        // The rates arrive later through Bridge.sendAvailablePlaybackRates.
        callPage("getAvailablePlaybackRates()");
    }

    @Override
    public void getAvailableQualityLevels() {
        callPage("getAvailableQualityLevels()");
    }

    @Override
    public boolean addListener(@NonNull YouTubePlayerListener listener) {
        // False when the listener is already registered.
        return listeners.add(listener);
    }

    @Override
    public boolean removeListener(@NonNull YouTubePlayerListener listener) {
        return listeners.remove(listener);
    }

    @Override
    public void destroy() {
        // Listeners are cleared and pending posts dropped before the WebView is destroyed, so no
        // command or callback queued by then runs afterwards.
        listeners.clear();
        mainThreadHandler.removeCallbacksAndMessages(null);
        super.destroy();
    }

    /**
     * Null or non-numeric text, an empty string included, gives 0.
     */
    private static float parseFloat(String value) {
        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException | NullPointerException e) {
            return 0f;
        }
    }

    /**
     * What the page calls (on a WebView thread); every call is handed to the main thread.
     */
    final class Bridge {

        /**
         * Every Bridge method goes through here, so listener calls happen on the main thread
         * although the page calls in on a WebView thread.
         */
        private void onMain(Runnable runnable) {
            mainThreadHandler.post(runnable);
        }

        @JavascriptInterface
        public void sendYouTubeIFrameAPIReady() {
            // Only the init listener learns that the IFrame API has loaded; the player listeners
            // get onReady separately from sendReady.
            onMain(() -> {
                if (initListener != null) {
                    initListener.onInitSuccess(WebViewYouTubePlayer.this);
                }
            });
        }

        @JavascriptInterface
        public void sendReady() {
            onMain(() -> {
                for (YouTubePlayerListener listener : listeners) {
                    listener.onReady();
                }
            });
        }

        @JavascriptInterface
        public void sendStateChange(final String state) {
            // Parsing happens on the bridge thread; only the resulting enum crosses to the main
            // thread.
            final PlayerConstants.PlayerState playerState = PlayerConstants.parseState(state);
            onMain(() -> {
                for (YouTubePlayerListener listener : listeners) {
                    listener.onStateChange(playerState);
                }
            });
        }

        @JavascriptInterface
        public void sendPlaybackQualityChange(final String quality) {
            final PlayerConstants.PlaybackQuality playbackQuality = PlayerConstants.parseQuality(quality);
            onMain(() -> {
                for (YouTubePlayerListener listener : listeners) {
                    listener.onPlaybackQualityChange(playbackQuality);
                }
            });
        }

        @JavascriptInterface
        public void sendPlaybackRateChange(final String rate) {
            final PlayerConstants.PlaybackRate playbackRate = PlayerConstants.parseRate(rate);
            onMain(() -> {
                for (YouTubePlayerListener listener : listeners) {
                    listener.onPlaybackRateChange(playbackRate);
                }
            });
        }

        @JavascriptInterface
        public void sendError(final String error) {
            final PlayerConstants.PlayerError playerError = PlayerConstants.parseError(error);
            onMain(() -> {
                for (YouTubePlayerListener listener : listeners) {
                    listener.onError(playerError);
                }
            });
        }

        @JavascriptInterface
        public void sendApiChange() {
            onMain(() -> {
                for (YouTubePlayerListener listener : listeners) {
                    listener.onApiChange();
                }
            });
        }

        @JavascriptInterface
        public void sendVideoCurrentTime(final String seconds) {
            final float value = parseFloat(seconds);
            onMain(() -> {
                for (YouTubePlayerListener listener : listeners) {
                    listener.onCurrentSecond(value);
                }
            });
        }

        @JavascriptInterface
        public void sendVideoDuration(final String seconds) {
            // Null or empty duration text becomes "0", so listeners get 0 seconds.
            final float value = parseFloat(TextUtils.isEmpty(seconds) ? "0" : seconds);
            onMain(() -> {
                for (YouTubePlayerListener listener : listeners) {
                    listener.onVideoDuration(value);
                }
            });
        }

        @JavascriptInterface
        public void sendVideoLoadedFraction(final String fraction) {
            final float value = parseFloat(fraction);
            onMain(() -> {
                for (YouTubePlayerListener listener : listeners) {
                    listener.onVideoLoadedFraction(value);
                }
            });
        }

        @JavascriptInterface
        public void sendVideoId(final String videoId) {
            onMain(() -> {
                for (YouTubePlayerListener listener : listeners) {
                    // A null id reaches listeners as an empty string.
                    listener.onVideoId(videoId == null ? "" : videoId);
                }
            });
        }

        @JavascriptInterface
        public void sendAvailablePlaybackRates(final String rates) {
            onMain(() -> {
                for (YouTubePlayerListener listener : listeners) {
                    // Listeners always get JSON array text; null becomes "[]".
                    listener.onAvailablePlaybackRates(rates == null ? "[]" : rates);
                }
            });
        }

        @JavascriptInterface
        public void sendAvailableQualityLevels(final String levels) {
            onMain(() -> {
                for (YouTubePlayerListener listener : listeners) {
                    // As with the rates, null levels reach listeners as "[]".
                    listener.onAvailableQualityLevels(levels == null ? "[]" : levels);
                }
            });
        }
    }
}
