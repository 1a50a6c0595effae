/*
 * Robolectric test that signs a user in, opens the home page and switches the 電影 channel off in
 * ChannelLikeSettingActivity. It then checks both the saved channel settings and the home page
 * that follows. Robolectric only records the settings intent, so the test starts that activity
 * itself and hands its result back to home with receiveResult; that handover is what makes home
 * ask for banner/list again and rebuild its tabs. rowOf and find locate a channel's row through
 * its title view, ignoring other text views that show the same words.
 */
package com.component.component_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.component.component_common.view.SwitchButton;
import com.component.component_home.activity.channelSetting.ChannelLikeSettingActivity;
import com.component.module_base.utils.ExtCache;
import com.component.module_base.view.indicator.MagicIndicator;
import com.component.module_base.view.indicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.List;

import lanmerel.tv.cache.CacheHelper;
import standin.backend.Accounts;
import standin.backend.Backend;
import testsupport.AppDriver;

/** Job 3: channel settings from the home page: switch a channel off, the home page drops it. */
@RunWith(RobolectricTestRunner.class)
public class ChannelSettingTest {

    @Test
    public void aChannelSwitchedOffLeavesTheHomePage() {
        Accounts.User user = HomeTestSupport.signIn("85366006001");
        // Marking first use as false and the popup time as now keeps the first-use and
        // start-window screens from covering the home page.
        CacheHelper.getDisk().put("first_use", "false");
        ExtCache.setLong("key_popup_time", System.currentTimeMillis());
        HomeActivity home = HomeTestSupport.startHome();
        assertTrue(AppDriver.settle(8000, () -> AppDriver.texts(home).contains("熱門推薦")));
        assertTrue(AppDriver.texts(home).contains("電影"));

        home.findViewById(R.id.home_fragment_channel_setting).performClick();
        // The settings page is asked for with a result, and the recorded intent keeps that request
        // so its result can be returned to home below.
        ShadowActivity.IntentForResult forResult = shadowOf(home).getNextStartedActivityForResult();
        assertNotNull("channel settings not opened", forResult);
        ChannelLikeSettingActivity settings = (ChannelLikeSettingActivity) AppDriver.start(forResult.intent);
        // The first channel heads the page; the others can be switched (all on: nothing saved yet).
        assertTrue(AppDriver.settle(8000, () -> AppDriver.texts(settings).containsAll(Arrays.asList("電影", "劇集", "綜藝"))));
        assertFalse("the start window is no channel", AppDriver.texts(settings).contains("開始窗"));
        // The switch follows the state loaded after the page opens, so the check polls until 電影's
        // switch reads on.
        assertTrue("switches follow banner/list", AppDriver.settle(5000,
                () -> ((SwitchButton) rowOf(settings, "電影").findViewById(R.id.channel_like_setting_child_switch_btn)).isChecked()));

        rowOf(settings, "電影").findViewById(R.id.channel_like_setting_child_switch_btn).performClick();
        // The wait ends once updateChannelStatusFlag turns true; the assertion after it fails if
        // that never happens within five seconds.
        AppDriver.settle(5000, () -> settings.updateChannelStatusFlag);
        assertTrue(settings.updateChannelStatusFlag);
        List<com.google.gson.JsonObject> saved = Accounts.records(user.userId, "channelSettings");
        // Switchable: every channel of the list but the first and the start window.
        assertEquals("every switchable channel is saved", standin.backend.Catalogue.array("channels").size() - 2, saved.size());
        // The switched channel, 102, is saved with display false.
        assertTrue(saved.stream().anyMatch(b -> "102".equals(b.get("linkObjId").getAsString()) && "false".equals(b.get("display").getAsString())));

        settings.finish();
        // Passing the settings result to home by hand stands in for the return that Robolectric
        // does not perform.
        shadowOf(home).receiveResult(forResult.intent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        assertNotNull(Backend.await(r -> r.url.contains("banner/list"), 5000));
        // the channel tabs (other pages, such as HMVOD's, may show a 電影 of their own)
        View strip = home.findViewById(R.id.home_fragment_page_indicator);
        // Only the tab strip is searched, so a 電影 shown on another page does not count.
        assertTrue(AppDriver.settle(8000, () -> !AppDriver.texts(strip).contains("電影")));
        assertTrue(AppDriver.texts(strip).containsAll(Arrays.asList("推薦", "劇集", "綜藝")));
        // The pages follow the new tabs, and every tab opens its page.
        ViewPager pager = home.findViewById(R.id.tab_viewpager);
        CommonNavigator tabs = (CommonNavigator) ((MagicIndicator) home.findViewById(R.id.home_fragment_page_indicator)).getNavigator();
        // A condition that is never true simply lets the looper run for a second, so the tab and
        // page adapters catch up before their counts are compared.
        AppDriver.settle(1000, () -> false);
        assertEquals(tabs.getAdapter().getCount(), pager.getAdapter().getCount());
        // Tabs are clicked from last to first, so each click has to move the pager, including back
        // to 0 at the end, instead of finding it already there.
        for (int i = tabs.getAdapter().getCount() - 1; i >= 0; i--) {
            ((View) tabs.getPagerTitleView(i)).performClick();
            AppDriver.settle(300, () -> false);
            assertEquals(i, pager.getCurrentItem());
        }
    }

    static View rowOf(Activity page, String title) {
        TextView found = find(page.getWindow().getDecorView(), title);
        assertNotNull(title, found);
        View row = found;
        // Climbs from the title through its parents until a view holds a switch, so the title must
        // sit inside a row that has one.
        while (row.findViewById(R.id.channel_like_setting_child_switch_btn) == null) {
            row = (View) row.getParent();
        }
        return row;
    }

    static TextView find(View v, String text) {
        // Only views with the row title id match, so the same words in other text views are passed
        // over; the search is depth-first and returns the first match.
        if (v instanceof TextView && v.getId() == R.id.channel_like_setting_child_title && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
