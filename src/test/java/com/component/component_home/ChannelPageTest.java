package com.component.component_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.component.component_home.fragment.home.model.HomeTabModel;
import com.component.module_base.utils.ExtCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lanmerel.tv.cache.CacheHelper;
import testsupport.AppDriver;

/** Job 2: a channel's page from the home page, and where a tapped element leads. */
@RunWith(RobolectricTestRunner.class)
public class ChannelPageTest {

    static HomeActivity home(String phone) {
        HomeTestSupport.signIn(phone);
        CacheHelper.getDisk().put("first_use", "false");
        ExtCache.setLong("key_popup_time", System.currentTimeMillis());
        HomeActivity home = HomeTestSupport.startHome();
        assertTrue(AppDriver.settle(8000, () -> AppDriver.texts(home).contains("熱門推薦")));
        return home;
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    @Test
    public void aChannelShowsItsRowsAndATappedAssetOpensItsDetailPage() {
        HomeActivity home = home("85366007001");
        find(home.getWindow().getDecorView(), "電影").performClick();
        assertTrue(AppDriver.settle(5000, () -> find(home.getWindow().getDecorView(), "全部電影") != null));

        View title = find(home.getWindow().getDecorView(), "澳門之星");
        assertNotNull(title);
        ((View) title.getParent()).performClick();
        Intent detail = AppDriver.nextStarted(5000);
        assertNotNull("detail page not opened", detail);
        assertTrue(detail.getComponent().getClassName().endsWith("VodDetailActivity"));
        assertTrue(String.valueOf(detail.getExtras()).contains("assetId=m1002"));
    }

    static HomeTabModel.DataBean.CompsBean.ElementBean element(String layout, String jsonUrl) {
        HomeTabModel.DataBean.CompsBean.ElementBean e = new HomeTabModel.DataBean.CompsBean.ElementBean();
        e.setLayout(layout);
        e.setJsonUrl(jsonUrl);
        e.setLinkObjId("c10");
        return e;
    }

    static String opened(Activity from, String layout, String jsonUrl) {
        JumpToDetailHelper.jumpToDetail((HomeActivity) from, element(layout, jsonUrl));
        Intent next = AppDriver.nextStarted(3000);
        return next == null ? null : next.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    /** Elements route by their layout; a subject page shows the subject's own rows. */
    @Test
    public void elementsRouteByLayout() {
        HomeActivity home = home("85366007002");
        String root = standin.backend.Backend.root();
        assertNull("ads lead nowhere", opened(home, "CTM_App_Ad_Banner", "x"));
        assertEquals("FilterActivity", opened(home, "CTM_App_Page_Filter", "x"));
        assertEquals("HomeHmvodTvActivity", opened(home, "CTM_App_Page_HMVOD", root + "hmvod/api/seasonDetail?programGuid=h501"));
        assertEquals("HomeHmvodMovieActivity", opened(home, "CTM_App_Page_HMVOD", root + "hmvod/api/programDetail?programGuid=h601"));

        JumpToDetailHelper.jumpToDetail(home, element("CTM_App_Page_Subject", root + "epg/mPage?catId=103"));
        Intent subject = AppDriver.nextStarted(3000);
        assertNotNull(subject);
        assertEquals(root + "epg/mPage?catId=103", subject.getStringExtra("url"));
        Activity page = AppDriver.start(subject);
        assertTrue(AppDriver.settle(8000, () -> AppDriver.texts(page).contains("全部劇集")));
    }
}
