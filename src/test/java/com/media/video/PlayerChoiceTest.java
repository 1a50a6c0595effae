/*
 * Checks how the type string decides the classes built: "exo" gives a CommonVideoView with a
 * RenderSurfaceView, "arc" gives a TalmeRexView with an ArcRender and an ArcMediaPlayer, and
 * "YouTuBe" gives a YTBIFramePlayer with a YTBIFrameRender. The second test shows that switching
 * type after a "system" play leaves the earlier view no longer playing. The third calls
 * CommonVideoView's factories directly, choosing renders and players by short name, by class name
 * or by PlayerType, and expects a fixed error for an unknown name.
 */
package com.media.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.component.module_base.player.arc.ArcMediaPlayer;
import com.component.module_base.player.arc.ArcRender;
import com.component.module_base.player.arc.TalmeRexView;
import com.component.module_base.player.youtube.YTBIFramePlayer;
import com.component.module_base.player.youtube.YTBIFrameRender;
import com.media.PlayerFixture;
import com.media.inner.ExoPlayer;
import com.media.inner.IVideoView;
import com.media.inner.systemplayer.SystemPlayer;
import com.media.video.common.CommonVideoView;
import com.media.video.surface.RenderSurfaceView;
import com.media.video.texture.RenderTextureView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import testsupport.AppDriver;

/** The pages' "playerType" header picks the video view, its render and its media player by type strings. */
@RunWith(RobolectricTestRunner.class)
public class PlayerChoiceTest {

    @Test
    public void playerTypeHeaderPicksVideoViewRenderAndPlayer() {
        PlayerFixture fixture = new PlayerFixture();

        // There is no settle here: PlayerFixture.play idles the main looper, which is enough for
        // the view to be reported.
        fixture.play("http://vod.example/movie.mp4", "exo");
        assertEquals(CommonVideoView.class, fixture.videoView.getClass());
        assertTrue(fixture.renderView() instanceof RenderSurfaceView);

        fixture.play("http://live.example/ch1.m3u8?channelId=1&channelName=News&isFree=0&encryptType=0", "arc");
        assertTrue(fixture.videoView instanceof TalmeRexView);
        assertTrue(fixture.renderView() instanceof ArcRender);
        // TalmeRexView is asked for a system player yet still answers with an ArcMediaPlayer.
        assertTrue(((TalmeRexView) fixture.videoView).createMediaPlayer("", IVideoView.PlayerType.SYSTEM) instanceof ArcMediaPlayer);

        fixture.play("youtube://play?id=M7lc1UVf-VE", "YouTuBe");
        assertTrue(fixture.videoView instanceof YTBIFramePlayer);
        assertTrue(fixture.renderView() instanceof YTBIFrameRender);
    }

    @Test
    public void playOfAnotherTypeStopsThePlayerBefore() {
        // Gives the system player a playable 5000 ms source that prepares in 100 ms, so a "play"
        // event can arrive.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 100));
        PlayerFixture fixture = new PlayerFixture();
        fixture.play("http://vod.example/movie.mp4", "system");
        assertTrue(AppDriver.settle(3000, () -> fixture.events.contains("play")));
        // Kept so that the old view can still be checked after the player has moved to another
        // one.
        IVideoView before = fixture.videoView;

        fixture.play("youtube://play?id=M7lc1UVf-VE", "YouTuBe");
        assertTrue(fixture.videoView instanceof YTBIFramePlayer);
        assertFalse(before.isPlaying());
    }

    @Test
    public void commonVideoViewCreatesRenderAndPlayerByName() {
        PlayerFixture fixture = new PlayerFixture();
        CommonVideoView view = new CommonVideoView(fixture.activity);

        assertTrue(view.createRender("surface") instanceof RenderSurfaceView);
        assertTrue(view.createRender("texture") instanceof RenderTextureView);
        assertTrue(view.createRender(ArcRender.class.getCanonicalName()) instanceof ArcRender);
        // The exception's message is compared word for word, so any change to that text breaks
        // this test.
        try {
            view.createRender("no.such.Render");
            fail("an unknown display type must not give a render");
        } catch (RuntimeException expected) {
            assertEquals("wrong display type, can init inner render!", expected.getMessage());
        }

        // A canonical class name selects that class even with PlayerType.NULL, while an empty name
        // with PlayerType.SYSTEM gives a SystemPlayer.
        assertTrue(view.createMediaPlayer(ExoPlayer.class.getCanonicalName(), IVideoView.PlayerType.NULL) instanceof ExoPlayer);
        assertTrue(view.createMediaPlayer("", IVideoView.PlayerType.SYSTEM) instanceof SystemPlayer);
    }
}
