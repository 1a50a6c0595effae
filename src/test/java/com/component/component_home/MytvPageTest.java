/*
 * Signs a user in, opens the MyTV tab, waits for its first rows, then scrolls the row list so
 * later rows get bound and checks that a partner request was made while they loaded. It then
 * clicks a programme as this unpaid user and expects the buy-VIP tip in a dialog.
 */
package com.component.component_home;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.component.module_base.utils.ExtCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import lanmerel.tv.cache.CacheHelper;
import standin.backend.Backend;
import testsupport.AppDriver;

/** Job 2 (a partner channel): the MyTV page's rows from the partner's launcher; a tapped programme checks the entitlement. */
@RunWith(RobolectricTestRunner.class)
public class MytvPageTest {

    @Test
    public void myTvRowsShowAndAProgrammeAsksAnUnpaidUserToBuy() {
        HomeActivity home = ChannelPageTest.home("85366010001");
        ChannelPageTest.find(home.getWindow().getDecorView(), "MyTV").performClick();
        assertTrue(AppDriver.settle(8000, () -> AppDriver.texts(home).containsAll(Arrays.asList("海港燈火", "直播"))));
        RecyclerView rows = home.findViewById(R.id.mytv_recycler_view);
        // A RecyclerView binds only the rows it lays out, so the texts of rows further down appear
        // only after this scroll.
        rows.scrollToPosition(2);
        assertTrue(AppDriver.settle(5000, () -> AppDriver.texts(home).containsAll(Arrays.asList("熱播劇集", "老街"))));
        assertNotNull(Backend.await(r -> r.host.equals("rapi.mytvsuper.com"), 0));

        View title = ChannelPageTest.find(home.getWindow().getDecorView(), "老街");
        ((View) title.getParent()).performClick();
        // The tip is read from resources, so the check matches whatever language the app resolves.
        String tip = home.getString(R.string.home_mytv_buy_vip_tip_str);
        assertTrue(AppDriver.settle(8000, () -> HomeTestSupport.dialogTexts().contains(tip)));
    }
}
