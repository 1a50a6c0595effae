package com.component.component_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.component.component_detail.live.LiveActivity;
import com.component.component_detail.live.order.LiveConfirmOrderActivity;
import com.component.component_detail.live.player.controller.LiveMediaController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import standin.backend.Accounts;
import testsupport.AppDriver;

/** The live page: by the server's time a channel counts down to its start, has finished, or plays. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LiveTest {

    @Before
    public void freshRun() {
        DetailTests.freshRun();
    }

    /** The live page of the channel a user signed in with phone opens from the home screen's link titled title. */
    private static LiveActivity fromHome(String phone, String title) {
        LiveActivity page = DetailTests.openFromHome(phone, "推薦", title, LiveActivity.class);
        assertTrue("no server time asked", DetailTests.await(() -> !DetailTests.requests("mServerTime").isEmpty()));
        return page;
    }

    private static LiveMediaController controller(LiveActivity page) {
        return page.livePlayer.getMediaController();
    }

    @Test
    public void aChannelOnAirPlaysItsStreamWithTheChannelParameters() throws Exception {
        LiveActivity page = fromHome("85365550011", "澳視一台直播");
        assertTrue("not played", DetailTests.await(() -> page.livePlayer.getRealPath() != null && page.livePlayer.getRealPath().contains("channelId=L1")));
        assertTrue(page.livePlayer.getRealPath().contains("media/live/L1.m3u8?channelId=L1&channelName=" + android.net.Uri.encode("澳視一台") + "&isFree=0&encryptType=0"));
        // the arc player opened the stream and plays it
        assertTrue("not playing", DetailTests.await(() -> page.livePlayer.isPlaying()));
        assertEquals(200, DetailTests.requests("media/live/L1.m3u8").get(0).status);
        assertTrue(AppDriver.texts(page).contains("全天候綜合頻道。"));
        LiveMediaController c = controller(page);
        assertFalse(c.isShowing(c.countDownChildController));
        assertFalse(c.isShowing(c.finishChildController));

        // a tap on the picture shows the bar: its full-screen button at the picture's bottom end; a tap on it turns the page to landscape
        DetailTests.tapPicture(c);
        assertTrue("no bar", DetailTests.await(() -> c.isShowing(c.bottomChildController)));
        DetailTests.settle();
        ImageView full = c.bottomChildController.bottomBinding.bottomControllerFullscreenBtn;
        Rect at = new Rect();
        Rect picture = new Rect();
        assertTrue("full-screen button off the screen", full.getGlobalVisibleRect(at) && c.getGlobalVisibleRect(picture));
        assertTrue("full-screen button at " + at + " on " + picture, at.left > picture.centerX() && at.top > picture.centerY());
        com.talmetec.Launcher.draw(page, null, new java.io.File("target/screens/live-bar.png"));
        assertTrue(full.performClick());
        assertTrue("not landscape", DetailTests.await(() -> page.isFullScreen && page.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE));
        DetailTests.settle();
        com.talmetec.Launcher.draw(page, null, new java.io.File("target/screens/live-fullscreen.png"));
        // there the volume and full-screen buttons are whole (as tall as their layout says), side by side; the full-screen button turns the page back to portrait
        ImageView volume = c.bottomChildController.bottomBinding.bottomControllerVolumeBtn;
        Rect sound = new Rect();
        assertTrue("volume button not whole", volume.getGlobalVisibleRect(sound) && sound.height() == volume.getLayoutParams().height);
        assertTrue("full-screen button not whole", full.getGlobalVisibleRect(at) && at.height() == full.getLayoutParams().height);
        assertTrue("volume at " + sound + ", full screen at " + at, sound.right < at.left && sound.top == at.top);
        assertTrue(full.performClick());
        assertTrue("not portrait", DetailTests.await(() -> !page.isFullScreen && page.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT));
    }

    @Test
    public void aPaidChannelsPreviewKeepsATryWatchRecordAndItsEndsOrderButtonListsTheProducts() throws Exception {
        // the preview time is the config the home page caches (300 s)
        LiveActivity page = fromHome("85365550001", "新聞台直播");
        assertTrue("preview not started", DetailTests.await(() -> page.livePlayer.getRealPath() != null && page.livePlayer.getRealPath().contains("channelId=L2")));
        assertTrue("no try-watch record", DetailTests.await(() -> !DetailTests.requests("liveTryWatch/addRecord").isEmpty()));
        assertEquals(1, DetailTests.requests("liveTryWatch/selRecord").size());
        assertEquals(Accounts.NOT_ENTITLED, page.livePlayer.getCode());
        assertEquals("L2", Accounts.records(Accounts.userByPhone("85365550001", false).userId, "tryWatch").get(0).get("contentId").getAsString());

        // the page shows the try-see tip: its time and the order button with its word
        LiveMediaController c = controller(page);
        assertTrue(c.isShowing(c.previewTipChildController));
        assertEquals("可試看5分鐘，訂購後觀看完整直播", c.previewTipChildController.previewTipBinding.livePreviewTimeTxt.getText().toString());
        assertEquals("訂購", c.previewTipChildController.previewTipBinding.livePreviewOrderBtn.getText().toString());
        assertTrue("try-see tip off the screen", DetailTests.await(() -> c.previewTipChildController.previewTipBinding.livePreviewOrderBtn.getGlobalVisibleRect(new Rect())));

        // once the preview time has passed, playback stops and the order overlay shows; a tap on its 訂購 lists the products
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(301));
        assertTrue("no order overlay", DetailTests.await(() -> c.isShowing(c.orderVipChildController)));
        assertFalse(page.livePlayer.isPlaying());
        com.talmetec.Launcher.draw(page, null, new java.io.File("target/screens/live-L2-preview-end.png"));
        assertTrue(AppDriver.tap(page.getWindow().getDecorView(), "訂購"));
        LiveConfirmOrderActivity order = DetailTests.openNext(LiveConfirmOrderActivity.class);
        RecyclerView products = order.findViewById(R.id.vip_type_recycler_view);
        View first = DetailTests.item(products, 0);
        assertEquals(1, products.getAdapter().getItemCount());
        assertEquals("直播頻道包", ((TextView) first.findViewById(R.id.product_item_intro)).getText().toString());

        com.talmetec.Launcher.draw(order, null, new java.io.File("target/screens/live-order.png"));

        // 查看服務詳情 shows the selected product's service terms
        assertTrue(AppDriver.tap(order.getWindow().getDecorView(), "查看服務詳情"));
        android.content.Intent terms = AppDriver.nextStarted(15000);
        assertTrue("service terms not opened", terms != null && terms.getComponent().getClassName().endsWith("OrderClauseActivity"));
        assertEquals("付款確認後服務即時生效。", terms.getStringExtra("serviceTermStr"));

        // confirm: the business service still does not entitle the user, so the payment page opens
        assertTrue(AppDriver.tap(order.getWindow().getDecorView(), "確定"));
        android.content.Intent pay = AppDriver.nextStarted(15000);
        assertTrue("payment page not opened", pay != null && pay.getComponent().getClassName().endsWith("PayTypeActivity"));
        assertEquals(19, pay.getIntExtra("productOrigin", 0));
    }

    @Test
    public void aLaterShowCountsDownAndAnEndedOneShowsItHasFinished() throws Exception {
        LiveActivity later = fromHome("85365550013", "音樂會直播");
        LiveMediaController c = controller(later);
        assertTrue("no countdown", DetailTests.await(() -> c.isShowing(c.countDownChildController)));
        // starts 120 minutes after the server came up: one hour and more to go
        assertTrue(DetailTests.await(() -> "01".equals(c.countDownChildController.countdownBinding.countdownTimeHoursTxt.getText().toString())));
        assertTrue(later.livePlayer.getRealPath() == null || !later.livePlayer.getRealPath().contains("L3"));
        DetailTests.settle();
        com.talmetec.Launcher.draw(later, null, new java.io.File("target/screens/live-L3-countdown.png"));

        DetailTests.freshRun();
        LiveActivity ended = fromHome("85365550014", "賽事重溫直播");
        LiveMediaController e = controller(ended);
        assertTrue("not finished", DetailTests.await(() -> e.isShowing(e.finishChildController)));
        assertFalse(e.isShowing(e.countDownChildController));
        DetailTests.settle();
        com.talmetec.Launcher.draw(ended, null, new java.io.File("target/screens/live-L4-finished.png"));
    }

    @Test
    public void aStreamTheServerDoesNotHaveReachesThePlayersErrorAfterItsRetries() {
        LiveActivity page = fromHome("85365550015", "體育二台直播");
        // the player's error (after its retries) reached the page's player: its play report's error field is set
        assertTrue("no error", DetailTests.await(() -> "".equals(page.livePlayer.success_type)));
        // the page's player tried the address three times (two retries of an unknown error)
        assertEquals(3, DetailTests.requests("media/live/L5HD.m3u8").size());
        assertEquals(404, DetailTests.requests("media/live/L5HD.m3u8").get(0).status);
        assertFalse(page.livePlayer.isPlaying());
        LiveMediaController c = controller(page);
        assertFalse(c.isShowing(c.bufferChildController));
    }
}
