/*
 * Drives the OnePlay game detail page end to end under Robolectric and checks what its views,
 * dialogs and started intents show. Each test starts from DetailTests.freshRun and signs in an
 * account. It then calls open(), which navigates through the detail service and waits for the game
 * name before handing the activity back. The play button takes one of two paths. An account
 * without the entitlement gets the buy-VIP dialog and an entitlement-check request carrying
 * ONEPLAY as its origin. An entitled account gets the install tip, then the market intent, and
 * once the package is installed, the game's deep link.
 */
package com.component.component_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.component.component_detail.blacknut.player.controller.BlacknutGameMediaController;
import com.component.component_detail.oneplay.OneplayGameDetailActivity;
import com.component.component_detail_export.DetailActivityServiceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.backend.Accounts;
import standin.backend.Backend;
import testsupport.AppDriver;

/** A OnePlay game's detail page and its play button, which goes through the home part's partner chain. */
@RunWith(RobolectricTestRunner.class)
public class OneplayGameDetailTest {

    /**
     * Kept as an int but always used as its decimal string: as the expected origin in the
     * entitlement-check body and as the entitlement key given to an account.
     */
    private static final int ONEPLAY = 20;

    @Before
    public void freshRun() {
        DetailTests.freshRun();
    }

    /**
     * Callers must sign in before calling this, since the page loads for whoever is signed in at
     * navigation time.
     */
    private static OneplayGameDetailActivity open() {
        DetailActivityServiceManager.navigateOneplayGameDetailPage(DetailTests.epgUrl("mGame", "gameId", "op01"),
                "CTM_App_Page_Detail_Cloud_Game_O", "", "");
        OneplayGameDetailActivity page = DetailTests.openNext(OneplayGameDetailActivity.class);
        // Asserting on the loaded name, not only on the activity, means every later step acts on a
        // page whose detail data already reached its views.
        assertTrue("game not shown", DetailTests.await(() -> "迷宮探險".equals(((TextView) page.findViewById(R.id.detail_game_name_txt)).getText().toString())));
        return page;
    }

    /**
     * Returns true only when some TextView in the latest dialog's tree has exactly this text; a
     * partial match does not count. A missing or dismissed dialog gives an empty list, so the
     * check keeps failing instead of throwing.
     */
    private static boolean dialogSays(String text) {
        return DetailTests.await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            List<String> out = new ArrayList<>();
            if (dialog != null && dialog.isShowing()) {
                // Starting at the decor view collects the title, message and button labels alike.
                collect(dialog.getWindow().getDecorView(), out);
            }
            return out.contains(text);
        });
    }

    /**
     * Depth-first walk in child order; since Button extends TextView, button labels are gathered
     * too.
     */
    private static void collect(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void theGameShowsItsIntroTrailerAndScreenshotsAndPlayAsksANotEntitledUserToBuyVip() {
        DetailTests.signedIn("85364450001");
        Backend.clearRequests();
        OneplayGameDetailActivity page = open();
        assertTrue(AppDriver.texts(page).contains("一個人的迷宮解謎冒險。"));
        assertTrue(DetailTests.await(() -> !DetailTests.requests("name=mItem").isEmpty()));
        // The first item request must be for the game id with "-t" appended, which is what the
        // trailer plays.
        assertTrue(DetailTests.requests("name=mItem").get(0).url.endsWith("itemId=op01-t"));
        androidx.recyclerview.widget.RecyclerView shots = page.findViewById(R.id.detail_game_poster_recycler);
        assertTrue(DetailTests.await(() -> shots.getAdapter() != null));
        // Two screenshots, as the backend serves them for op01.
        assertEquals(2, shots.getAdapter().getItemCount());

        DetailTests.tap(page.findViewById(R.id.detail_game_play_btn));
        assertTrue("no buy-VIP dialog", dialogSays(page.getString(R.string.home_oneplay_buy_vip_tip_str)));
        // The request body is parsed as JSON, and its origin field must equal ONEPLAY as a string.
        Backend.Recorded auth = Backend.await(r -> r.url.contains("onePlayCheckEquities"), 0);
        assertNotNull(auth);
        assertEquals(String.valueOf(ONEPLAY), com.google.gson.JsonParser.parseString(auth.body).getAsJsonObject().get("origin").getAsString());
    }

    @Test
    public void anEntitledUserIsSentToTheMarketWithoutTheAppAndIntoTheAppWithIt() {
        Accounts.User user = DetailTests.signedIn("85364450002");
        // Entitling under the same ONEPLAY key makes play skip the buy-VIP dialog.
        Accounts.setEntitled(user.userId, String.valueOf(ONEPLAY), true);
        OneplayGameDetailActivity page = open();

        DetailTests.tap(page.findViewById(R.id.detail_game_play_btn));
        assertTrue("no install tip", dialogSays(page.getString(R.string.home_check_oneplay_install_tip_str)));
        // Confirming the install tip while the app is missing is what starts the market intent.
        DetailTests.tap(ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_confirm_btn));
        Intent market = AppDriver.nextStarted(8000);
        assertNotNull("no market page", market);
        assertEquals("market://details?id=in.oneplay", String.valueOf(market.getData()));

        PackageInfo app = new PackageInfo();
        app.packageName = "in.oneplay";
        // Registering the package with the shadow package manager makes the app count as installed
        // for the next tap.
        shadowOf(page.getPackageManager()).installPackage(app);
        AppDriver.settle(700, null);
        DetailTests.tap(page.findViewById(R.id.detail_game_play_btn));
        Intent jump = AppDriver.nextStarted(8000);
        assertNotNull("no jump", jump);
        // The deep link carries the game id op01 after the "?".
        assertEquals("oneplay://key?op01", String.valueOf(jump.getData()));
    }

    @Test
    @Config(qualifiers = "w1024dp-h768dp-large-land-mdpi")
    public void onALandscapeTabletTheSmallScreenButtonBringsTheFullScreenTrailerBackIntoThePage() {
        DetailTests.signedIn("85364450003");
        OneplayGameDetailActivity page = open();
        // a tablet held in landscape opens the page with its trailer in full screen
        assertTrue(page.isFullScreen);
        BlacknutGameMediaController c = page.gamePlayer.getGameMediaController();
        // Waiting for playback with no buffer panel showing means the tap toggles the controls of
        // a playing trailer.
        assertTrue("trailer not playing", DetailTests.await(() -> c.getPlayer().isPlaying() && !c.isShowing(c.bufferChildController)));
        DetailTests.tapPicture(c);
        assertTrue("no controls", DetailTests.await(() -> c.isShowing(c.landBottomChildController)));
        DetailTests.tap(c.landBottomChildController.bottomLandBinding.landBottomControllerSmallScreenImg);
        assertTrue("still full screen", DetailTests.await(() -> !page.isFullScreen && c.isShowing(c.portraitBottomChildController)));
    }
}
