/*
 * Runs one free asset through the "system" type on Robolectric's shadow MediaPlayer, where every
 * source lasts 5000 ms and prepares in 100 ms. The test pauses, seeks to 4500 ms and resumes, so
 * about 500 ms remain before completion, well inside the 5000 ms wait. The last assertion requires
 * exactly these four events, in this order, with no repeats.
 */
package com.media.inner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.media.PlayerFixture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Arrays;

import testsupport.AppDriver;

/** Play, pause, seek and completion through IMediaPlayer on the system player (the host's MediaPlayer). */
@RunWith(RobolectricTestRunner.class)
public class PlaybackPathTest {

    @Test
    public void playPauseSeekAndCompleteReachTheListeners() {
        // The host's media: every source is 5 s long and prepares in 100 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 100));
        PlayerFixture fixture = new PlayerFixture();

        fixture.play("http://vod.example/movie.mp4", "system");
        assertTrue(AppDriver.settle(3000, () -> fixture.events.contains("play")));
        assertTrue(fixture.player.isPlaying());

        fixture.player.pause();
        assertFalse(fixture.player.isPlaying());

        fixture.player.seek(4500);
        assertTrue(AppDriver.settle(3000, () -> fixture.events.contains("seekComplete")));
        // The player is paused, so the position should read back exactly as it was sought.
        assertEquals(4500, fixture.player.getCurPosition());

        fixture.player.resume();
        assertTrue(fixture.player.isPlaying());
        assertTrue(AppDriver.settle(5000, () -> fixture.events.contains("completed")));
        assertEquals(Arrays.asList("prepared", "play", "seekComplete", "completed"), fixture.events);
    }
}
