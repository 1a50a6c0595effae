package com.component.component_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.component.module_base.utils.ExtCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lanmerel.tv.cache.CacheHelper;
import standin.backend.Backend;
import testsupport.AppDriver;

/** Job 2: a channel's page from the home page, and where a tapped element leads. */
@RunWith(RobolectricTestRunner.class)
public class ChannelPageTest {

    /** The home page of a returning user signed in with phone (terms agreed, start window seen today), once its rows show. */
    public static HomeActivity home(String phone) {
        HomeActivity home = startHome(phone);
        assertTrue(AppDriver.settle(8000, () -> AppDriver.texts(home).contains("熱門推薦")));
        return home;
    }

    /** The home page of that returning user as it starts, before its answers come. */
    static HomeActivity startHome(String phone) {
        HomeTestSupport.signIn(phone);
        CacheHelper.getDisk().put("first_use", "false");
        ExtCache.setLong("key_popup_time", System.currentTimeMillis());
        return HomeTestSupport.startHome();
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

    /** Taps the element showing title on the home page; the page it asked to open. */
    static Intent tap(HomeActivity home, String title) {
        assertTrue(title + " not shown", AppDriver.settle(8000, () -> find(home.getWindow().getDecorView(), title) != null));
        ((View) find(home.getWindow().getDecorView(), title).getParent()).performClick();
        return AppDriver.nextStarted(5000);
    }

    /** A row's element opens the episode the row names, and the asset's product shows its coupon. */
    @Test
    public void aSeriesOpensTheRowsEpisodeAndShowsItsProductsCoupon() {
        HomeActivity home = home("85366007003");
        find(home.getWindow().getDecorView(), "劇集").performClick();
        Intent detail = tap(home, "碼頭風雲");
        assertNotNull("detail page not opened", detail);
        assertEquals(3, detail.getIntExtra("playNum", -1));
        Activity page = AppDriver.start(detail);
        // the page's main looper runs meanwhile: the episode is asked for once the asset's answer was handled there
        assertTrue("episode 3 not taken up", AppDriver.settle(10000, () -> Backend.requests().stream().anyMatch(r -> r.url.contains("itemId=s2002-3"))));
        View rows = page.findViewById(R.id.vod_recycler_view);
        assertTrue("no coupon", AppDriver.settle(8000, () -> {
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 6000);
            return AppDriver.texts(page).contains("咖啡買一送一");
        }));
    }

    /** Links of a row open their pages: a subject page with its own rows, a live channel, the Mango TV partner app. */
    @Test
    public void linkedPagesOpenFromTheirElements() {
        HomeActivity home = home("85366007002");
        View links = find(home.getWindow().getDecorView(), "港澳夜色專題");
        while (!(links instanceof RecyclerView)) {
            links = (View) links.getParent();
        }
        Intent subject = tap(home, "港澳夜色專題");
        assertNotNull("subject page not opened", subject);
        Activity page = AppDriver.start(subject);
        assertTrue(AppDriver.settle(8000, () -> AppDriver.texts(page).contains("夜色故事")));
        page.finish();

        ((RecyclerView) links).scrollToPosition(2);
        Intent live = tap(home, "澳視一台直播");
        assertNotNull("live page not opened", live);
        assertTrue(live.getComponent().getClassName().endsWith("LiveActivity"));
        assertTrue(String.valueOf(live.getExtras()).contains("channelId=L1"));

        ((View) find(home.getWindow().getDecorView(), "芒果TV").getParent()).performClick();
        String tip = home.getString(R.string.home_mango_buy_vip_tip_str);
        assertTrue("no Mango TV membership tip", AppDriver.settle(8000, () -> HomeTestSupport.dialogTexts().contains(tip)));
    }
}
