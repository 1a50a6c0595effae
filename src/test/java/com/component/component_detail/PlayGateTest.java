package com.component.component_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.component.component_detail.vod.VodFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.Accounts;
import standin.backend.Backend;

/** The VOD player's gate before a paid episode plays: fee, then sign-in, then the business authorisation. */
@RunWith(RobolectricTestRunner.class)
public class PlayGateTest {

    private static final String MOVIE = "CTM_App_Page_Layout_Detail_Movie";

    @Before
    public void freshRun() {
        DetailTests.freshRun();
    }

    private static boolean vipPanelShown(VodFragment vod) {
        return vod.vodMediaController.isShowing(vod.vodMediaController.vipChildController);
    }

    @Test
    public void aPaidEpisodeShowsAGuestTheVipPanelWithoutAskingTheBusinessService() {
        VodFragment vod = DetailTests.openAsset("m1002", MOVIE);
        assertTrue("the VIP panel did not come", DetailTests.await(() -> vipPanelShown(vod)));
        // no authorisation is asked for a guest
        assertTrue(DetailTests.requests("checkCTMProfileReq").isEmpty());
        assertFalse(vod.vodPlayer.isPlaying());
        assertEquals(View.VISIBLE, vod.vodMediaController.vipChildController.vipBinding.vipOrderBtn.getVisibility());
    }

    @Test
    public void aSignedInUserEntitledByTheBusinessServicePlaysThePaidEpisode() {
        Accounts.User user = DetailTests.signedIn("85362220001");
        Accounts.setEntitled(user.userId, "17", true);
        Backend.clearRequests();
        VodFragment vod = DetailTests.openAsset("m1002", MOVIE);
        assertTrue("no authorisation asked", DetailTests.await(() -> !DetailTests.requests("checkCTMProfileReq").isEmpty()));
        assertTrue(DetailTests.await(() -> vod.vodPlayer.getPlayAuthResult()));
        assertTrue(DetailTests.await(() -> vod.vodPlayer.getRealPath() != null && vod.vodPlayer.getRealPath().contains("bitrate=3000")));
        assertFalse(vipPanelShown(vod));
    }
}
