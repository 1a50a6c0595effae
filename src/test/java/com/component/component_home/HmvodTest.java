package com.component.component_home;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.component.component_home_export.HomeServiceManager;
import com.component.module_base.utils.ExtCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lanmerel.tv.cache.CacheHelper;
import standin.backend.Backend;
import testsupport.AppDriver;

/** Job 7: an HMVOD movie page and its play pipeline up to the HMVOD player. */
@RunWith(RobolectricTestRunner.class)
public class HmvodTest {

    public static Activity moviePage(String phone, String guid) {
        HomeTestSupport.signIn(phone);
        CacheHelper.getDisk().put("first_use", "false");
        ExtCache.setLong("key_popup_time", System.currentTimeMillis());
        HomeActivity home = HomeTestSupport.startHome();
        AppDriver.settle(2000, null);
        HomeServiceManager.navigateHomeHmvodMoviePage(false, Backend.root() + "hmvod/api/programDetail?programGuid=" + guid);
        Intent movie = AppDriver.nextStarted(5000);
        assertNotNull("movie page not opened", movie);
        return AppDriver.start(movie);
    }

    @Test
    public void aFreeMoviePlaysInTheHmvodPlayer() {
        Activity page = moviePage("85366008001", "h601");
        assertTrue(AppDriver.settle(5000, () -> AppDriver.texts(page).contains("極速")));
        page.findViewById(R.id.hmvod_movie_play_view).performClick();
        Intent player = AppDriver.nextStarted(10000);
        assertNotNull("player not opened", player);
        assertTrue(player.getComponent().getClassName(), player.getComponent().getClassName().endsWith("HmvodPlayActivity"));
        assertNotNull(Backend.await(r -> r.url.contains("hmvod/api/playback"), 0));
    }

    /** A VIP movie for an unpaid user stops at the buy-VIP dialog (entitlement 3001, origin 14). */
    @Test
    public void aVipMovieAsksAnUnpaidUserToBuy() {
        Activity page = moviePage("85366008002", "h502");
        assertTrue(AppDriver.settle(5000, () -> AppDriver.texts(page).contains("夜雨")));
        page.findViewById(R.id.hmvod_movie_play_view).performClick();
        String tip = page.getString(R.string.home_hmvod_buy_vip_tip_str);
        assertTrue(AppDriver.settle(8000, () -> HomeTestSupport.dialogTexts().contains(tip)));
    }
}
