package com.component.component_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.component.component_detail.blacknut.BlacknutGameDetailActivity;
import com.component.component_detail_export.DetailActivityServiceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.Accounts;
import standin.backend.Backend;

/** A cloud game's detail page: name, age, trailer, screenshots and the collect toggle of a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class GameDetailTest {

    @Before
    public void freshRun() {
        DetailTests.freshRun();
    }

    @Test
    public void aBlacknutGameShowsItsDetailAndASignedInUserCollectsIt() {
        Accounts.User user = DetailTests.signedIn("85364440001");
        Backend.clearRequests();
        DetailActivityServiceManager.navigateBlacknutGameDetailPage(DetailTests.epgUrl("mGame", "gameId", "bn01"),
                "CTM_App_Page_Detail_Cloud_Game_B", "", "");
        BlacknutGameDetailActivity page = DetailTests.openNext(BlacknutGameDetailActivity.class);
        assertTrue("game not shown", DetailTests.await(() -> "星際賽車".equals(((android.widget.TextView) page.findViewById(R.id.detail_game_name_txt)).getText().toString())));
        assertEquals("12+", ((android.widget.TextView) page.findViewById(R.id.detail_game_age_txt)).getText().toString());
        // the trailer's definitions are asked for, the screenshots listed
        assertTrue(DetailTests.await(() -> !DetailTests.requests("name=mItem").isEmpty()));
        assertTrue(DetailTests.requests("name=mItem").get(0).url.endsWith("itemId=bn01-t"));
        assertTrue(DetailTests.await(() -> ((androidx.recyclerview.widget.RecyclerView) page.findViewById(R.id.detail_game_poster_recycler)).getAdapter() != null));
        assertEquals(3, ((androidx.recyclerview.widget.RecyclerView) page.findViewById(R.id.detail_game_poster_recycler)).getAdapter().getItemCount());

        assertTrue(DetailTests.await(() -> !DetailTests.requests("collection/account").isEmpty()));
        DetailTests.tap(page.findViewById(R.id.detail_game_collect_btn));
        assertTrue("not collected", DetailTests.await(() -> VodDetailTest.standinRecord(user, "collection", "collectId", "bn01") != null));
        assertEquals(4, VodDetailTest.standinRecord(user, "collection", "collectId", "bn01").get("collectType").getAsInt());
        // past the page's fast-click window (500 ms), with the collected state shown
        testsupport.AppDriver.settle(700, null);
        DetailTests.tap(page.findViewById(R.id.detail_game_collect_btn));
        assertTrue("still collected", DetailTests.await(() -> VodDetailTest.standinRecord(user, "collection", "collectId", "bn01") == null));
    }
}
