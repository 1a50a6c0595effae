package com.component.module_base.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import com.component.component_detail.DetailTests;
import com.component.component_detail.oneplay.OneplayGameDetailActivity;
import com.component.component_detail_export.DetailActivityServiceManager;
import com.component.component_mine.MineRouterNavigateManager;
import com.component.component_mine.R;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.Backend;
import testsupport.AppDriver;

/**
 * The statistics aspects as the build weaves them into the pages: a page start sends the page's
 * BI event 104, a click on a view tagged for statistics sends the tag's event, both to the BI host
 * RequestStack posts to (log.example), with the app's default fields.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    private static JsonObject sent(String part) {
        Backend.Recorded request = Backend.await(r -> r.host.equals("log.example") && r.body.contains(part), 5000);
        assertNotNull("no BI request with " + part + ": " + Backend.requests("log.example"), request);
        return JsonParser.parseString(request.body).getAsJsonObject();
    }

    /** The watch-history page, opened as the Mine tab opens it, sends event 104 with its trace values once it starts. */
    @Test
    public void aPageStartSendsEvent104() {
        AppDriver.launcherIntent(null);
        Backend.clearRequests();
        MineFragmentServiceManager.navigateHistoryPage();
        Activity page = AppDriver.start(AppDriver.nextStarted(5000));

        JsonObject event = sent("\"page_type\":\"0601\"");
        assertEquals("104", event.get("event").getAsString());
        assertEquals(page.getString(R.string.mine_watch_history_str), event.get("page_name").getAsString());
        assertEquals(page.getString(R.string.mine_mine_str), event.get("parent_page_name").getAsString());
        assertEquals("120", event.get("site_id").getAsString());
    }

    /**
     * Pages with their own pageStart send one 104 per visit, as the base page does: 推薦 and a VOD
     * page opened from it by a tap (fragments), then a game's detail page (an activity).
     */
    @Test
    public void aPageWithItsOwnPageStartSendsOne104() {
        Backend.start();
        Backend.clearRequests();
        DetailTests.openFromHome("85369001001", "推薦", "碼頭風雲");
        sent("\"page_name\":\"碼頭風雲\"");
        DetailActivityServiceManager.navigateOneplayGameDetailPage(DetailTests.epgUrl("mGame", "gameId", "op01"),
                "CTM_App_Page_Detail_Cloud_Game_O", "", "");
        DetailTests.openNext(OneplayGameDetailActivity.class);
        sent("\"page_name\":\"迷宮探險\"");
        AppDriver.settle(1000, null);
        for (String page : new String[]{"推薦", "碼頭風雲", "迷宮探險"}) {
            assertEquals(page, 1, Backend.requests("log.example").stream()
                    .filter(r -> r.body.contains("\"event\":\"104\"") && r.body.contains("\"page_name\":\"" + page + "\"")).count());
        }
    }

    /** A tagged button of the settings page: its click sends the tag's fields with the app's defaults. */
    @Test
    public void aClickOnATaggedViewSendsItsEvent() {
        AppDriver.launcherIntent(null);
        MineRouterNavigateManager.navigateSettingPage();
        Activity page = AppDriver.start(AppDriver.nextStarted(5000));
        Backend.clearRequests();

        View language = page.findViewById(R.id.mine_setting_switch_language_btn);
        language.setTag(com.component.module_base.R.id.statistics_click_key,
                "{\"event\":\"105\",\"element_id\":\"switch_language\"}");
        language.performClick();

        JsonObject event = sent("\"element_id\":\"switch_language\"");
        assertEquals("105", event.get("event").getAsString());
        assertEquals("App", event.get("platform").getAsString());
        assertEquals("120", event.get("site_id").getAsString());
    }
}
