/*
 * Drives the "YouTuBe" player's WebView page by hand. Each test finds the WebView inside the
 * player, fetches the JavaScript interface registered as "YouTubePlayerBridge" and calls its send
 * methods by reflection, as the page script would. After each step the test waits for the last URL
 * the player loaded, a javascript: call, to see what the player sent back into the page. The first
 * test covers cueing, playing, asking for quality levels and switching quality. The second test
 * checks how volume is scaled.
 */
package com.media.youtube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.component.module_base.player.youtube.YTBIFramePlayer;
import com.media.PlayerFixture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import testsupport.AppDriver;

/** The "YouTuBe" player: the IFrame page cues the video by the address's id; quality levels are asked and set through the page. */
@RunWith(RobolectricTestRunner.class)
public class YouTubePlayerTest {

    @Test
    public void videoIsCuedByIdAndQualityGoesThroughThePage() throws Exception {
        PlayerFixture fixture = new PlayerFixture();
        fixture.play("youtube://play?id=M7lc1UVf-VE", "YouTuBe");
        WebView page = PlayerFixture.find(fixture.player, WebView.class);
        // The player loads the page with loadDataWithBaseURL; this assertion pins that call's base
        // URL.
        assertEquals("https://www.youtube.com", shadowOf(page).getLastLoadDataWithBaseURL().baseUrl);

        // What the page sends once the IFrame API and the player are up.
        Object bridge = shadowOf(page).getJavascriptInterface("YouTubePlayerBridge");
        send(bridge, "sendYouTubeIFrameAPIReady");
        send(bridge, "sendReady");
        // The cue call carries the id from the address's id parameter and a start of 0.0.
        assertTrue(AppDriver.settle(5000, () -> "javascript:cueVideo('M7lc1UVf-VE', 0.0)".equals(shadowOf(page).getLastLoadedUrl())));

        // The state goes in as the string "5". After it the test expects a "prepared" event and
        // then a playVideo call into the page.
        send(bridge, "sendStateChange", "5");
        assertTrue(AppDriver.settle(3000, () -> fixture.events.contains("prepared")
                && "javascript:playVideo()".equals(shadowOf(page).getLastLoadedUrl())));

        fixture.videoView.action("getQualityLevels", "");
        assertTrue(AppDriver.settle(1000, () -> "javascript:getAvailableQualityLevels()".equals(shadowOf(page).getLastLoadedUrl())));
        send(bridge, "sendAvailableQualityLevels", "[\"hd720\",\"large\",\"medium\"]");
        // Settles for 200 ms with no condition to meet, so the reply sent through the bridge is
        // handled before the value is read.
        AppDriver.settle(200, null);
        assertEquals("[\"hd720\",\"large\",\"medium\"]", fixture.videoView.actionValue("getQualityLevels", ""));

        fixture.videoView.switchDefinition("large");
        assertTrue(AppDriver.settle(1000, () -> "javascript:setPlaybackQuality('large')".equals(shadowOf(page).getLastLoadedUrl())));
        send(bridge, "sendPlaybackQualityChange", "large");
        AppDriver.settle(200, null);
        // The level is set as "large" but reads back upper-cased as "LARGE".
        assertEquals("LARGE", fixture.videoView.actionValue("getCurrentQualityLevel", ""));
    }

    @Test
    public void fullVolumeIsThePagesHundred() throws Exception {
        PlayerFixture fixture = new PlayerFixture();
        fixture.play("youtube://play?id=M7lc1UVf-VE", "YouTuBe");
        WebView page = PlayerFixture.find(fixture.player, WebView.class);
        Object bridge = shadowOf(page).getJavascriptInterface("YouTubePlayerBridge");
        send(bridge, "sendYouTubeIFrameAPIReady");
        send(bridge, "sendReady");
        assertTrue(AppDriver.settle(5000, () -> "javascript:cueVideo('M7lc1UVf-VE', 0.0)".equals(shadowOf(page).getLastLoadedUrl())));

        // the players' usual 0.0 to 1.0 volume; the page takes 0 to 100
        ((YTBIFramePlayer) fixture.videoView).createMediaPlayer(null, null).setVolume(1f, 1f);
        assertTrue(AppDriver.settle(1000, () -> "javascript:setVolume(100)".equals(shadowOf(page).getLastLoadedUrl())));
    }

    /**
     * Looks up the bridge's public method by name, with one String parameter for each argument.
     * For example, send(bridge, "sendStateChange", "5") calls sendStateChange(String), and a call
     * with no arguments finds the no-argument method.
     */
    private static void send(Object bridge, String name, String... args) throws Exception {
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        Method method = bridge.getClass().getMethod(name, types);
        method.setAccessible(true);
        method.invoke(bridge, (Object[]) args);
    }
}
