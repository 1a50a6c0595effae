/*
 * Plays two live addresses through the "arc" type and checks what reaches the media player object
 * behind TalmeRexView. The first address has encryptType=2, and the test expects the data source
 * without its query and the customerId and contentId values stored under the two user-info keys.
 * The second has encryptType=0 and must carry no user info, although its address has the same
 * customerId. sdkOf fetches the inner object afresh after each play.
 */
package com.media.arc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.component.module_base.player.arc.ArcMediaPlayer;
import com.component.module_base.player.arc.TalmeRexView;
import com.media.PlayerFixture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppDriver;

/** Live's "arc" player: the SDK gets the address without the page's parameters, then the user info of encrypted channels. */
@RunWith(RobolectricTestRunner.class)
public class ArcPlayerSetupTest {

    /**
     * These are the keys the test passes to getUserInfo to read the customerId and contentId
     * values.
     */
    private static final int USER_INFO_CUSTOMER_ID = 83886329;
    private static final int USER_INFO_CONTENT_ID = 83886330;

    @Test
    public void encryptedChannelGetsUserInfoAfterItsSource() {
        PlayerFixture fixture = new PlayerFixture();

        fixture.play(standin.backend.Backend.root() + "media/live/L1.m3u8?channelId=7&channelName=News&isFree=0&encryptType=2&customerId=C42&contentId=K7", "arc");
        assertTrue(AppDriver.settle(3000, () -> fixture.events.contains("play")));
        com.talmerex.MediaPlayer.ArcMediaPlayer sdk = sdkOf(fixture);
        assertEquals(standin.backend.Backend.root() + "media/live/L1.m3u8", sdk.getDataSource());
        assertEquals("C42", sdk.getUserInfo(USER_INFO_CUSTOMER_ID));
        assertEquals("K7", sdk.getUserInfo(USER_INFO_CONTENT_ID));
        assertTrue(sdk.getConfigFile().endsWith("/MV3Plugin.ini"));
        assertTrue(sdk.isPlaying());

        // Switching to a plain channel: a new source, and no user info from the one before.
        fixture.player.stop();
        fixture.events.clear();
        fixture.play(standin.backend.Backend.root() + "media/live/L2.m3u8?channelId=8&channelName=Sport&isFree=1&encryptType=0&customerId=C42&contentId=K8", "arc");
        assertTrue(AppDriver.settle(3000, () -> fixture.events.contains("play")));
        // Fetched again because the second play may have built a new view and media player.
        sdk = sdkOf(fixture);
        assertEquals(standin.backend.Backend.root() + "media/live/L2.m3u8", sdk.getDataSource());
        assertNull(sdk.getUserInfo(USER_INFO_CUSTOMER_ID));
        assertNull(sdk.getUserInfo(USER_INFO_CONTENT_ID));
    }

    private static com.talmerex.MediaPlayer.ArcMediaPlayer sdkOf(PlayerFixture fixture) {
        // TalmeRexView hands out its one ArcMediaPlayer whatever is asked for.
        ArcMediaPlayer player = (ArcMediaPlayer) ((TalmeRexView) fixture.videoView).createMediaPlayer(null, null);
        return player.getArcMediaPlayer();
    }
}
