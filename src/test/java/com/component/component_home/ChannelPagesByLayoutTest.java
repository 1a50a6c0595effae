package com.component.component_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.component.component_mine.activity.vip.VipCenterActivity;
import com.component.component_mine.activity.vip.fragment.VipCenterFragment;
import com.component.component_mine.activity.vip.order.OrderActivity;
import com.component.component_mine.activity.vip.payType.PayTypeActivity;
import com.component.component_mine.vip.VipTests;
import com.talmetec.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;

import standin.backend.Accounts;
import standin.backend.Backend;
import standin.backend.HomeEndpoints;
import standin.backend.PayEndpoints;
import testsupport.AppDriver;

/** Job 2 (pages picked by the channel's layout): the TVB, cloud-games (and its games filter) and autopatch channels from the home page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChannelPagesByLayoutTest {

    static View open(HomeActivity home, String tab) {
        View view = ChannelPageTest.find(home.getWindow().getDecorView(), tab);
        assertNotNull(tab + " tab missing", view);
        view.performClick();
        return view;
    }

    /** The TVB page takes a token with the access key, its rows come with that token; a tap asks for the user's email first. */
    @Test
    public void tvbRowsShowAndATapAsksForTheEmail() {
        HomeActivity home = ChannelPageTest.home("85366011001");
        open(home, "TVB");
        assertTrue(AppDriver.settle(8000, () -> AppDriver.texts(home).containsAll(Arrays.asList("直播頻道", "翡翠台", "熱播劇集"))));
        Backend.Recorded metadata = Backend.await(r -> r.path.contains("external_editorial/metadata"), 0);
        assertEquals(200, metadata.status);
        assertEquals(200, Backend.await(r -> r.path.contains("partner/token/refresh"), 0).status);

        View title = ChannelPageTest.find(home.getWindow().getDecorView(), "翡翠台");
        ((View) title.getParent()).performClick();
        String tip = home.getString(R.string.home_fill_in_email_tip_str);
        assertTrue(AppDriver.settle(8000, () -> HomeTestSupport.dialogTexts().contains(tip)));
    }

    /** An episodes group before the boxsets group: the boxsets group moves to the top and both rows show. */
    @Test
    public void tvbEpisodesBeforeBoxsetsShowBothRows() {
        com.google.gson.JsonObject data = HomeEndpoints.data();
        com.google.gson.JsonArray groups = data.getAsJsonArray("tvb");
        com.google.gson.JsonArray episodesFirst = com.google.gson.JsonParser.parseString("[{\"id\": 4, \"kind\": \"episodes\", "
                + "\"title_tc\": \"最新集數\", \"title_en\": \"Latest episodes\", \"items\": [{\"id\": 9001, \"no\": 1, "
                + "\"name_tc\": \"港島奇緣第一集\", \"name_en\": \"Island Tale 1\"}]}]").getAsJsonArray();
        episodesFirst.add(groups.get(0));
        data.add("tvb", episodesFirst);
        try {
            HomeActivity home = ChannelPageTest.home("85366011005");
            open(home, "TVB");
            assertTrue(AppDriver.settle(8000, () -> AppDriver.texts(home).containsAll(Arrays.asList("最新集數", "港島奇緣第一集", "港島奇緣"))));
        } finally {
            data.add("tvb", groups);
        }
    }

    /**
     * The cloud-games page: one sub-tab per source, its rows from the source's games; a game opens its detail page,
     * whose play asks an unpaid user to buy the source's membership: 確定 opens the VIP centre on the source's tab,
     * and an order of it goes on to the pay type page and the order page; while that order is unpaid play says the
     * membership is being applied for, once it is paid play goes on. The dialogs show every word
     * (target/screens/buy-vip-18.png, buy-vip-20.png, vip-applying-tip.png).
     */
    @Test
    public void cloudGameRowsShowAndAGamesPlayGoesOnOnceItsSourcesOrderIsPaid() throws Exception {
        HomeActivity home = ChannelPageTest.home("85366011002");
        open(home, "雲遊戲");
        assertTrue(AppDriver.settle(8000, () -> AppDriver.texts(home).containsAll(Arrays.asList("Blacknut", "熱門遊戲", "星際賽車"))));

        Intent detail = ChannelPageTest.tap(home, "星際賽車");
        assertNotNull("game detail not opened", detail);
        assertTrue(String.valueOf(detail.getExtras()), String.valueOf(detail.getExtras()).contains("gameId=bn01"));
        Accounts.User user = Accounts.userByPhone("85366011002", false);
        playAndBuy(user, detail, "星際賽車", R.string.home_blacknut_buy_vip_tip_str, 18, R.string.home_check_blacknut_install_tip_str);
        open(home, "OnePlay");
        playAndBuy(user, ChannelPageTest.tap(home, "迷宮探險"), "迷宮探險", R.string.home_oneplay_buy_vip_tip_str, 20, R.string.home_check_oneplay_install_tip_str);
    }

    /**
     * 開始遊戲 on the game's detail page, 確定 in the buy dialog, the order on the VIP centre's tab it opened on, 立即訂購
     * on the pay type page: the order page makes the order. Back on the game's page, 開始遊戲 while the order is
     * unpaid: the membership is being applied for (205), and 關閉 closes that tip; once it is paid, play goes on past
     * the check to the game app's install check (install).
     */
    static void playAndBuy(Accounts.User user, Intent detail, String game, int tip, int origin, int install) throws Exception {
        Activity page = AppDriver.start(detail);
        assertTrue(game + " not shown", AppDriver.settle(8000, () -> AppDriver.texts(page).contains(game)));
        assertTrue("no play button", AppDriver.tap(page.getWindow().getDecorView(), "開始遊戲"));
        assertTrue("no buy dialog", AppDriver.settle(8000, () -> HomeTestSupport.dialogTexts().contains(page.getString(tip))));
        Dialog buy = ShadowDialog.getLatestDialog();
        Launcher.draw(page, buy, new File("target/screens/buy-vip-" + origin + ".png"));
        assertEquals("[]", AppDriver.cut(buy.getWindow().getDecorView()).toString());
        assertTrue(AppDriver.tap(buy.getWindow().getDecorView(), "確定"));
        VipCenterFragment tab = VipTests.tab(VipTests.open(VipCenterActivity.class), origin);
        VipTests.click(tab.getView(), R.id.vip_order_confirm_btn);
        Intent payType = VipTests.started(PayTypeActivity.class);
        assertNotNull("the order did not reach the pay type page", payType);
        assertEquals(origin, payType.getIntExtra("productOrigin", 0));

        int made = PayEndpoints.orders(user.userId).size();
        Activity pay = AppDriver.start(payType);
        String mpay = pay.getString(com.component.component_mine.R.string.mine_mpay_payment_str);
        assertTrue("no pay list", AppDriver.settle(8000, () -> AppDriver.texts(pay).contains(mpay)));
        // the pay list fills the screen: the user scrolls the page down to 立即訂購
        View orderNow = pay.findViewById(com.component.component_mine.R.id.vip_order_now_btn);
        ((androidx.core.widget.NestedScrollView) orderNow.getParent().getParent()).fullScroll(View.FOCUS_DOWN);
        AppDriver.settle(300, null);
        assertTrue(AppDriver.tap(pay.getWindow().getDecorView(), "立即訂購"));
        VipTests.open(OrderActivity.class);
        assertTrue("no order made", AppDriver.settle(8000, () -> PayEndpoints.orders(user.userId).size() == made + 1));

        AppDriver.settle(700, null);
        assertTrue(AppDriver.tap(page.getWindow().getDecorView(), "開始遊戲"));
        assertTrue("not being applied for", AppDriver.settle(8000, () -> HomeTestSupport.dialogTexts().contains(page.getString(R.string.home_vip_applying_str))));
        Dialog applying = ShadowDialog.getLatestDialog();
        Launcher.draw(page, applying, new File("target/screens/vip-applying-tip.png"));
        assertEquals("[]", AppDriver.cut(applying.getWindow().getDecorView()).toString());
        assertTrue(AppDriver.tap(applying.getWindow().getDecorView(), "關閉"));
        assertTrue("關閉 did not close the tip", AppDriver.settle(3000, () -> !applying.isShowing()));

        Accounts.markPaid(PayEndpoints.orders(user.userId).get(0).orderId);
        AppDriver.settle(700, null);
        assertTrue(AppDriver.tap(page.getWindow().getDecorView(), "開始遊戲"));
        assertTrue("play did not go on", AppDriver.settle(8000, () -> HomeTestSupport.dialogTexts().contains(page.getString(install))));
    }

    /** The Blacknut tab's label row (OnePlay has its own tab) opens the games filter on the tapped label, which lists that label's games. */
    @Test
    public void aGameLabelOpensTheGamesFilterWithThatLabelsGames() {
        HomeActivity home = ChannelPageTest.home("85366011004");
        open(home, "雲遊戲");
        assertTrue(AppDriver.settle(8000, () -> AppDriver.texts(home).containsAll(Arrays.asList("Blacknut", "OnePlay", "迷宮探險", "解謎"))));
        Intent filter = ChannelPageTest.tap(home, "解謎");
        assertNotNull("games filter not opened", filter);
        assertTrue(filter.getComponent().getClassName().endsWith("BlacknutGameFilterActivity"));
        Activity page = AppDriver.start(filter);
        assertTrue(AppDriver.settle(8000, () -> AppDriver.texts(page).contains("方塊大師")));
        assertFalse(AppDriver.texts(page).contains("星際賽車"));
        assertEquals("one 全部", 1, java.util.Collections.frequency(AppDriver.texts(page), "全部"));
    }

    /** The autopatch page reads its blocks and then the top categories they are matched with. */
    @Test
    public void autopatchPageReadsItsBlocksAndTheTopCategories() {
        HomeActivity home = ChannelPageTest.home("85366011003");
        open(home, "專欄");
        assertNotNull(Backend.await(r -> r.url.contains("catId=108"), 8000));
        assertNotNull(Backend.await(r -> r.url.contains("mParCategorys"), 8000));
    }
}
