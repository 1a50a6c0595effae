package com.component.component_detail;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.component.component_detail.live.LiveActivity;
import com.component.component_detail.live.player.controller.LiveMediaController;
import com.component.component_detail_export.DetailActivityServiceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppDriver;

/** The live page: by the server's time a channel counts down to its start, has finished, or plays. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {

    @Before
    public void freshRun() {
        DetailTests.freshRun();
    }

    private static LiveActivity open(String channelId) {
        DetailActivityServiceManager.navigateLiveDetailPage(DetailTests.epgUrl("mLive", "channelId", channelId));
        LiveActivity page = DetailTests.openNext(LiveActivity.class);
        assertTrue("no server time asked", DetailTests.await(() -> !DetailTests.requests("mServerTime").isEmpty()));
        return page;
    }

    private static LiveMediaController controller(LiveActivity page) {
        return (LiveMediaController) page.livePlayer.getMediaController();
    }

    @Test
    public void aChannelOnAirPlaysItsStreamWithTheChannelParameters() {
        LiveActivity page = open("L1");
        assertTrue("not played", DetailTests.await(() -> page.livePlayer.getRealPath() != null && page.livePlayer.getRealPath().contains("channelId=L1")));
        assertTrue(page.livePlayer.getRealPath().contains("media/live/L1.m3u8?channelId=L1&channelName=澳視一台&isFree=0&encryptType=0"));
        assertTrue(AppDriver.texts(page).contains("全天候綜合頻道。"));
        LiveMediaController c = controller(page);
        assertFalse(c.isShowing(c.countDownChildController));
        assertFalse(c.isShowing(c.finishChildController));
    }

    @Test
    public void aLaterShowCountsDownAndAnEndedOneShowsItHasFinished() {
        LiveActivity later = open("L3");
        LiveMediaController c = controller(later);
        assertTrue("no countdown", DetailTests.await(() -> c.isShowing(c.countDownChildController)));
        // starts 120 minutes after the server came up: one hour and more to go
        assertTrue(DetailTests.await(() -> "01".equals(c.countDownChildController.countdownBinding.countdownTimeHoursTxt.getText().toString())));
        assertTrue(later.livePlayer.getRealPath() == null || !later.livePlayer.getRealPath().contains("L3"));

        DetailTests.freshRun();
        LiveActivity ended = open("L4");
        LiveMediaController e = controller(ended);
        assertTrue("not finished", DetailTests.await(() -> e.isShowing(e.finishChildController)));
        assertFalse(e.isShowing(e.countDownChildController));
    }
}
