package com.component.component_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import com.component.module_base.utils.ExtCache;

import lanmerel.tv.cache.CacheHelper;
import standin.backend.Backend;
import testsupport.AppDriver;

/** Job 1: the home screen from the start, its channels from the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void homeShowsTheBackendsChannelsOnceThePrivacyClauseIsAgreed() {
        HomeTestSupport.signIn("85366001001");
        CacheHelper.getDisk().put("first_use", "true");
        HomeActivity home = HomeTestSupport.startHome();
        AppDriver.settle(2000, null);
        // First use: the clause is shown and no channel list is asked for before "agree".
        assertTrue(home.privacyClauseDialog.isShowing());
        assertNull(Backend.await(r -> r.url.contains("mHome"), 0));

        home.privacyClauseDialog.clauseDialogBinding.agreeBtn.performClick();
        assertTrue(AppDriver.settle(8000, () -> AppDriver.texts(home).contains("熱門推薦")));
        assertTrue(AppDriver.texts(home).containsAll(Arrays.asList("推薦", "電影", "劇集", "綜藝", "海港夜航")));
        assertFalse("the start window is no tab", AppDriver.texts(home).contains("開始窗"));
        assertEquals("false", CacheHelper.getDisk().getAsString("first_use"));
    }

    /** After the first use: no clause, channels at once, and the start window pops up once a day. */
    @Test
    public void laterStartsSkipTheClauseAndShowTheStartWindowOnceADay() {
        HomeTestSupport.signIn("85366001002");
        CacheHelper.getDisk().put("first_use", "false");
        ExtCache.setLong("key_popup_time", 0);
        long asked = Backend.requests().stream().filter(r -> r.url.contains("mStartWindow")).count();

        HomeActivity home = HomeTestSupport.startHome();
        assertNull(home.privacyClauseDialog);
        assertTrue(AppDriver.settle(8000, () -> AppDriver.texts(home).contains("熱門推薦")));
        assertTrue(AppDriver.settle(5000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog popup = ShadowDialog.getLatestDialog();
        assertNotNull(popup.findViewById(R.id.img));
        popup.findViewById(R.id.close).performClick();
        AppDriver.settle(500, null);
        assertEquals(asked + 1, Backend.requests().stream().filter(r -> r.url.contains("mStartWindow")).count());

        home.finish();
        HomeActivity again = HomeTestSupport.startHome();
        assertTrue(AppDriver.settle(8000, () -> AppDriver.texts(again).contains("熱門推薦")));
        AppDriver.settle(1000, null);
        assertEquals("shown once a day", asked + 1, Backend.requests().stream().filter(r -> r.url.contains("mStartWindow")).count());
    }
}
