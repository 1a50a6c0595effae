package com.component.component_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.horizontal.SmartRefreshHorizontal;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.talmetec.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;

import standin.backend.Accounts;
import standin.backend.Backend;
import testsupport.AppDriver;

/** Job 7: the HMVOD channel's programs, their movie and TV pages and the play pipeline up to the HMVOD player. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HmvodTest {

    /** The HMVOD channel of the home page, once program shows; a tap on program opens its page. */
    public static Activity programPage(HomeActivity home, String program, String page) {
        ChannelPageTest.find(home.getWindow().getDecorView(), "HMVOD").performClick();
        return open(home, program, page);
    }

    static Activity open(HomeActivity home, String program, String page) {
        Intent next = ChannelPageTest.tap(home, program);
        assertNotNull(program + " not opened", next);
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().endsWith(page));
        return AppDriver.start(next);
    }

    /** The movie page of an HMVOD program, tapped on the HMVOD channel of a signed-in user's home page. */
    public static Activity moviePage(String phone, String program) {
        return programPage(ChannelPageTest.home(phone), program, "HomeHmvodMovieActivity");
    }

    @Test
    public void aFreeMoviePlaysInTheHmvodPlayer() {
        Activity page = programPage(ChannelPageTest.home("85366008001"), "極速", "HomeHmvodMovieActivity");
        assertTrue(AppDriver.settle(5000, () -> AppDriver.texts(page).contains("極速")));
        page.findViewById(R.id.hmvod_movie_play_view).performClick();
        Intent player = AppDriver.nextStarted(10000);
        assertNotNull("player not opened", player);
        assertTrue(player.getComponent().getClassName(), player.getComponent().getClassName().endsWith("HmvodPlayActivity"));
        assertNotNull(Backend.await(r -> r.url.contains("hmvod/api/playback"), 0));
    }

    /** A row's load-more (its end scrolled to) that fails with no network asks for the same page again the next time. */
    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() {
        HomeActivity home = ChannelPageTest.home("85366008004");
        ChannelPageTest.find(home.getWindow().getDecorView(), "HMVOD").performClick();
        assertTrue(AppDriver.settle(8000, () -> ChannelPageTest.find(home.getWindow().getDecorView(), "最新電影") != null));
        View row = ChannelPageTest.find(home.getWindow().getDecorView(), "最新電影");
        while (row.findViewById(R.id.hmvod_tab_item_smart) == null) {
            row = (View) row.getParent();
        }
        SmartRefreshHorizontal programs = row.findViewById(R.id.hmvod_tab_item_smart);
        OnLoadMoreListener loadMore = ReflectionHelpers.getField(programs, "mLoadMoreListener");
        Backend.stop();
        try {
            loadMore.onLoadMore(programs);
            AppDriver.settle(3000, null);
        } finally {
            Backend.start();
        }
        Backend.clearRequests();
        loadMore.onLoadMore(programs);
        Backend.Recorded next = Backend.await(r -> r.url.contains("getCategoryProgramList"), 8000);
        assertNotNull("no load-more", next);
        assertEquals("2", next.query.get("page").get(0));
    }

    /** A series opens its TV page with its episodes; a VIP episode tapped in the grid stops an unpaid user at the buy-VIP dialog (3001, origin 14). */
    @Test
    public void aVipSeriesListsItsEpisodesAndAsksAnUnpaidUserToBuy() {
        Activity page = programPage(ChannelPageTest.home("85366008002"), "夜雨", "HomeHmvodTvActivity");
        String episodes = page.getString(R.string.home_hmvod_episode_str) + 2;
        assertTrue(AppDriver.settle(5000, () -> AppDriver.texts(page).contains(episodes)));
        touch(page.findViewById(R.id.hmvod_tv_change_episode_type_btn));
        RecyclerView grid = page.findViewById(R.id.hmvod_tv_episode_recycler);
        assertTrue(AppDriver.settle(5000, () -> grid.getLayoutManager() instanceof GridLayoutManager && grid.getChildCount() == 2));
        TextView play = grid.getChildAt(0).findViewById(R.id.hmvod_tv_episode_recycler_item_play_btn);
        assertEquals(page.getString(R.string.home_play_str), play.getText().toString());
        touch(play);
        String tip = page.getString(R.string.home_hmvod_buy_vip_tip_str);
        assertTrue(AppDriver.settle(8000, () -> HomeTestSupport.dialogTexts().contains(tip)));
    }

    /**
     * A III-rated movie (shown to a user whose parental lock is on) asks for the PIN, typed into the dialog's boxes:
     * a wrong one is refused, the right one plays. The dialog is drawn to target/screens/hmvod-pin.png.
     */
    @Test
    public void aRestrictedMovieAsksALockedUserForThePin() throws Exception {
        Accounts.User user = HomeTestSupport.signIn("85366008003");
        user.extra.put("parentalPin", "1234");
        user.extra.put("lockStatus", "1");
        HomeActivity home = ChannelPageTest.home("85366008003");
        ChannelPageTest.find(home.getWindow().getDecorView(), "HMVOD").performClick();
        // the adult category comes third, below the screen's end
        assertTrue(AppDriver.settle(8000, () -> ChannelPageTest.find(home.getWindow().getDecorView(), "最新電影") != null));
        View rows = ChannelPageTest.find(home.getWindow().getDecorView(), "最新電影");
        while (!(rows instanceof RecyclerView)) {
            rows = (View) rows.getParent();
        }
        ((RecyclerView) rows).scrollToPosition(2);
        Activity page = open(home, "午夜追兇", "HomeHmvodMovieActivity");
        assertTrue(AppDriver.settle(5000, () -> AppDriver.texts(page).contains("午夜追兇")));

        View dialog = askPin(page);
        type(dialog, "9999");
        assertTrue(AppDriver.tap(dialog, page.getString(R.string.home_verify_str)));
        assertTrue("wrong PIN not refused", AppDriver.settle(8000, () -> HomeTestSupport.dialogTexts().contains("驗證失敗")));
        assertNull("played without the PIN", AppDriver.nextStarted(1000));

        View again = askPin(page);
        type(again, "12");
        assertEquals("2", ((TextView) again.findViewById(R.id.code_2)).getText().toString());
        Launcher.draw(page, ShadowDialog.getLatestDialog(), new File("target/screens/hmvod-pin.png"));
        type(again, "34");
        assertTrue(AppDriver.tap(again, page.getString(R.string.home_verify_str)));
        Intent player = AppDriver.nextStarted(10000);
        assertNotNull("the right PIN did not play", player);
        assertTrue(player.getComponent().getClassName(), player.getComponent().getClassName().endsWith("HmvodPlayActivity"));
        assertNotNull(Backend.await(r -> r.url.contains("hmvod/api/playback"), 0));
    }

    /** The page's play button tapped; the PIN dialog (prompt, 取消, 驗證) shows; its window's root. */
    private static View askPin(Activity page) {
        touch(page.findViewById(R.id.hmvod_movie_play_view));
        String verify = page.getString(R.string.home_verify_str);
        assertTrue("no PIN asked", AppDriver.settle(8000, () -> HomeTestSupport.dialogTexts().contains(verify)));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<String> texts = AppDriver.texts(dialog);
        assertTrue(texts.toString(), texts.contains(page.getString(R.string.home_parental_control_tip_str)) && texts.contains("取消"));
        return dialog;
    }

    /** The boxes tapped, then the digits keyed in one by one (a remote's or keyboard's digit keys). */
    private static void type(View dialog, String digits) {
        touch(dialog.findViewById(R.id.code_1));
        for (char c : digits.toCharArray()) {
            int key = KeyEvent.KEYCODE_0 + (c - '0');
            dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
            AppDriver.settle(100, null);
        }
    }

    /** A finger's tap at the middle of v, through its window: the view under the finger takes it. */
    private static void touch(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        assertTrue("nothing to tap", v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        long t = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, x, y, 0));
        AppDriver.settle(300, null);
    }
}
