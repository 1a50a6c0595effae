package com.component.component_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import com.component.component_common.http.HttpRequestManager;
import com.component.component_detail.DetailTests;
import com.component.component_detail.VodDetailActivity;
import com.component.component_detail.vod.VodFragment;
import com.component.component_home.widget.LoginDaysPopupView;
import com.component.component_home_export.HomeServiceManager;
import com.component.module_base.utils.AppUtils;
import com.component.module_base.utils.ExtCache;
import com.talmetec.Launcher;
import com.google.gson.JsonObject;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import lanmerel.tv.cache.CacheHelper;
import standin.backend.Accounts;
import standin.backend.Backend;
import standin.backend.MineEndpoints;
import testsupport.AppDriver;

/** Job 1: the home screen from the start, its channels from the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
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

    /**
     * After the first use: no clause, channels at once, and the start window pops up once a day, also after the cache was cleared;
     * a tap on its picture opens its asset's detail page (drawn to target/screens/start-window-detail.png).
     */
    @Test
    public void laterStartsSkipTheClauseAndShowTheStartWindowOnceADay() throws Exception {
        HomeTestSupport.signIn("85366001002");
        CacheHelper.getDisk().put("first_use", "false");
        ExtCache.setLong("key_popup_time", 0);
        AppUtils.clearAllCache(RuntimeEnvironment.getApplication()); // Mine -> settings -> clear cache, earlier
        long asked = Backend.requests().stream().filter(r -> r.url.contains("mStartWindow")).count();

        HomeActivity home = HomeTestSupport.startHome();
        assertNull(home.privacyClauseDialog);
        assertTrue(AppDriver.settle(8000, () -> AppDriver.texts(home).contains("熱門推薦")));
        assertEquals("the Umeng SDKs started without complaint", 0, ShadowToast.shownToastCount());
        assertTrue("start window shown", AppDriver.settle(5000, () -> startWindow() != null));
        Dialog popup = startWindow();
        popup.findViewById(R.id.img).performClick();
        VodFragment vod = DetailTests.vodFragment(DetailTests.openNext(VodDetailActivity.class));
        Activity page = vod.getActivity();
        assertTrue("the asset's detail did not come", AppDriver.settle(8000, () -> AppDriver.texts(page).contains("海港夜航")));
        assertEquals("its episodes", "m1001-1", vod.itemBean.getList().get(0).getItemId());
        assertTrue("no recommendations", AppDriver.settle(8000, () -> AppDriver.texts(page).contains("澳門之星")));
        Launcher.draw(page, null, new File("target/screens/start-window-detail.png"));
        page.finish();
        assertEquals(asked + 1, Backend.requests().stream().filter(r -> r.url.contains("mStartWindow")).count());

        home.finish();
        ExtCache.initCache(RuntimeEnvironment.getApplication(), "diskCache"); // as the next start reads it
        HomeActivity again = HomeTestSupport.startHome();
        assertTrue(AppDriver.settle(8000, () -> AppDriver.texts(again).contains("熱門推薦")));
        AppDriver.settle(1000, null);
        assertEquals("shown once a day", asked + 1, Backend.requests().stream().filter(r -> r.url.contains("mStartWindow")).count());
    }

    /**
     * In the campaign period the popup tells on how many campaign days the user came (a seeded visit yesterday and today);
     * the red dot by the logo leaves the search box, scan and filter on the screen (drawn to target/screens/home-red-dot.png).
     */
    @Test
    public void campaignLoginDaysShowInThePopup() throws Exception {
        HomeTestSupport.signIn("85366001003");
        CacheHelper.getDisk().put("first_use", "false");
        ExtCache.setLong("key_popup_time", System.currentTimeMillis());
        JsonObject yesterday = new JsonObject();
        long time = System.currentTimeMillis() - 24L * 3600 * 1000;
        yesterday.addProperty("day", new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date(time)));
        yesterday.addProperty("time", time);
        Accounts.records("85366001003", "campaignDays").add(yesterday);

        HomeActivity home = HomeTestSupport.startHome();
        String twoDays = String.format(home.getString(R.string.home_login_days_str), 2);
        assertTrue(AppDriver.settle(8000, () -> LoginDaysPopupView.getInstance().isShow()
                && twoDays.equals(LoginDaysPopupView.getInstance().loginDaysBinding.getRoot().getText().toString())));
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_fragment_login_flag_view).getVisibility());
        assertTrue(HomeServiceManager.getHomeService().IsInActivities());
        AppDriver.settle(300, null);
        for (int id : new int[]{R.id.home_fragment_top_search_view, R.id.home_fragment_top_scan_img, R.id.home_fragment_top_filter_img}) {
            assertTrue(home.getResources().getResourceEntryName(id) + " off the screen", home.findViewById(id).getGlobalVisibleRect(new Rect()));
        }
        Launcher.draw(home, null, new File("target/screens/home-red-dot.png"));
    }

    /** A ctm://.../vodDetail link: the splash page opens home with the asset, and home opens its detail page. */
    @Test
    public void aVodDetailLinkOpensTheAssetOverTheHomePage() {
        HomeTestSupport.signIn("85366001004");
        CacheHelper.getDisk().put("first_use", "false");
        ExtCache.setLong("key_popup_time", System.currentTimeMillis());
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("ctm://app/vodDetail?assetId=m1002&playNum=3")).setPackage("ctm.home.android");
        link.setComponent(new ComponentName("ctm.home.android", RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(link, 0).get(0).activityInfo.name));
        AppDriver.start(link);
        Intent home = AppDriver.nextStarted(15000);
        assertNotNull(home);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        AppDriver.start(home);
        Intent detail = AppDriver.nextStarted(5000);
        assertNotNull("detail page not opened", detail);
        assertTrue(detail.getComponent().getClassName().endsWith("VodDetailActivity"));
        assertTrue(String.valueOf(detail.getExtras()).contains("assetId=m1002"));
    }

    /** A push tapped while the app is in the background with the search page over home: the app comes to the front and opens the pushed asset. */
    @Test
    public void aPushTappedInTheBackgroundOpensItsAssetOverTheTopPage() {
        HomeActivity home = ChannelPageTest.home("85366001008");
        home.findViewById(R.id.home_fragment_top_search_view).performClick();
        AppDriver.start(AppDriver.nextStarted(5000));
        ActivityManager.RunningAppProcessInfo app = new ActivityManager.RunningAppProcessInfo(home.getPackageName(), 0, null);
        app.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(home.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(app));

        Map<String, String> extra = new HashMap<>();
        extra.put("type", "Type_Detail_Vedio");
        extra.put("url", String.format(HttpRequestManager.EPG_ROOT_URL, "mAsset") + "&assetId=m1002");
        extra.put("layout", "CTM_App_Page_Layout_Detail_Column");
        assertTrue(PushAgent.getInstance(home).deliverNotificationClick(new UMessage("uu6k8ra" + System.currentTimeMillis() + "000001", "New on CTM", "Watch now", "", extra)));
        assertNotNull("the app was not brought to the front", AppDriver.nextStarted(5000));
        Intent detail = AppDriver.nextStarted(5000);
        assertNotNull("the pushed asset was not opened", detail);
        assertTrue(detail.getComponent().getClassName().endsWith("VodDetailActivity"));
        assertTrue(String.valueOf(detail.getExtras()).contains("assetId=m1002"));
    }

    /** The bottom bar: a tap on 商城 or 我的 shows that tab, on 首頁 the home tab again. */
    @Test
    public void tapsOnTheBottomBarSwitchTabs() {
        HomeActivity home = ChannelPageTest.home("85366001005");
        View bar = home.findViewById(android.R.id.tabs);
        for (String[] tab : new String[][]{{"商城", "MallFragment"}, {"我的", "MineFragment"}, {"首頁", "HomeFragment"}}) {
            assertTrue(AppDriver.tap(bar, tab[0]));
            AppDriver.settle(300, null);
            assertEquals(tab[1], home.getSupportFragmentManager().findFragmentById(android.R.id.tabcontent).getClass().getSimpleName());
        }
    }

    /** A newer release to be taken now: its dialog says so, Back leaves it open, and its button opens the market. */
    @Test
    public void aForcedUpdateStaysOnBackAndOpensTheMarket() throws Exception {
        MineEndpoints.publishVersion(Integer.MAX_VALUE);
        try {
            Dialog update = updateDialog("85366001006", R.id.update_dialog_force_btn, "此版本已停止支援，請更新至最新版本後繼續使用。", "forced");
            for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                update.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
            }
            AppDriver.settle(300, null);
            assertTrue("Back closed the update dialog", update.isShowing());
            update.findViewById(R.id.update_dialog_force_btn).performClick();
            Intent market = AppDriver.nextStarted(5000);
            assertNotNull("no market page", market);
            assertEquals("market://details?id=ctm.home.android", String.valueOf(market.getData()));
        } finally {
            MineEndpoints.publishVersion(1);
        }
    }

    /** A newer release that may wait (type 1): its dialog says so, 立即更新 opens the market, 稍後更新 closes it. */
    @Test
    public void anOptionalUpdateOpensTheMarketOrWaits() throws Exception {
        MineEndpoints.publishVersion(Integer.MAX_VALUE, 1);
        try {
            Dialog update = updateDialog("85366001007", R.id.update_dialog_later_btn, "新版本已推出，建議立即更新以獲得更佳體驗。", "optional");
            assertTrue("no 稍後更新", update.findViewById(R.id.update_dialog_later_btn).isShown());
            update.findViewById(R.id.update_dialog_now_btn).performClick();
            Intent market = AppDriver.nextStarted(5000);
            assertNotNull("no market page", market);
            assertEquals("market://details?id=ctm.home.android", String.valueOf(market.getData()));
            update.findViewById(R.id.update_dialog_later_btn).performClick();
            AppDriver.settle(300, null);
            assertFalse("稍後更新 left the dialog open", update.isShowing());
        } finally {
            MineEndpoints.publishVersion(1);
        }
    }

    /** The update dialog (the one with button) that home shows the user signed in with phone, once it says message (drawn to target/screens/update-name.png). */
    static Dialog updateDialog(String phone, int button, String message, String name) throws Exception {
        HomeActivity home = ChannelPageTest.startHome(phone);
        assertTrue("no update dialog", AppDriver.settle(8000, () -> shownDialog(button) != null));
        Dialog update = shownDialog(button);
        assertEquals(message, ((TextView) update.findViewById(R.id.update_dialog_msg_txt)).getText().toString());
        Launcher.draw(home, update, new File("target/screens/update-" + name + ".png"));
        return update;
    }

    /** The showing start-window popup (layout_popup: img, close), or null. */
    static Dialog startWindow() {
        return shownDialog(R.id.img, R.id.close);
    }

    /** The showing dialog that holds the views ids, or null. */
    static Dialog shownDialog(int... ids) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && Arrays.stream(ids).allMatch(id -> d.findViewById(id) != null)) {
                return d;
            }
        }
        return null;
    }
}
