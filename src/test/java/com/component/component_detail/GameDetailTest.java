/*
 * Drives a cloud game's detail page end to end on a fixed 360x640 dp screen, starting from a
 * freshly reset run and a signed-in user. It opens the page through the detail service manager,
 * then waits for the game's name and age, the trailer item request and three screenshots. Next it
 * taps the collect button twice and checks the account's collection record appearing and
 * vanishing. Last it takes the trailer to full screen, taps the play-game button and expects the
 * buy-VIP dialog and an auth request.
 */
package com.component.component_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.component.component_detail.blacknut.BlacknutGameDetailActivity;
import com.component.component_detail.blacknut.player.controller.BlacknutGameMediaController;
import com.component.component_detail_export.DetailActivityServiceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.Accounts;
import standin.backend.Backend;
import testsupport.AppDriver;

/** A cloud game's detail page: name, age, trailer, screenshots, the collect toggle of a signed-in user and the full-screen trailer's play button. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GameDetailTest {

    @Before
    public void freshRun() {
        DetailTests.freshRun();
    }

    @Test
    public void aBlacknutGameShowsItsDetailAndASignedInUserCollectsItAndPlaysFromTheFullScreenTrailer() throws Exception {
        Accounts.User user = DetailTests.signedIn("85364440001");
        // Recorded requests are cleared here, so the request lookups below come after sign-in.
        Backend.clearRequests();
        DetailActivityServiceManager.navigateBlacknutGameDetailPage(DetailTests.epgUrl("mGame", "gameId", "bn01"),
                "CTM_App_Page_Detail_Cloud_Game_B", "", "");
        BlacknutGameDetailActivity page = DetailTests.openNext(BlacknutGameDetailActivity.class);
        assertTrue("game not shown", DetailTests.await(() -> "星際賽車".equals(((android.widget.TextView) page.findViewById(R.id.detail_game_name_txt)).getText().toString())));
        assertEquals("12+", ((android.widget.TextView) page.findViewById(R.id.detail_game_age_txt)).getText().toString());
        // the trailer's definitions are asked for, the screenshots listed
        assertTrue(DetailTests.await(() -> !DetailTests.requests("name=mItem").isEmpty()));
        // The trailer item asked for is the game id with a "-t" suffix, so bn01 gives
        // itemId=bn01-t.
        assertTrue(DetailTests.requests("name=mItem").get(0).url.endsWith("itemId=bn01-t"));
        assertTrue(DetailTests.await(() -> ((androidx.recyclerview.widget.RecyclerView) page.findViewById(R.id.detail_game_poster_recycler)).getAdapter() != null));
        assertEquals(3, ((androidx.recyclerview.widget.RecyclerView) page.findViewById(R.id.detail_game_poster_recycler)).getAdapter().getItemCount());

        // Waits for the account's collection query before tapping, so the tap acts on the page's
        // loaded collect state.
        assertTrue(DetailTests.await(() -> !DetailTests.requests("collection/account").isEmpty()));
        DetailTests.tap(page.findViewById(R.id.detail_game_collect_btn));
        // The record lookup is polled until a collection entry keyed bn01 exists for this user.
        assertTrue("not collected", DetailTests.await(() -> VodDetailTest.standinRecord(user, "collection", "collectId", "bn01") != null));
        assertEquals(4, VodDetailTest.standinRecord(user, "collection", "collectId", "bn01").get("collectType").getAsInt());
        // past the page's fast-click window (500 ms), with the collected state shown
        testsupport.AppDriver.settle(700, null);
        DetailTests.tap(page.findViewById(R.id.detail_game_collect_btn));
        // The same button now removes the collection, so the record lookup must come back null.
        assertTrue("still collected", DetailTests.await(() -> VodDetailTest.standinRecord(user, "collection", "collectId", "bn01") == null));

        // the trailer in full screen carries the game's play button; a not-entitled user is asked to buy Blacknut's VIP
        BlacknutGameMediaController c = page.gamePlayer.getGameMediaController();
        // Waits until the trailer plays with the buffering layer hidden, so the tap on the picture
        // reaches the controls.
        assertTrue("trailer not playing", DetailTests.await(() -> c.getPlayer().isPlaying() && !c.isShowing(c.bufferChildController)));
        DetailTests.tapPicture(c);
        assertTrue("no controls", DetailTests.await(() -> c.isShowing(c.portraitBottomChildController)));
        // The full-screen image in the portrait bottom bar switches the controller to its
        // full-screen layout, where the play child is expected.
        DetailTests.tap(c.portraitBottomChildController.bottomBinding.portraitBottomControllerFullscreenImg);
        // getGlobalVisibleRect is true only when part of the button lies on screen, so a shown
        // child that is off screen fails.
        assertTrue("no play button in full screen", DetailTests.await(() -> c.isShowing(c.playChildController)
                && c.playChildController.playBinding.gamePlayBtn.getGlobalVisibleRect(new android.graphics.Rect())));
        // Draws the page to a PNG for a visual check; it asserts nothing.
        com.talmetec.Launcher.draw(page, null, new java.io.File("target/screens/game-fullscreen-play.png"));
        // Cleared again so the auth request awaited below can only come from the play tap.
        Backend.clearRequests();
        // The play button is found by its localized text inside the controller rather than by id.
        assertTrue(AppDriver.tap(c, page.getString(R.string.detail_play_game_str)));
        assertTrue("no buy-VIP dialog", DetailTests.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(page.getString(R.string.home_blacknut_buy_vip_tip_str))));
        Backend.Recorded auth = Backend.await(r -> r.url.contains("checkCTMProfileReq"), 0);
        assertNotNull(auth);
        // The body is parsed as JSON and its origin field is compared as the string "18".
        assertEquals("18", com.google.gson.JsonParser.parseString(auth.body).getAsJsonObject().get("origin").getAsString());
    }
}
