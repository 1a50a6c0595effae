package com.component.component_detail;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.component.component_common.http.HttpRequestManager;
import com.component.component_detail.vod.VodFragment;
import com.component.component_detail_export.DetailActivityServiceManager;
import com.component.component_mine.activity.login.model.UserInfoModel;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import lanmerel.tv.cache.CacheHelper;
import standin.backend.Accounts;
import standin.backend.Backend;
import testsupport.AppDriver;

/** Shared steps of the detail part's tests: the backend, a signed-in user, the pages the app opens, waits. */
public final class DetailTests {

    private DetailTests() {
    }

    /**
     * A fresh run: the app's language as its first start sets it (zh_TW), no signed-in user, no
     * requests recorded yet.
     */
    static void freshRun() {
        Backend.start();
        Backend.clearRequests();
        CacheHelper.getDisk().remove("userInfo");
        CacheHelper.getDisk().put("LANG", "zh_TW");
    }

    /** The EPG address of an asset's detail, as the app builds it. */
    static String assetUrl(String assetId) {
        Backend.start();
        return String.format(HttpRequestManager.EPG_ROOT_URL, "mAsset") + "&assetId=" + assetId;
    }

    public static String epgUrl(String name, String key, String value) {
        Backend.start();
        return String.format(HttpRequestManager.EPG_ROOT_URL, name) + "&" + key + "=" + value;
    }

    /** A user who signed in earlier on this phone: the server's session and the app's cached "userInfo". */
    static Accounts.User signedIn(String phone) {
        Backend.start();
        Accounts.User user = Accounts.login(phone);
        UserInfoModel.DataBean data = new UserInfoModel.DataBean();
        data.setUserId(user.userId);
        data.setUserToken(user.token);
        data.setAccountId(phone);
        data.setImgPrefix("");
        data.setImage("");
        UserInfoModel.DataBean.LangsBean lang = new UserInfoModel.DataBean.LangsBean();
        lang.setName(user.nickName);
        lang.setLocalz("zh_TW");
        List<UserInfoModel.DataBean.LangsBean> langs = new ArrayList<>();
        langs.add(lang);
        data.setLangs(langs);
        CacheHelper.getDisk().put("userInfo", data);
        return user;
    }

    /** The VOD page of an asset, opened through the detail service as a home element opens it, with its fragment once the asset came. */
    static VodFragment openAsset(String assetId, String layout) {
        DetailActivityServiceManager.navigateVodDetailPage(assetUrl(assetId), layout, "", "", -1);
        return vodFragment(openNext(VodDetailActivity.class));
    }

    /** A user signs in, opens the home screen's tab and taps the asset titled title there: the VOD page's fragment. */
    public static VodFragment openFromHome(String phone, String tab, String title) {
        return vodFragment(openFromHome(phone, tab, title, VodDetailActivity.class));
    }

    /** A user signs in, opens the home screen's tab and taps the element titled title there, swiping the page and its rows along until it shows: the page it opens. */
    static <T extends Activity> T openFromHome(String phone, String tab, String title, Class<T> page) {
        Activity home = com.component.component_home.ChannelPageTest.home(phone);
        View[] found = new View[1];
        // the tab is tapped (again, while the home page still settles) until the title shows
        org.junit.Assert.assertTrue("no " + title + " on " + tab, await(() -> {
            found[0] = shown(home.getWindow().getDecorView(), title);
            View tabView = shown(home.getWindow().getDecorView(), tab);
            if (found[0] == null && tabView != null) {
                tapOn(tabView);
                swipeRows(home.getWindow().getDecorView());
            }
            frame(home.getWindow().getDecorView());
            return found[0] != null;
        }));
        tapOn(found[0]);
        return openNext(page);
    }

    /** A tap on the shown view v: the view under it that takes the tap. */
    private static void tapOn(View v) {
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        tap(v);
    }

    /** A frame of the window drawn, as the device's compositor draws them (scrolls in flight move on). */
    private static void frame(View root) {
        root.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
    }

    /** A swipe along the lists on screen under v: the rows wholly on screen sideways, the page down once none of them scrolls further. */
    private static void swipeRows(View v) {
        if (!swipe(v, true)) {
            swipe(v, false);
        }
    }

    /** Each list on screen under v that scrolls further that way (sideways: wholly on screen) swiped by half its size; false when none did. */
    private static boolean swipe(View v, boolean sideways) {
        android.graphics.Rect seen = new android.graphics.Rect();
        boolean moved = v instanceof RecyclerView && v.isShown() && v.getGlobalVisibleRect(seen)
                && (sideways ? v.canScrollHorizontally(1) && seen.height() == v.getHeight() : v.canScrollVertically(1));
        if (moved) {
            ((RecyclerView) v).scrollBy(sideways ? v.getWidth() / 2 : 0, sideways ? 0 : v.getHeight() / 2);
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            moved |= swipe(((android.view.ViewGroup) v).getChildAt(i), sideways);
        }
        return moved;
    }

    /** The TextView on screen whose text is text, under v. */
    static View shown(View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText()) && v.isShown()
                && v.getGlobalVisibleRect(new android.graphics.Rect())) {
            return v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View found = shown(((android.view.ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static VodFragment vodFragment(VodDetailActivity page) {
        VodFragment[] fragment = new VodFragment[1];
        await(() -> {
            for (androidx.fragment.app.Fragment f : page.getSupportFragmentManager().getFragments()) {
                if (f instanceof VodFragment && ((VodFragment) f).detailBean != null) {
                    fragment[0] = (VodFragment) f;
                }
            }
            return fragment[0] != null;
        });
        assertNotNull("the asset's detail did not come", fragment[0]);
        return fragment[0];
    }

    /** A tap of a user who has not tapped anything in the last half second (the pages ignore quicker repeats). */
    public static void tap(View view) {
        com.component.component_common.utils.CommonUtils.lastClickTime = 0;
        view.performClick();
    }

    /** The user taps the picture (a quarter in from its left) once the episode plays: the player's controls show or hide. */
    static void tapPicture(VodFragment vod) {
        com.component.component_detail.vod.player.controller.DetailVodMediaController c = vod.vodMediaController;
        org.junit.Assert.assertTrue("not playing", await(() -> vod.vodPlayer.isPlaying() && !c.isShowing(c.bufferChildController)));
        tapPicture(c);
    }

    /** The user taps a player's picture (its media controller, a quarter in from its left, mid-height): the controls show or hide. */
    static void tapPicture(View controller) {
        long t = android.os.SystemClock.uptimeMillis();
        controller.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, controller.getWidth() / 4f, controller.getHeight() / 2f, 0));
        controller.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 80, android.view.MotionEvent.ACTION_UP, controller.getWidth() / 4f, controller.getHeight() / 2f, 0));
    }

    /** The user taps the picture, then its full-screen button: the page turns to landscape and shows the landscape controls. */
    static void fullScreen(VodFragment vod) {
        com.component.component_detail.vod.player.controller.DetailVodMediaController c = vod.vodMediaController;
        tapPicture(vod);
        org.junit.Assert.assertTrue("no controls", await(() -> c.isShowing(c.portraitBottomChildController)));
        tap(c.portraitBottomChildController.bottomBinding.portraitBottomControllerFullscreenImg);
        org.junit.Assert.assertTrue("not in full screen", await(() -> c.isShowing(c.bottomLandChildController) && c.isShowing(c.leftChildController)));
    }

    /** The user drags the portrait seek bar of the VOD player to ms (once the bar knows the duration). */
    static void drag(VodFragment vod, int ms) {
        com.component.component_detail.vod.player.controller.DetailBottomPortraitChildController bar = vod.vodMediaController.portraitBottomChildController;
        await(() -> bar.bottomBinding.portraitBottomControllerSeekBar.getMax() >= ms);
        bar.onTouchDown();
        bar.bottomBinding.portraitBottomControllerSeekBar.setProgress(ms);
        bar.onTouchUp();
    }

    /** Runs a database query off the main thread (Room refuses the main thread), as the repositories do. */
    static <T> T offMain(java.util.concurrent.Callable<T> query) {
        java.util.concurrent.FutureTask<T> task = new java.util.concurrent.FutureTask<>(query);
        new Thread(task).start();
        try {
            return task.get(10, java.util.concurrent.TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the next page the app asked for (as the app started it). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T openNext(Class<T> page) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            Intent intent = AppDriver.nextStarted(end - System.currentTimeMillis());
            if (intent != null && intent.getComponent() != null && intent.getComponent().getClassName().equals(page.getName())) {
                return (T) AppDriver.start(intent);
            }
        }
        throw new AssertionError(page.getSimpleName() + " was not started");
    }

    static boolean await(BooleanSupplier done) {
        return AppDriver.settle(done == null ? 3000 : 15000, done);
    }

    static void settle() {
        AppDriver.settle(300, null);
    }

    /** The item view at position of a list, laid out if it was not yet. */
    static View item(RecyclerView list, int position) {
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            holder = list.findViewHolderForAdapterPosition(position);
        }
        assertNotNull("no item " + position, holder);
        return holder.itemView;
    }

    /** The requests of the run whose URL contains part. */
    static List<Backend.Recorded> requests(String part) {
        List<Backend.Recorded> out = new ArrayList<>();
        for (Backend.Recorded r : Backend.requests()) {
            if (r.url.contains(part)) {
                out.add(r);
            }
        }
        return out;
    }
}
