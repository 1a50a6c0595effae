package com.component.component_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.Accounts;
import standin.backend.Backend;
import testsupport.AppDriver;

/** Job 7: the HMVOD channel's programs, their movie and TV pages and the play pipeline up to the HMVOD player. */
@RunWith(RobolectricTestRunner.class)
public class HmvodTest {

    /** The HMVOD channel of the home page, once program shows; a tap on program opens its page. */
    static Activity programPage(HomeActivity home, String program, String page) {
        ChannelPageTest.find(home.getWindow().getDecorView(), "HMVOD").performClick();
        return open(home, program, page);
    }

    static Activity open(HomeActivity home, String program, String page) {
        Intent next = ChannelPageTest.tap(home, program);
        assertNotNull(program + " not opened", next);
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().endsWith(page));
        return AppDriver.start(next);
    }

    /** The movie page of an HMVOD program, tapped on the HMVOD channel of a signed-in user's home page. */
    public static Activity moviePage(String phone, String program) {
        return programPage(ChannelPageTest.home(phone), program, "HomeHmvodMovieActivity");
    }

    @Test
    public void aFreeMoviePlaysInTheHmvodPlayer() {
        Activity page = programPage(ChannelPageTest.home("85366008001"), "極速", "HomeHmvodMovieActivity");
        assertTrue(AppDriver.settle(5000, () -> AppDriver.texts(page).contains("極速")));
        page.findViewById(R.id.hmvod_movie_play_view).performClick();
        Intent player = AppDriver.nextStarted(10000);
        assertNotNull("player not opened", player);
        assertTrue(player.getComponent().getClassName(), player.getComponent().getClassName().endsWith("HmvodPlayActivity"));
        assertNotNull(Backend.await(r -> r.url.contains("hmvod/api/playback"), 0));
    }

    /** A series opens its TV page with its episodes; a VIP episode stops an unpaid user at the buy-VIP dialog (3001, origin 14). */
    @Test
    public void aVipSeriesListsItsEpisodesAndAsksAnUnpaidUserToBuy() {
        Activity page = programPage(ChannelPageTest.home("85366008002"), "夜雨", "HomeHmvodTvActivity");
        String episodes = page.getString(R.string.home_hmvod_episode_str) + 2;
        assertTrue(AppDriver.settle(5000, () -> AppDriver.texts(page).contains(episodes)));
        RecyclerView list = page.findViewById(R.id.hmvod_tv_episode_recycler);
        assertTrue(AppDriver.settle(5000, () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        list.getChildAt(0).findViewById(R.id.hmvod_tv_episode_recycler_item_play_btn).performClick();
        String tip = page.getString(R.string.home_hmvod_buy_vip_tip_str);
        assertTrue(AppDriver.settle(8000, () -> HomeTestSupport.dialogTexts().contains(tip)));
    }

    /** A III-rated movie (shown to a user whose parental lock is on) asks for the PIN; a wrong one is refused. */
    @Test
    public void aRestrictedMovieAsksALockedUserForThePinAndRefusesAWrongOne() {
        Accounts.User user = HomeTestSupport.signIn("85366008003");
        user.extra.put("parentalPin", "1234");
        user.extra.put("lockStatus", "1");
        HomeActivity home = ChannelPageTest.home("85366008003");
        ChannelPageTest.find(home.getWindow().getDecorView(), "HMVOD").performClick();
        // the adult category comes third, below the screen's end
        assertTrue(AppDriver.settle(8000, () -> ChannelPageTest.find(home.getWindow().getDecorView(), "最新電影") != null));
        View rows = ChannelPageTest.find(home.getWindow().getDecorView(), "最新電影");
        while (!(rows instanceof RecyclerView)) {
            rows = (View) rows.getParent();
        }
        ((RecyclerView) rows).scrollToPosition(2);
        Activity page = open(home, "午夜追兇", "HomeHmvodMovieActivity");
        assertTrue(AppDriver.settle(5000, () -> AppDriver.texts(page).contains("午夜追兇")));
        page.findViewById(R.id.hmvod_movie_play_view).performClick();
        assertTrue("no PIN asked", AppDriver.settle(8000, () -> HomeTestSupport.dialogTexts().contains(page.getString(R.string.home_verify_str))));
        View dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (int i = 0; i < 4; i++) {
            ((TextView) dialog.findViewById(R.id.et_code)).setText("9");
        }
        dialog.findViewById(R.id.parental_close_control_btn).performClick();
        assertTrue("wrong PIN not refused", AppDriver.settle(8000, () -> HomeTestSupport.dialogTexts().contains("驗證失敗")));
        assertNull("played without the PIN", AppDriver.nextStarted(1000));
    }
}
