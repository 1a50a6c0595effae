/*
 * Builds a set-up Robolectric AppCompatActivity holding an anonymous BaseAppPlayer and subscribes
 * one listener to it. The player's hooks give constant answers: no fee, no preview, hadLogged true
 * and no auth. The listener keeps the latest video view the player reports and appends event names
 * to events, which the tests poll and compare. The constructor and play both idle the main looper
 * after acting, so work the player posts to the main thread has run before the caller checks
 * results. find reaches views nested inside the player.
 */
package com.media;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.component.module_base.player.BaseAppPlayer;
import com.component.module_base.player.KEY_PLAYER_TYPE;
import com.lanmerel.tv.framework.executor.Task;
import com.media.inner.IVideoView;
import com.media.video.AbsVideoListener;
import com.media.video.IVideoPlayer;
import com.media.video.PlayParams;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A free asset's app player (no fee, no auth) in an activity, as the detail pages place one
 * (the host creates the render views' surfaces once they are attached: testsupport's shadows).
 */
public final class PlayerFixture {

    public final AppCompatActivity activity;
    public final BaseAppPlayer player;
    /** Events the player sent to its subscribers, in order. */
    public final List<String> events = new ArrayList<>();
    /**
     * Set by onVideoViewCreated and replaced on each new view; it stays null until the player
     * reports one, and renderView returns null in that case.
     */
    public IVideoView videoView;

    /**
     * Only these four callbacks record anything, so events can only hold "prepared", "play",
     * "seekComplete" and "completed", in the order they arrive.
     */
    private final AbsVideoListener listener = new AbsVideoListener() {
        @Override
        public void onVideoViewCreated(IVideoPlayer p, IVideoView view) {
            videoView = view;
        }

        @Override
        public void onPrepared(IVideoPlayer p) {
            events.add("prepared");
        }

        @Override
        public void onPlay(IVideoPlayer p) {
            events.add("play");
        }

        @Override
        public void onSeekComplete(IVideoPlayer p) {
            events.add("seekComplete");
        }

        @Override
        public void onCompleted(IVideoPlayer p) {
            events.add("completed");
        }
    };

    public PlayerFixture() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Preview time is "0" and both auth tasks are null, so a play takes no fee, preview or
        // auth detour.
        player = new BaseAppPlayer(activity) {
            @Override
            public boolean isFee() {
                return false;
            }

            @Override
            public boolean isPreview() {
                return false;
            }

            @Override
            public boolean hadLogged() {
                return true;
            }

            @Override
            public String getAssetPreViewTime() {
                return "0";
            }

            @Override
            public boolean isNeedAuth() {
                return false;
            }

            @Override
            public Task playAuthTask() {
                return null;
            }

            @Override
            public Task BusinessAuthTask() {
                return null;
            }
        };
        player.subscribe(listener);
        activity.setContentView(player, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Lays the page out, so the player counts as shown.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Plays url with the "playerType" header the pages set. */
    public void play(String url, String playerType) {
        Map<String, String> header = new HashMap<>();
        // The value passed in ("exo", "arc", "system" or "YouTuBe" in these tests) is what the
        // player uses to pick its video view.
        header.put(KEY_PLAYER_TYPE.PLAYER_TYPE, playerType);
        PlayParams params = new PlayParams();
        params.setHeader(header);
        player.play(url, params);
        // Running the queued main-thread work here puts the view created for this play into
        // videoView before play returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The render view in the player's render container. */
    public View renderView() {
        return videoView == null ? null : videoView.getView();
    }

    /**
     * Searches depth-first in child order and returns the first match, which is root itself if it
     * matches; returns null when nothing matches. For example, searching from fixture.player finds
     * the WebView that the YouTube player nests inside it.
     */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
