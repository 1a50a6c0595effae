package com.component.component_splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.widget.ImageView;

import com.component.component_common.http.HttpRequestManager;
import com.component.component_mine.activity.login.model.UserInfoModel;
import com.component.component_export_splash.SplashServiceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lanmerel.tv.cache.CacheHelper;
import standin.backend.Accounts;
import standin.backend.Backend;
import standin.backend.Reply;
import standin.backend.StartEndpoints;
import testsupport.AppDriver;

/**
 * The splash page as the program opens it (SplashServiceManager, or a ctm:// link): the
 * server's start image for its stay time, the server failing, and the deep-link branches.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    static final String HOME = "com.component.component_home.HomeActivity";

    /**
     * A user signed in earlier on this phone (the server's session and the app's cached
     * "userInfo"): the login interceptor lets the home page open after its token check.
     */
    @Before
    public void signedIn() {
        Backend.start();
        // Gives a fresh account per test: 66 followed by a number from 100000 to 999998, so a
        // remainder of 123 gives 66100123.
        Accounts.User user = Accounts.login("66" + (100000 + (int) (System.nanoTime() % 899999)));
        UserInfoModel.DataBean data = new UserInfoModel.DataBean();
        data.setUserId(user.userId);
        data.setUserToken(user.token);
        // Only the id and token are cached, and the token is what the home page's check uses.
        CacheHelper.getDisk().put("userInfo", data);
    }

    @After
    public void restoreStartEndpoints() {
        // Tests replace the mStartImage handler, and registering StartEndpoints again restores the
        // default replies.
        new StartEndpoints().register(Backend.endpoints());
    }

    /** The splash page the app opens at start (through its service manager). */
    static Activity openSplash() {
        Backend.start();
        // The service manager only asks for the page to start; the intent is read back from the
        // started queue and then launched through AppDriver.
        SplashServiceManager.navigateSplashPage();
        Intent splash = AppDriver.nextStarted(5000);
        assertNotNull("no splash page started", splash);
        return AppDriver.start(splash);
    }

    /** The splash page a ctm:// link opens (the manifest's filter picks it). */
    static Activity openLink(String link) {
        Backend.start();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.setPackage("ctm.home.android");
        // queryIntentActivities matches the VIEW data against the manifest's filters, and the
        // first match's activity becomes the explicit component. An empty match throws here.
        intent.setComponent(new android.content.ComponentName("ctm.home.android",
                org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
                        .queryIntentActivities(intent, 0).get(0).activityInfo.name));
        return AppDriver.start(intent);
    }

    @Test
    public void serverImageShowsForItsStayTimeThenHomeOpens() {
        Activity splash = openSplash();
        ImageView net = splash.findViewById(R.id.net_splash_img);
        assertTrue("server image not shown", AppDriver.settle(8000, () -> net.getDrawable() != null));
        // Time is taken from when the image is first seen, so loading time is left out of the stay
        // check below.
        long shown = SystemClock.uptimeMillis();

        Intent home = AppDriver.nextStarted(8000);
        assertNotNull("home page not opened", home);
        assertEquals(HOME, home.getComponent().getClassName());
        long stayed = SystemClock.uptimeMillis() - shown;
        // A 100 ms margin below the 3-second stay time.
        assertTrue("left after " + stayed + " ms, stay time is 3 s", stayed >= 2900);
    }

    @Test
    public void serverFailingGoesHomeWithoutAnImage() {
        Backend.start();
        // Registered before openSplash, so the splash's very first start image request gets the
        // 500.
        Backend.endpoints().epg("mStartImage", req -> Reply.status(500, "start image service down"));
        Activity splash = openSplash();
        long opened = SystemClock.uptimeMillis();

        Intent home = AppDriver.nextStarted(5000);
        assertNotNull("home page not opened", home);
        assertEquals(HOME, home.getComponent().getClassName());
        // Under 2.5 seconds, short of the 3-second stay, which shows the splash did not wait out a
        // stay time.
        assertTrue("waited for an image that never came", SystemClock.uptimeMillis() - opened < 2500);
        assertNull(((ImageView) splash.findViewById(R.id.net_splash_img)).getDrawable());
    }

    @Test
    public void serverWithoutAStartImageGoesHome() {
        Backend.start();
        // No start image scheduled: the service answers its data as null.
        Backend.endpoints().epg("mStartImage", req -> Reply.text("{\"code\":200,\"message\":\"success\",\"data\":null}"));
        Activity splash = openSplash();

        Intent home = AppDriver.nextStarted(5000);
        assertNotNull("home page not opened", home);
        assertEquals(HOME, home.getComponent().getClassName());
        assertNull(((ImageView) splash.findViewById(R.id.net_splash_img)).getDrawable());
    }

    @Test
    public void vodDetailLinkWithoutAnEpisodeNumberOpensTheAsset() {
        // playNum is the literal text "null" here, and the home intent must carry it as -1.
        openLink("ctm://app/vodDetail?assetId=A100&playNum=null");

        Intent home = AppDriver.nextStarted(10000);
        assertNotNull("home page not opened", home);
        assertEquals(String.format(HttpRequestManager.EPG_ROOT_URL, "mAsset") + "&assetId=A100",
                home.getStringExtra("jsonUrl"));
        // The default of 0 makes a missing extra fail the -1 check.
        assertEquals(-1, home.getIntExtra("playNum", 0));
    }

    @Test
    public void vodDetailLinkOpensHomeWithTheAsset() {
        openLink("ctm://app/vodDetail?assetId=A100&playNum=2");

        Intent home = AppDriver.nextStarted(10000);
        assertNotNull("home page not opened", home);
        assertEquals(HOME, home.getComponent().getClassName());
        assertEquals(String.format(HttpRequestManager.EPG_ROOT_URL, "mAsset") + "&assetId=A100",
                home.getStringExtra("jsonUrl"));
        // The default of -1 keeps a missing extra from passing as 2.
        assertEquals(2, home.getIntExtra("playNum", -1));
        // The link carries no layout, yet the home intent must name the movie detail layout.
        assertEquals("CTM_App_Page_Layout_Detail_Movie", home.getStringExtra("layout"));
    }

    @Test
    public void homeLinkOpensPlainHome() {
        openLink("ctm://app/home");

        Intent home = AppDriver.nextStarted(10000);
        assertNotNull("home page not opened", home);
        assertEquals(HOME, home.getComponent().getClassName());
        // A plain home link adds no asset URL extra.
        assertNull(home.getStringExtra("jsonUrl"));
    }
}
