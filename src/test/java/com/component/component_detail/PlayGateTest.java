/*
 * Checks the VOD player's gate on paid content through VodFragment and its media controller. A
 * guest gets the VIP panel with no checkCTMProfileReq sent, and the panel's order button starts
 * LoginActivity. A signed-in account sends exactly one authorisation request. Without the
 * entitlement, that account gets the VIP panel and no play path; with the "17" entitlement, it
 * plays at bitrate 3000. A paid episode of a series plays as a preview up to the series' limit,
 * and only then does the VIP panel come. vipPanelShown and pick are shared by the tests, and each
 * test starts from DetailTests.freshRun.
 */
package com.component.component_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.component.component_detail.vod.VodFragment;
import com.component.component_detail.vod.player.controller.DetailVodMediaController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import lanmerel.tv.cache.CacheHelper;
import standin.backend.Accounts;
import standin.backend.Backend;
import testsupport.AppDriver;

/** The VOD player's gate before a paid episode plays: fee, then sign-in, then the business authorisation. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayGateTest {

    /**
     * The layout page name passed to openAsset for the movie m1002.
     */
    private static final String MOVIE = "CTM_App_Page_Layout_Detail_Movie";

    @Before
    public void freshRun() {
        DetailTests.freshRun();
    }

    /**
     * Used both inside await to wait for the panel and as an immediate check that it is still
     * hidden.
     */
    private static boolean vipPanelShown(VodFragment vod) {
        return vod.vodMediaController.isShowing(vod.vodMediaController.vipChildController);
    }

    @Test
    public void aPaidEpisodeShowsAGuestTheVipPanelWhoseButtonAsksForSignIn() {
        VodFragment vod = DetailTests.openAsset("m1002", MOVIE);
        assertTrue("the VIP panel did not come", DetailTests.await(() -> vipPanelShown(vod)));
        // no authorisation is asked for a guest
        assertTrue(DetailTests.requests("checkCTMProfileReq").isEmpty());
        assertFalse(vod.vodPlayer.isPlaying());
        View order = vod.vodMediaController.vipChildController.vipBinding.vipOrderBtn;
        assertEquals(View.VISIBLE, order.getVisibility());
        // its order button takes a guest to sign in first
        DetailTests.tap(order);
        // The intent's class name is matched only by its "LoginActivity" suffix.
        android.content.Intent next = testsupport.AppDriver.nextStarted(15000);
        assertTrue("sign-in not asked", next != null && next.getComponent().getClassName().endsWith("LoginActivity"));
    }

    @Test
    public void aSignedInUserTheBusinessServiceDoesNotEntitleGetsTheVipPanel() {
        DetailTests.signedIn("85362220002");
        // Drops the disk-cached config_data entry before the page opens.
        CacheHelper.getDisk().remove("config_data");
        Backend.clearRequests();
        VodFragment vod = DetailTests.openAsset("m1002", MOVIE);
        assertTrue("the VIP panel did not come", DetailTests.await(() -> vipPanelShown(vod)));
        // Exactly one authorisation request; a repeated check would fail here.
        assertEquals(1, DetailTests.requests("checkCTMProfileReq").size());
        assertFalse(vod.vodPlayer.getPlayAuthResult());
        // No playable path is handed out when authorisation fails; null and empty are both
        // accepted.
        assertTrue(vod.vodPlayer.getRealPath() == null || vod.vodPlayer.getRealPath().isEmpty());
    }

    /** The episode picker of the VOD player (landscape bottom bar): picks the episode at position. */
    private static void pick(VodFragment vod, int position) {
        com.component.component_detail.vod.player.controller.DetailVodMediaController c = vod.vodMediaController;
        DetailTests.tap(c.bottomLandChildController.bottomLandBinding.landBottomControllerSelectEpisodeTxt);
        // Positions are zero-based adapter positions: in the preview test, 1 plays s2001/2.m3u8
        // and 0 plays s2001/1.m3u8.
        DetailTests.tap(DetailTests.item(c.selectEpisodeChildController.selectEpisodeBinding.selectEpisodeRecyclerView, position));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aPaidEpisodesPreviewPlaysUpToItsLimitThenShowsTheVipPanelWhichAFreeEpisodeHidesAndItsMorePanelOpensInFullScreen() throws Exception {
        // the limit is the series' preview time of the config the home page fetched (360 s)
        VodFragment vod = DetailTests.openFromHome("85362220003", "劇集", "南灣往事");
        // A series opened from home starts on its free first episode.
        assertTrue("the free episode did not play", DetailTests.await(() -> vod.vodPlayer.isPlaying()));
        pick(vod, 1);
        // The second episode is a preview: it plays and has a path even though getPlayAuthResult
        // is false and the VIP panel stays hidden.
        assertTrue("the preview did not play", DetailTests.await(() -> vod.vodPlayer.isPlaying() && vod.vodPlayer.getRealPath().contains("s2001/2.m3u8")));
        assertFalse(vod.vodPlayer.getPlayAuthResult());
        assertFalse(vipPanelShown(vod));
        // the preview's tip: its order button opens the VIP centre on the series' VIP type
        DetailVodMediaController c = vod.vodMediaController;
        assertTrue(DetailTests.await(() -> c.isShowing(c.previewTipChildController) && c.previewTipChildController.getWidth() > 0));
        com.talmetec.Launcher.draw(vod.getActivity(), null, new java.io.File("target/screens/vod-preview-tip.png"));
        assertTrue("no order button", AppDriver.tap(c.previewTipChildController, "訂購"));
        Intent order = AppDriver.nextStarted(15000);
        assertTrue("the VIP centre not opened", order != null && order.getComponent().getClassName().endsWith("VipCenterActivity"));
        // The VIP centre is opened with originType 17, the same value under which the last test
        // entitles an account.
        assertEquals(17, order.getIntExtra("originType", 0));

        // dragged to two seconds before the 360 s limit, the preview plays on up to it
        DetailTests.drag(vod, 358000);
        assertTrue(DetailTests.await(() -> vod.vodPlayer.getCurPosition() > 358000));
        // Just past 358 s the panel is still hidden; it has to appear later, once playback reaches
        // the limit, and playback stops.
        assertFalse(vipPanelShown(vod));
        assertTrue("the VIP panel did not come", DetailTests.await(() -> vipPanelShown(vod)));
        assertFalse(vod.vodPlayer.isPlaying());

        // Going back to the free first episode takes the VIP panel away.
        pick(vod, 0);
        assertTrue(DetailTests.await(() -> vod.vodPlayer.isPlaying() && vod.vodPlayer.getRealPath().contains("s2001/1.m3u8")));
        assertFalse(vipPanelShown(vod));
        // the free episode in full screen: the top bar's more button is back and opens the more panel
        DetailTests.fullScreen(vod);
        View more = c.topChildController.topBinding.topControllerMoreImg;
        // isShown alone does not prove the button is on screen, so its global visible rect must be
        // non-empty too.
        assertTrue("no more button", DetailTests.await(() -> more.isShown() && more.getGlobalVisibleRect(new android.graphics.Rect())));
        DetailTests.tap(more);
        // The more panel takes the landscape bottom bar's place.
        assertTrue(DetailTests.await(() -> c.isShowing(c.moreChildController) && !c.isShowing(c.bottomLandChildController)));
        com.talmetec.Launcher.draw(vod.getActivity(), null, new java.io.File("target/screens/vod-after-preview-more.png"));
    }

    @Test
    public void aSignedInUserEntitledByTheBusinessServicePlaysThePaidEpisode() {
        Accounts.User user = DetailTests.signedIn("85362220001");
        // The entitlement key "17" is what the authorisation for this movie checks.
        Accounts.setEntitled(user.userId, "17", true);
        Backend.clearRequests();
        VodFragment vod = DetailTests.openAsset("m1002", MOVIE);
        assertTrue("no authorisation asked", DetailTests.await(() -> !DetailTests.requests("checkCTMProfileReq").isEmpty()));
        assertTrue(DetailTests.await(() -> vod.vodPlayer.getPlayAuthResult()));
        // A granted authorisation yields a real path at the first definition, bitrate 3000.
        assertTrue(DetailTests.await(() -> vod.vodPlayer.getRealPath() != null && vod.vodPlayer.getRealPath().contains("bitrate=3000")));
        assertFalse(vipPanelShown(vod));
    }
}
