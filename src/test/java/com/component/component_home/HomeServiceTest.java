/*
 * Checks what IHomeService from HomeServiceManager answers once a signed-in home page is open. It
 * covers the first-use flag, preview times from the cached config, the server time, and the
 * rewriting of HMVOD links. One test swaps the backend's mServerTime handler for a failing one,
 * and the @After step re-registers the start endpoints on the shared backend.
 */
package com.component.component_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.component.component_home_export.HomeServiceManager;
import com.component.component_home_export.IHomeService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicLong;

import standin.backend.Backend;
import standin.backend.Reply;
import standin.backend.StartEndpoints;
import testsupport.AppDriver;

/** Job 9: what other parts ask of HomeService (/home/HomeService) once the home page is up. */
@RunWith(RobolectricTestRunner.class)
public class HomeServiceTest {

    @After
    public void restoreStartEndpoints() {
        // Runs after each test, because a test may replace a start endpoint handler on the shared
        // backend, as the mServerTime override below does.
        new StartEndpoints().register(Backend.endpoints());
    }

    static HomeActivity home() {
        return ChannelPageTest.home("85366005001");
    }

    @Test
    public void serviceAnswersFromTheServerAndTheCachedConfig() {
        HomeActivity home = home();
        IHomeService service = HomeServiceManager.getHomeService();
        assertFalse(service.getFirstUseFlag());

        // Preview times come from the config the home page cached (mConfig).
        assertTrue(AppDriver.settle(5000, () -> !service.getPreViewTimeByAssetType("Movie").isEmpty()));
        assertEquals("360", service.getPreViewTimeByAssetType("Movie"));
        assertEquals("300", service.getPreViewTimeByAssetType("Live"));
        // An asset type missing from the config gives an empty string.
        assertEquals("", service.getPreViewTimeByAssetType("Game"));

        AtomicLong time = new AtomicLong();
        long before = System.currentTimeMillis();
        service.fetchServerTime(time::set);
        assertTrue(AppDriver.settle(5000, () -> time.get() > 0));
        // The server's seconds are turned into milliseconds, so the value is a multiple of 1000,
        // for example 5 s giving 5000.
        assertEquals("seconds from the server, in ms", 0, time.get() % 1000);
        assertTrue(Math.abs(time.get() - before) < 5000);

        // Placeholder values in the link are replaced: mobileno becomes the signed-in phone,
        // language becomes zh_TW, and appVersion=0& is gone.
        String link = service.hmvodUrlReplaceParam(home, "https://hmvod.example/x?language=xx&mobileno=0&token=t&appVersion=0");
        assertTrue(link, link.contains("mobileno=85366005001") && link.contains("language=zh_TW") && !link.contains("appVersion=0&"));
    }

    /** No server time: the device clock is given, so a caller always gets an answer. */
    @Test
    public void serverTimeFallsBackToTheDeviceClock() {
        home();
        // Every mServerTime request now gets a 500 reply.
        Backend.endpoints().epg("mServerTime", req -> Reply.status(500, "time service down"));
        AtomicLong time = new AtomicLong();
        long before = System.currentTimeMillis();
        HomeServiceManager.getHomeService().fetchServerTime(time::set);
        assertTrue(AppDriver.settle(5000, () -> time.get() > 0));
        // The device clock read after before, so a fallback value is never below it.
        assertTrue(time.get() >= before);
    }
}
